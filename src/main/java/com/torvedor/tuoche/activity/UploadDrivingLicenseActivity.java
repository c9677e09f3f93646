/*
 * Takes a photo of a vehicle license for an order, reads it with Baidu OCR, uploads it to UpYun
 * storage and posts both to the server. The steps are chained through callbacks: onActivityResult
 * takes the chosen image and starts recognition, the OCR result triggers uploadFile, and a
 * successful upload triggers submit. A successful submit opens FeiMaTakenOrderActivity with type 3
 * and the updated order. One progressDialog is shared along the chain, and each step updates or
 * dismisses it. OCR needs an access token first; initOcr fetches it into baiduToken, and on
 * failure the handler retries after a delay.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.ImageInfo;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.RequstEnty;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.YuPaiYunBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.upyun.library.listener.UpCompleteListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

/**
 * <pre>
 * 上传行驶证
 * </pre>
 */
public class UploadDrivingLicenseActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_add_bank_card)
    ImageView btnAddBankCard;
    /**
     * Holds the picked image file and an upload state, which is set to 1 after a successful upload
     * and -1 after a failed one.
     */
    private ImageInfo drivingLicenseImageInfo;
    /**
     * Read from the "doing" extra; initView dereferences it at once, so the caller must supply it.
     */
    private OrderBean orderBean;
    /**
     * Set only after a successful upload, then sent by submit and copied into the order.
     */
    private String drivingLicenseImgUrl;
    /**
     * Raw JSON from the OCR result, forwarded unchanged to the server.
     */
    private String vehLicenseInfo;
    /**
     * Created anew for each picked image and may be null before the first pick or after a failed
     * upload, hence the null checks around it.
     */
    private CustomProgressDialog progressDialog;
    private UserBean userBean;
    /**
     * Empty until initOcr succeeds; while empty, onActivityResult ignores any pick and queues a
     * retry instead.
     */
    private String baiduToken;
    /**
     * Every message, whatever its code, waits 2 seconds, shows a retry toast and calls initOcr
     * again, so repeated token failures keep cycling through here. The no-argument Handler uses
     * the looper of the thread that builds the activity, and the sleep runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Utils.showToast(UploadDrivingLicenseActivity.this, "图片识别初始化失败，正在重试，请稍后");
            initOcr();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_driving_license);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Token retrieval is asynchronous; onActivityResult checks baiduToken later and retries if
        // it has not arrived.
        initOcr();
        userBean = Utils.getUserInfo(this);
        tvTitleBarTitle.setText("上传行驶证(可跳过)");
        orderBean = (OrderBean) getIntent().getSerializableExtra("doing");
        // An order that already has a license image shows it in the image view; the listener only
        // logs.
        if (!TextUtils.isEmpty(orderBean.getVehLicenseImg())) {
            Glide.with(this).load(orderBean.getVehLicenseImg()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d("行驶证", "onException: " + e + "  model:" + model + " isFirstResource: " + isFirstResource);
                    // Returning false lets Glide go on with its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.e("行驶证", "model:" + model + " isFirstResource: " + isFirstResource);
                    return false;
                }
            }).into(btnAddBankCard);
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_add_bank_card, R.id.btn_add_wheels_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_add_bank_card:
                getPhoto();
                break;
            // Skipping leads to the same screen and type 3 as a successful submit, but with the
            // order unchanged.
            case R.id.btn_add_wheels_skip:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(UploadDrivingLicenseActivity.this, FeiMaTakenOrderActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("orderInfo", orderBean);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result, including a cancelled pick, is dropped while the token is missing, and the
        // user must pick again after the retry.
        if (TextUtils.isEmpty(baiduToken)) {
            handler.sendEmptyMessage(0);
            return;
        }
        // CHOOSE_REQUEST is the request code passed to forResult in getPhoto.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);
            // Only an item marked as compressed is processed, and its compressed path is the file
            // used from here on.
            if (localMedia != null && localMedia.isCompressed()) {
                final String compressPath = localMedia.getCompressPath();
                progressDialog = new CustomProgressDialog(this, "获取图片成功");
                progressDialog.show();
                // The preview shows the local file at once, before recognition or upload.
                Glide.with(this).load(compressPath).into(btnAddBankCard);
                drivingLicenseImageInfo = new ImageInfo();
                drivingLicenseImageInfo.uploadFile = new File(compressPath);
                OcrRequestParams param = new OcrRequestParams();
                param.setImageFile(drivingLicenseImageInfo.uploadFile);
                // 检测图片方向
                param.putParam("detect_direction", true);
                progressDialog.setDialogText("正在识别证件");
                // Recognition answers asynchronously: onResult stores the JSON and starts the
                // upload, while onError closes the dialog and leaves the order untouched.
                OCR.getInstance(this).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
                    @Override
                    public void onResult(OcrResponseResult result) {
                        vehLicenseInfo = result.getJsonRes();
                        progressDialog.setDialogText("证件识别成功，正在提交数据");
                        // Upload starts only after recognition succeeds, so an image that fails
                        // OCR is never uploaded or submitted.
                        uploadFile(orderBean.getOrderNo());
                    }

                    @Override
                    public void onError(OCRError error) {
                        progressDialog.dismiss();
                        Utils.showToast(UploadDrivingLicenseActivity.this, "行驶证审核不通过:" + error.getMessage());
                    }
                });
            }
        } else {
            // A cancelled or unrelated result just closes any dialog still open.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 打开相册
     */
    private void getPhoto() {
        // Allows one image, with the camera offered. The result comes back to onActivityResult
        // under request code CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.my_picture_default_style)//主题样式
                .selectionMode(1)// 单选
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)//是否压缩
                .previewImage(true)// 是否可预览图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads the picked file under a name from Utils.createFileName. On success it parses UpYun's
     * JSON reply for the stored path and builds the full URL. It then calls submit and at once
     * posts OrderOperation(3) on EventBus, without waiting for submit's answer. On failure it
     * marks upstate -1 and drops the dialog.
     */
    private void uploadFile(String orderNo) {
        String name = Utils.createFileName(drivingLicenseImageInfo.uploadFile.getPath());
        UpLoadPicsUtils.upLoad(drivingLicenseImageInfo.uploadFile, name, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    YuPaiYunBean bean = gson.fromJson(result, YuPaiYunBean.class);
                    // Plain concatenation with no separator added, so the base URL and the
                    // returned path must already fit together.
                    String url = Const.getImageURL() + bean.getUrl();
                    drivingLicenseImageInfo.upstate = 1;
                    drivingLicenseImgUrl = url;
                    ToastUtil.show("图片上传成功");
                    progressDialog.setDialogText("正在上传信息，请稍后");
                    submit();
                    EventBus.getDefault().post(new OrderOperation(3));
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Nulled after dismissing, so later null checks treat the dialog as gone.
                    progressDialog = null;
                    drivingLicenseImageInfo.upstate = -1;
                    ToastUtil.show("图片上传失败:" + result);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing when the screen is destroyed, so it does not outlive the
        // activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }

    /**
     * 向服务器提交数据
     */
    private void submit() {
        // Sends the order id, the uploaded image URL and the OCR JSON as form body fields.
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/vehicle-license");
        params.addBodyParameter("id", orderBean.getId());
        params.addBodyParameter("vehLicenseImg", drivingLicenseImgUrl);
        params.addBodyParameter("vehLicenseInfo", vehLicenseInfo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("行驶证", result);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                RequstEnty requstEnty = gson.fromJson(result, RequstEnty.class);
                // On success the order carries the new image URL into the next screen and this one
                // closes; when the server's flag is false, the user stays here and sees its
                // message.
                if (requstEnty.getSuccess()) {
                    Intent intent = new Intent(UploadDrivingLicenseActivity.this, FeiMaTakenOrderActivity.class);
                    intent.putExtra("type", 3);
                    orderBean.setVehLicenseImg(drivingLicenseImgUrl);
                    intent.putExtra("orderInfo", orderBean);
                    startActivity(intent);
                    finish();
                } else {
                    Utils.showToast(UploadDrivingLicenseActivity.this, "上传行驶证数据失败:" + requstEnty.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("行驶证", ex.toString());
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The user stays on this screen and can tap the image again to repeat recognition,
                // upload and submit.
                Utils.showToast(UploadDrivingLicenseActivity.this, "访问服务器失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initOcr() {
        // Uses the application context; success with a non-empty token stores it, while an empty
        // token or an error queues a handler message that retries after 2 seconds.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // 调用成功，返回AccessToken对象
                if (accessToken != null && !TextUtils.isEmpty(accessToken.getAccessToken())) {
                    baiduToken = accessToken.getAccessToken();
                } else {
                    handler.sendEmptyMessage(0);
                }
                // This log runs in both branches, including the empty-token case.
                Log.e("行驶证", "百度ocr初始化成功");
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败
                Log.e("行驶证", "百度ocr初始化失败:" + error);
                handler.sendEmptyMessage(0);
            }
        }, getApplicationContext());
    }
}
