/*
 * Shows the user's account entries in three tabs backed by three list fragments in a ViewPager.
 * initViewOrData builds the fragment list and a title array in matching order, then styles the
 * NavigationTabStrip. It sets the pager adapter and links the strip to the pager, starting on the
 * first tab. onDestroy unbinds the ButterKnife views.
 */
package com.torvedor.tuoche.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.MyAccountAdapter;
import com.torvedor.tuoche.view.account.AuditPassListFragment;
import com.torvedor.tuoche.view.account.InAuditListFragment;
import com.torvedor.tuoche.view.account.UnsettledListFragment;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyAccoutManagerActivity extends BaseActivity {

    @Bind(R.id.nts_order_manager_title)
    NavigationTabStrip ntsOrderManagerTitle;
    @Bind(R.id.nsvp_order_manager)
    ViewPager nsvpOrderManager;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @Bind(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;

    /**
     * Index order must match the titles array: 0 unsettled, 1 in audit, 2 audit passed; reordering
     * one without the other puts wrong labels on the tabs.
     */
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financidal_audit);
        ButterKnife.bind(this);
        initViewOrData();
    }


    protected void initViewOrData() {
        tvTitleBarTitle.setText("我的账户");
        ivTitleBarRight.setImageResource(R.mipmap.title_right_duizhang);
        fragmentList = new ArrayList<>();
        fragmentList.add(new UnsettledListFragment());
        fragmentList.add(new InAuditListFragment());
        fragmentList.add(new AuditPassListFragment());
        //设置标题
        String[] titles = new String[3];
        titles[0] = "未审核";
        titles[1] = "审核中";
        titles[2] = "审核通过";
        ntsOrderManagerTitle.setTitles(titles);
        ntsOrderManagerTitle.setTitleSize(45.f);
        ntsOrderManagerTitle.setStripColor(getResources().getColor(R.color.colorPrimary));
        ntsOrderManagerTitle.setStripWeight(0.f);
        ntsOrderManagerTitle.setStripFactor(1.f);
        ntsOrderManagerTitle.setStripType(NavigationTabStrip.StripType.LINE);
        ntsOrderManagerTitle.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        ntsOrderManagerTitle.setTypeface("fonts/typeface.ttf");
        ntsOrderManagerTitle.setCornersRadius(3.f);
        ntsOrderManagerTitle.setAnimationDuration(100);
        ntsOrderManagerTitle.setInactiveColor(Color.BLACK);
        ntsOrderManagerTitle.setActiveColor(getResources().getColor(R.color.colorPrimary));

        // The adapter is set before the strip is linked to the pager, and the strip starts on
        // index 0, the unsettled list.
        nsvpOrderManager.setAdapter(new MyAccountAdapter(getSupportFragmentManager(), fragmentList));
        ntsOrderManagerTitle.setViewPager(nsvpOrderManager,0);
        // With three pages, a limit of 2 keeps every fragment alive once it has been created, for
        // example pages 1 and 2 stay alive while page 0 is shown, so switching tabs does not
        // rebuild the lists.
        nsvpOrderManager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, leaving the bound view fields null once the activity is
        // gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_title_bar_back,R.id.iv_title_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }
}
