/*
 * Shows a paged list of shared orders from the backend and lets the user narrow it by order
 * status, same-city or cross-city, a time bound, picked start and end places, or a chosen city.
 * Each filter path builds a fresh RequestParams for the order/select/share endpoint. It stores
 * that in myParams, resets page to 1, clears orderBeanList and calls getOrderList. The
 * getOrderList callback parses the JSON with Gson and appends to the list the adapter displays.
 * Pull-to-refresh and load-more only rewrite the page parameter of the last stored query. The
 * location callback fills startCity, which the filter drawer uses.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.SeachOrderAdapter;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.FinshBean;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderList;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.MultiDirectionSlidingDrawer;
import com.torvedor.tuoche.entity.customview.MyWheelTime;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;
import com.torvedor.tuoche.entity.customview.pickerview.lib.WheelView;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Also acts as the AMap location listener passed to the location helper, so location fixes arrive
 * in onLocationChanged.
 */
public class SeachOrderActivity extends BaseActivity implements AMapLocationListener {

    @Bind(R.id.mtv_seach_order_start)
    NewMarqueeTextView mtvSeachOrderStart;
    @Bind(R.id.mtv_seach_order_end)
    NewMarqueeTextView mtvSeachOrderEnd;
    @Bind(R.id.nts_seacher_order_type_title)
    NavigationTabStrip ntsSeacherOrderTypeTitle;
    @Bind(R.id.lv_search_resout)
    ListView lvSearchResout;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    @Bind(R.id.btn_seacher_order_city)
    TextView btnSeacherOrderCity;
    @Bind(R.id.btn_seacher_order_province)
    TextView btnSeacherOrderProvince;
    @Bind(R.id.btn_seacher_order_no_receive)
    TextView btnSeacherOrderNoReceive;
    @Bind(R.id.btn_seacher_order_receive)
    TextView btnSeacherOrderReceive;
    @Bind(R.id.btn_seacher_order_complete)
    TextView btnSeacherOrderComplete;
    @Bind(R.id.btn_seacher_order_over)
    TextView btnSeacherOrderOver;
    @Bind(R.id.btn_seacher_order_time)
    TextView btnSeacherOrderTime;
    @Bind(R.id.sp_seacher_order_time_type)
    Spinner spSeacherOrderTimeType;
    @Bind(R.id.seacher_order_year)
    WheelView seacherOrderYear;
    @Bind(R.id.seacher_order_mouth)
    WheelView seacherOrderMouth;
    @Bind(R.id.seacher_order_day)
    WheelView seacherOrderDay;
    @Bind(R.id.dl_seacher_layout)
    DrawerLayout dlSeacherLayout;
    @Bind(R.id.ll_seacher_order_time)
    LinearLayout llSeacherOrderTime;
    @Bind(R.id.iv_seach_order_no_order)
    ImageView ivSeachOrderNoOrder;
    @Bind(R.id.ll_big_customer_template)
    LinearLayout llBigCustomerTemplate;
    @Bind(R.id.ll_driver_sen_back)
    LinearLayout llDriverSendBack;
    @Bind(R.id.msd_seach_order_drawer)
    MultiDirectionSlidingDrawer msdSeachOrderDrawer;
    @Bind(R.id.ll_right_seacher)
    LinearLayout llRightSeacher;
    @Bind(R.id.handle)
    ImageView ivHandle;
    @Bind(R.id.btn_right_seacher)
    ImageView btnRightSeacher;
    @Bind(R.id.tv_seacher_order_my_city)
    TextView tvSeacherOrderMyCity;
    @Bind(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.fl_seacher_layout)
    FrameLayout flSeacherLayout;
    /**
     * These are set from the address picker's result and read when querying by start and end zone.
     * Either one may still be null if only one end has been picked.
     */
    private AddressBean starAddressbean, endAddressbean;
    /**
     * Records which location row was tapped, start or end. The shared 4000 result can then be
     * routed, and the same string serves as the extra key that the picked address is read from.
     */
    private String from = null;
    private boolean isCity = false;   //是否同城
    private final String[] timeType = {"之前订单", "之后订单"};
    /**
     * Chooses which time parameter the OK query sends. When true, selectTime is sent as an upper
     * bound; when false, as a lower bound. The spinner listener sets it from the selected
     * position.
     */
    private boolean isBeforOrder = false; //是否查询所选时间之前的订单
    /**
     * Holds one of open, doing, done or complete once a status button is tapped. It stays null
     * until then, and the reset button sets it to an empty string.
     */
    private String orderStatu;  //订单状态
    /**
     * The order type sent with the default query and the filter queries. The driver role changes
     * it before the first query is built.
     */
    private String orderType = "CAR";  //订单类型
    private SeachOrderAdapter orderListAdapter;
    /**
     * The same list instance is handed to the adapter. It must be cleared and appended in place,
     * never replaced, or the adapter would keep showing the old list.
     */
    private List<OrderBean> orderBeanList;
    /**
     * A one-based page number shared by every query path. getOrderList's callbacks also read it to
     * decide whether a refresh or a load-more spinner is running.
     */
    private int page = 1;  //当前页
    private int pageSize = 10;//每次加载数量
    private ArrayAdapter<String> spAdapter;
    /**
     * The last query sent. The refresh and load-more handlers reuse it and only swap its page
     * parameter, so all other filters carry over to the next page.
     */
    private RequestParams myParams;
    private UserBean userBean;
    /**
     * Filled from the first location fix, with a fixed fallback city when that fix reports an
     * error. The OK button sends it as the city filter.
     */
    private String startCity;//查询起始城市
    /**
     * Updated from each successful response. Load-more compares page against it to stop asking
     * once the last page is passed.
     */
    private int totalPage; //总页数
    /**
     * Epoch milliseconds as a string. It starts at the current time and is replaced with the
     * timestamp of a date picked on the wheels.
     */
    private String selectTime;


    /**
     * Binding must come before initView because every initialization step there writes to the
     * bound views. The EventBus registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * The order of steps matters. The role switch can change orderType and show the tab strip
     * before initListView builds and sends the first query, so the first page already uses the
     * role's order type.
     */
    private void initView() {
        tvTitleBarTitle.setText("搜单");
        Intent intent = getIntent();
        if (intent != null) {
            // The ishome extra marks the screen as a home page. It then gets the floating action
            // menu, and the back arrow is hidden because there is nothing to return to.
            boolean b = intent.getBooleanExtra("ishome", false);
            if (b) {
                //初始化首页按钮事件
                Utils.initCircularFloatingActionMenu(this, flSeacherLayout);
                ivTitleBarBack.setVisibility(View.INVISIBLE);
            }
        }
        //获取用户信息判断角色
        userBean = Utils.getUserInfo(SeachOrderActivity.this);
        //禁止滑动
        dlSeacherLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //初始化时间选择器
        initTimeView();
        // The location request is started before the list loads. startCity only gets a value once
        // the asynchronous location fix arrives, so an early OK query may send it as null.
        initLocation();

        //默认展开抽屉
        msdSeachOrderDrawer.open();
        // Both drawer listeners only swap the handle artwork so it points the way the drawer will
        // move next. Open starts in the open state, set just above.
        msdSeachOrderDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {

            @Override
            public void onDrawerClosed() {
                //更改拖动按钮图片
                ivHandle.setImageResource(R.mipmap.hand_lift);
            }
        });
        msdSeachOrderDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {

            @Override
            public void onDrawerOpened() {
               //更改拖动按钮图片
                ivHandle.setImageResource(R.mipmap.hand_right);
            }
        });
        btnRightSeacher.setImageResource(R.mipmap.right_item_seach_select);

        // A null user means not logged in. The status tab strip is then hidden, and the login-only
        // buttons in onClick redirect to the login screen.
        if (userBean != null) {
            //已登录
            switch (userBean.getRole()) {
                // Role 1 gets the bulk-entry button unless the user's customer id matches one
                // fixed id, which hides it. The return-trip button stays hidden for role 1 in both
                // cases.
                case 1:
                    //该客户不显示大客户录单按钮
                    if ("222222222222222222222222".equals(userBean.getCustomerId())) {
                        llBigCustomerTemplate.setVisibility(View.GONE);
                        llDriverSendBack.setVisibility(View.GONE);
                    } else {
                        llBigCustomerTemplate.setVisibility(View.VISIBLE);
                        llDriverSendBack.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    //司机
                    llBigCustomerTemplate.setVisibility(View.GONE);
                    llDriverSendBack.setVisibility(View.VISIBLE);
                    //添加空返车(司机)选项
                    initNavigationTabStripView();
                    // This is set after initNavigationTabStripView so that the first query for
                    // role 2 matches tab 0, which the tab listener also maps to GOODS.
                    orderType = "GOODS";
                    break;
                case 3:
                    llBigCustomerTemplate.setVisibility(View.VISIBLE);
                    llDriverSendBack.setVisibility(View.GONE);
                    break;
            }
        } else {
            ntsSeacherOrderTypeTitle.setVisibility(View.GONE);
        }

        //初始化SpinnerView
        initSpinnerView();
        //初始化列表
        initListView();

    }

    private void initListView() {

        //设置刷新
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            // A refresh restarts at page 1 of the last stored query. The list is cleared right
            // after the request is sent, and the response is appended once it comes back.
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                if (myParams != null) {
                    myParams.removeParameter("page");
                    myParams.addBodyParameter("page", String.valueOf(page));
                }
                getOrderList(myParams);
                orderBeanList.clear();
                orderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the check. For example, with totalPage 3 and page 3, the
                // next pull makes page 4, which is greater than 3, so the spinner is stopped and
                // no request is sent. If the request fails, onError rolls page back.
                page++;
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                if (myParams != null) {
                    myParams.removeParameter("page");
                    myParams.addBodyParameter("page", String.valueOf(page));
                }
                getOrderList(myParams);
            }
        });


        //listView设置
        orderBeanList = new ArrayList<>();
        // Adapter mode 0 is passed unchanged to SeachOrderAdapter.
        orderListAdapter = new SeachOrderAdapter(this, orderBeanList, 0);
        lvSearchResout.setAdapter(orderListAdapter);
        lvSearchResout.setDivider(new ColorDrawable(0xF5F5F5));
        lvSearchResout.setDividerHeight(30);
        lvSearchResout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到订单详情页面
                Intent intent;
                // Opens a detail screen chosen by the tapped order. CAR orders go to the free-ride
                // detail. Other orders go to the plain order detail when feimaType is empty or
                // "0", and to the FeiMa accept screen otherwise.
                OrderBean orderBean = orderListAdapter.getItem(position);
                Log.e("订单", String.valueOf(orderBean.getFeimaType()));
                if ("CAR".equals(orderBean.getOrderType())) {
                    intent = new Intent(SeachOrderActivity.this, FreeRideOrderInfoActivity.class);
                } else {
                    if ("0".equals(orderBean.getFeimaType()) || TextUtils.isEmpty(orderBean.getFeimaType())) {
                        intent = new Intent(SeachOrderActivity.this, OrderInfoActivity.class);
                    } else {
                        intent = new Intent(SeachOrderActivity.this, FeiMaAcceptActivity.class);
                    }
                }
                intent.putExtra("type", 0);
                intent.putExtra("orderInfo", orderBean);
                startActivity(intent);
            }
        });

        //默认查询列表
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/share");
        // This is the default first query: page 1, ten per page, the role's order type, and no
        // status, city or time filter.
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("sortBy", "orderSort,-beginTime");
        params.addBodyParameter("orderType", orderType);
        params.addBodyParameter("orderBy", "orderSort");
        // Stored before sending so a refresh or load-more issued while this first page is loading
        // reuses these parameters.
        myParams = params;
        //拿到参数查询列表
        getOrderList(params);
    }

    /**
     * Maps spinner position 0 (earlier orders) to isBeforOrder true and position 1 (later orders)
     * to false. The OK query reads that flag to pick insDtEnd or insDtBegin.
     */
    private void initSpinnerView() {
        //设置spinner item 点击事件
        spAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, timeType);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSeacherOrderTimeType.setAdapter(spAdapter);
        spSeacherOrderTimeType.setSelection(0);
        spSeacherOrderTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    isBeforOrder = true;
                } else {
                    isBeforOrder = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Only shown for role 2. It switches the list between the two order types and re-queries from
     * page 1.
     */
    private void initNavigationTabStripView() {
        ntsSeacherOrderTypeTitle.setVisibility(View.VISIBLE);
        ntsSeacherOrderTypeTitle.setTitles("托运车", "空返车");
        ntsSeacherOrderTypeTitle.setTabIndex(0, true);
        ntsSeacherOrderTypeTitle.setTitleSize(45);
        ntsSeacherOrderTypeTitle.setStripWeight(6);
        ntsSeacherOrderTypeTitle.setStripFactor(1);
        ntsSeacherOrderTypeTitle.setStripType(NavigationTabStrip.StripType.LINE);
        ntsSeacherOrderTypeTitle.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        ntsSeacherOrderTypeTitle.setCornersRadius(3);
        ntsSeacherOrderTypeTitle.setAnimationDuration(100);
        ntsSeacherOrderTypeTitle.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                //刷新list列表
                if (index == 0) {
                    // Tab index 0 means GOODS and any other index means CAR. The new query keeps
                    // the current status but drops city and time filters.
                    orderType = "GOODS";
                } else {
                    orderType = "CAR";
                }

                page = 1;
                RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/share");

                params.addBodyParameter("page", "" + page);
                params.addBodyParameter("pageSize", "" + pageSize);
                params.addBodyParameter("sortBy", "orderSort,-beginTime");
                params.addBodyParameter("orderType", orderType);
                params.addBodyParameter("orderStatus", orderStatu);
                //清空之前的列表内容
                myParams = params;
                if (orderBeanList != null) {
                    orderBeanList.clear();
                    orderListAdapter.notifyDataSetChanged();
                }
                //拿到参数查询列表
                getOrderList(params);
            }
        });

    }

    /**
     * The activity itself is passed as the listener, so fixes arrive in onLocationChanged.
     */
    private void initLocation() {
        Utils.startGaoDeLocation(this, this);
    }


    private void initTimeView() {
        //初始化view
        MyWheelTime wheelTime = new MyWheelTime(this, seacherOrderYear, seacherOrderMouth, seacherOrderDay);
        // Both the label and selectTime start at the current time. Because the time button calls
        // this method each time it opens the picker, reopening the picker discards an earlier
        // pick.
        btnSeacherOrderTime.setText(Utils.myparseTimeFormat(System.currentTimeMillis()));
        selectTime = System.currentTimeMillis() + "";
        wheelTime.setSelectListener(new MyWheelTime.MyWheelSelectClickListener() {
            @Override
            public void selectTime(String time) {
                btnSeacherOrderTime.setText(time);
                // The picker returns a formatted date. It is turned back into a timestamp so the
                // query sends a number rather than display text.
                selectTime = "" + Utils.getTimeStamp(time);
            }
        });
    }

    /**
     * Every id listed here also has a forwarding listener in the binder. Cases are chosen only by
     * view.getId().
     */
    @OnClick({R.id.btn_right_order_manger, R.id.btn_right_my_account, R.id.btn_right_hand_creat_order,
            R.id.btn_seacher_order_ok, R.id.btn_seacher_order_reset, R.id.btn_seacher_order_time,
            R.id.btn_big_customer_template, R.id.btn_driver_send_back_order, R.id.btn_seacher_order_no_receive,
            R.id.btn_seacher_order_receive, R.id.btn_seacher_order_complete, R.id.btn_seacher_order_over,R.id.iv_title_bar_back,
           R.id.btn_seacher_order_city,  R.id.btn_seacher_order_province,R.id.iv_seach_order_filter, R.id.btn_seacher_order_my_city,
            R.id.rl_seach_order_start_location, R.id.rl_seach_order_end_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_seacher_order_my_city:
                //选择查询城市
                Intent intent = new Intent(this, CityActivity.class);
                // Request code 5000 returns a city name, which onActivityResult uses to re-query
                // by city.
                startActivityForResult(intent, 5000);
                break;
            case R.id.iv_title_bar_back:
                //返回
                finish();
                break;
            case R.id.iv_seach_order_filter:
                //打开
                dlSeacherLayout.openDrawer(Gravity.RIGHT, true);
                break;
            case R.id.rl_seach_order_start_location://获取起点
                // The start and end rows share request code 4000. from is set first so the result
                // handler knows which address came back and which extra key to read.
                from = "start";
                Intent start = new Intent(this, SeachLocationActivity.class);
                start.putExtra("from", from);
                startActivityForResult(start, 4000);
                break;
            case R.id.rl_seach_order_end_location://获取终点
                from = "end";
                Intent end = new Intent(this, SeachLocationActivity.class);
                end.putExtra("from", from);
                startActivityForResult(end, 4000);
                break;

            case R.id.btn_big_customer_template:
                //大客户录入单
                if (userBean == null) {
                    // Bulk entry, shipping, return trips and order management need a logged-in
                    // user. Without one they open the login screen and stop; the account button
                    // below has no such check.
                    login();
                    return;
                }
                startActivity(new Intent(this,
                        CustomerSalesmanActivity.class));
                break;
            case R.id.btn_right_hand_creat_order:
                //发货
                if (userBean == null) {
                    login();
                    return;
                }
                startActivity(new Intent(this, UserCreateOrderActivity.class));
                break;
            case R.id.btn_driver_send_back_order:
                //用户选择空返车
                if (userBean == null) {
                    login();
                    return;
                }
                startActivity(new Intent(this, CreateFreeRideActivity.class));
                break;
            case R.id.btn_right_order_manger:
                //订单管理
                if (userBean == null) {
                    login();
                    return;
                }
                startActivity(new Intent(this, OrderManagementActivity.class));
                break;
            case R.id.btn_right_my_account:
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            case R.id.btn_seacher_order_city://同城
                btnSeacherOrderCity.setBackgroundResource(R.mipmap.xuanzhongzhuangtai);
                btnSeacherOrderProvince.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                // Only changes the button artwork and the flag. No query runs until OK is tapped.
                isCity = true;
                break;
            case R.id.btn_seacher_order_province://跨城
                btnSeacherOrderProvince.setBackgroundResource(R.mipmap.xuanzhongzhuangtai);
                btnSeacherOrderCity.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                isCity = false;
                break;
            case R.id.btn_seacher_order_no_receive://未接单
                // Each status button only records the status and restyles the four buttons through
                // initSelectOrderStatus. The list is refreshed when OK is pressed.
                orderStatu = "open";
                initSelectOrderStatus();
                break;
            case R.id.btn_seacher_order_receive://已接单
                orderStatu = "doing";
                initSelectOrderStatus();
                break;
            case R.id.btn_seacher_order_complete://已发货
                orderStatu = "done";
                initSelectOrderStatus();
                break;
            case R.id.btn_seacher_order_over://已结束
                orderStatu = "complete";
                initSelectOrderStatus();
                break;
            case R.id.btn_seacher_order_time://时间
                // Toggles the date wheels. Opening them resets the pick to now, and closing them
                // keeps the last pick.
                if (llSeacherOrderTime.getVisibility() == View.VISIBLE) {
                    llSeacherOrderTime.setVisibility(View.GONE);
                } else {
                    llSeacherOrderTime.setVisibility(View.VISIBLE);
                    //重新初始化时间为当前时间
                    initTimeView();
                }

                break;
            case R.id.btn_seacher_order_reset://重置选项
                // Clears the status and city choices and their highlights. The time-type spinner
                // and the picked time are left as they are.
                resetSelect();
                break;
            case R.id.btn_seacher_order_ok://确定
                //关闭
                dlSeacherLayout.closeDrawer(Gravity.RIGHT, true);
                // Closes the filter drawer and builds a query from every filter field. It then
                // replaces the stored query, clears the list and fetches page 1.
                page = 1;
                RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/share");
                params.addBodyParameter("page", "" + page);
                params.addBodyParameter("pageSize", "" + pageSize);
                params.addBodyParameter("sortBy", ",orderSort,-beginTime");
                params.addBodyParameter("orderType", orderType);
                params.addBodyParameter("orderStatus", orderStatu);
                // Same-city sends the start city as both start and end city. Cross-city sends the
                // start city under startCity and again under the key !endCity.
                if (isCity) {
                    params.addBodyParameter("startCity", startCity);
                    params.addBodyParameter("endCity", startCity);
                } else {
                    params.addBodyParameter("startCity", startCity);
                    params.addBodyParameter("!endCity", startCity);
                }

                // Only one time bound is sent, chosen by the spinner's flag, with selectTime as
                // its value.
                if (isBeforOrder) {
                    params.addBodyParameter("insDtEnd", selectTime);
                } else {
                    params.addBodyParameter("insDtBegin", "" + selectTime);
                }
                myParams = params;
                //清空之前的列表内容
                if (orderBeanList != null) {
                    orderBeanList.clear();
                    orderListAdapter.notifyDataSetChanged();
                }
                //拿到参数查询列表
                getOrderList(params);
                break;
        }
    }

    /**
     * Only opens the login screen. The calling branch returns, so the original action is not
     * resumed after login.
     */
    public void login() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Posts the query asynchronously and appends the parsed page to orderBeanList, so callers must
     * clear the list first when starting a new search. Because onDestroy unbinds the views, the
     * callbacks check bound fields for null before touching them.
     */
    private void getOrderList(RequestParams params) {
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                if (xrefreshview != null) {
                    // page tells which gesture is in progress. Page 1 ends the refresh spinner and
                    // later pages end the load-more spinner.
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }

                }
                OrderList orderList = new Gson().fromJson(s, OrderList.class);
                if (orderList.isSuccess()) {
                    // Content may be null. Then the list stays as it is and totalPage keeps its
                    // previous value.
                    if (orderList.getData().getContent() != null) {
                        orderBeanList.addAll(orderList.getData().getContent());
                        orderListAdapter.notifyDataSetChanged();
                        totalPage = orderList.getData().getTotalPages();
                    }
                    if (ivSeachOrderNoOrder != null) {
                        // The empty-state image is driven by the accumulated list size, so it
                        // shows only when nothing has been loaded for the current query.
                        if (orderBeanList.size() == 0) {
                            ivSeachOrderNoOrder.setVisibility(View.VISIBLE);
                        } else {
                            ivSeachOrderNoOrder.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A response with success false shows the server's message and leaves the list
                    // and page unchanged.
                    Utils.showToast(SeachOrderActivity.this, "获取数据失败:" + orderList.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (xrefreshview != null) {
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                // Undoes the load-more increment so the next pull retries the same page. For
                // example, a failure on page 3 sets page back to 2. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                Utils.showToast(SeachOrderActivity.this, "服务器出错:" + throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4000 is the address picker. Only a RESULT_OK result is read, so backing out of the
        // picker leaves the current filters alone.
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            //拿到选择的起点终点地址
            if ("start".equals(from)) {
                starAddressbean = (AddressBean) data.getSerializableExtra(from);
                mtvSeachOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() +
                        starAddressbean.getTitle());
                tvSeacherOrderMyCity.setText(starAddressbean.getCityName());
            } else if ("end".equals(from)) {
                // Both branches store the address and write its city, district and title into the
                // matching label. Only the start pick also updates the city label.
                endAddressbean = (AddressBean) data.getSerializableExtra(from);
                mtvSeachOrderEnd.setText(endAddressbean.getCityName() + endAddressbean.getAdName() +
                        endAddressbean.getTitle());
            }
            //查询
            getSelectCityOrder();
        } else if (requestCode == 5000 && resultCode == RESULT_OK) {
            //选择城市
            String city = data.getStringExtra("city");
            //拿到选择的城市重新查询订单
            tvSeacherOrderMyCity.setText(city);
            // Querying by city sends only the start city. No end city, order type or status is
            // sent.
            getSelectCityOrder(city, null);
        }
    }

    /**
     * Puts all six status and city buttons back to the unselected artwork and clears the matching
     * fields. OK then sends an empty status and a cross-city query.
     */
    private void resetSelect() {
        btnSeacherOrderNoReceive.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
        btnSeacherOrderReceive.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
        btnSeacherOrderComplete.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
        btnSeacherOrderOver.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
        btnSeacherOrderCity.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
        btnSeacherOrderProvince.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
        isCity = false;
        orderStatu = "";
    }

    /**
     * Highlights the button matching orderStatu and unhighlights the other three. An unrecognized
     * value changes nothing, and it is only called right after orderStatu has been set to one of
     * the four cases.
     */
    private void initSelectOrderStatus() {
        switch (orderStatu) {
            case "open":
                btnSeacherOrderNoReceive.setBackgroundResource(R.mipmap.xuanzhongzhuangtai);
                btnSeacherOrderReceive.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                btnSeacherOrderComplete.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                btnSeacherOrderOver.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                break;
            case "doing":
                btnSeacherOrderReceive.setBackgroundResource(R.mipmap.xuanzhongzhuangtai);
                btnSeacherOrderNoReceive.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                btnSeacherOrderComplete.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                btnSeacherOrderOver.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                break;
            case "done":
                btnSeacherOrderComplete.setBackgroundResource(R.mipmap.xuanzhongzhuangtai);
                btnSeacherOrderReceive.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                btnSeacherOrderNoReceive.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                btnSeacherOrderOver.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                break;
            case "complete":
                btnSeacherOrderOver.setBackgroundResource(R.mipmap.xuanzhongzhuangtai);
                btnSeacherOrderComplete.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                btnSeacherOrderReceive.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                btnSeacherOrderNoReceive.setBackgroundResource(R.mipmap.seacher_order_bg_rounded_rectangle);
                break;
        }
    }

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * True until the first location fix is handled. Later fixes only refresh the shared location
     * text and never override a city the user has chosen.
     */
    private boolean isFist = true;

    /**
     * Each fix updates the shared location text. Only the first fix sets startCity and the city
     * label: the located city when the error code is 0, otherwise a fixed default city plus a
     * toast with the error.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        String desrString = null;
        if (amapLocation != null) {
            desrString = amapLocation.getAddress() + "纬度:" + amapLocation.getLatitude() + "经度:" + amapLocation.getLongitude();
            Utils.USER_LOCATION = desrString;
            if (isFist) {
                if (amapLocation.getErrorCode() == 0) {
                    Utils.myCity = amapLocation.getCity();
                    startCity = amapLocation.getCity();
                    tvSeacherOrderMyCity.setText(startCity);
                } else {
                    desrString = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                    startCity = "杭州";
                    tvSeacherOrderMyCity.setText(startCity);
                    Utils.showToast(this, desrString);
                }
                isFist = false;
            }
            // Refills the city label from startCity if something has emptied it.
            if (TextUtils.isEmpty(tvSeacherOrderMyCity.getText().toString())) {
                tvSeacherOrderMyCity.setText(startCity);
            }

        }
    }


    private long firstTime = 0;

    /**
     * At the task root, two presses within 2000 ms leave the app. For example, presses at t=0 and
     * t=1500 exit, while presses at t=0 and t=2500 only show the hint again because the second
     * press becomes the new first. When the screen is not the task root, the first press finishes
     * it.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Utils.showToast(this, "再按一次退出程序");
                firstTime = secondTime;
            } else {
                super.onBackPressed();
            }
        } else {
            finish();
        }
    }

    /**
     * Unbinding nulls the view fields that pending network callbacks check. Unregistering matches
     * the register in onCreate so EventBus stops delivering to a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // 解除绑定
        ButterKnife.unbind(this);
        userBean = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any FinshBean posted on EventBus closes this screen. Delivery happens on the main thread
     * because of the method name.
     */
    public void onEventMainThread(FinshBean finshBean) {
        if (finshBean != null) {
            finish();
        }
    }

    //根据城市查询
    private void getSelectCityOrder(String startCity, String endCity) {
        // The startCity parameter shadows the field of the same name. An empty or null endCity is
        // left out of the request.
        page = 1;
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/share");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("sortBy", "orderSort,-beginTime");
        params.addBodyParameter("startCity", startCity);
        if (!TextUtils.isEmpty(endCity)) {
            params.addBodyParameter("endCity", endCity);
        }
        //清空之前的列表内容
        myParams = params;
        if (orderBeanList != null) {
            orderBeanList.clear();
            orderListAdapter.notifyDataSetChanged();
        }
        //拿到参数查询列表
        getOrderList(params);
    }

    //根据地点查询
    private void getSelectCityOrder() {
        // Queries by the district names of the picked addresses. Each zone is sent only when that
        // end has been picked. Like the city query, it carries no order type or status.
        page = 1;
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/share");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("sortBy", "orderSort,-beginTime");
        if (starAddressbean != null) {
            params.addBodyParameter("startZone", starAddressbean.getAdName());
        }
        if (endAddressbean != null) {
            params.addBodyParameter("endZone", endAddressbean.getAdName());
        }
        myParams = params;
        //清空之前的列表内容
        if (orderBeanList != null) {
            orderBeanList.clear();
            orderListAdapter.notifyDataSetChanged();
        }
        //拿到参数查询列表
        getOrderList(params);
    }

}
