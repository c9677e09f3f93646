/*
 * Shows one full-size rule image chosen by the step number passed in the step extra, under a fixed
 * title. Leaving through the back icon returns RESULT_OK with no data.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.shizhefei.view.largeimage.LargeImageView;

public class TakePhotoRuleActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_info)
    LargeImageView ivInfo;
    private int step;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_rule);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves step at 0, which getBgImage maps to the default image.
            step = intent.getIntExtra("step", 0);
        }
        ButterKnife.bind(this);
        initViewOrData();
    }

    protected void initViewOrData() {
        tvTitleBarTitle.setText("规范");
        ivInfo.setImage(getBgImage(step));
    }

    /**
     * Steps 2 through 8 each pick their own image. Every other value, such as 0, 1 or 9, keeps the
     * rule_dadian default, so out-of-range steps still show an image.
     */
    private int getBgImage(int step) {
        int resId = R.mipmap.rule_dadian;
        switch (step) {
            case 2:
                resId = R.mipmap.rule_dadian_wancheng;
                break;
            case 3:
                resId = R.mipmap.rule_huantai;
                break;
            case 4:
                resId = R.mipmap.rule_huantai_wancheng;
                break;
            case 5:
                resId = R.mipmap.rule_tuoche;
                break;
            case 6:
                resId = R.mipmap.rule_tuoche_shangban;
                break;
            case 7:
                resId = R.mipmap.rule_tuoche_wancheng;
                break;
            case 8:
                resId = R.mipmap.rule_kongshi;
                break;
        }
        return resId;
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        // The result carries no Intent. A hardware back press leaves the default canceled result,
        // so the caller can tell the two exits apart.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
