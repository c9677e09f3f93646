/*
 * Builds and submits one or more rescue orders from a map screen, with the start address coming
 * from the device location, a search screen, or a parsed remarks text. onCreate binds the views,
 * sets up the AMap location layer, and loads prices from the cached user's customer record.
 * Location callbacks and search results fill the two AddressBean fields, and once both exist an
 * async driving route search sets totalKm, which setTotalPrice turns into a price. Remarks text is
 * split by initPingAnOrderInfo into sender, receiver, car and address fields and geocoded
 * asynchronously. sendDataToServer shows a dialog whose confirm calls submitPingAnData, which
 * posts the form with xUtils. Every step reads and writes shared fields such as totalKm,
 * totalPirce, calcType, billType and the address beans, so the order in which callbacks arrive
 * decides what gets posted.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.CompanyBean;
import com.torvedor.tuoche.entity.Customer4SEntity;
import com.torvedor.tuoche.entity.FinshBean;
import com.torvedor.tuoche.entity.OrderInfo;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.entity.customview.InsuranceOrderTypeDialog;
import com.torvedor.tuoche.entity.customview.MultiDirectionSlidingDrawer;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;
import com.torvedor.tuoche.entity.customview.UpdateAppDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.DrivingRouteOverlay;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import q.rorbin.badgeview.QBadgeView;

import tech.gujin.toast.ToastUtil;

/**
 * The activity is itself the map-loaded, location-source, location, route-search, switch and
 * radio-group listener, so every map, location, route and form callback lands here and updates the
 * same instance fields.
 */
public class InsuranceOrderActivity extends BaseActivity implements AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.msd_user_create_order_drawer)
    MultiDirectionSlidingDrawer msdSeachOrderDrawer;
    @Bind(R.id.handle)
    ImageView ivHandle;
    @Bind(R.id.mv_user_create_order_map)
    MapView mvUserCreateOrderMap;
    @Bind(R.id.sd_customer_bottom_slidingdrawer)
    SlidingDrawer slidingDrawer;
    @Bind(R.id.iv_bottom_handle)
    ImageView ivBottomHandle;
    @Bind(R.id.tv_customer_create_order_pay)
    TextView tvCustomerCreateOrderPay;
    @Bind(R.id.tv_customer_create_order_money)
    TextView tvCustomerCreateOrderMoney;
    @Bind(R.id.tv_customer_create_order_remarks)
    TextView tvCreateOrderRemarks;
    @Bind(R.id.btn_title_back)
    ImageView btnTitleBack;
    @Bind(R.id.iv_title_bar_msg)
    ImageView ivTitleBarMsg;
    @Bind(R.id.sw_survey_model)
    Switch swSurveyModel;
    @Bind(R.id.sw_repair_model)
    Switch swRepairModel;
    @Bind(R.id.sw_loss_model)
    Switch swLossModel;
    @Bind(R.id.rg_select_help_type)
    RadioGroup rgSelectHelpType;
    @Bind(R.id.btn_help_tuoche)
    RadioButton btnHelpTuoChe;
    @Bind(R.id.btn_help_dadian)
    RadioButton btnHelpDaDian;
    @Bind(R.id.btn_help_huantai)
    RadioButton btnHelpHuanTai;
    @Bind(R.id.btn_help_kunjing)
    RadioButton btnHelpKunJing;
    @Bind(R.id.btn_help_sheshui)
    RadioButton btnHelpSheShui;
    @Bind(R.id.tv_customer_create_pingan_remarks)
    TextView tvCustomerCreatePingAnRemarks;
    @Bind(R.id.rl_customer_bottom_pingan_remarks)
    RelativeLayout rlCustomerBottomPinganRemarks;
    @Bind(R.id.rl_customer_bottom_car_remarks)
    RelativeLayout rlCustomerBottomCarRemarks;
    @Bind(R.id.rl_create_order_send_user_name)
    RelativeLayout rlCreateOrderSendUserName;
    @Bind(R.id.rl_create_order_receive_user_name)
    RelativeLayout rlCreateOrderReceiveUserName;
    @Bind(R.id.rl_user_create_order_end_location)
    RelativeLayout rlCreateOrderEndLocation;
    @Bind(R.id.mtv_user_create_order_start)
    NewMarqueeTextView mtvUserCreateOrderStart;
    @Bind(R.id.mtv_user_create_order_end)
    NewMarqueeTextView mtvUserCreateOrderEnd;
    @Bind(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @Bind(R.id.view_select_help_type)
    View viewSelectHelpType;
    @Bind(R.id.tv_create_order_receive_user_name)
    TextView tvCreateOrderReceiveUserName;
    @Bind(R.id.tv_customer_create_order_send_name)
    TextView tvCreateOrderSendUserName;
    @Bind(R.id.nmt_customer_create_order_car_info)
    NewMarqueeTextView nmtCustomerCreateOrderCarInfo;
    @Bind(R.id.rl_survey_model)
    RelativeLayout rlSurveyModel;
    @Bind(R.id.rl_repair_model)
    RelativeLayout rlRepairModel;
    @Bind(R.id.tv_order_numb)
    TextView tvOrderNumb;
    /**
     * Shows Utils.dongingMsgNub + Utils.complMsgNub whenever an OrderReciveChat event arrives. It
     * is reset to 0 when the message icon opens order management.
     */
    private QBadgeView badgeView;

    // ================================================ 地图相关的对象
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged ignores every fix while this is
     * null, so no start address is filled before the map activates the location source.
     */
    private LocationSource.OnLocationChangedListener mListener;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Stays true until the first successful fix has been handled. The relocate button sets it back
     * to true so that the next fix rebuilds the start address and its marker.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    /**
     * 路线搜索
     **/
    private RouteSearch routeSearch;
    // 获取路线信息
    private DriveRouteResult driveRouteResult;
    // 起始点地址
    private AddressBean starAddressbean;
    /**
     * Stays null until the end-location screen returns an address or the remarks carry a receiving
     * address. driverRoutSearch runs only when both this and starAddressbean are non-null.
     */
    private AddressBean endAddressbean;
    /**
     * 路线计算的模式，默认是0
     *
     * @see com.amap.api.services.route.RouteSearch#DRIVING_SINGLE_DEFAULT
     * @see com.amap.api.services.route.RouteSearch#DRIVING_SINGLE_SPEED_FIRST
     * @see com.amap.api.services.route.RouteSearch#DRIVING_SINGLE_SHORTEST
     * @see com.amap.api.services.route.RouteSearch#DRIVING_SINGLE_HIGHSPEED
     * @see com.amap.api.services.route.RouteSearch#DRIVING_SINGLE_NO_EXPRESSWAYS
     * @see com.amap.api.services.route.RouteSearch#DRIVING_MULTI_STRATEGY_FASTEST_SHORTEST
     * @see com.amap.api.services.route.RouteSearch#DRIVING_MULTI_CHOICE_HIGHSPEED_NO_FEE_SHORTEST
     * @see com.amap.api.services.route.RouteSearch#DRIVING_MULTI_STRATEGY_AVOID_JAM
     * @see com.amap.api.services.route.RouteSearch#DRIVING_MULTI_STRATEGY_FASTEST_HIGHSPEED
     * @see com.amap.api.services.route.RouteSearch#DRIVING_MULTI_AVOID_HIGHSPEED
     * @see com.amap.api.services.route.RouteSearch#DRIVING_MULTI_HIGHSPEED_SHORTEST
     * @see com.amap.api.services.route.RouteSearch#DRIVING_MULTI_SHORTEST_HIGHSPEED
     */
    private int drivingMode = 0;
    /**
     * One dialog is shared by locating and route searching. initView always creates it with the
     * locating text, so the null check in driverRoutSearch finds it already built and reuses it.
     */
    private CustomProgressDialog driveRouteDialog;
    /**
     * Price per distance unit beyond startMile, kept as a string. It comes from the customer
     * record in initPrice or from the PayTypeActivity result, and setTotalPrice parses it.
     */
    private String extPrice;

    /**
     * A value of 1 is labelled cash (现金) and any other value on account (挂账). Remarks that start
     * with the marker prefix set it to 0, and submitPingAnData forces "0" for them.
     */
    private int billType = 1;
    /**
     * 0 selects the base price fields in initPrice and any other value selects the accident price
     * fields. initBaoXianView sets 1, and remarks that start with the marker prefix reset it to 0.
     */
    private int accidentType = 0;

    //==============================用户=====================================
    // 用户信息
    private UserBean userBean;
    /**
     * 0 means flat price (oncePrice) and 1 means the formula startPrice + (km − startMile) ×
     * extPrice. submitPingAnData switches it to 1 when the route is longer than startMile, and it
     * stays 1 afterwards.
     */
    private int calcType = 0;
    private String startPrice;
    private String startMile;
    private String oncePrice;// 一口价
    /**
     * Never changed in this class, so the request always sends "true".
     */
    private boolean hasInsur = true;// 是否有保险

    // 高德返回的距离
    private String totalKm = "0";
    /**
     * The displayed and posted price string. setTotalPrice always overwrites it with the formula
     * value, even in flat mode, while the flat value is posted from oncePrice instead.
     */
    private String totalPirce = "0";
    /**
     * Records which address ("start" or "end") the search screen was opened for. onActivityResult
     * reads the returned AddressBean under an extra key equal to this same string.
     */
    private String from = null;

    /**
     * The reference price shown to role 2 users and to role 1 users whose customer type is 0. It
     * is passed to UserOrderPayActivity.
     */
    private String testPrice = "0";

    private CustomProgressDialog subMitDialog;

    /**
     * Replaced by the radio group or by the order-type dialog. submitPingAnData sends end-address
     * fields only when this equals the R.string.help_type_tuoche resource string.
     */
    private String helpType = "拖车牵引";//服务类型
    /**
     * Posted as contactType. Nothing in this class changes it.
     */
    private String contact = "尽快联系";

    // 车车辆类型:3T,5T,2T
    private String trailType = "3T";

    /**
     * Static, so the count is shared by all instances and survives this screen being closed and
     * reopened in the same process, which is why onCreate displays it straight away. The add and
     * subtract buttons keep it within 1..20, and it is posted as "count".
     */
    private static int orderNumb = 1;
    /**
     * Result of calcFeimaPrice: the ceiling of the computed price as a double string, for example
     * "160.0".
     */
    private String feimaPrice = "0";
    //飞马默认单价
    private Double startPriceTrail3T = 0d;
    /**
     * All six rates stay 0 unless initFeiMaPrice finds all six customer strings non-empty. If even
     * one is missing, none of them is set.
     */
    private Double startMileTrail3T = 0d;
    private Double extPriceTrail3T = 0d;
    private Double startPriceTrail5T = 0d;
    private Double startMileTrail5T = 0d;
    private Double extPriceTrail5T = 0d;
    /**
     * Built lazily on the first showCarType call and reused after that, so its selection persists
     * between openings.
     */
    private OptionPicker picker;

    /**
     * Defaults to the logged-in user and can be replaced by the contacts screen or by the remarks
     * parse. submitPingAnData posts its nick and tel as the sender.
     */
    private Customer4SEntity.Customer4sBean sendUser;
    private Customer4SEntity.Customer4sBean reciverUser;
    private String sendCarPlate;// 车牌号
    private String sendCarType;// 车辆型号
    /**
     * Time of the last back press that showed the exit hint. onBackPressed compares it with the
     * next press against a 2000 ms window.
     */
    private long firstTime = 0;

    // ============================================查勘、修理、定损
    private int surveyMode = 1;//是否查勘
    /**
     * The three mode flags are 0 or 1, mirror the switches through onCheckedChanged, and are
     * posted as strings. Remarks that start with the marker prefix drop surveyMode from the
     * request.
     */
    private int repairMode = 0;//是否修理车
    private int lossMode = 0;//是否定损车
    /**
     * Drives much of the screen. When non-empty, submitting is possible and initPingAnOrderInfo
     * parses it. A value containing or starting with the bracketed marker prefix switches on the
     * fixed-price path.
     */
    private String remarks;//备注信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or the @Bind fields stay unresolved.
        setContentView(R.layout.activity_insurance_create_order);
        // 记得大爷注册：使用ButterKnife
        ButterKnife.bind(this);
        // Shows the static count left over from any earlier instance, not necessarily 1.
        tvOrderNumb.setText("" + orderNumb);
        // The MapView has to receive onCreate before initView calls getMap on it.
        mvUserCreateOrderMap.onCreate(savedInstanceState);// 此方法必须重写
        initView();
        // Registration enables the two onEventMainThread handlers below, which EventBus calls on
        // the main thread. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化布局控件
     */
    public void initView() {
        // With "ishome" true a floating menu is added to the root view. Otherwise the top drawer
        // is hidden, although it is still opened below.
        Intent data = getIntent();
        if (data != null) {
            boolean ishome = data.getBooleanExtra("ishome", false);
            if (ishome) {
                Utils.initCircularFloatingActionMenu(this, rlRootView);
            } else {
                msdSeachOrderDrawer.setVisibility(View.GONE);
            }
        }

        // Only the first call fetches the map and applies setUpMap. Relocating calls setUpMap
        // directly.
        if (aMap == null) {
            aMap = mvUserCreateOrderMap.getMap();
            setUpMap();
        }

        // 显示正在定位的菊花
        if (driveRouteDialog == null) {
            // Showing is left to driverRoutSearch. onLocationChanged dismisses the dialog on every
            // fix.
            driveRouteDialog = new CustomProgressDialog(this, "定位中...");
        }
        // May be null when nobody is logged in. Several click handlers then open the login screen
        // instead.
        userBean = Utils.getUserInfo(this);

        // The listeners only swap the handle icon: right arrow when the top drawer is open, lift
        // icon when it is closed.
        msdSeachOrderDrawer.open();
        msdSeachOrderDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                ivHandle.setImageResource(R.mipmap.hand_lift);
            }
        });

        msdSeachOrderDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {

            @Override
            public void onDrawerOpened() {
                ivHandle.setImageResource(R.mipmap.hand_right);
            }
        });

        // The bottom form drawer starts open with the white arrow, and closing it switches to the
        // blue arrow.
        slidingDrawer.open();
        ivBottomHandle.setImageResource(R.mipmap.customer_arror_white);
        slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                ivBottomHandle.setImageResource(R.mipmap.customer_arror_white);
            }
        });

        slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                ivBottomHandle.setImageResource(R.mipmap.customer_arror_bule);
            }
        });

        // The radio listener is attached before initBottomView, so any check change made there is
        // handled.
        rgSelectHelpType.setOnCheckedChangeListener(this);

        // Order matters. initUserView sets accident pricing and button visibility first, then
        // initBottomView may override the visibility and, through initPingAnOrderInfo, reset
        // billType and accidentType for marker remarks.
        initUserView();
        initBottomView();

        btnTitleBack.setVisibility(View.VISIBLE);
        swLossModel.setOnCheckedChangeListener(this);
        swSurveyModel.setOnCheckedChangeListener(this);
        swRepairModel.setOnCheckedChangeListener(this);

        // The badge is anchored at the bottom end of the title-bar message icon.
        badgeView = new QBadgeView(this);
        badgeView.bindTarget(ivTitleBarMsg);
        badgeView.setBadgeTextSize(16, false);
        badgeView.setBadgeGravity(Gravity.BOTTOM | Gravity.END);
    }

    /**
     * 收到新消息时更新角标
     *
     * @param orderOperation
     */
    public void onEventMainThread(OrderReciveChat orderOperation) {
        // The badge shows the sum of two static counters kept in Utils. The event's own contents
        // are not read.
        if (badgeView != null) {
            int msgNub = Utils.dongingMsgNub + Utils.complMsgNub;
            badgeView.setBadgeNumber(msgNub);
            AutoUtils.autoSize(badgeView);
        }
    }


    private void initBottomView() {
        // When nobody is logged in, sendUser and reciverUser stay null and the intent's remarks
        // are not parsed here. onLocationChanged may still parse them later.
        if (userBean == null) {
            return;
        }
        // 发车人信息
        sendUser = new Customer4SEntity.Customer4sBean();
        // Both sender and receiver default to the current user, using the nick or the name when
        // the nick is empty. For example, nick "" and name "A" with tel "1" gives "A(1)".
        sendUser.setNick(TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick());
        sendUser.setTel(userBean.getTel());
        tvCreateOrderSendUserName.setText(sendUser.getNick() + "(" + sendUser.getTel() + ")");

        // 收车人信息
        reciverUser = new Customer4SEntity.Customer4sBean();
        reciverUser.setNick(TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick());
        reciverUser.setTel(userBean.getTel());
        tvCreateOrderReceiveUserName.setText(reciverUser.getNick() + "(" + reciverUser.getTel() + ")");

        // Remarks passed in by the launcher are parsed right away. onLocationChanged parses them
        // again on the first fix.
        remarks = getIntent().getStringExtra("remarks");
        if (!TextUtils.isEmpty(remarks)) {
            Log.e("短信", "initBottomView");
            initPingAnOrderInfo();
        }
        // This check uses contains(), while submitPingAnData and initPingAnOrderInfo use
        // startsWith() for the same marker text.
        if (!TextUtils.isEmpty(remarks) && remarks.contains("【宁波人保网约车】")) {
            viewSelectHelpType.setVisibility(View.VISIBLE);
            rgSelectHelpType.setVisibility(View.VISIBLE);
            btnHelpKunJing.setVisibility(View.VISIBLE);
            btnHelpSheShui.setVisibility(View.GONE);
            btnHelpDaDian.setVisibility(View.VISIBLE);
            btnHelpHuanTai.setVisibility(View.VISIBLE);

            // The survey switch listener is only attached in initView after this method runs, so
            // setChecked(false) does not trigger onCheckedChanged. That is why surveyMode is set
            // by hand here.
            rlSurveyModel.setVisibility(View.GONE);
            swSurveyModel.setChecked(false);
            surveyMode = 0;
        } else {
            // Both branches hide the survey row, and only the marker branch shows the help-type
            // buttons.
            rgSelectHelpType.setVisibility(View.GONE);
            rlSurveyModel.setVisibility(View.GONE);
        }
    }

    /**
     * user信息
     */
    private void initUserView() {
        // Delegates straight to initBaoXianView.
        initBaoXianView();
    }

    private void initBaoXianView() {
        // userBean or its customer may be null. An empty accident flat price defaults to
        // "150" on the cached customer object before any price is shown.
        if (userBean != null && userBean.getCustomer() != null && TextUtils.isEmpty(userBean.getCustomer().getOnePriceAccident())) {
            userBean.getCustomer().setOnePriceAccident("150");
        }
        // These defaults select cash billing, flat pricing and accident prices before initPrice
        // reads the customer fields.
        viewSelectHelpType.setVisibility(View.VISIBLE);
        billType = 1;
        calcType = 0;
        accidentType = 1;
        // Shows 0 when there is no customer record, otherwise the accident flat price that may
        // have just been defaulted above.
        tvCustomerCreateOrderMoney.setText((userBean == null || userBean.getCustomer() == null ? 0 : userBean.getCustomer().getOnePriceAccident()) + "\t元");
        rlCustomerBottomPinganRemarks.setVisibility(View.VISIBLE);
        tvCustomerCreatePingAnRemarks.setText("请输入查勘信息");
        rlCreateOrderSendUserName.setVisibility(View.VISIBLE);
        rlCustomerBottomCarRemarks.setVisibility(View.GONE);
        btnHelpKunJing.setVisibility(View.VISIBLE);
        btnHelpSheShui.setVisibility(View.VISIBLE);
        btnHelpDaDian.setVisibility(View.GONE);
        btnHelpHuanTai.setVisibility(View.GONE);
        // With accidentType 1 this runs initPrice's accident branch.
        initPrice();
    }


    /**
     * 设置点击事件
     */
    @OnClick({R.id.btn_my_local, R.id.btn_right_my_account, R.id.btn_order_sub, R.id.iv_create_order_send_user_name, R.id.iv_title_bar_msg, R.id.btn_right_seacher, R.id.iv_user_create_order_submit, R.id.rl_create_order_receive_user_name, R.id.btn_right_order_manger, R.id.tv_user_create_order_send_data, R.id.rl_customer_bottom_car_info, R.id.btn_title_back, R.id.rl_customer_pay_type, R.id.rl_user_create_order_end_location, R.id.rl_customer_bottom_pingan_remarks, R.id.rl_customer_bottom_car_remarks, R.id.rl_user_create_order_start_location, R.id.btn_order_add})
    public void onClick(View v) {
        // Each case either changes local state or launches a screen. The request codes used are
        // 11, 12, 13, 14, 15, 200 and 500, and onActivityResult matches them.
        switch (v.getId()) {
            case R.id.btn_my_local:// 重新定位
                // Resetting the flag makes the next fix be treated as the first one again.
                // setUpMap also replaces the RouteSearch instance.
                isFirstLoc = true;
                setUpMap();
                break;
            case R.id.btn_order_add:
                // The upper bound is 20. For example, at 20 a tap only shows the toast and the
                // count stays 20.
                if (orderNumb >= 20) {
                    Utils.showToast(this, "每次最多生成20个订单");
                } else {
                    orderNumb++;
                    tvOrderNumb.setText("" + orderNumb);
                }
                break;
            case R.id.btn_order_sub:
                // The lower bound is 1. The label is rewritten in both branches.
                if (orderNumb > 1) {
                    orderNumb--;
                } else {
                    Utils.showToast(this, "订单数至少为1");
                }
                tvOrderNumb.setText("" + orderNumb);
                break;
            case R.id.btn_right_my_account:// 我的账户
                startActivity(new Intent(InsuranceOrderActivity.this, MyAccountActivity.class));
                break;
            case R.id.btn_right_seacher:
                if (userBean == null) {
                    login();
                    return;
                }
                startActivity(new Intent(InsuranceOrderActivity.this, SeachOrderActivity.class));
                break;
            case R.id.btn_right_order_manger:// 订单管理
                if (userBean == null) {
                    login();
                    return;
                }
                startActivity(new Intent(InsuranceOrderActivity.this, OrderManagementActivity.class));
                break;
            case R.id.iv_create_order_send_user_name:// 选择发车人联系方式
                // from=3 marks the sender. The result returns under request 11, and its "from"
                // extra is switched on in onActivityResult.
                Intent intent3 = new Intent(this, InputConstactsActivity.class);
                intent3.putExtra("from", 3);
                if (sendUser != null) {
                    intent3.putExtra("name", sendUser.getNick());
                    intent3.putExtra("tel", sendUser.getTel());
                }
                startActivityForResult(intent3, 11);
                break;
            case R.id.iv_title_bar_msg://消息界面
                if (userBean == null) {
                    login();
                    return;
                }
                startActivity(new Intent(this, OrderManagementActivity.class));
                // The badge is cleared locally. The Utils counters are left unchanged, so the next
                // OrderReciveChat event shows their sum again.
                if (badgeView != null) {
                    badgeView.setBadgeNumber(0);
                }
                break;
            case R.id.rl_customer_pay_type:
                if (userBean == null) {
                    Utils.showToast(this, "请先登录");
                    return;
                }
                // 根据用户角色和客户类型选择付款界面
                if (userBean.getRole() == 2 || (userBean.getCustomer() != null && userBean.getCustomer().getType() == 0 && userBean.getRole() == 1)) {
                    // Role 2, or role 1 with a customer of type 0, goes to a screen that returns
                    // only a total price (request 14). Every other user gets the full pricing
                    // screen (request 500).
                    Intent intent1 = new Intent(this, UserOrderPayActivity.class);
                    intent1.putExtra("totalKm", totalKm);
                    intent1.putExtra("totalPirce", totalPirce);
                    intent1.putExtra("testPrice", testPrice);
                    startActivityForResult(intent1, 14);
                } else {
                    // Sends the current pricing fields so the pay-type screen can return edited
                    // values. Any of them may still be null here.
                    Intent intent = new Intent(this, PayTypeActivity.class);
                    intent.putExtra("onePrice", oncePrice);
                    intent.putExtra("StartPrice", startPrice);
                    intent.putExtra("StartMile", startMile);
                    intent.putExtra("ExtPrice", extPrice);
                    intent.putExtra("billType", billType);
                    intent.putExtra("calcType", calcType);
                    intent.putExtra("totalKm", totalKm);
                    intent.putExtra("totalPirce", totalPirce);
                    intent.putExtra("helpType", helpType);
                    startActivityForResult(intent, 500);
                }
                break;
            case R.id.rl_customer_bottom_pingan_remarks:
                // Request 15 returns remarks that are parsed by initPingAnOrderInfo.
                Intent intent1 = new Intent(this, SurveyInfoActivity.class);
                intent1.putExtra("remarks", remarks);
                startActivityForResult(intent1, 15);
                break;
            case R.id.rl_customer_bottom_car_remarks:
                // Request 13 returns remarks that are stored and displayed but not parsed.
                Intent intent5 = new Intent(this, RemarksActivity.class);
                intent5.putExtra("remarks", remarks);
                startActivityForResult(intent5, 13);
                break;
            case R.id.rl_customer_bottom_car_info:
                // Request 12 returns the plate and model shown in the car-info label.
                Intent intent2 = new Intent(this, SendCarInfoActivity.class);
                intent2.putExtra("sendCarType", sendCarType);
                intent2.putExtra("sendCarPlate", sendCarPlate);
                startActivityForResult(intent2, 12);
                break;

            case R.id.rl_create_order_receive_user_name:// 选择收车人联系方式
                // from=4 marks the receiver, using the same request code 11 as the sender.
                Intent intent4 = new Intent(this, InputConstactsActivity.class);
                intent4.putExtra("from", 4);
                if (reciverUser != null) {
                    intent4.putExtra("name", reciverUser.getNick());
                    intent4.putExtra("tel", reciverUser.getTel());
                }
                startActivityForResult(intent4, 11);
                break;
            case R.id.btn_title_back://返回退出查看页面
                finish();
                break;
            case R.id.rl_user_create_order_start_location:
                // The current address is passed so the search screen can start from it. The result
                // comes back under request 200.
                from = "start";
                Intent intent7 = new Intent(this, SeachLocationActivity.class);
                intent7.putExtra("from", from);
                if (starAddressbean != null) {
                    intent7.putExtra("addr", starAddressbean);
                }
                startActivityForResult(intent7, 200);
                break;
            case R.id.rl_user_create_order_end_location:
                from = "end";
                Intent intent8 = new Intent(this, SeachLocationActivity.class);
                intent8.putExtra("from", from);
                if (endAddressbean != null) {
                    intent8.putExtra("addr", endAddressbean);
                }
                startActivityForResult(intent8, 200);
                break;
            case R.id.tv_user_create_order_send_data:// 发送订单给服务器
                if (userBean == null) {
                    login();
                    return;
                }
                // Submitting does nothing unless remarks are non-empty (see sendDataToServer).
                sendDataToServer();
                break;
            case R.id.iv_user_create_order_submit:
                if (userBean == null) {
                    login();
                    return;
                }
                // Toggles the bottom drawer for logged-in users only.
                if (slidingDrawer.isOpened()) {
                    slidingDrawer.close();
                } else {
                    slidingDrawer.open();
                }
                break;
        }
    }

    /**
     * 弹出框选择
     */
    private void showCarType() {
        // Built on the first call only.
        if (picker == null) {
            String[] car = {"2T", "3T", "5T"};
            picker = new OptionPicker(this, car);
            picker.setOffset(2);
            // Index 1 preselects "3T", which matches the initial trailType.
            picker.setSelectedIndex(1);
            picker.setTextSize(20);
            picker.setLineSpaceMultiplier(4.0f);
            picker.setBackgroundColor(getResources().getColor(R.color.white));
            picker.setLineColor(getResources().getColor(R.color.line));
            picker.setTopLineColor(getResources().getColor(R.color.white));
            picker.setCancelText("取消");
            picker.setCancelTextColor(getResources().getColor(R.color.car_type_cancel));
            picker.setSubmitText("确定");
            picker.setSubmitTextColor(getResources().getColor(R.color.car_type_ok));
            picker.setOnWheelListener(new OptionPicker.OnWheelListener() {

                @Override
                public void onWheeled(int index, String item) {
                    // The price is recomputed on every wheel move, not on confirm, so scrolling
                    // without confirming still changes trailType.
                    trailType = item;
                    calcFeimaPrice();
                }
            });
            picker.setCycleDisable(true);
        }
        picker.show();
    }

    /**
     * 初始化飞马服务器默认的单价
     */
    private void initFeiMaPrice() {
        // Parses the six distance-based rates. A non-numeric string makes parseDouble throw
        // NumberFormatException out of this method.
        if (userBean != null && userBean.getCustomer() != null) {
            CompanyBean customer = userBean.getCustomer();
            // All six must be present, so a customer with only 3T rates keeps every rate at 0.
            if (!TextUtils.isEmpty(customer.getStartPriceTrail3T())
                    && !TextUtils.isEmpty(customer.getStartMileTrail3T())
                    && !TextUtils.isEmpty(customer.getExtPriceTrail3T())
                    && !TextUtils.isEmpty(customer.getStartPriceTrail5T())
                    && !TextUtils.isEmpty(customer.getStartMileTrail5T())
                    && !TextUtils.isEmpty(customer.getExtPriceTrail5T())) {

                startPriceTrail3T = Double.parseDouble(customer.getStartPriceTrail3T());
                startMileTrail3T = Double.parseDouble(customer.getStartMileTrail3T());
                extPriceTrail3T = Double.parseDouble(customer.getExtPriceTrail3T());

                startPriceTrail5T = Double.parseDouble(customer.getStartPriceTrail5T());
                startMileTrail5T = Double.parseDouble(customer.getStartMileTrail5T());
                extPriceTrail5T = Double.parseDouble(customer.getExtPriceTrail5T());
            }
        }
    }

    /**
     * 根据飞马单价计算的价格
     */
    private void calcFeimaPrice() {
        // Reads the route distance set by onDriveRouteSearched, which is "0" before any route
        // exists.
        double mile = Double.parseDouble(totalKm);
        Double price = 0d;
        // Only "3T" uses the 3T rates. "5T" and "2T" both fall to the 5T rates.
        if ("3T".equals(trailType)) {
            // Distance up to the start mileage costs only the start price. Example: km 12.5, start
            // price 100, start mile 5, rate 8 gives 100 + 7.5 × 8 = 160. At km 3 it gives 100.
            price = startPriceTrail3T + (mile - startMileTrail3T > 0 ? mile - startMileTrail3T : 0) * extPriceTrail3T;
        } else {
            price = startPriceTrail5T + (mile - startMileTrail5T > 0 ? mile - startMileTrail5T : 0) * extPriceTrail5T;
        }
        // Rounds up to a whole number but keeps the double format, for example 160.2 becomes
        // "161.0".
        feimaPrice = String.valueOf(Math.ceil(price));
        Log.e("平台", "价格==" + feimaPrice);
    }


    /**
     * 跳转登录界面
     */
    public void login() {
        // Opens the login screen on top of this one.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    // ================================================= 发送数据给服务器 ===========================================================

    /**
     * 发送订单给服务器
     */
    private void sendDataToServer() {
        // Empty remarks make this a silent no-op: no dialog, no toast, no request.
        if (!TextUtils.isEmpty(remarks)) {
            if (remarks.contains("【宁波人保网约车】")) {
                // Marker remarks keep the helpType chosen in the radio group and only ask for
                // confirmation.
                UpdateAppDialog dialog = new UpdateAppDialog(InsuranceOrderActivity.this, "发布订单", "您确定要发布该订单吗?") {
                    @Override
                    public void confirm() {
                        submitPingAnData();
                        dismiss();
                    }
                };
                dialog.show();
            } else {
                // Other remarks pick helpType in the dialog. The chosen type replaces any radio
                // selection before submitting.
                InsuranceOrderTypeDialog dialog = new InsuranceOrderTypeDialog(InsuranceOrderActivity.this, true) {
                    @Override
                    public void confirm(String oredrType) {
                        // helpType is set before submitPingAnData runs, because the request reads
                        // it for both the end-address check and the helpType parameter.
                        helpType = oredrType;
                        submitPingAnData();
                        dismiss();
                    }
                };
                dialog.show();
            }
        }
    }

    /**
     * 定位相关设置
     */
    private void setUpMap() {
        // Registers this activity as the location source, so the map calls activate, which starts
        // the location client.
        if (aMap != null) {
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // The raw location-type constant is passed directly to the map.
            aMap.setMyLocationType(2);// 设置定位的类型
            aMap.setOnMapLoadedListener(this);// 加载点
        }

        // Every call creates a new RouteSearch, so relocating replaces the one driverRoutSearch
        // uses.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * AMap对象加载完成事件回调接口
     */
    @Override
    public void onMapLoaded() {
        // Sets zoom 15 once the map tiles have loaded. addMark and the route callback set the same
        // zoom again later.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map's listener is always stored, but the client is created only once. If the
        // constructor throws, the client stays null and a later activate call retries.
        mListener = listener;
        // A second activation keeps the existing client running instead of starting another one.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                // Returns without setting options, so no location updates arrive until activation
                // succeeds.
                return;
            }

            // Only high-accuracy mode is set. Other options keep the client's defaults.
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }


    @Override
    public void deactivate() {
        // Only the map listener is dropped. The client keeps running, and fixes that arrive
        // meanwhile are ignored by the mListener check in onLocationChanged.
        mListener = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs these lifecycle calls forwarded to keep its state and rendering in step
        // with the activity.
        mvUserCreateOrderMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvUserCreateOrderMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvUserCreateOrderMap.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed before the views are unbound, while the MapView reference is still
        // in use.
        mvUserCreateOrderMap.onDestroy();
        ButterKnife.unbind(this);
        // The location client is destroyed only if activate managed to create it.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // Dropping the user makes any late callback that checks userBean treat the user as logged
        // out.
        userBean = null;
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        if (subMitDialog != null) {
            subMitDialog.dismiss();
        }
        // Matches the registration in onCreate. Without it, EventBus would keep delivering events
        // to a finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The shared dialog is dismissed on every callback, including failures and later fixes.
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        if (mListener != null && amapLocation != null) {
            // Error code 0 means a successful fix. Other codes are only logged below.
            if (amapLocation.getErrorCode() == 0) {

                // The city goes into a static Utils field and is refreshed on every successful
                // fix.
                Utils.myCity = amapLocation.getCity();// 设置城市
                if (isFirstLoc) {
                    // A type 1 customer with non-zero stored contact coordinates starts from that
                    // contact address instead of the GPS position.
                    if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 1 && userBean.getCustomer().getContactLng() != 0 && userBean.getCustomer().getContactLat() != 0) {
                        starAddressbean = new AddressBean(userBean.getCustomer().getContactLng(), userBean.getCustomer().getContactLat(), userBean.getCustomer().getArea(), null, userBean.getCustomer().getCity(), userBean.getCustomer().getProvince(), userBean.getCustomer().getDistrict());
                    } else {
                        starAddressbean = new AddressBean(amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getStreet() + amapLocation.getStreetNum(), null, amapLocation.getCity(), amapLocation.getProvince(), amapLocation.getDistrict());
                    }
                    // The label is city + district + title, taken from whichever bean was built.
                    mtvUserCreateOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() + starAddressbean.getTitle());
                    // Parsing the remarks here lets their vehicle address replace the start that
                    // was just set, whenever the remarks carry one.
                    if (!TextUtils.isEmpty(remarks)) {
                        Log.e("短信", "onLocationChanged");
                        initPingAnOrderInfo();
                    }
                    // The marker uses starAddressbean after the remarks parse, so parsed addresses
                    // that are still waiting for geocoding are drawn at 0,0.
                    addMark(starAddressbean.getLatitude(), starAddressbean.getLongitude(), 1);
                    // Only the first fix is passed to the map's location layer.
                    mListener.onLocationChanged(amapLocation);// 显示系统
                    // 小蓝点
                    isFirstLoc = false;
                } else {
                    // Later fixes fill the start only when it is missing or its label is empty, so
                    // a chosen or parsed start is kept.
                    if (starAddressbean == null || TextUtils.isEmpty(mtvUserCreateOrderStart.getText().toString())) {
                        starAddressbean = new AddressBean(amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getStreet() + amapLocation.getStreetNum(), null, amapLocation.getCity(), amapLocation.getProvince(), amapLocation.getDistrict());
                        mtvUserCreateOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() + starAddressbean.getTitle());
                    }
                }
            } else {
                // A failure only produces a log line. isFirstLoc stays true, so the next
                // successful fix is still handled as the first.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 初始化价格信息
     */
    public void initPrice() {

        // Branch 0 uses the base price fields, any other value uses the accident fields. Both
        // assume a customer record.
        if (accidentType == 0) {
            if (userBean == null || userBean.getCustomer() == null) {
                return;
            }
            // 一口价
            oncePrice = userBean.getCustomer().getOnePrice();
            // Concatenation turns any getter result into a string, and a null becomes "null",
            // which later makes parseDouble fail inside setTotalPrice's catch.
            startPrice = userBean.getCustomer().getStartPrice() + "";
            startMile = userBean.getCustomer().getStartMile() + "";
            extPrice = userBean.getCustomer().getExtPrice() + "";

            //特殊的报价
            CompanyBean customer = userBean.getCustomer();
            // selectTime is 0 until submitPingAnData sets it. The appointment prices apply only
            // when Utils.isToday rejects it and all three appointment strings are non-empty.
            if (!Utils.isToday(selectTime)
                    && !TextUtils.isEmpty(customer.getStartPriceAppointment())
                    && !TextUtils.isEmpty(customer.getStartMileAppointment())
                    && !TextUtils.isEmpty(customer.getExtPriceAppointment())) {
                startPrice = userBean.getCustomer().getStartPriceAppointment();
                startMile = userBean.getCustomer().getStartMileAppointment();
                extPrice = userBean.getCustomer().getExtPriceAppointment();
                // Appointment pricing always forces the formula mode and updates the pay label
                // with the current distance.
                calcType = 1;
                String billTypeTxt = billType == 1 ? "现金" : "挂账";
                String banName = calcType == 0 ? "一口价" : "计价公式";
                tvCustomerCreateOrderPay.setText(billTypeTxt + "\t" + banName + "\t(" + totalKm + "公里)");
            }

            // 判读慢车类型是计算里程还是一口价
            if (calcType == 0 && customer != null) {
                // In flat mode the money label shows the flat price with no currency suffix, and
                // setTotalPrice may rewrite it below.
                tvCustomerCreateOrderMoney.setText(customer.getOnePrice());
                totalPirce = customer.getOnePrice();
            }
        } else {
            // Only the accident branch warns the user. The base branch returns silently.
            if (userBean == null || userBean.getCustomer() == null) {
                Utils.showToast(this, "请先登录");
                return;
            }
            // 一口价
            oncePrice = userBean.getCustomer().getOnePriceAccident();
            // Same string conversion as the base branch, using the accident fields.
            startPrice = userBean.getCustomer().getStartPriceAccident() + "";
            startMile = userBean.getCustomer().getStartMileAccident() + "";
            extPrice = userBean.getCustomer().getExtPriceAccident() + "";
            // 判读慢车类型是计算里程还是一口价
            if (calcType == 0) {
                // In flat mode totalPirce first takes the flat accident price, and the
                // setTotalPrice call below then overwrites it whenever the formula fields all
                // parse.
                tvCustomerCreateOrderMoney.setText(userBean.getCustomer().getOnePriceAccident());
                totalPirce = userBean.getCustomer().getOnePriceAccident();
            }
        }
        // Recomputes the formula price from the fields just loaded and the current totalKm.
        setTotalPrice();
    }

    /**
     * 提交保险界面的代码
     */
    public void submitPingAnData() {
        // A start bean plus a non-empty label is required. Parsed addresses pass this check even
        // while their coordinates are still 0,0.
        if (starAddressbean == null || TextUtils.isEmpty(mtvUserCreateOrderStart.getText())) {
            Utils.showToast(this, "请重新输入起点地址");
            return;
        }
        // Checks the sender's tel only when a sender object exists.
        if (sendUser != null && TextUtils.isEmpty(sendUser.getTel())) {
            Utils.showToast(this, "请重输入发车人电话");
            return;
        }
        // Every field below is sent as a form body parameter of this POST.
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/pingan/add");
        // 用户Id
        params.addBodyParameter("userId", userBean.getId());

        // 发车位置
        params.addBodyParameter("startLng", starAddressbean.getLongitude() + "");
        // Coordinates are sent as decimal strings, taken straight from the bean.
        params.addBodyParameter("startLat", starAddressbean.getLatitude() + "");
        // The address is "title(text)" when a title exists, otherwise the text alone. Parsed
        // addresses have an empty title, so only their text is sent.
        params.addBodyParameter("startAddr", TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle() + "(" + starAddressbean.getText() + ")");
        params.addBodyParameter("startProvince", starAddressbean.getProvinceName());
        params.addBodyParameter("startCity", starAddressbean.getCityName());
        params.addBodyParameter("startZone", starAddressbean.getAdName());

        // 客户Id
        params.addBodyParameter("customerId", userBean.getCustomer().getId());
        // Parameters are added one by one, and later code relies on removeParameter to replace
        // some of them.
        params.addBodyParameter("contactType", contact);
        // The end fields are sent only when helpType equals the tow resource string and an end
        // address exists.
        if (getResources().getString(R.string.help_type_tuoche).equals(helpType) && endAddressbean != null) {
            // 目标地点
            params.addBodyParameter("endLng", endAddressbean.getLongitude() + "");
            params.addBodyParameter("endLat", endAddressbean.getLatitude() + "");
            params.addBodyParameter("endAddr", TextUtils.isEmpty(endAddressbean.getTitle()) ? endAddressbean.getText() : endAddressbean.getTitle() + "(" + endAddressbean.getText() + ")");
            params.addBodyParameter("endProvince", endAddressbean.getProvinceName());
            params.addBodyParameter("endCity", endAddressbean.getCityName());
            params.addBodyParameter("endZone", endAddressbean.getAdName());
        }
        params.addBodyParameter("helpType", helpType);
        // Always "true" (see hasInsur).
        params.addBodyParameter("hasInsur", hasInsur + "");// 是否有保险
        params.addBodyParameter("billType", billType + "");// 付款方式
        // Upgrades to formula pricing when the route is longer than the start mileage. Example:
        // totalKm "12.3" and startMile "10" gives calcType 1 and a recomputed totalPirce.
        if (!TextUtils.isEmpty(startMile)) {
            try {
                Double mile = Double.parseDouble(totalKm);
                Double starMiles = Double.parseDouble(startMile);
                if (mile > 0.0 && starMiles > 0 && mile > starMiles) {
                    // calcType stays 1 after this, so later label updates and submissions use
                    // formula mode.
                    calcType = 1;
                    setTotalPrice();
                }
            } catch (Exception e) {
                // A parse failure is reported to the Pgyer SDK and pricing is left unchanged.
                PgyerSDKManager.reportException(e);
            }
        }

        // Flat mode sends oncePrice both as onePrice and as price. Formula mode sends the three
        // formula inputs and the computed total.
        if (calcType == 0) {// 一口价
            params.addBodyParameter("onePrice", oncePrice);// 一口价
            params.addBodyParameter("price", oncePrice);
        } else {// 计价公式
            // These three stay in the request even when the marker rewrite below replaces the
            // price fields.
            params.addBodyParameter("startPrice", startPrice);// 起步价
            params.addBodyParameter("startMile", startMile);// 起步里程
            params.addBodyParameter("extPrice", extPrice);// 延长价
            params.addBodyParameter("price", totalPirce + "");
        }
        // Distance is always sent as the string produced by Utils.simpleDistance.
        params.addBodyParameter("mile", totalKm);
        params.addBodyParameter("calcType", calcType + "");// 计算规则
        // A single request carries the number of orders to create, between 1 and 20.
        params.addBodyParameter("count", orderNumb + "");//订单数

        params.addBodyParameter("carPlate", sendCarPlate);
        params.addBodyParameter("carType", sendCarType);
        params.addBodyParameter("senderName", sendUser.getNick());
        params.addBodyParameter("senderTel", sendUser.getTel());
        // Sent as 0 or 1 depending on which pricing branch initPrice last used, unless the marker
        // rewrite below forces "0".
        params.addBodyParameter("accidentType", accidentType + "");

        params.addBodyParameter("note", remarks);

        // The switch values are sent as "0" or "1".
        params.addBodyParameter("surveyMode", surveyMode + "");

        params.addBodyParameter("repairMode", repairMode + "");
        params.addBodyParameter("lossMode", lossMode + "");

        // The begin time is now plus 40 minutes, in epoch milliseconds.
        long time = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.add(Calendar.MINUTE, 40);
        // Storing it in the field also affects later initPrice calls, whose appointment check
        // reads selectTime.
        selectTime = instance.getTimeInMillis();


        // Sent as a decimal string of epoch milliseconds.
        params.addBodyParameter("beginTime", selectTime + "");
        params.addBodyParameter("contactType", contact);

        // Receiver fields are skipped entirely when no receiver object exists.
        if (reciverUser != null) {
            params.addBodyParameter("receiverName", reciverUser.getNick());
            params.addBodyParameter("receiverTel", reciverUser.getTel());
        }

        // For remarks that start with the marker prefix, the computed price fields are removed and
        // fixed values are sent instead.
        if (!TextUtils.isEmpty(remarks) && remarks.startsWith("【宁波人保网约车】")) {
            // Removing before adding keeps a single value per key. surveyMode is removed and not
            // added back, so it is omitted.
            params.removeParameter("price");
            params.removeParameter("calcType");
            params.removeParameter("accidentType");
            params.removeParameter("onePrice");
            params.removeParameter("billType");
            params.removeParameter("surveyMode");
            // The fixed set is price 0, calcType 1, accidentType 0, onePrice 0 and billType 0.
            params.addBodyParameter("price", "0");
            params.addBodyParameter("calcType", "1");// 计算规则
            params.addBodyParameter("accidentType", "0");
            params.addBodyParameter("onePrice", "0");
            params.addBodyParameter("billType", "0");
        }


        // A new dialog is created for each submission and replaces the field that onDestroy
        // dismisses.
        subMitDialog = new CustomProgressDialog(this, "请稍后.....");
        subMitDialog.show();
        // The xUtils callbacks run on the main thread, so they can update views and start
        // activities directly.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                // A response that parses to null would fail at isSuccess, because only the success
                // flag is checked here.
                OrderInfo info = new Gson().fromJson(result, OrderInfo.class);
                // On success, other subscribers are told about the new order and this screen is
                // replaced by order management.
                if (info.isSuccess()) {
                    Utils.showToast(InsuranceOrderActivity.this, "订单创建成功");
                    // OrderOperation(2) is posted to other subscribers.
                    EventBus.getDefault().post(new OrderOperation(2));
                    // 跳转到订单管理
                    Intent intent = new Intent(InsuranceOrderActivity.this, OrderManagementActivity.class);
                    startActivity(intent);
                    // Finishing prevents the same order from being submitted again from this
                    // screen.
                    finish();
                } else {
                    Utils.showToast(InsuranceOrderActivity.this, "订单创建失败:" + info.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                // The message comes from the throwable, so network and HTTP errors show their own
                // text.
                Utils.showToast(InsuranceOrderActivity.this, "访问服务器出错:" + ex.getMessage());
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 0 until the first submission sets it to now plus 40 minutes.
     */
    private long selectTime;

    /**
     * 返回其他界面的时候
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 carries a picked address. The from field picks which bean is replaced and
        // which extra key is read.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if ("start".equals(from)) {
                // The start result is used without a null check, unlike the end result below.
                starAddressbean = (AddressBean) data.getSerializableExtra(from);
                mtvUserCreateOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() + (TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle()));
                // addMark clears the map first, so only this one marker remains until the route is
                // drawn.
                addMark(starAddressbean.getLatitude(), starAddressbean.getLongitude(), 1);
            } else if ("end".equals(from)) {
                endAddressbean = (AddressBean) data.getSerializableExtra(from);
                // A missing end result returns before the route search is run.
                if (endAddressbean == null) {
                    return;
                }
                mtvUserCreateOrderEnd.setText(endAddressbean.getCityName() + endAddressbean.getAdName() + (TextUtils.isEmpty(endAddressbean.getTitle()) ? endAddressbean.getText() : endAddressbean.getTitle()));
                addMark(endAddressbean.getLatitude(), endAddressbean.getLongitude(), 2);
            }

            // Runs after either pick and does nothing until both addresses exist.
            driverRoutSearch();
        } else if (requestCode == 500 && resultCode == RESULT_OK) {

            // A missing billType or calcType falls back to 0.
            billType = data.getIntExtra("billType", 0);
            calcType = data.getIntExtra("calcType", 0);
            // Missing string extras become null, and setTotalPrice returns early when any formula
            // field is empty.
            oncePrice = data.getStringExtra("onePrice");
            startPrice = data.getStringExtra("StartPrice");
            startMile = data.getStringExtra("StartMile");
            extPrice = data.getStringExtra("ExtPrice");


            // Same label format used in initPrice and setTotalPrice.
            String billTypeTxt = billType == 1 ? "现金" : "挂账";
            String banName = calcType == 0 ? "一口价" : "计价公式";

            tvCustomerCreateOrderPay.setText(billTypeTxt + "\t" + banName + "\t(" + totalKm + "公里)");

            // Flat mode shows the returned flat price. Formula mode recomputes from the returned
            // fields and totalKm.
            if (calcType == 0) {
                tvCustomerCreateOrderMoney.setText(oncePrice);
                totalPirce = oncePrice;
            } else {
                setTotalPrice();
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // This local int hides the String field of the same name, and 3 or 4 chooses sender or
            // receiver.
            int from = data.getIntExtra("from", 0);
            switch (from) {
                case 3:// 发车人
                    // The result key differs by role: "send" for the sender, "reciver" for the
                    // receiver.
                    sendUser = (Customer4SEntity.Customer4sBean) data.getSerializableExtra("send");
                    if (sendUser != null) {
                        tvCreateOrderSendUserName.setText(sendUser.getNick() + "(" + sendUser.getTel() + ")");
                    }
                    break;
                case 4:// 收车人
                    reciverUser = (Customer4SEntity.Customer4sBean) data.getSerializableExtra("reciver");
                    if (reciverUser != null) {
                        tvCreateOrderReceiveUserName.setText(reciverUser.getNick() + "(" + reciverUser.getTel() + ")");
                    }
                    break;
            }
        } else if (requestCode == 12 && RESULT_OK == resultCode) {
            // Either value may be null, which shows up as "null" in the label.
            sendCarPlate = data.getStringExtra("carPlate");
            sendCarType = data.getStringExtra("carType");
            nmtCustomerCreateOrderCarInfo.setText(sendCarPlate + "(" + sendCarType + ")");
        } else if (requestCode == 13 && resultCode == RESULT_OK) {//备注信息返回值
            // Notes from this screen replace remarks without parsing them, so they can change the
            // submit path.
            remarks = data.getStringExtra("remarks");
            tvCreateOrderRemarks.setText(remarks);
        } else if (requestCode == 14 && resultCode == RESULT_OK) {
            // Displays the returned total and redraws the reference label with the current
            // testPrice and distance.
            totalPirce = data.getStringExtra("totalPirce");
            tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
            tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
        } else if (requestCode == 15 && resultCode == RESULT_OK) {
            // Survey remarks replace the stored remarks and are parsed only when non-empty.
            remarks = data.getStringExtra("remarks");
            tvCustomerCreatePingAnRemarks.setText(remarks);
            if (!TextUtils.isEmpty(remarks)) {
                Log.e("短信", "onActivityResult");
                initPingAnOrderInfo();
            }
        }
    }

    /**
     * 初始化保险的订单信息
     */
    private void initPingAnOrderInfo() {
        // Utils.parseShortMsg returns a key/value map. A null result leaves only the remarks label
        // updated.
        Map<String, String> info = Utils.parseShortMsg(remarks);
        tvCustomerCreatePingAnRemarks.setText(remarks);
        if (info != null) {
            // A sender is created when none exists, so the name and phone from the text always
            // fill it.
            if (sendUser == null) {
                sendUser = new Customer4SEntity.Customer4sBean();
            }
            String userName = info.get("userName");
            // Missing keys give null, and the sender label then shows "null(null)".
            sendUser.setNick(userName);

            String tel = info.get("userPhone");
            sendUser.setTel(tel);
            tvCreateOrderSendUserName.setText(sendUser.getNick() + "(" + sendUser.getTel() + ")");
            // Plate and model are overwritten even when absent, replacing values entered earlier.
            sendCarPlate = info.get("carPlate");
            sendCarType = info.get("car");
            String carAddr = info.get("carAddr");
            String reciveUserName = info.get("reciveUserName");
            // The receiver changes only when the text names one. Otherwise the previous receiver
            // is kept.
            if (!TextUtils.isEmpty(reciveUserName)) {
                if (reciverUser == null) {
                    reciverUser = new Customer4SEntity.Customer4sBean();
                }
                reciverUser.setNick(reciveUserName);
                reciverUser.setTel(info.get("reciveUserPhone"));
                tvCreateOrderReceiveUserName.setText(reciverUser.getNick() + "(" + reciverUser.getTel() + ")");
            }
            // The start address is replaced only when the text has a vehicle address.
            if (!TextUtils.isEmpty(carAddr)) {
                if (!TextUtils.isEmpty(carAddr) && carAddr.contains("-")) {
                    String[] addrs = carAddr.split("-");
                    try {
                        // Split on "-", index 0 is the province, 1 the city, 2 the district and
                        // the last part the text; the title is left empty. For "A-B-C-D" the start
                        // label becomes "B" + "C" + "D". With fewer than three parts the index
                        // throws, the catch reports it, and the whole string becomes the text
                        // as in the no "-" case.
                        starAddressbean = new AddressBean(0d, 0d, "", addrs[addrs.length - 1], addrs[1], addrs[0], addrs[2]);
                        // The label is city + district + text, because the parsed bean has an
                        // empty title.
                        mtvUserCreateOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() + (TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle()));
                    } catch (Exception ex) {
                        // The failure is reported to the Pgyer SDK with the raw address and part
                        // count.
                        PgyerSDKManager.reportException(new Exception("平安短信地址解析失败:" + carAddr + ";addrs lenth=" + addrs.length));
                        // On failure the whole address becomes the text, with empty province, city
                        // and district for the geocoder to fill.
                        starAddressbean = new AddressBean(0d, 0d, "", carAddr, "", "", "");
                        mtvUserCreateOrderStart.setText(carAddr);
                    }
                } else {
                    // Without a "-", the geocode callback fills the names and strips them from the
                    // text.
                    starAddressbean = new AddressBean(0d, 0d, "", carAddr, "", "", "");
                    mtvUserCreateOrderStart.setText(carAddr);
                }
                try {
                    // Geocoding is asynchronous, so the bean keeps coordinates 0,0 until the
                    // callback sets them. The callback updates this bean object even if
                    // starAddressbean is replaced meanwhile.
                    getLatlon(carAddr, starAddressbean);
                } catch (Exception ex) {
                    ToastUtil.show("获取位置失败+" + ex.toString());
                }
            }
            // The receiving address is never split. It always goes whole into the text and is
            // geocoded the same way.
            String reciveCarAddr = info.get("reciveCarAddr");
            if (!TextUtils.isEmpty(reciveCarAddr)) {
                mtvUserCreateOrderEnd.setText(reciveCarAddr);
                endAddressbean = new AddressBean(0d, 0d, "", reciveCarAddr, "", "", "");
                try {
                    getLatlon(reciveCarAddr, endAddressbean);
                } catch (Exception ex) {
                    ToastUtil.show("获取位置失败+" + ex.toString());
                }
            }
            // Shows "plate(model)" using the values just parsed.
            nmtCustomerCreateOrderCarInfo.setText(sendCarPlate + "(" + sendCarType + ")");
            // Marker remarks switch to on-account billing and base pricing. Prices already loaded
            // by initPrice are not reloaded here.
            if (remarks.startsWith("【宁波人保网约车】")) {
                billType = 0;
                accidentType = 0;
                viewSelectHelpType.setVisibility(View.VISIBLE);
            }
        }
    }

    // ======================================================路线规划回调函数======================================================================
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The shared dialog is dismissed whatever the outcome.
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        // Any other code only shows a toast, and totalKm keeps its previous value.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {// 成功
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                driveRouteResult = result;
                // Only the first path is drawn and measured.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                // Clearing removes the start and end markers as well, and the overlay draws its
                // own endpoints.
                aMap.clear();// 清理地图上的所有覆盖物
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
                // removeFromMap runs before addToMap on the fresh overlay, so addToMap starts from
                // an empty state.
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                // Re-centering on the start at zoom 15 overrides the fit done by zoomToSpan.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(starAddressbean.getLatitude(), starAddressbean.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

                // Step distances are summed into an int. The compound assignment narrows each
                // partial sum, dropping fractions at every step.
                int dis = 0;
                for (DriveStep step : drivePath.getSteps()) {
                    dis += step.getDistance();
                }
                // Both the formula price and calcFeimaPrice recompute from the new distance.
                totalKm = Utils.simpleDistance(dis);
                setTotalPrice();
                calcFeimaPrice();
            } else {
                Utils.showToast(InsuranceOrderActivity.this, "对不起，没有搜索到相关数据");
            }
        } else if (errorCode == 27) {
            Utils.showToast(InsuranceOrderActivity.this, "搜索失败,请检查网络连接");
        } else {
            Utils.showToast(InsuranceOrderActivity.this, "未知错误，请稍后重试!错误码为" + errorCode);
        }
    }

    /**
     * 根据自定义起点到终点坐标搜索路线，并绘制路径
     */
    private void driverRoutSearch() {// 路线规划
        // Both ends are required. Parsed addresses may still carry 0,0 coordinates while geocoding
        // is pending.
        if (starAddressbean != null && endAddressbean != null) {
            // In practice initView has already created the dialog, so the locating text is shown.
            if (driveRouteDialog == null) {
                driveRouteDialog = new CustomProgressDialog(this, "正在计算路程...");
            }
            driveRouteDialog.show();
            // LatLonPoint takes latitude first, and so does the bean order used here.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(starAddressbean.getLatitude(), starAddressbean.getLongitude()), new LatLonPoint(endAddressbean.getLatitude(), endAddressbean.getLongitude()));
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, null, null, "");
            // The result arrives in onDriveRouteSearched through the listener set in setUpMap.
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * Computes startPrice + max(0, km − startMile) × extPrice. Any exception, including a null
     * userBean or an unparsable field, is swallowed, leaving the earlier values and labels.
     */
    private void setTotalPrice() {
        try {
            // totalKm is parsed before the empty checks, so a bad distance also ends in the catch.
            double mile = Double.parseDouble(totalKm);
            // Missing formula fields return early and leave totalPirce unchanged.
            if (TextUtils.isEmpty(extPrice) || TextUtils.isEmpty(startMile) || TextUtils.isEmpty(startPrice)) {
                return;
            }
            double extPriceLong = Double.parseDouble(extPrice);
            double startMil = Double.parseDouble(startMile);
            double startPri = Double.parseDouble(startPrice);
            // Example: km 12.3, start mile 10, rate 5, start price 100 gives 2.3 × 5 + 100 =
            // 111.5. At km 8 the result is just 100.
            double tempDis = mile - startMil <= 0 ? 0 : mile - startMil;
            double totalPir = tempDis * extPriceLong + startPri;
            // "#.##" keeps at most two decimals using DecimalFormat's default half-even rounding
            // and drops trailing zeros, so 111.0 becomes "111" and 111.125 becomes "111.12".
            DecimalFormat df = new DecimalFormat("#.##");
            String p = df.format(totalPir);
            totalPirce = p;

            // These users see only a reference price label, and the money label is left as it was.
            if (userBean.getRole() == 2 || (userBean.getRole() == 1 && userBean.getCustomer().getType() == 0)) {
                testPrice = totalPirce;
                tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
                return;
            }
            // Other users see billing and pricing mode. The money label shows the flat price in
            // flat mode even though totalPirce now holds the formula value.
            String billTypeTxt = billType == 1 ? "现金" : "挂账";
            String banName = calcType == 0 ? "一口价" : "计价公式";
            tvCustomerCreateOrderPay.setText(billTypeTxt + "\t" + banName + "\t(" + totalKm + "公里)");
            // Mode 0 shows oncePrice and mode 1 shows the formula total.
            if (calcType == 0) {
                tvCustomerCreateOrderMoney.setText(oncePrice + "\t元");
            } else {
                tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // Logged-out users, users without a customer record, and customer type 2 close the screen
        // on the first press.
        if (userBean == null || userBean.getCustomer() == null || userBean.getCustomer().getType() == 2) {
            finish();
        } else if (isTaskRoot()) {
            // As the task root, the first press shows a hint, and a second press within 2000 ms
            // exits through the default handling.
            long secondTime = System.currentTimeMillis();
            // Example: presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms show the hint
            // again and restart the window.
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
     * Only driving routes are requested, so the bus, ride and walk callbacks exist only to satisfy
     * the interface.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * 关闭
     *
     * @param orderInfo
     */
    public void onEventMainThread(FinshBean orderInfo) {
        // Any non-null FinshBean closes the screen. Its contents are not read.
        if (orderInfo != null) {
            finish();
        }
    }

    /**
     * lan is used as latitude and mapX as longitude, following the LatLng constructor order.
     */
    public void addMark(Double lan, Double mapX, int flag) {
        // Clearing removes every overlay, including any drawn route and the other endpoint's
        // marker.
        aMap.clear();
        // Flag 1 draws the start icon. Any other value draws the end icon.
        if (flag == 1) {
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lan, mapX))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    R.mipmap.amap_start))).draggable(true));
        } else {
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lan, mapX))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    R.mipmap.amap_end))).draggable(true));
        }
        // The zoom is set first and then the camera is centered on the new marker.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lan, mapX)));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch maps checked to 1 and unchecked to 0 in its own mode field.
        switch (buttonView.getId()) {
            case R.id.sw_survey_model:
                if (isChecked) {
                    surveyMode = 1;
                } else {
                    surveyMode = 0;
                }
                break;
            case R.id.sw_repair_model:
                if (isChecked) {
                    repairMode = 1;
                } else {
                    repairMode = 0;
                }
                break;
            case R.id.sw_loss_model:
                if (isChecked) {
                    lossMode = 1;
                } else {
                    lossMode = 0;
                }
                break;
        }
    }

    /**
     * 保险界面帮助类型选择
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each case sets helpType, highlights its own button in white, and resets the other four
        // buttons to the normal text color.
        switch (checkedId) {
            // The tow type is read from resources, which is the same string submitPingAnData
            // compares against to send end fields.
            case R.id.btn_help_tuoche://拖车牵引
                helpType = getResources().getString(R.string.help_type_tuoche);
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpSheShui.setTextColor(getResources().getColor(R.color.my_account_txt));
                // Tow lets the user pick an end address again and clears the grey background.
                rlCreateOrderEndLocation.setClickable(true);
                rlCreateOrderEndLocation.setBackground(null);
                // The price is recomputed only for non-empty remarks without the marker prefix.
                // Other cases keep the current price.
                if (!TextUtils.isEmpty(remarks) && !remarks.startsWith("【宁波人保网约车】")) {
                    setTotalPrice();
                }
                break;
            case R.id.btn_help_dadian://搭电
                helpType = getResources().getString(R.string.help_type_dadian);
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.white));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpSheShui.setTextColor(getResources().getColor(R.color.my_account_txt));
                // Jump-start orders need no destination, so the end row is disabled and greyed.
                rlCreateOrderEndLocation.setClickable(false);
                rlCreateOrderEndLocation.setBackgroundResource(R.color.editText_text);
                // A non-empty flat jump-start price becomes both the total and the reference
                // price. When it is empty, the previous price stays.
                if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceEletric())) {
                    totalPirce = userBean.getCustomer().getOnePriceEletric();
                    tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
                    testPrice = totalPirce;
                    tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
                }
                break;
            case R.id.btn_help_huantai://换胎
                helpType = getResources().getString(R.string.help_type_huantai);
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpSheShui.setTextColor(getResources().getColor(R.color.my_account_txt));
                rlCreateOrderEndLocation.setClickable(false);
                rlCreateOrderEndLocation.setBackgroundResource(R.color.editText_text);
                if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceTyre())) {
                    totalPirce = userBean.getCustomer().getOnePriceTyre();
                    tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
                    testPrice = totalPirce;
                    tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
                }
                break;
            case R.id.btn_help_kunjing://困境救援
                // The literal is stored directly, so it never matches the tow resource and end
                // fields are not sent.
                helpType = "困境救援";
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpSheShui.setTextColor(getResources().getColor(R.color.my_account_txt));
                // The end row becomes clickable but keeps any grey background set earlier.
                rlCreateOrderEndLocation.setClickable(true);
                break;
            case R.id.btn_help_sheshui://涉水
                // This literal also differs from the tow resource check, so end fields are skipped
                // for this type too.
                helpType = "拖车牵引(涉水)";
                btnHelpSheShui.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.my_account_txt));
                rlCreateOrderEndLocation.setClickable(true);
                break;
        }
    }

    /**
     * Callers wrap the call and show a toast for anything thrown while the search is created or
     * started.
     */
    private void getLatlon(final String carAddr, final AddressBean addressBean) throws Exception {
        // A new search object is created per call, so the start and end lookups run independently.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // A non-success code is ignored silently, leaving coordinates at 0,0.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 成功
                    // Only the first geocode match is used.
                    if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                        // 返回地址描述
                        GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
                        // 地址的经纬度口
                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();
                        // Latitude and longitude are written onto the bean passed in, not onto
                        // whichever bean the field holds now.
                        double longitude = geocodeAddress.getLatLonPoint().getLongitude();
                        // Coordinates are always set. Province, city and district are filled only
                        // where empty, and each filled name is removed from the text.
                        if (addressBean != null) {
                            addressBean.setLatitude(latitude);
                            addressBean.setLongitude(longitude);
                            // Example: text "P C Road 1" with geocoded province "P" and city "C"
                            // becomes " Road 1" with separate province and city fields.
                            if (TextUtils.isEmpty(addressBean.getProvinceName())) {
                                addressBean.setProvinceName(geocodeAddress.getProvince());
                                if (!TextUtils.isEmpty(addressBean.getText())) {
                                    // replace() removes every occurrence of the name, not just a
                                    // leading one.
                                    String newText = addressBean.getText().replace(geocodeAddress.getProvince(), "");
                                    addressBean.setText(newText);
                                }
                            }
                            if (TextUtils.isEmpty(addressBean.getCityName())) {
                                addressBean.setCityName(geocodeAddress.getCity());
                                if (!TextUtils.isEmpty(addressBean.getText())) {
                                    String newText = addressBean.getText().replace(geocodeAddress.getCity(), "");
                                    addressBean.setText(newText);
                                }
                            }
                            if (TextUtils.isEmpty(addressBean.getAdName())) {
                                addressBean.setAdName(geocodeAddress.getDistrict());
                                if (!TextUtils.isEmpty(addressBean.getText())) {
                                    String newText = addressBean.getText().replace(geocodeAddress.getDistrict(), "");
                                    addressBean.setText(newText);
                                }
                            }
                            Log.e("位置", "经纬度解析:" + addressBean.getText());
                        }
                    } else {
                        // A successful lookup with no matches shows a toast and leaves the bean
                        // unchanged.
                        Utils.showToast(InsuranceOrderActivity.this, "地名出错");
                    }
                }
            }
        });
        // 地址名字，查询城市
        GeocodeQuery query = new GeocodeQuery(carAddr.trim(), "");
        // The query uses the trimmed address and an empty city, so the search is not limited to
        // one city.
        geocoderSearch.getFromLocationNameAsyn(query);
    }
}
