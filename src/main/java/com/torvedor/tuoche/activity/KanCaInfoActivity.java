/*
 * Shows two tabs of fragments for one order. onCreate inflates the layout and binds the views,
 * then initView reads the orderNo extra and hands the tab titles and fragments to a
 * CommonTabLayout, which shows them in fl_content. The order number and the last selected tab
 * index are exposed through getOrderNo and getTablePosition. The unbind in onDestroy pairs the
 * bind in onCreate.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.TabEntity;
import com.torvedor.tuoche.view.kanca.DriverSurveyPhotoFragment;
import com.torvedor.tuoche.view.kanca.MyKanCaFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class KanCaInfoActivity extends BaseActivity {

    @Bind(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.st_kan_ca_manager_title)
    CommonTabLayout stKanCaManagerTitle;
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    private String orderNo;
    private ArrayList<Fragment> fragmentList;
    private int tablePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kan_ca_info);
        // Must follow setContentView, since the views it looks up exist only after inflation, and
        // precede initView, which uses tvTitleBarTitle and stKanCaManagerTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("查勘资料");
        // orderNo is null when the launching intent has no such extra; it is logged and stored as
        // is.
        orderNo = getIntent().getStringExtra("orderNo");
        Log.e("查勘", "orderNo=" + orderNo);
        String[] mTitles = {"查勘照片", "查勘资料"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        fragmentList = new ArrayList<>();
        DriverSurveyPhotoFragment fragmentOne = new DriverSurveyPhotoFragment();
        fragmentOne.setTablePosition(0);
        fragmentList.add(fragmentOne);
        MyKanCaFragment fragmentTwo = new MyKanCaFragment();
        fragmentList.add(fragmentTwo);
        // Tab entries are built in title order, so title index i pairs with fragmentList index i;
        // both lists hold two items.
        for (String mTitle : mTitles) {
            tabEntities.add(new TabEntity(mTitle, 0, 0));
        }
        stKanCaManagerTitle.setTabData(tabEntities, this, R.id.fl_content, fragmentList);
        stKanCaManagerTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // tablePosition starts at 0, matching the first tab, and is updated on each new
                // selection; reselecting a tab leaves it unchanged.
                tablePosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getTablePosition() {
        return tablePosition;
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
