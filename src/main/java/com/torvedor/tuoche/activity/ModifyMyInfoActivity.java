/*
 * Lets the user edit nickname, real name, Alipay account and avatar. initView fills the boxes from
 * the stored UserBean. Tapping the avatar opens a single-image picker, the compressed result is
 * uploaded through UpLoadPicsUtils, and the returned image URL is put into userBean. Saving posts
 * all four values to the user update endpoint, then writes the updated bean to shared preferences
 * under "user_info" and returns RESULT_OK. The upstatus field links the two flows so that save is
 * refused while an upload is running.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.YuPaiYunBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.FileUtils;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class ModifyMyInfoActivity extends AppCompatActivity {


    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @Bind(R.id.et_my_nick)
    EditText etMyNick;
    @Bind(R.id.iv_my_head)
    ImageView ivMyHead;
    @Bind(R.id.et_my_real_name)
    EditText etMyRealName;
    @Bind(R.id.et_my_ali_pay)
    EditText etMyAliPay;
    /**
     * Loaded once in initView and changed in place by the upload and save callbacks; when it is
     * null, the avatar is left out of the save request.
     */
    private UserBean userBean;
    /**
     * Upload state: 1 means idle or the last upload succeeded, 0 an upload is running, -1 the last
     * upload failed; save blocks only on 0.
     */
    private int upstatus=1;//默认可保存

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_my_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("个人信息");
        tvTitleBarRight.setText("保存");
        tvTitleBarRight.setVisibility(View.VISIBLE);
        userBean = Utils.getUserInfo(this);
        if (userBean != null) {
            etMyNick.setText(userBean.getNick());
            etMyAliPay.setText(userBean.getAlipayAccount());
            etMyRealName.setText(userBean.getRealName());
            // With an empty avatar URL the image view keeps whatever the layout shows.
            if (!TextUtils.isEmpty(userBean.getAvatar())) {
                Glide.with(this).load(userBean.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivMyHead);
            }
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_my_head, R.id.tv_title_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_title_bar_right:
                save();
                break;
            case R.id.iv_my_head:
                selectHead();
                break;
        }
    }

    private void save() {
        // For example, tapping save right after picking a photo, while the upload is still
        // running, only shows the toast and sends nothing.
        if (upstatus==0){
            ToastUtil.show("图片上传中,请稍后");
                return;
        }
        //保存个人信息
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        customProgressDialog.show();
        // Captured as finals so onSuccess stores exactly the values that were sent, even if the
        // boxes change while the request is in flight.
        final String nice = etMyNick.getText().toString();
        final String realName = etMyRealName.getText().toString();
        final String alipayAccount = etMyAliPay.getText().toString();
        RequestParams requestParams = new RequestParams(Const.getURL() + "/api/app/user/update");
        requestParams.addBodyParameter("nick", nice);
        requestParams.addBodyParameter("realName", realName);
        requestParams.addBodyParameter("alipayAccount", alipayAccount);
        // avatar is either the value loaded at start or the full URL set by a completed upload.
        if (userBean != null) {
            requestParams.addBodyParameter("avatar", userBean.getAvatar());
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any reply that reaches onSuccess is treated as a successful update; the body is
                // not inspected.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                ToastUtil.show("修改成功");
                userBean.setNick(nice);
                userBean.setRealName(realName);
                userBean.setAlipayAccount(alipayAccount);
                // The whole bean, including any new avatar, is serialized to JSON and stored, and
                // RESULT_OK tells the caller that the profile changed.
                SharedPreferencesUtils.getInstance().putString("user_info", new Gson().toJson(userBean));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                ToastUtil.show("修改失败:" + ex.getMessage());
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
     * Opens the gallery for exactly one image, without the camera and with compression on; the
     * result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectHead() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .previewImage(true)
                .isCamera(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns a code other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    LocalMedia media = selectList.get(0);
                    if (media != null) {
                        // Only a compressed selection is uploaded; if the picker did not compress
                        // the image, nothing is uploaded and no message is shown.
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            if (TextUtils.isEmpty(path)) {
                                ToastUtil.show("选择图片失败");
                                return;
                            }
                            uploadFile(path);
                        }
                    }
                    break;
            }
        }
    }

    private void uploadFile(String path) {
            // Set before the upload starts so that a save tapped during the upload is refused.
            upstatus=0;
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(this, "请稍后");
        customProgressDialog.show();
        UpLoadPicsUtils.upLoad(new File(path), FileUtils.createFileName(path, "用户头像"), new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                Log.e("图片", "result:" + result);
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (isSuccess) {
                    YuPaiYunBean bean = new Gson().fromJson(result, YuPaiYunBean.class);
                    // The url in the upload reply is appended to Const.getImageURL() to form the
                    // full address that is displayed and later sent as avatar.
                    String path = Const.getImageURL() + bean.getUrl();
                    Glide.with(getBaseContext()).load(path)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(ivMyHead);
                    if (userBean != null) {
                        userBean.setAvatar(path);
                    }
                    upstatus=1;
                } else {
                    ToastUtil.show("用户头像上传失败");
                    // -1 rather than 0 lets save proceed again, keeping the avatar userBean
                    // already had.
                    upstatus=-1;
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
