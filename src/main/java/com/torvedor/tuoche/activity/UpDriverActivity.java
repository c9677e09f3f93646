/*
 * Screen where a user applies to become a driver or views the driver data already filed. initView
 * reads the stored user and, by its auth value, leaves the form blank and editable, prefills it,
 * or prefills it and locks it. Each document photo is picked, compressed and uploaded by
 * uploadFile, which records the returned address in one of seven string fields; the two insurance
 * expiry picks are kept as millisecond Longs. submit checks all of this in a fixed order and posts
 * it. On success it stores the returned user, posts an event on EventBus and closes.
 */
package com.torvedor.tuoche.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.ImageInfo;
import com.torvedor.tuoche.entity.UmengPushBean;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.UserInfo;
import com.torvedor.tuoche.entity.YuPaiYunBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.upyun.library.listener.UpCompleteListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

/**
 * 升级为司机
 */
public class UpDriverActivity extends BaseActivity {

    /**
     * The generated binder fills these fields during ButterKnife.bind in onCreate. Every bound
     * field is null before that call and again after onDestroy.
     */
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_up_driver_car_plate)
    EditText etUpDriverCarPlate;

    @Bind(R.id.iv_up_driver_id_card)
    ImageView ivUpDriverIdCard;
    @Bind(R.id.btn_up_driver_id_card)
    ImageView btnUpDriverIdCard;

    @Bind(R.id.iv_up_driver_card)
    ImageView ivUpDriverCard;
    @Bind(R.id.btn_up_driver_card)
    ImageView btnUpDriverCard;

    @Bind(R.id.iv_up_driver_card_xian)
    ImageView ivUpDriverCardXian;
    @Bind(R.id.btn_up_driver_car_xian)
    ImageView btnUpDriverCarXian;

    @Bind(R.id.iv_up_driver_goods_xian)
    ImageView ivUpDriverGoodsXian;
    @Bind(R.id.btn_up_driver_goods_xian)
    ImageView btnUpDriverGoodsXian;

    @Bind(R.id.iv_up_driver_car_photo)
    ImageView ivUpDriverCarPhoto;
    @Bind(R.id.btn_up_driver_car_photo)
    ImageView btnUpDriverCarPhoto;

    @Bind(R.id.tv_up_driver_confirm)
    TextView tvUpDriverConfirm;
    @Bind(R.id.iv_up_driver_id_card_back)
    ImageView ivUpDriverIdBackCard;
    @Bind(R.id.btn_up_driver_select_car_time)
    LinearLayout btnUpDriverSelectCarTime;
    @Bind(R.id.btn_up_driver_select_goods_time)
    LinearLayout btnUpDriverSelectGoodsTime;

    @Bind(R.id.btn_up_driver_xing_card)
    ImageView btnUpDriverXingCard;
    @Bind(R.id.iv_up_driver_xing_card)
    ImageView ivUpDriverXingCard;
    @Bind(R.id.tv_select_car_time)
    TextView tvSelectCarTime;
    @Bind(R.id.tv_select_goods_time)
    TextView tvSelectGoodsTime;
    @Bind(R.id.tv_up_driver_car_type)
    TextView tvUpDriverCarType;
    @Bind(R.id.et_up_driver_car_load)
    EditText etUpDriverCarLoad;
    @Bind(R.id.et_up_driver_car_width)
    EditText etUpDriverCarWidth;
    @Bind(R.id.et_up_driver_car_long)
    EditText etUpDriverCarLong;
    /**
     * Each holder keeps the local file given to uploadFile and its upstate, which is 1 after a
     * successful upload and -1 after a failed one. The front, back and car-photo holders also
     * supply a fallback path when those images are opened before an address exists.
     */
    private ImageInfo idCardImageInfo;
    private ImageInfo idCardBackImageInfo;
    private ImageInfo drivingImageInfo;//驾驶证
    private ImageInfo driverXingImageInfo;//行驶证
    private ImageInfo carImageInfo;
    private ImageInfo carXianImageInfo;
    private ImageInfo goodsXianImageInfo;

    /**
     * showCarType builds the picker once at start, and each tap on the car-type label shows that
     * same picker again.
     */
    private OptionPicker picker;
    private int type = 0;//0:车辆照片,1:驾驶证,2:行驶证,4:车险照片,5:货物险照片
    private UserBean userBean;

    /**
     * These are the server addresses of the seven images. initData copies them from the saved
     * profile, and uploadFile overwrites one of them on each successful upload. submit refuses to
     * send until every one is non-empty.
     */
    private String idCardA;
    private String idCardB;
    private String drivingLicense;
    private String vehicleLicense;
    private String carInsurance;
    private String cargoInsurance;
    private String carPhoto;
    /**
     * All uploads share this dialog. uploadFile dismisses it and sets it to null when an upload
     * completes, whether it succeeded or not.
     */
    private CustomProgressDialog progressDialog;

    private Map<String, String> imgMap = new HashMap<>();
    /**
     * The expiry picks are held in milliseconds. null means the date has not been chosen on this
     * screen, and submit rejects the form while either one is null.
     */
    private Long carTimeSp = null;
    private Long goodsTimeSp = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_driver);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // The stored user decides the mode. With no stored user, only the car-type default is set
        // and the title stays as the layout has it.
        userBean = Utils.getUserInfo(this);
        // Runs before the prefill, so the saved car type replaces the picker default.
        showCarType();
        if (userBean != null) {
            // Auth 0 leaves an empty, editable form. Auth 2 prefills the form but keeps it
            // editable so the data can be sent again. Auth 1 and 3 prefill the form, lock it and
            // hide confirm. Any other value leaves the form blank and editable, with the layout's
            // own title.
            switch (userBean.getAuth()) {
                case 0:
                    tvTitleBarTitle.setText("升级为司机");
                    break;
                case 1:
                    tvTitleBarTitle.setText("司机资料");
                    disAbleClick();
                    setEtDisAbleEdite();
                    tvUpDriverConfirm.setVisibility(View.GONE);
                    // initViewItem fills what the user sees, and initData fills what submit sends.
                    // A prefilled form needs both to pass the photo checks without new uploads.
                    initViewItem();
                    initData();
                    break;
                case 2:
                    tvTitleBarTitle.setText("认证资料");
                    initViewItem();
                    initData();
                    break;
                case 3:
                    tvTitleBarTitle.setText("认证资料");
                    disAbleClick();
                    setEtDisAbleEdite();
                    tvUpDriverConfirm.setVisibility(View.GONE);
                    initViewItem();
                    initData();
                    break;
            }
        }
    }

    /**
     * The text fields come straight from the saved profile. The car type set here replaces the
     * "3吨板" default that showCarType wrote.
     */
    private void initViewItem() {
        tvUpDriverCarType.setText(userBean.getCarType());
        etUpDriverCarPlate.setText(userBean.getCarPlate());
        etUpDriverCarLoad.setText(userBean.getCarLoad());
        etUpDriverCarWidth.setText(userBean.getCarWidth());
        etUpDriverCarLong.setText(userBean.getCarLong());
        // Server paths are full addresses. The image rows stay clickable in read-only modes, so
        // these remain viewable.
        Glide.with(this).load(userBean.getIdCardA()).into(ivUpDriverIdCard);
        Glide.with(this).load(userBean.getIdCardB()).into(ivUpDriverIdBackCard);
        Glide.with(this).load(userBean.getDrivingLicense()).into(ivUpDriverCard);
        Glide.with(this).load(userBean.getVehicleLicense()).into(ivUpDriverXingCard);
        Glide.with(this).load(userBean.getCarInsurance()).into(ivUpDriverCardXian);
        Glide.with(this).load(userBean.getCargoInsurance()).into(ivUpDriverGoodsXian);
        Glide.with(this).load(userBean.getCarPhoto()).into(ivUpDriverCarPhoto);
        // The saved expiry times are only formatted for display as yyyy-MM-dd. carTimeSp and
        // goodsTimeSp stay null, so submit still requires both dates to be picked again.
        String carTime = userBean.getCarInsuranceExpire() != null ? Utils.getDate("yyyy-MM-dd", userBean.getCarInsuranceExpire()) : "";
        tvSelectCarTime.setText(carTime);
        String goodsTime = userBean.getCargoInsuranceExpire() != null ? Utils.getDate("yyyy-MM-dd", userBean.getCargoInsuranceExpire()) : "";
        tvSelectGoodsTime.setText(goodsTime);
    }

    private void initData() {
        // The upload addresses are seeded from the saved profile, so the photo checks in submit
        // pass and the viewer taps open the saved images.
        idCardA = userBean.getIdCardA();
        idCardB = userBean.getIdCardB();
        drivingLicense = userBean.getDrivingLicense();
        vehicleLicense = userBean.getVehicleLicense();
        carInsurance = userBean.getCarInsurance();
        cargoInsurance = userBean.getCargoInsurance();
        carPhoto = userBean.getCarPhoto();
    }

    /**
     * Locks the pick and upload controls and the car-type label. This holds only because it runs
     * after ButterKnife.bind: setOnClickListener marks a view clickable, so binding later would
     * undo it. The three image views that open the viewer stay clickable.
     */
    private void disAbleClick() {
        btnUpDriverIdCard.setClickable(false);
        btnUpDriverCard.setClickable(false);
        btnUpDriverXingCard.setClickable(false);
        btnUpDriverCarXian.setClickable(false);
        btnUpDriverGoodsXian.setClickable(false);
        btnUpDriverCarPhoto.setClickable(false);
        btnUpDriverSelectCarTime.setClickable(false);
        btnUpDriverSelectGoodsTime.setClickable(false);
        tvUpDriverCarType.setClickable(false);
    }

    /**
     * Each field is made both unfocusable and disabled, so its text can neither gain focus nor be
     * edited, yet the prefilled values still show.
     */
    private void setEtDisAbleEdite() {
        etUpDriverCarPlate.setFocusable(false);
        etUpDriverCarPlate.setEnabled(false);
        etUpDriverCarLoad.setEnabled(false);
        etUpDriverCarLoad.setFocusable(false);
        etUpDriverCarLong.setEnabled(false);
        etUpDriverCarLong.setFocusable(false);
        etUpDriverCarWidth.setEnabled(false);
        etUpDriverCarWidth.setFocusable(false);
    }

    /**
     * imgName selects which address field receives the result, so it must be one of the seven keys
     * in the switch below. The outcome is reported once, through onComplete.
     */
    private void uploadFile(final String imgName, final ImageInfo imageInfo) {
        String path = imageInfo.uploadFile.getPath();
        String fileName = Utils.createFileName(path);
        UpLoadPicsUtils.upLoad(imageInfo.uploadFile, fileName, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                // The first completion dismisses the dialog and drops it. When two uploads share
                // the dialog, as the identity-card pair does, the second completion finds it null
                // and skips this step.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (isSuccess) {
                    // The JSON result carries only the path part, so the image host is prepended to
                    // form the stored value.
                    String url = Const.getImageURL() + new Gson().fromJson(result, YuPaiYunBean.class).getUrl();
                    imageInfo.upstate = 1;
                    // If imgName matches no case, the address is discarded, yet the success toast
                    // still shows.
                    switch (imgName) {
                        case "idCard":
                            idCardA = url;
                            break;
                        case "idCardBack":
                            idCardB = url;
                            break;
                        case "certificateImg":
                            drivingLicense = url;
                            break;
                        case "carXing":
                            vehicleLicense = url;
                            break;
                        case "carXianImg":
                            carInsurance = url;
                            break;
                        case "goodsXianImg":
                            cargoInsurance = url;
                            break;
                        case "carImg":
                            carPhoto = url;
                            break;
                    }
                    ToastUtil.show("图片上传成功");
                } else {
                    // On failure the address field keeps its earlier value, so a saved image from
                    // initData still satisfies submit.
                    imageInfo.upstate = -1;
                    ToastUtil.show("图片上传失败:" + result);
                }
            }
        });
    }

    private void submit() {
        // The checks run in screen order and stop with a toast at the first gap. Only the plate is
        // trimmed, so the load, width and length fields pass when they hold only whitespace.
        String carPlate = etUpDriverCarPlate.getText().toString().trim();
        if (TextUtils.isEmpty(carPlate)) {
            Utils.showToast(this, "请输入车牌号!");
            return;
        }
        String carType = tvUpDriverCarType.getText().toString();
        // The picker default, or the saved type that replaces it, fills this label, so this check
        // only fails if the label is cleared or the saved type is empty.
        if (TextUtils.isEmpty(carType)) {
            Utils.showToast(this, "请选择车型");
            return;
        }
        String carLoad = etUpDriverCarLoad.getText().toString();
        if (TextUtils.isEmpty(carLoad)) {
            Utils.showToast(this, "请输入载重");
            return;
        }
        String carWidth = etUpDriverCarWidth.getText().toString();
        if (TextUtils.isEmpty(carWidth)) {
            Utils.showToast(this, "请输入板宽");
            return;
        }
        String carLong = etUpDriverCarLong.getText().toString();
        if (TextUtils.isEmpty(carLong)) {
            Utils.showToast(this, "请输入车长");
            return;
        }
        // Both identity-card sides are required. They are uploaded together from the
        // IdCardActivity result, and either one can still be empty if its upload failed.
        if (TextUtils.isEmpty(idCardA) || TextUtils.isEmpty(idCardB)) {
            Utils.showToast(this, "请上传身份证信息");
            return;
        }
        if (TextUtils.isEmpty(drivingLicense)) {
            Utils.showToast(this, "请上传驾驶证照片");
            return;
        }
        if (TextUtils.isEmpty(vehicleLicense)) {
            Utils.showToast(this, "请上传行驶证照片");
            return;
        }
        if (TextUtils.isEmpty(carInsurance)) {
            Utils.showToast(this, "请上传车险照片");
            return;
        }
        if (TextUtils.isEmpty(cargoInsurance)) {
            Utils.showToast(this, "请上传货物险照片");
            return;
        }
        if (TextUtils.isEmpty(carPhoto)) {
            Utils.showToast(this, "请上车辆照片");
            return;
        }
        if (carTimeSp == null) {
            Utils.showToast(this, "请选择车险有效期");
            return;
        }
        if (goodsTimeSp == null) {
            Utils.showToast(this, "请选择货物险有效期");
            return;
        }

        RequestParams params = new RequestParams(Const.getURL() + "/api/app/user/authdata");
        params.addBodyParameter("id", userBean.getId());
        params.addBodyParameter("carPlate", carPlate);
        params.addBodyParameter("carType", carType);
        params.addBodyParameter("carLoad", carLoad);
        params.addBodyParameter("carWidth", carWidth);
        params.addBodyParameter("carLong", carLong);
        params.addBodyParameter("idCardA", idCardA);
        params.addBodyParameter("idCardB", idCardB);
        params.addBodyParameter("drivingLicense", drivingLicense);
        params.addBodyParameter("vehicleLicense", vehicleLicense);
        params.addBodyParameter("carInsurance", carInsurance);
        params.addBodyParameter("cargoInsurance", cargoInsurance);
        params.addBodyParameter("carPhoto", carPhoto);
        // The Longs are sent as the decimal text of their milliseconds; for example, 1234L becomes
        // "1234".
        params.addBodyParameter("carInsuranceExpire", carTimeSp + "");
        params.addBodyParameter("cargoInsuranceExpire", goodsTimeSp + "");

        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("司机", result);
                // The success flag in the parsed body decides the outcome. A request that fails
                // outright goes to onError instead.
                UserInfo data = new Gson().fromJson(result, UserInfo.class);
                if (data.getSuccess()) {
                    Utils.showToast(UpDriverActivity.this, "申请成功,请耐心等待平台审核!");
                    // commit writes synchronously, so the returned user is already stored under
                    // user_info before the event is posted and the activity finishes. Anything
                    // that reacts to the event therefore reads the new data.
                    SharedPreferences sharedPreferences = getSharedPreferences("tuoche",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("user_info", (new Gson()).toJson(data.getData()));
                    editor.commit();
                    // A UmengPushBean with status 1 is posted on the default EventBus, so other
                    // subscribers can react to the submission.
                    UmengPushBean push = new UmengPushBean();
                    push.setStatus(1);
                    EventBus.getDefault().post(push);
                    finish();
                } else {
                    Utils.showToast(UpDriverActivity.this, "申请失败:" + data.getMessage());
                }
            }

            // An error only shows its message in a toast. The form stays as filled, so confirm can
            // be tapped again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(UpDriverActivity.this, "访问服务器出错:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            // Returning false means a cached reply is not accepted in place of the network reply.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code CHOOSE_REQUEST is the picture selector from getPhoto. Code 2000 is
        // IdCardActivity, which returns both sides at once.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A cancelled or empty pick returns here. Only the first item is used, since getPhoto
            // asks for single selection.
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);
            if (localMedia != null) {
                // Only compressed results are handled. An uncompressed item shows nothing and
                // uploads nothing.
                if (localMedia.isCompressed()) {
                    String compressPath = localMedia.getCompressPath();
                    // A new dialog is created for each pick, and the completion of that pick's
                    // upload dismisses it.
                    progressDialog = new CustomProgressDialog(this,
                            "正在上传图片");
                    progressDialog.show();
                    // type selects the image view, the holder and the imgName. Only 0, 1, 2, 4 and
                    // 5 are handled, and no tap ever sets 3.
                    if (type == 0) {//车辆照片
                        Glide.with(this).load(compressPath).into(ivUpDriverCarPhoto);
                        carImageInfo = new ImageInfo();
                        carImageInfo.uploadFile = new File(compressPath);
                        uploadFile("carImg", carImageInfo);
                    } else if (type == 1) {//驾驶证
                        Glide.with(this).load(compressPath).into(ivUpDriverCard);
                        drivingImageInfo = new ImageInfo();
                        drivingImageInfo.uploadFile = new File(compressPath);
                        uploadFile("certificateImg", drivingImageInfo);
                    } else if (type == 2) {//行驶证
                        Glide.with(this).load(compressPath).into(ivUpDriverXingCard);
                        driverXingImageInfo = new ImageInfo();
                        driverXingImageInfo.uploadFile = new File(compressPath);
                        uploadFile("carXing", driverXingImageInfo);
                    } else if (type == 4) {//车险
                        Glide.with(this).load(compressPath).into(ivUpDriverCardXian);
                        carXianImageInfo = new ImageInfo();
                        carXianImageInfo.uploadFile = new File(compressPath);
                        uploadFile("carXianImg", carXianImageInfo);
                    } else if (type == 5) {//货物险
                        Glide.with(this).load(compressPath).into(ivUpDriverGoodsXian);
                        goodsXianImageInfo = new ImageInfo();
                        goodsXianImageInfo.uploadFile = new File(compressPath);
                        uploadFile("goodsXianImg", goodsXianImageInfo);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 2000) {
            // Both extras are local file paths. Each side is shown at once and then uploaded under
            // its own imgName.
            String idCard = data.getStringExtra("idCard");
            String idCardBack = data.getStringExtra("idCardBack");

            Glide.with(UpDriverActivity.this).load(idCard).into(ivUpDriverIdCard);
            Glide.with(UpDriverActivity.this).load(idCardBack).into(ivUpDriverIdBackCard);

            // A dialog still open from an earlier upload is reused; otherwise a new one is
            // created.
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(UpDriverActivity.this,
                        "正在上传图片");
            }
            progressDialog.show();
            idCardImageInfo = new ImageInfo();
            idCardImageInfo.uploadFile = new File(idCard);
            uploadFile("idCard", idCardImageInfo);

            idCardBackImageInfo = new ImageInfo();
            idCardBackImageInfo.uploadFile = new File(idCardBack);

            // This is checked again because the front upload's completion sets progressDialog to
            // null if it has already finished by this point.
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(UpDriverActivity.this,
                        "正在上传图片");
            }
            progressDialog.show();
            uploadFile("idCardBack", idCardBackImageInfo);
        }
    }

    /**
     * Writes the default "3吨板" into the label before any saved type can replace it. It then builds
     * the picker over R.array.cartypes, starting at index 1.
     */
    private void showCarType() {
        tvUpDriverCarType.setText("3吨板");
        picker = new OptionPicker(this, getResources().getStringArray(R.array.cartypes));
        picker.setOffset(2);
        picker.setSelectedIndex(1);
        picker.setTextSize(16);
        picker.setLineSpaceMultiplier(4);
        picker.setBackgroundColor(getResources().getColor(com.torvedor.tuoche.R.color.white));
        picker.setLineColor(getResources().getColor(com.torvedor.tuoche.R.color.line));
        picker.setTopLineColor(getResources().getColor(com.torvedor.tuoche.R.color.white));
        // With empty cancel and submit texts, the choice is taken live: every wheel move writes
        // the item into the label, so closing the picker keeps whatever was last shown.
        picker.setCancelText("");
        picker.setSubmitText("");
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                tvUpDriverCarType.setText(item);
            }
        });
        // With cycling off, the wheel stops at the first and last types instead of wrapping
        // around.
        picker.setCycleDisable(true);
    }

    /**
     * The title is both the dialog heading and the key for where the pick goes. Exactly "车险有效期"
     * fills the car-insurance expiry, and any other title fills the goods-insurance expiry.
     */
    private void initTimeSlect(final String title) {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId(title)
                .setThemeColor(getResources().getColor(R.color.create_order_btn_bg))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setCyclic(true)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The raw milliseconds are kept for submit, and the same instant is shown
                        // as yyyy-MM-dd.
                        String text = Utils.getDate("yyyy-MM-dd", millseconds);
                        if ("车险有效期".equals(title)) {
                            carTimeSp = millseconds;
                            tvSelectCarTime.setText(text);
                        } else {
                            goodsTimeSp = millseconds;
                            tvSelectGoodsTime.setText(text);
                        }
                    }
                }).build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_up_driver_id_card, R.id.btn_up_driver_card,
            R.id.btn_up_driver_xing_card, R.id.btn_up_driver_car_xian, R.id.btn_up_driver_goods_xian,
            R.id.btn_up_driver_car_photo, R.id.btn_up_driver_select_car_time,
            R.id.btn_up_driver_select_goods_time, R.id.tv_up_driver_car_type,
            R.id.iv_up_driver_car_photo, R.id.tv_up_driver_confirm,
            R.id.iv_up_driver_id_card, R.id.iv_up_driver_id_card_back})
    public void onClick(View view) {
        // Every bound tap arrives here. The photo buttons call getPhoto first and set type
        // afterwards, which works because the picker's result only arrives after this method
        // returns.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_up_driver_confirm:
                submit();
                break;
            case R.id.btn_up_driver_id_card:
                Intent intent = new Intent(UpDriverActivity.this, IdCardActivity.class);
                startActivityForResult(intent, 2000);
                break;
            // The viewer opens with the uploaded or saved address first and the local file path as
            // the fallback. With neither, the viewer starts with no data extra.
            case R.id.iv_up_driver_id_card:
                Intent viewIntent = new Intent(UpDriverActivity.this, ViewPhotoActivity.class);
                if (!TextUtils.isEmpty(idCardA)) {
                    viewIntent.putExtra("data", idCardA);
                } else {
                    if (idCardImageInfo != null && idCardImageInfo.uploadFile != null) {
                        viewIntent.putExtra("data", idCardImageInfo.uploadFile.getAbsolutePath());
                    }
                }
                startActivity(viewIntent);
                break;
            case R.id.iv_up_driver_id_card_back:
                Intent viewIntentBack = new Intent(UpDriverActivity.this, ViewPhotoActivity.class);
                if (!TextUtils.isEmpty(idCardB)) {
                    viewIntentBack.putExtra("data", idCardB);
                } else {
                    if (idCardBackImageInfo != null && idCardBackImageInfo.uploadFile != null) {
                        viewIntentBack.putExtra("data", idCardBackImageInfo.uploadFile.getAbsolutePath());
                    }
                }
                startActivity(viewIntentBack);
                break;
            case R.id.btn_up_driver_card:
                getPhoto();
                type = 1;
                break;
            case R.id.btn_up_driver_xing_card:
                getPhoto();
                type = 2;
                break;
            case R.id.btn_up_driver_car_xian:
                getPhoto();
                type = 4;
                break;
            case R.id.btn_up_driver_goods_xian:
                getPhoto();
                type = 5;
                break;
            case R.id.btn_up_driver_car_photo:
                getPhoto();
                type = 0;
                break;
            case R.id.btn_up_driver_select_car_time:
                initTimeSlect("车险有效期");
                break;
            case R.id.btn_up_driver_select_goods_time:
                initTimeSlect("货物险有效期");
                break;
            case R.id.iv_up_driver_car_photo:
                Intent viewIntent1 = new Intent(UpDriverActivity.this, ViewPhotoActivity.class);
                if (!TextUtils.isEmpty(carPhoto)) {
                    viewIntent1.putExtra("data", carPhoto);
                } else {
                    if (carImageInfo != null && carImageInfo.uploadFile != null) {
                        viewIntent1.putExtra("data", carImageInfo.uploadFile.getAbsolutePath());
                    }
                }
                startActivity(viewIntent1);
                break;
            // initView builds picker, so it is non-null once the screen has started. In read-only
            // modes this label is not clickable, so this case is not reached.
            case R.id.tv_up_driver_car_type:
                if (picker != null) {
                    picker.show();
                }
                break;
        }
    }

    /**
     * 从相册或相机选取一张压缩后的图片
     */
    private void getPhoto() {
        // Single selection with the camera allowed and compression on. Results come back under
        // code CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.my_picture_default_style)
                .selectionMode(1).isCamera(true)
                .compress(true).previewImage(true).minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * ButterKnife.unbind runs the binder's unbind, which sets every bound field to null, so no
     * view field may be used after this call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
