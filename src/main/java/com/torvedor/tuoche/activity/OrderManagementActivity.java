/*
 * Shows the user's orders, or all orders when the intent's all flag is set, under four tabs. Each
 * tab holds a fragment that the tab layout swaps into the content frame. Tab badges come from
 * shared counters in Utils: opening or selecting a tab zeroes its counter, and OrderReciveChat
 * events from EventBus show or clear the badges of tabs 1 and 2. A sliding bottom panel holds a
 * calendar for picking a start and an end date, and search posts a BusPushSeachOrderBean with the
 * current tab and both timestamps. onCreate binds the views before initView sets up the tabs, then
 * the panel, then the calendar.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.TabEntity;
import com.torvedor.tuoche.entity.BusPushSeachOrderBean;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.util.Utils;
import com.torvedor.tuoche.view.order.MyCompleteOrderFragment;
import com.torvedor.tuoche.view.order.MyFinishOrderFragment;
import com.torvedor.tuoche.view.order.MyReceiveOrderFragment;
import com.torvedor.tuoche.view.order.MyReleaseOrderFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mancj.slideup.SlideUp;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class OrderManagementActivity extends BaseActivity {

    @Bind(R.id.st_order_manager_title)
    CommonTabLayout slidingTabLayout;
    @Bind(R.id.fl_content)
    FrameLayout frameLayout;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_title_bar_right)
    ImageView ivTitleTimeSerch;
    @Bind(R.id.iv_title_bar_msg)
    ImageView ivTitleBarRight;
    @Bind(R.id.tv_order_manager_start_date)
    TextView tvOrderManagerStartDate;
    @Bind(R.id.tv_order_manager_end_date)
    TextView tvOrderManagerEndDate;
    @Bind(R.id.order_manager_bottom_title)
    TextView orderManagerBottomTitle;
    @Bind(R.id.calendar)
    CalendarView calendar;
    @Bind(R.id.ll_order_manager_bottom)
    LinearLayout llOrderManagerBottom;

    private ArrayList<Fragment> fragmentList;
    /**
     * The tab to open first, read from the intent extra from with 0 as the default; the switch and
     * setCurrentTab expect a value from 0 to 3.
     */
    private int from = 0;//来自哪一个签
    /**
     * Static, so every instance shares it, and each onCreate overwrites it from the intent extra
     * all.
     */
    public static boolean isAll;//是否显示全部订单
    /**
     * Year, month and day read once when the activity is created; the initial dates and the reset
     * button both reuse this stored value.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    private SlideUp slideUp;

    /**
     * Chooses which date field the next calendar tap fills; tapping a date text in onClick
     * switches it.
     */
    private boolean isStartDate = true;// 是否是开始日期
    /**
     * Each timestamp is set right after its field's text, by passing that same text to
     * Utils.getTimeStamp, so it matches what the field shows.
     */
    private long startDate;
    private long endDate;
    /**
     * Starts at from and follows onTabSelect; the badge handling in onEventMainThread and the
     * search event both depend on it.
     */
    private int selectIndex;//当前选中的标签


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_management);
        ButterKnife.bind(this);
        initView();
        PushAgent.getInstance(this).onAppStart();
        // Undone in onDestroy; until then, OrderReciveChat events reach this activity through
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        //头部右侧时间搜索按钮
        ivTitleTimeSerch.setVisibility(View.VISIBLE);
        ivTitleTimeSerch.setBackgroundResource(R.mipmap.old_location);
        ivTitleBarRight.setVisibility(View.VISIBLE);
        ivTitleBarRight.setBackgroundResource(R.mipmap.wodedingdan_sousuo);

        from = getIntent().getIntExtra("from", 0);
        isAll = getIntent().getBooleanExtra("all", false);

        if (isAll) {
            tvTitleBarTitle.setText("全部订单");
        } else {
            tvTitleBarTitle.setText("我的订单");
        }

        selectIndex = from;
        initTitleBar();
        initScoll();
        initBottomView();
    }

    /**
     * 初始化
     */
    private void initTitleBar() {
        String[] strings = new String[]{"已发单", "进行中", "已完成", "已结单"};
        // Opening on a tab clears its counter; tab 0 has none. Selecting tab 3 later hides its
        // badge and clears Utils.dongMsgNub as well.
        switch (from){
            case 0:
                break;
            case 1:
                Utils.dongingMsgNub = 0;
                break;
            case 2:
                Utils.complMsgNub = 0;
                break;
            case 3:
                Utils.dongMsgNub = 0;
                break;
        }
        // Fragment i belongs to title i in strings, so both lists must keep the same order and
        // length.
        ArrayList<CustomTabEntity> customTabEntityList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        //已发单
        fragmentList.add(new MyReleaseOrderFragment());
        //进行中
        fragmentList.add(new MyReceiveOrderFragment());
        //已完成
        fragmentList.add(new MyFinishOrderFragment());
        //已结单
        fragmentList.add(new MyCompleteOrderFragment());
        for (String title : strings) {
            customTabEntityList.add(new TabEntity(title, 0, 0));
        }
        slidingTabLayout.setTabData(customTabEntityList, this, R.id.fl_content, fragmentList);
        // Badge margins are set only for tabs 1 to 3, the only tabs that ever get counts.
        slidingTabLayout.setMsgMargin(1, -8, 5);
        slidingTabLayout.setMsgMargin(2, -8, 5);
        slidingTabLayout.setMsgMargin(3, -8, 5);
        slidingTabLayout.setCurrentTab(from);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab hides its badge. For tabs 1 to 3 it also zeroes the matching
                // Utils counter, so the badge is not drawn again when initTitleBar next runs.
                selectIndex = position;
                slidingTabLayout.hideMsg(position);
                if (position == 1) {
                    Utils.dongingMsgNub = 0;
                } else if (position == 2) {
                    Utils.complMsgNub = 0;
                } else if (position == 3) {
                    Utils.dongMsgNub = 0;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //消息条数添加在外面
        if (Utils.dongingMsgNub > 0)
            slidingTabLayout.showMsg(1, Utils.dongingMsgNub);
        if (Utils.complMsgNub > 0)
            slidingTabLayout.showMsg(2, Utils.complMsgNub);
        if (Utils.dongMsgNub > 0)
            slidingTabLayout.showMsg(3, Utils.dongMsgNub);
    }

    /**
     * 初始化bottomView
     */
    private void initBottomView() {

        // The calendar spans the months 2016.1 to 2100.12, opens on the current month and marks
        // today as the single chosen day.
        calendar.setStartEndDate("2016.1", "2100.12")
                .setDisableStartEndDate("2016.10.10", "2100.10.10")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])
                .init();
        calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                orderManagerBottomTitle.setText(date[0] + "年" + date[1] + "月");
            }
        });
        calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean dateBean) {
                orderManagerBottomTitle.setText(dateBean.getSolar()[0] + "年" + dateBean.getSolar()[1] + "月");
                // Only days of type 1 fill a date field; other days only change the month title.
                // The text takes the form year年month月day日, the same string the timestamp is read
                // from.
                if (dateBean.getType() == 1) {
                    String s = dateBean.getSolar()[0] + "年" + dateBean.getSolar()[1] + "月" + dateBean.getSolar()[2] + "日";
                    if (isStartDate) {
                        tvOrderManagerStartDate.setText(s);
                        startDate = Utils.getTimeStamp(s);
                    } else {
                        tvOrderManagerEndDate.setText(s);
                        endDate = Utils.getTimeStamp(s);
                    }
                }
            }
        });
        // Both fields start at today, so a search made without choosing dates asks for a single
        // day.
        orderManagerBottomTitle.setText(cDate[0] + "年" + cDate[1] + "月");
        String s = cDate[0] + "年" + cDate[1] + "月" + cDate[2] + "日";
        tvOrderManagerStartDate.setText(s);
        tvOrderManagerEndDate.setText(s);
        startDate = Utils.getTimeStamp(s);
        endDate = Utils.getTimeStamp(s);
    }

    /**
     * 初始化窗口
     */
    private void initScoll() {
        // The panel holding the calendar starts hidden at the bottom; the right title icon toggles
        // it and search hides it.
        slideUp = new SlideUp.Builder(llOrderManagerBottom)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        Log.e("percent", "percent==" + percent);
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {

                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .withTouchableArea(500)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


    /**
     * 监听接收消息（收到订单状态改变通知）
     */
    public void onEventMainThread(OrderReciveChat orderRecive) {
        // EventBus calls methods named onEventMainThread on the main thread. Null events, an
        // unbound tab layout and an empty status are ignored.
        if (orderRecive == null)
            return;
        if (slidingTabLayout == null)
            return;
        if (TextUtils.isEmpty(orderRecive.getOrderStatus())) {
            return;
        }
        // A status below 9010 goes to the in-progress tab and anything else to the completed tab,
        // so 9005 lands on tab 1 and 9010 on tab 2. If that tab is showing, its counter is zeroed
        // and the badge hidden. Otherwise the badge shows the current Utils counter, which this
        // method does not change.
        if (Integer.valueOf(orderRecive.getOrderStatus()) < 9010) {
            if (selectIndex != 1) {
                slidingTabLayout.showMsg(1, Utils.dongingMsgNub);
            } else {
                Utils.dongingMsgNub = 0;
                slidingTabLayout.hideMsg(1);
            }
        } else {
            if (selectIndex != 2) {
                slidingTabLayout.showMsg(2, Utils.complMsgNub);
            } else {
                Utils.complMsgNub = 0;
                slidingTabLayout.hideMsg(2);
            }
        }
    }


    @OnClick({R.id.iv_title_bar_back, R.id.iv_title_bar_right, R.id.iv_title_bar_msg, R.id.tv_order_manager_start_date, R.id.tv_order_manager_end_date, R.id.tv_order_manager_seach, R.id.tv_order_manager_reset, R.id.iv_order_manager_bottom_next, R.id.iv_order_manager_bottom_last})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_title_bar_right:
                // The right title icon shows or hides the date panel.
                if (slideUp.isVisible()) {
                    slideUp.hide();
                } else {
                    slideUp.show();
                }
                break;
            case R.id.iv_title_bar_msg:
                startActivity(new Intent(this, SearchMyOrderActivity.class));
                break;
            case R.id.tv_order_manager_start_date:
                // The field that the next tap fills is drawn in the highlight colour and the other
                // in the plain date colour.
                isStartDate = true;
                tvOrderManagerStartDate.setTextColor(getResources().getColor(R.color.create_order_title_bg_start));
                tvOrderManagerEndDate.setTextColor(getResources().getColor(R.color.order_manager_date));
                break;
            case R.id.tv_order_manager_end_date:
                isStartDate = false;
                tvOrderManagerStartDate.setTextColor(getResources().getColor(R.color.order_manager_date));
                tvOrderManagerEndDate.setTextColor(getResources().getColor(R.color.create_order_title_bg_start));
                break;
            case R.id.tv_order_manager_seach:
                // The event carries the current tab and both timestamps; afterwards the panel is
                // hidden if it is open.
                EventBus.getDefault().post(new BusPushSeachOrderBean(selectIndex, startDate, endDate));
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                break;
            // Reset sets both dates and the month title back to the date stored in cDate and moves
            // the calendar to today. Which field the next tap fills stays as it was.
            case R.id.tv_order_manager_reset:
                //初始化时间到当天
                orderManagerBottomTitle.setText(cDate[0] + "年" + cDate[1] + "月");
                String s = cDate[0] + "年" + cDate[1] + "月" + cDate[2] + "日";
                tvOrderManagerStartDate.setText(s);
                tvOrderManagerEndDate.setText(s);
                startDate = Utils.getTimeStamp(s);
                endDate = Utils.getTimeStamp(s);
                calendar.today();
                break;
            case R.id.iv_order_manager_bottom_next:
                // The next and previous icons move the calendar by one month.
                calendar.nextMonth();
                break;
            case R.id.iv_order_manager_bottom_last:
                calendar.lastMonth();
                break;

        }
    }
}
