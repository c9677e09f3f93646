/*
 * Collects photos of both sides of an ID card. Tapping either image clears that side's path, opens
 * PictureSelector for one compressed image from the gallery or camera, and records the side in
 * type. onActivityResult then shows the compressed image in the matching ImageView and stores its
 * path. Submit returns both paths as the extras "idCard" and "idCardBack" with RESULT_OK, and
 * refuses while either path is missing.
 */
package com.torvedor.tuoche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 身份证
 */
public class IdCardActivity extends BaseActivity {

    @Bind(R.id.iv_id_card_face)
    ImageView ivIdCardFace;
    @Bind(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("身份证");
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_id_card_face, R.id.iv_id_card_back, R.id.btn_id_card_submite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_id_card_face:
                // The path is cleared first, so a cancelled pick leaves this side empty and submit
                // asks for it again.
                idCardFacePath = null;
                getPhoto();
                // type is set after getPhoto; this still works because forResult only launches the
                // picker, and its result arrives later in onActivityResult.
                type = 2;
                break;
            case R.id.iv_id_card_back:
                idCardBackPath = null;
                getPhoto();
                type = 3;
                break;
            case R.id.btn_id_card_submite:
                // TextUtils.isEmpty treats null and "" alike, so a side that was cleared or never
                // chosen blocks the submit.
                if (TextUtils.isEmpty(idCardFacePath) || TextUtils.isEmpty(idCardBackPath)) {
                    Utils.showToast(this, "请完善照片信息");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("idCard", idCardFacePath);
                    intent.putExtra("idCardBack", idCardBackPath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void getPhoto() {
        PictureSelector.create(IdCardActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.my_picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true)
                .previewImage(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private String idCardFacePath;
    private String idCardBackPath;
    /**
     * Side of the pending pick: 2 is the face, 3 is the back, and 0 before any tap, which matches
     * neither branch.
     */
    private int type;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing selection returns without changing either side.
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    LocalMedia localMedia = selectList.get(0);
                    // Only a compressed result is used; when isCompressed is false the pick is
                    // dropped and the side stays empty.
                    if (localMedia != null && localMedia.isCompressed()) {
                        String compressPath = localMedia.getCompressPath();
                        if (type == 2) {
                            Glide.with(IdCardActivity.this).load(compressPath).into(ivIdCardFace);
                            idCardFacePath = compressPath;
                        } else if (type == 3) {
                            Glide.with(IdCardActivity.this).load(compressPath).into(ivIdCardBack);
                            idCardBackPath = compressPath;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super nulls the three bound view fields.
        ButterKnife.unbind(IdCardActivity.this);
    }
}
