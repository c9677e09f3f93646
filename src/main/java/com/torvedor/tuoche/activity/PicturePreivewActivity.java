/*
 * Shows one or more images in a swipeable pager. A single path from the "imgPath" extra takes
 * precedence. Otherwise the "imgPaths" list and a starting "imgIndex" are read. The resulting list
 * goes to PicturePreivewAdapter and the pager opens at that index.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.PicturePreivewAdapter;

import java.util.ArrayList;

public class PicturePreivewActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.vp_picture)
    ViewPager vpPicture;

    private ArrayList<String> imgPaths;

    private int imgIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preivew);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvTitleBarTitle.setText("预览");

        String imgPath = getIntent().getStringExtra("imgPath");

        // An empty or missing single path falls back to the list extras. When a single path is
        // given, it becomes a one-item list and imgIndex stays at its default 0.
        if (TextUtils.isEmpty(imgPath)) {
            imgPaths = getIntent().getStringArrayListExtra("imgPaths");
            imgIndex = getIntent().getIntExtra("imgIndex", 0);
        } else {
            imgPaths = new ArrayList<>();
            imgPaths.add(imgPath);
        }

        vpPicture.setAdapter(new PicturePreivewAdapter(this, imgPaths));
        // The index comes straight from the caller's extra, with 0 as the default.
        vpPicture.setCurrentItem(imgIndex);
    }


    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {

        finish();

    }
}
