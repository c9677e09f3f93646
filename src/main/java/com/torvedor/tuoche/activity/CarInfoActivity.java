/*
 * Read-only screen showing the stored user's vehicle record: plate, type and up to four images.
 * initView reads the stored UserBean and shows placeholder text when the plate or type is empty.
 * It then loads each url in the user's authData into an image view, chosen by a substring found in
 * the url. onDestroy unbinds the views and drops the user reference.
 */
package com.torvedor.tuoche.activity;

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
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.util.Utils;

import java.util.List;

public class CarInfoActivity extends BaseActivity {


    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_car_plate)
    TextView tvCarPlate;
    @Bind(R.id.iv_car_photo)
    ImageView ivCarPhoto;
    @Bind(R.id.tv_car_type)
    TextView tvCarType;
    @Bind(R.id.iv_register_id_card)
    ImageView ivRegisterIdCard;
    @Bind(R.id.iv_register_id_card_back)
    ImageView ivRegisterIdCardBack;
    @Bind(R.id.iv_car_driving_photo)
    ImageView ivCarDrivingPhoto;
    /**
     * This field hides the userBean inherited from BaseActivity; initView assigns this one, while
     * BaseActivity's own methods keep reading theirs.
     */
    public UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvTitleBarTitle.setText("车辆信息");
        // Reads the stored user again into this class's own field; the copy BaseActivity loaded in
        // onCreate is not used here.
        userBean = Utils.getUserInfo(this);
        if (TextUtils.isEmpty(userBean.getCarPlate())) {
            tvCarPlate.setText("无车牌信息");
        } else {
            tvCarPlate.setText(userBean.getCarPlate());
        }
        // TextUtils.isEmpty treats null as empty, so a missing type and an empty one both show the
        // placeholder.
        tvCarType.setText(TextUtils.isEmpty(userBean.getCarType())?"无":userBean.getCarType());
        List<String> authData = userBean.getAuthData();
        // A null or empty list leaves all four images blank.
        if (authData != null && authData.size() > 0) {
            for (int i = 0; i < authData.size(); i++) {
                String url = authData.get(i);
                if (!TextUtils.isEmpty(url)) {
                    // The substrings are tested in order (carImg, certificateImg, idCardBack), and
                    // the first match wins, so a url containing both carImg and idCardBack goes to
                    // the car photo. A url with none of them falls through to ivRegisterIdCard. If
                    // two urls target the same view, Glide shows the later one.
                    if (url.contains("carImg")) {
                        // Each url is a full address.
                        Glide.with(this)
                                .load(url)
                                .into(ivCarPhoto);
                    } else if (url.contains("certificateImg")) {
                        Glide.with(this)
                                .load(url)
                                .into(ivCarDrivingPhoto);
                    } else if (url.contains("idCardBack")) {
                        Glide.with(this)
                                .load(url)
                                .into(ivRegisterIdCardBack);
                    } else {
                        Glide.with(this)
                                .load(url)
                                .into(ivRegisterIdCard);
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onClick(View view) {
        // This switch has only the back-arrow case, matching the single id in @OnClick.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the seven view fields to null, so nothing may touch them after this
        // point.
        ButterKnife.unbind(this);
        userBean = null;
    }
}
