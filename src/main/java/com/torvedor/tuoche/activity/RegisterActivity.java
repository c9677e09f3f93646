/*
 * Signs up a new account as either an ordinary user (role 1) or a driver (role 2), and the driver
 * form adds a plate, a car type and seven document photos. A captcha image is fetched on start,
 * and its text unlocks an SMS code request, after which a 60-second countdown stands in for the
 * request button. Each photo tap records a slot index in type and opens the picker. The result
 * handler then previews and uploads the file, keeping the slot's URL in imgMap and its outcome in
 * that slot's ImageInfo. startRegister checks all of this before posting the form, and a
 * successful reply closes the screen.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.ImageInfo;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.entity.UserInfo;
import com.torvedor.tuoche.entity.YuPaiYunBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.torvedor.tuoche.util.Utils;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.message.PushAgent;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.nts_register_type)
    NavigationTabStrip nts_register_type;
    @Bind(R.id.et_register_nice)
    EditText etRegisterNice;
    @Bind(R.id.et_register_tel)
    EditText etRegisterTel;
    @Bind(R.id.et_register_code)
    EditText etRegisterCode;
    @Bind(R.id.iv_register_pwd_code)
    ImageView ivRegisterPwdCode;
    @Bind(R.id.tv_register_pwd_next_time)
    TextView tvRegisterPwdNextTime;
    @Bind(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @Bind(R.id.et_register_agen_pwd)
    EditText etRegisterAgenPwd;
    @Bind(R.id.cb_regigt_agree)
    CheckBox cbRegigtAgree;
    @Bind(R.id.tv_register_driver_info)
    TextView tvRegisterDriverInfo;
    @Bind(R.id.et_register_car_plate)
    EditText etRegisterCarPlate;
    @Bind(R.id.iv_register_car_photo)
    ImageView ivRegisterCarPhoto;
    @Bind(R.id.iv_register_car_driving)
    ImageView ivRegisterCarDriving;
    @Bind(R.id.et_register_recommender)
    EditText etRegisterRecommender;
    @Bind(R.id.ll_register_car_info)
    LinearLayout llRegisterCarInfo;
    @Bind(R.id.tv_register_car_type)
    TextView tvRegisterCarType;
    @Bind(R.id.iv_register_id_card)
    ImageView ivRegisterIdCard;
    @Bind(R.id.iv_register_id_card_back)
    ImageView ivRegisterIdCardBack;
    @Bind(R.id.iv_register_vehicle_license)
    ImageView ivRegisterVehicleLicense;
    @Bind(R.id.iv_register_car_insurance)
    ImageView ivRegisterCarInsurance;
    @Bind(R.id.iv_register_cargo_insurance)
    ImageView ivRegisterCarGoInsurance;
    @Bind(R.id.iv_img_code)
    ImageView ivImgCode;
    @Bind(R.id.et_register_img_code)
    EditText etRegisterImgCode;
    @Bind(R.id.et_register_real_name)
    EditText etRegisterRealName;
    //车型选择器
    private OptionPicker picker;
    //注册激活的用户类型,默认是普通用户
    private int registerType = 1;
    /**
     * Counts down the wait before another SMS code can be requested; it is created in onCreate and
     * cancelled in onDestroy.
     */
    private TimeCount timeCount;
    //当前上传操作是那张照片
    private int type = 0;
    //保存最终的url地址信息
    private Map<String, String> imgMap = new HashMap<>();
    /**
     * Shown while a photo uploads; the upload callback dismisses it and sets this to null, and a
     * new dialog is created for each picked photo.
     */
    private CustomProgressDialog progressDialog;


    //车辆照片上传

    private ImageInfo carImageInfo;

    //驾驶证照片
    private ImageInfo drivingImageInfo;

    //身份证照片
    private ImageInfo idCardImageInfo;
    //身份证（反）
    private ImageInfo idCardBackImageInfo;

    //行驶证
    private ImageInfo vehicleLicenseImageInfo;

    //车险
    private ImageInfo carInsuranceImageInfo;

    //货物险
    private ImageInfo cargoInsuranceImageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come after setContentView and before initView, because initView and
        // showCarType call methods on the bound views.
        ButterKnife.bind(this);
        initView();
        // 60,000 ms in 1,000 ms steps: the label shows the whole seconds left, once per second for
        // a minute, before onFinish brings back the request button.
        timeCount = new TimeCount(60000, 1000);
        //开启友盟推送
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * Sets up the tab strip with the two roles, loads the first captcha and builds the car-type
     * picker. Tab 0 is selected at start, which matches the default registerType of 1.
     */
    private void initView() {
        tvTitleBarTitle.setText("注册");
        nts_register_type.setTitles("用户", "司机");
        nts_register_type.setTabIndex(0, true);
        nts_register_type.setTitleSize(44);
        nts_register_type.setStripWeight(6);
        nts_register_type.setStripFactor(1);
        nts_register_type.setStripType(NavigationTabStrip.StripType.LINE);
        nts_register_type.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        nts_register_type.setCornersRadius(3);
        nts_register_type.setAnimationDuration(100);
        // Fetches a captcha as soon as the screen opens, so the SMS request has an image for the
        // user to read.
        getImgVode();

        nts_register_type.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            // Runs once a tab switch completes and keeps registerType in step with the visible
            // form; the driver heading and car section are shown only for index 1.
            @Override
            public void onEndTabSelected(String title, int index) {
                switch (index) {
                    case 0:
                        registerType = 1;
                        tvRegisterDriverInfo.setVisibility(View.GONE);
                        llRegisterCarInfo.setVisibility(View.GONE);
                        break;
                    case 1:
                        registerType = 2;
                        tvRegisterDriverInfo.setVisibility(View.VISIBLE);
                        llRegisterCarInfo.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        showCarType();
    }

    /**
     * One handler for all bound clicks, chosen by view id. For the photo slots, getPhoto only
     * launches the picker, so setting type right after it still takes effect in time: the picked
     * image comes back later through onActivityResult.
     */
    @OnClick({R.id.iv_title_bar_back, R.id.tv_register_confirm, R.id.iv_img_code, R.id.iv_register_car_photo, R.id.iv_register_car_driving, R.id.iv_register_pwd_code, R.id.rl_register_car_type, R.id.iv_register_id_card, R.id.iv_register_id_card_back, R.id.iv_register_vehicle_license, R.id.iv_register_car_insurance, R.id.iv_register_cargo_insurance, R.id.btn_register_tiaokuan, R.id.btn_register_yinsi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_register_confirm:
                startRegister();
                break;
            case R.id.iv_img_code:
                getImgVode();
                break;
            case R.id.iv_register_car_photo:
                getPhoto();
                type = 0;
                break;
            case R.id.iv_register_car_driving:
                getPhoto();
                type = 1;
                break;
            case R.id.iv_register_pwd_code:
                getVocde();
                break;
            case R.id.rl_register_car_type:
                // picker is built in showCarType during initView, so it exists before any tap can
                // arrive.
                picker.show();
                break;
            case R.id.iv_register_id_card:
                getPhoto();
                type = 2;
                break;
            case R.id.iv_register_id_card_back:
                getPhoto();
                type = 3;
                break;
            case R.id.iv_register_vehicle_license:
                getPhoto();
                type = 4;
                break;
            case R.id.iv_register_car_insurance:
                getPhoto();
                type = 5;
                break;
            case R.id.iv_register_cargo_insurance:
                getPhoto();
                type = 6;
                break;
            case R.id.btn_register_tiaokuan:
                // Both legal links open the same YinSiActivity; only the int extra "type", 1 or 2,
                // tells them apart.
                Intent intent_tiaokuan = new Intent(this, YinSiActivity.class);
                intent_tiaokuan.putExtra("type", 1);
                startActivity(intent_tiaokuan);
                break;
            case R.id.btn_register_yinsi:
                Intent intent_yinsi = new Intent(this, YinSiActivity.class);
                intent_yinsi.putExtra("type", 2);
                startActivity(intent_yinsi);
                break;
        }
    }

    /**
     * Gives the car-type label a default, then builds the wheel from the cartypes array. The label
     * changes on every wheel movement, so the item under the wheel counts as chosen without any
     * confirm step; both button texts are set empty.
     */
    private void showCarType() {
        tvRegisterCarType.setText("3吨板");
        //车型选择按钮
        picker = new OptionPicker(this, getResources().getStringArray(R.array.cartypes));
        picker.setOffset(2);
        picker.setSelectedIndex(1);
        picker.setTextSize(16);
        picker.setLineSpaceMultiplier(4);
        picker.setBackgroundColor(getResources().getColor(R.color.white));
        picker.setLineColor(getResources().getColor(R.color.line));
        picker.setTopLineColor(getResources().getColor(R.color.white));
        picker.setCancelText("");
        picker.setSubmitText("");
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                tvRegisterCarType.setText(item);
            }
        });
        // Stops the wheel from wrapping from the last item back to the first.
        picker.setCycleDisable(true);
    }


    /**
     * Handles only a successful return from the picker's CHOOSE_REQUEST. Only the first selected
     * item is used, and only when it has a compressed path; otherwise nothing is shown or
     * uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() == 0) {
                return;
            }
            LocalMedia media = localMedias.get(0);
            if (media != null && media.isCompressed()) {
                String path = media.getCompressPath();
                // The dialog is shown before the branch is chosen; uploadFile's callback dismisses
                // it.
                progressDialog = new CustomProgressDialog(this, "正在上传图片");
                progressDialog.show();
                // Example: tapping the driving-licence image sets type to 1, so this chain takes
                // the second branch, previews the photo in ivRegisterCarDriving and uploads it
                // under slot "1".
                if (type == 0) {
                    Glide.with(this).load(path).into(ivRegisterCarPhoto);
                    //上传图片
                    carImageInfo = new ImageInfo();
                    // A new ImageInfo replaces the old one, so a slot that is picked again starts
                    // over with the new file and a fresh upload state.
                    carImageInfo.uploadFile = new File(path);
                    uploadFile("carImg" + System.currentTimeMillis());
                } else if (type == 1) {
                    Glide.with(this).load(path).into(ivRegisterCarDriving);
                    //上传图片
                    drivingImageInfo = new ImageInfo();
                    drivingImageInfo.uploadFile = new File(path);
                    uploadFile("certificateImg" + System.currentTimeMillis());
                } else if (type == 2) {
                    Glide.with(this).load(path).into(ivRegisterIdCard);
                    //上传图片
                    idCardImageInfo = new ImageInfo();
                    idCardImageInfo.uploadFile = new File(path);
                    uploadFile("idCard" + System.currentTimeMillis());

                } else if (type == 3) {
                    Glide.with(this).load(path).into(ivRegisterIdCardBack);
                    //上传图片
                    idCardBackImageInfo = new ImageInfo();
                    idCardBackImageInfo.uploadFile = new File(path);
                    uploadFile("idCardBack" + System.currentTimeMillis());

                } else if (type == 4) {
                    Glide.with(this).load(path).into(ivRegisterVehicleLicense);
                    //上传图片
                    vehicleLicenseImageInfo = new ImageInfo();
                    vehicleLicenseImageInfo.uploadFile = new File(path);
                    uploadFile("vehicleLicense" + System.currentTimeMillis());

                } else if (type == 5) {
                    Glide.with(this).load(path).into(ivRegisterCarInsurance);
                    carInsuranceImageInfo = new ImageInfo();
                    carInsuranceImageInfo.uploadFile = new File(path);
                    uploadFile("carInsurance" + System.currentTimeMillis());

                } else if (type == 6) {
                    Glide.with(this).load(path).into(ivRegisterCarGoInsurance);
                    cargoInsuranceImageInfo = new ImageInfo();
                    cargoInsuranceImageInfo.uploadFile = new File(path);
                    uploadFile("cargoInsurance" + System.currentTimeMillis());
                }

            }
        }
    }

    /**
     * 注册
     */
    private void startRegister() {
        // Validation stops at the first failing check with a toast, in this order: phone,
        // password, repeated password, SMS code, match, nickname, then the driver-only checks. The
        // real name is neither trimmed nor required.
        String tel = etRegisterTel.getText().toString().trim();
        String password = etRegisterPwd.getText().toString().trim();
        String code = etRegisterCode.getText().toString().trim();
        String realName = etRegisterRealName.getText().toString();

        String agenPass = etRegisterAgenPwd.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            Utils.showToast(RegisterActivity.this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Utils.showToast(RegisterActivity.this, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(agenPass)) {
            Utils.showToast(RegisterActivity.this, "请再次输入密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Utils.showToast(RegisterActivity.this, "请输入验证码");
            return;
        }
        // Both values were trimmed, so entries that differ only in leading or trailing spaces
        // count as equal.
        if (!password.equals(agenPass)) {
            Utils.showToast(RegisterActivity.this, "两次输入密码不一致,请重新输入!");
            return;
        }
        String nick = etRegisterNice.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            Utils.showToast(RegisterActivity.this, "请输入用户名!");
            return;
        }
        String carPlate = etRegisterCarPlate.getText().toString().trim();
        // Driver photos are checked in three passes: every slot must have been picked, then none
        // may still be uploading, then none may have failed. Example: if all seven were picked but
        // the cargo insurance upload is still running, the second pass reports "uploading" even
        // when an earlier slot has failed.
        if (registerType == 2) {
            if (TextUtils.isEmpty(carPlate)) {
                Utils.showToast(RegisterActivity.this, "请输入车牌号!");
                return;
            }
            if (carImageInfo == null) {
                Utils.showToast(this, "请先上传车辆照片");
                return;
            }
            if (drivingImageInfo == null) {
                Utils.showToast(this, "请先上传驾驶证照片");
                return;
            }
            if (idCardImageInfo == null) {
                Utils.showToast(this, "请先上传身份证照片");
                return;
            }
            if (idCardBackImageInfo == null) {
                Utils.showToast(this, "请先上传身份证反面照片");
                return;
            }
            if (vehicleLicenseImageInfo == null) {
                Utils.showToast(this, "请先上传行驶证照片");
                return;
            }
            if (carInsuranceImageInfo == null) {
                Utils.showToast(this, "请先上传车险照片");
                return;
            }
            if (cargoInsuranceImageInfo == null) {
                Utils.showToast(this, "请先上传货物险照片");
                return;
            }

            // upstate 0 is read as still uploading, 1 as uploaded and -1 as failed; uploadFile's
            // callback sets the last two.
            if (carImageInfo.upstate == 0 || drivingImageInfo.upstate == 0 || idCardImageInfo.upstate == 0 || idCardBackImageInfo.upstate == 0 || vehicleLicenseImageInfo.upstate == 0 || carInsuranceImageInfo.upstate == 0 || cargoInsuranceImageInfo.upstate == 0) {
                Utils.showToast(this, "照片正在上传中,请稍后再试!");
                return;
            }
            if (carImageInfo.upstate == -1) {
                Utils.showToast(this, "车辆照片上传失败,请重新上传!");
                return;
            }
            if (drivingImageInfo.upstate == -1) {
                Utils.showToast(this, "驾驶证照片上传失败,请重新上传!");
                return;
            }
            if (idCardImageInfo.upstate == -1) {
                Utils.showToast(this, "身份证照片上传失败,请重新上传!");
                return;
            }
            if (idCardBackImageInfo.upstate == -1) {
                Utils.showToast(this, "身份证反面照片上传失败,请重新上传!");
                return;
            }
            if (vehicleLicenseImageInfo.upstate == -1) {
                Utils.showToast(this, "行驶证照片上传失败,请重新上传!");
                return;
            }
            if (carInsuranceImageInfo.upstate == -1) {
                Utils.showToast(this, "车险照片上传失败,请重新上传!");
                return;
            }
            if (cargoInsuranceImageInfo.upstate == -1) {
                Utils.showToast(this, "货物险照片上传失败,请重新上传!");
                return;
            }

            // The label gets a default in showCarType and is updated by the wheel, so this check
            // catches a label that has been emptied.
            if (TextUtils.isEmpty(tvRegisterCarType.getText().toString())) {
                Utils.showToast(RegisterActivity.this, "请选择车型");
                return;
            }
        }
        //是否用户同意注册条款
        if (cbRegigtAgree.isChecked()) {
            //注册流程
            RequestParams params = new RequestParams(Const.getURL() + "/api/app/user/add");
            // The phone number is sent as the account name, and the role as its decimal string,
            // "1" or "2".
            params.addBodyParameter("name", tel);
            params.addBodyParameter("pwd", password);
            params.addBodyParameter("role", registerType + "");
            params.addBodyParameter("customerId", "feima");
            params.addBodyParameter("vcode", code);
            params.addBodyParameter("nick", nick);
            params.addBodyParameter("realName", realName);
            if (registerType == 2) {
                // The recommender is optional and is sent untrimmed, possibly empty.
                params.addBodyParameter("recommenderId", etRegisterRecommender.getText().toString());
                params.addBodyParameter("carPlate", carPlate);
                params.addBodyParameter("carType", tvRegisterCarType.getText().toString());
                // The slot keys filled by uploadFile map to form names here; for example, key "2"
                // becomes idCardA and "3" becomes idCardB.
                params.addBodyParameter("carPhoto", imgMap.get("0"));
                params.addBodyParameter("drivingLicense", imgMap.get("1"));
                params.addBodyParameter("idCardA", imgMap.get("2"));
                params.addBodyParameter("idCardB", imgMap.get("3"));
                params.addBodyParameter("vehicleLicense", imgMap.get("4"));
                params.addBodyParameter("carInsurance", imgMap.get("5"));
                params.addBodyParameter("cargoInsurance", imgMap.get("6"));
            }
            // The server's reply is handled by MyCommonCallback.
            x.http().post(params, new MyCommonCallback());
        } else {
            // Reached only after every field has passed validation, so the unchecked agreement is
            // reported last.
            Utils.showToast(RegisterActivity.this, "对不起，只有同意用户条款才能注册!");
        }

    }

    /**
     * 获取验证码
     */
    private void getVocde() {
        // The captcha text is checked before the phone number, so an empty form reports the
        // captcha first. The server receives the phone as name and the captcha text as code.
        String imgCode = etRegisterImgCode.getText().toString().trim();
        if (TextUtils.isEmpty(imgCode)) {
            ToastUtil.show("请输入图形验证码");
            return;
        }
        //注册时获取验证码(修改密码在ForgetPwdActivity)
        String url = Const.getURL() + "/api/app/user/vcode";
        String tel = etRegisterTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            Utils.showToast(this, "手机号码不能为空");
            return;
        }
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("name", tel);
        params.addBodyParameter("code", imgCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("验证", result);
                // gson is reused across calls and created on first use.
                if (gson == null) {
                    gson = new Gson();
                }
                // On success the request button hides and the countdown label shows until
                // TimeCount.onFinish swaps them back; on failure the server's message is shown and
                // the button stays.
                ResponseInfo responseInfo = gson.fromJson(result, ResponseInfo.class);
                if (responseInfo.isSuccess()) {
                    Utils.showToast(RegisterActivity.this, "验证码已发送");
                    timeCount.start();
                    ivRegisterPwdCode.setVisibility(View.GONE);
                    tvRegisterPwdNextTime.setVisibility(View.VISIBLE);
                } else {
                    Utils.showToast(RegisterActivity.this, responseInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error only shows a toast; the countdown is not started, so
                // the user can request again at once.
                Utils.showToast(RegisterActivity.this, "验证码发送失败:" + ex.getMessage());
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 获取照片
     */
    private void getPhoto() {
        // Opens the gallery for one image, with the camera offered and compression requested; the
        // result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST, which reads
        // the compressed path.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).theme(R.style.my_picture_default_style).selectionMode(PictureConfig.SINGLE).isCamera(true).compress(true).previewImage(true).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 异步上传文件
     *
     * @param fileName
     */
    private synchronized void uploadFile(String fileName) {
        // Picks the ImageInfo for the current type; any value other than 0 to 5 falls through to
        // cargo insurance. The method is synchronized on the activity, and the outcome arrives
        // later through the listener passed to UpLoadPicsUtils.
        final ImageInfo imageInfo;
        if (type == 0) {
            imageInfo = carImageInfo;
        } else if (type == 1) {
            imageInfo = drivingImageInfo;
        } else if (type == 2) {
            imageInfo = idCardImageInfo;
        } else if (type == 3) {
            imageInfo = idCardBackImageInfo;
        } else if (type == 4) {
            imageInfo = vehicleLicenseImageInfo;
        } else if (type == 5) {
            imageInfo = carInsuranceImageInfo;
        } else {
            imageInfo = cargoInsuranceImageInfo;
        }
        // The stored name is derived from the file's own path through Utils.createFileName.
        fileName = Utils.createFileName(imageInfo.uploadFile.getPath());
        // The slot key is captured now, so the callback files the URL under the slot that started
        // the upload even if type changes while it runs.
        final String slotKey = type + "";
        UpLoadPicsUtils.upLoad(imageInfo.uploadFile, fileName, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                // Closes the progress dialog for either outcome, so a failed upload does not leave
                // it on screen.
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
                progressDialog = null;
                if (isSuccess) {
                    Gson gson = new Gson();
                    // The response is parsed for a URL path that is joined to Const.getImageURL();
                    // upstate 1 is what lets startRegister accept this slot.
                    YuPaiYunBean yuPaiYunBean = gson.fromJson(result, YuPaiYunBean.class);
                    imageInfo.upstate = 1;
                    imgMap.put(slotKey, Const.getImageURL() + yuPaiYunBean.getUrl());
                    ToastUtil.show("图片上传成功");
                } else {
                    ToastUtil.show("图片上传失败" + result);
                    // -1 makes startRegister ask for this slot to be uploaded again; picking a new
                    // photo replaces the ImageInfo and resets its state.
                    imageInfo.upstate = -1;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, so the countdown no longer updates views after the screen is
        // destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * 获取图形验证码
     */
    private void getImgVode() {
        // Fetches the captcha as raw bytes and hands them to Glide. Memory and disk caching are
        // both skipped, so each tap on ivImgCode shows the newly served image and not a cached
        // one.
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/login/getVerifiCode");
        x.http().get(params, new Callback.CommonCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                Log.e("图形验证码", "图形验证码获取成功");
                Glide.with(ivImgCode.getContext()).load(result).apply(new RequestOptions().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivImgCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed fetch is only logged; the previous image stays, and tapping it tries
                // again.
                Log.e("图形", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取短信验证码计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * The countdown length and tick interval are passed through unchanged; onCreate uses
         * 60,000 ms and 1,000 ms.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division; for example, 42,700 ms left gives 42 and shows
            // "42s".
            final String text = (millisUntilFinished / 1000) + "s";
            tvRegisterPwdNextTime.setText(text);

        }

        @Override
        public void onFinish() {
            // Brings back the request button and hides the label, undoing what a successful
            // getVocde did.
            ivRegisterPwdCode.setVisibility(View.VISIBLE);
            tvRegisterPwdNextTime.setVisibility(View.GONE);
        }
    }

    /**
     * 注册回调类
     */
    class MyCommonCallback implements Callback.CommonCallback<String> {
        /**
         * The reply is parsed as UserInfo. Success shows a toast and closes the screen; failure
         * shows the server's message and keeps the form as filled in.
         */
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(result, UserInfo.class);
            if (userInfo.getSuccess()) {
                //注册成功
                Utils.showToast(RegisterActivity.this, "注册成功");
                finish();
            } else {
                Utils.showToast(RegisterActivity.this, "注册失败:" + userInfo.getMessage());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Transport failures show the exception message; the form stays open, so the user can
            // submit again.
            Utils.showToast(RegisterActivity.this, "注册失败:" + ex.getMessage());
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }
}
