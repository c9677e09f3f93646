package com.torvedor.tuoche.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.view.GravityCompat;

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
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderInfo;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.entity.customview.MultiDirectionSlidingDrawer;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;
import com.torvedor.tuoche.entity.customview.UpdateAppDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.DrivingRouteOverlay;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import q.rorbin.badgeview.QBadgeView;

/**
 * The activity registers itself as the listener for map loading, location, driving routes, the
 * switches and the help-type radio group. The two onCheckedChanged overloads are told apart only
 * by their parameter types: the CompoundButton one handles switches and the RadioGroup one handles
 * the help-type group.
 */
public class UserCreateOrderActivity extends BaseActivity implements
        AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.mv_user_create_order_map)
    MapView mvUserCreateOrderMap;
    @Bind(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @Bind(R.id.sw_accident_type)
    Switch swAccidentType;
    /**
     * Created lazily in activate the first time the map asks for location, and destroyed in
     * onDestroy.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while this is
     * null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption = null;
    private AMap aMap;
    @Bind(R.id.tv_create_order_send_car_time)
    TextView tvCreateOrderSendCarTime;
    /**
     * Holds the last successful route result; onDriveRouteSearched reads its start and target
     * positions to draw the overlay.
     */
    private DriveRouteResult driveRouteResult;
    /**
     * initView creates this dialog with the locating text; driverRoutSearch builds its own only if
     * the field is still null. Every location fix and every route result dismisses it.
     */
    private CustomProgressDialog driveRouteDialog;
    private RouteSearch routeSearch;
    /**
     * While true, the next successful fix sets the start point and marker. The my-location button
     * sets it back to true.
     */
    private boolean isFirstLoc = true;// 标记第一次定位
    /**
     * Start and end addresses sent with the order. They come from a location fix, the address
     * picker, a parsed message or the edited order; parsed ones hold zero coordinates until
     * getLatlon fills them in.
     */
    private AddressBean starAddressbean, endAddressbean;
    /**
     * Kept as text so that an empty string means "not set". submit rejects empty values and
     * setTotalPrice skips the formula when any of them is empty.
     */
    private String startMile, startPrice, extPrice, oncePrice; // 现金起步、超出流程、及挂账一口价
    /**
     * Only 1 and 0 are assigned in this class (0 is the on-account choice); submit still rejects
     * -1 as "no payment chosen".
     */
    private int billType = 1; // 支付方式类型，1为现金
    /**
     * 0 is a normal vehicle and 1 an accident vehicle; initPrice uses it to choose which set of
     * company rates to load.
     */
    private int accidentType = 0; // 事故车类型
    /**
     * 0 means a single fixed price (oncePrice) and 1 means the distance formula (startPrice,
     * startMile, extPrice). submit sends a different set of fields for each.
     */
    private int calcType = 0; // 计价类型
    private boolean hasInsur = false; //是否购买保险
    /**
     * Both start as "0" so Double.parseDouble succeeds before any route has been found. totalKm is
     * rewritten from each route result and totalPirce by several pricing paths.
     */
    private String totalKm = "0", totalPirce = "0";
    @Bind(R.id.ll_create_order_send_car_trail_mode)
    LinearLayout llSendCarTrailMode;
    @Bind(R.id.rg_contact)
    RadioGroup rgContact;
    /**
     * Both address pickers use request code 200, so this remembers which one was opened;
     * onActivityResult also reads the returned address from the extra keyed by this same string.
     */
    private String from = null;
    @Bind(R.id.view_select_help_type)
    View viewSelectHelpType;
    @Bind(R.id.rg_select_help_type)
    RadioGroup rgSelectHelpType;
    @Bind(R.id.rl_create_order_send_car_trail_mode)
    RelativeLayout rlSendCarTrailMode;
    @Bind(R.id.rl_user_create_order_end_location)
    RelativeLayout rlCreateOrderEndLocation;
    @Bind(R.id.mtv_user_create_order_start)
    NewMarqueeTextView mtvUserCreateOrderStart;
    /**
     * Sender and receiver contacts. New orders default both to the logged-in user; a parsed
     * message or the contacts screen can replace them.
     */
    private Customer4SEntity.Customer4sBean sendUser, reciverUser;
    /**
     * Free-text note sent as "note". When it holds a message, initPingAnOrderInfo parses it, and a
     * fixed bracketed prefix changes pricing both there and in submitPingAnData.
     */
    private String remarks;
    @Bind(R.id.tv_create_order_feima_price)
    TextView tvCreateOrderFeimaPrice;
    @Bind(R.id.tv_customer_create_pingan_remarks)
    TextView tvCustomerCreatePingAnRemarks;
    @Bind(R.id.tv_create_order_need_car_type)
    TextView tvNeedCarType;
    @Bind(R.id.rg_select_driver_model)
    RadioGroup rgSelectDriverModel;
    @Bind(R.id.rl_create_order_feima_price)
    RelativeLayout rlCreateOrderFeimaPrice;
    @Bind(R.id.msd_user_create_order_drawer)
    MultiDirectionSlidingDrawer msdSeachOrderDrawer;
    @Bind(R.id.sd_customer_bottom_slidingdrawer)
    SlidingDrawer slidingDrawer;
    @Bind(R.id.handle)
    ImageView ivHandle;
    @Bind(R.id.iv_bottom_handle)
    ImageView ivBottomHandle;
    @Bind(R.id.rl_customer_pay_type)
    RelativeLayout rlCustomerPayType;
    @Bind(R.id.rl_customer_bottom_pingan_remarks)
    RelativeLayout rlCustomerBottomPinganRemarks;
    @Bind(R.id.rl_customer_bottom_car_remarks)
    RelativeLayout rlCustomerBottomCarRemarks;
    @Bind(R.id.rl_create_order_send_user_name)
    RelativeLayout rlCreateOrderSendUserName;
    @Bind(R.id.rl_create_order_send_car_date)
    RelativeLayout rlCreateOrderSendCarDate;
    @Bind(R.id.rl_create_order_effective_time)
    RelativeLayout rlCreateOrderEffectiveTime;
    @Bind(R.id.rl_create_order_accident)
    RelativeLayout rlCreateOrderAccident;
    @Bind(R.id.rl_customer_bottom_need_car_type)
    RelativeLayout rlNeedCarType;
    @Bind(R.id.tv_customer_create_order_send_name)
    TextView tvCreateOrderSendUserName;
    @Bind(R.id.tv_customer_create_order_remarks)
    TextView tvCreateOrderRemarks;
    private String sendCarPlate;
    @Bind(R.id.nmt_customer_create_order_car_info)
    NewMarqueeTextView nmtCustomerCreateOrderCarInfo;
    @Bind(R.id.rl_insurance)
    RelativeLayout rlInsurance;
    @Bind(R.id.et_create_order_effective_time)
    EditText etCreateOrderEffectiveTime;
    @Bind(R.id.tv_order_zhi_fa)
    TextView tvOrderZhiFa;
    @Bind(R.id.tv_order_sun_lu)
    TextView tvOrderSunLu;
    @Bind(R.id.iv_title_bar_msg)
    ImageView ivTitleBarMsg;
    /**
     * Non-null when the screen edits an existing order. It decides the add or update endpoint in
     * submit and the path taken after a successful post.
     */
    private OrderBean orderBean;
    private UserBean userBean;
    private int trailMode = 1;     //拖车方式:0:实时轨迹;1:直发指令
    /**
     * Sent as helpType. submit requires an end address only when this equals the tow string
     * resource or the logistics text.
     */
    private String helpType = "拖车牵引";//拖车，充电等
    /**
     * Static, so the count carries over to the next instance of this screen in the same process,
     * whose count label shows it.
     */
    private static int orderNumb = 1;
    @Bind(R.id.tv_order_numb)
    TextView tvOrderNumb;
    @Bind(R.id.rl_order_logistics)
    RelativeLayout rlOrderLogistics;
    @Bind(R.id.sw_accident_logistics)
    Switch swAccidentLogistics;
    /**
     * From the "complete" extra. When an order is being edited and this is true, submit posts to
     * the add endpoint instead of update.
     */
    private boolean isComplete = false;
    private String sendCarType = "";
    @Bind(R.id.sw_insurance_type)
    Switch swInsuranceType;
    /**
     * Built once by showCarType and reused on later taps.
     */
    private OptionPicker picker;
    /**
     * Reference price shown as "参考价" and passed to UserOrderPayActivity; it is set from the
     * formula result or from a service's fixed price.
     */
    private String testPrice = "0";
    @Bind(R.id.btn_help_tuoche)
    RadioButton btnHelpTuoChe;
    @Bind(R.id.btn_help_chongdian)
    RadioButton btnHelpChongDian;
    @Bind(R.id.btn_help_dadian)
    RadioButton btnHelpDaDian;
    @Bind(R.id.btn_help_huantai)
    RadioButton btnHelpHuanTai;
    @Bind(R.id.btn_help_kunjing)
    RadioButton btnHelpKunJing;
    @Bind(R.id.tv_customer_create_order_pay)
    TextView tvCustomerCreateOrderPay;
    @Bind(R.id.btn_accidetn_type)
    Button btnAccidetnType;
    /**
     * Sent as contactType and switched by the contact radio group between the two literal texts.
     */
    private String contact = "尽快联系";
    /**
     * Defaults to "3T", which matches the picker's preselected index 1. calcFeimaPrice uses the 3T
     * rates only for exactly "3T"; any other value, "2T" included, takes the 5T rates.
     */
    private String trailType = "3T";
    /**
     * Kept as text for display and sent only when the customer type is 3.
     */
    private String feimaPrice = "0";
    private QBadgeView badgeView;
    /**
     * Per-vehicle-size rates for calcFeimaPrice. They stay 0.0 unless initFeiMaPrice finds all six
     * company values non-empty.
     */
    private Double startPriceTrail3T = 0.0;
    private Double startMileTrail3T = 0.0;
    private Double extPriceTrail3T = 0.0;
    private Double startPriceTrail5T = 0.0;
    private Double startMileTrail5T = 0.0;
    private Double extPriceTrail5T = 0.0;
    @Bind(R.id.tv_customer_create_order_money)
    TextView tvCustomerCreateOrderMoney;
    @Bind(R.id.tv_create_order_receive_user_name)
    TextView tvCreateOrderReceiveUserName;
    @Bind(R.id.rl_create_order_receive_user_name)
    RelativeLayout rlCreateOrderReceiveUserName;
    private TimePickerDialog mTimeDialog;
    private CustomProgressDialog subMitDialog;
    /**
     * Load time in epoch milliseconds, sent as beginTime. It starts at now plus 40 minutes, and
     * initPrice checks whether it falls on today.
     */
    private long selectTime;
    private int drivingMode = 0; //拖车路线规划模式 0--速度优先；1--费用优先；2--距离优先
    @Bind(R.id.mtv_user_create_order_end)
    NewMarqueeTextView mtvUserCreateOrderEnd;
    /**
     * Request built by submit and cleared in both its success and error callbacks.
     */
    private RequestParams params = null;

    /**
     * Time of the last back press that showed the exit hint, used by onBackPressed for the
     * two-second double-press check.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binding must come before any use of the views, including the order count
        // label.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_create_order);
        ButterKnife.bind(this);
        // Shows the static count, which may carry over from an earlier instance of this screen.
        tvOrderNumb.setText("" + orderNumb);
        // The MapView has to get its onCreate before initView calls getMap on it.
        mvUserCreateOrderMap.onCreate(savedInstanceState);
        initView();
        // Registered last, after the views and state exist, because the onEventMainThread handlers
        // touch badgeView and finish the activity.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化相关信息
     */
    public void initView() {

        // Reads three extras: "open" holds the order to edit, "complete" sets isComplete, and
        // "ishome" adds the floating menu or, when false, hides the left drawer.
        Intent intent = getIntent();
        if (intent != null) {
            orderBean = (OrderBean) intent.getSerializableExtra("open");
            isComplete = intent.getBooleanExtra("complete", false);
            boolean istome = intent.getBooleanExtra("ishome", false);
            if (istome) {
                Utils.initCircularFloatingActionMenu(this, rlRootView);
            } else {
                msdSeachOrderDrawer.setVisibility(View.GONE);
            }
        }
        // The map is fetched once. setUpMap makes this activity the location source, which leads
        // the map to call activate and start location updates.
        if (aMap == null) {
            aMap = mvUserCreateOrderMap.getMap();
            setUpMap();
        }
        if (driveRouteDialog == null) {
            driveRouteDialog = new CustomProgressDialog(this, "定位中...");
        }
        // May be null when nobody is logged in; most later methods check for that before reading
        // role or company data.
        userBean = Utils.getUserInfo(this);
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
        // The bottom drawer's listeners are attached after open() is called, so the handle icon
        // for the open state is set directly here.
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
        // Help-type changes go to the activity's RadioGroup overload of onCheckedChanged.
        rgSelectHelpType.setOnCheckedChangeListener(this);
        rgContact.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int rbId = radioGroup.getCheckedRadioButtonId();
                if (rbId == R.id.rb_no_contact) {
                    contact = "不联系";
                } else {
                    contact = "尽快联系";
                }
            }
        });
        // The order matters. initUserView sets billType and calcType from the role and prices,
        // initStartTime sets selectTime and prices again (the appointment rates may apply), and
        // initBottomView runs last so an edited order overrides them. The switch listeners are
        // attached only after these calls, so setChecked inside them does not run
        // onCheckedChanged, while rgSelectHelpType already has its listener and its check calls do
        // run it.
        initUserView();
        initStartTime();
        initBottomView();
        swAccidentType.setOnCheckedChangeListener(this);
        swAccidentLogistics.setOnCheckedChangeListener(this);
        swInsuranceType.setOnCheckedChangeListener(this);
        // Every change of route preference reruns the route search; driverRoutSearch does nothing
        // until both addresses exist.
        rgSelectDriverModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_speed:
                        drivingMode = 0;
                        break;
                    case R.id.rb_money:
                        drivingMode = 1;
                        break;
                    case R.id.rb_short:
                        drivingMode = 2;
                        break;
                }
                driverRoutSearch();
            }
        });
        // Badge on the message icon in the title bar; onEventMainThread(OrderReciveChat) updates
        // it and opening the message center sets it to 0.
        badgeView = new QBadgeView(this);
        badgeView.bindTarget(ivTitleBarMsg);
        badgeView.setBadgeTextSize(16, false);
        badgeView.setBadgeGravity(GravityCompat.END | Gravity.BOTTOM);
    }

    /**
     * EventBus delivers this on the main thread because of the method name. The event's contents
     * are not read: the badge shows the sum of the two message counters kept in Utils.
     */
    public void onEventMainThread(OrderReciveChat item) {
        if (badgeView != null) {
            int i = Utils.dongingMsgNub + Utils.complMsgNub;
            badgeView.setBadgeNumber(i);
            AutoUtils.autoSize(badgeView);
        }
    }

    /**
     * 初始化底部信息
     */
    private void initBottomView() {
        // New order: with no logged-in user the method returns and leaves the contacts unset, and
        // submit then rejects the form.
        if (orderBean == null) {
            if (userBean == null) {
                return;
            }
            sendUser = new Customer4SEntity.Customer4sBean();
            // The display name falls back to the account name when the nick is empty; the same
            // name and phone go to both sender and receiver.
            String nick = TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick();
            sendUser.setNick(nick);
            sendUser.setTel(userBean.getTel());
            tvCreateOrderSendUserName.setText(sendUser.getNick() + "(" + sendUser.getTel() + ")");

            reciverUser = new Customer4SEntity.Customer4sBean();
            reciverUser.setNick(nick);
            reciverUser.setTel(userBean.getTel());
            tvCreateOrderReceiveUserName.setText(reciverUser.getNick() + "(" + reciverUser.getTel() + ")");
            // A message passed in by the caller is parsed right away. onLocationChanged parses it
            // again on the first fix so the parsed start address wins over the device location.
            remarks = getIntent().getStringExtra("remarks");
            if (!TextUtils.isEmpty(remarks)) {
                Log.e("短信", "initBottomView");
                initPingAnOrderInfo();
            }
            if ("cherry".equals("feima")) {
                rgSelectDriverModel.setVisibility(View.GONE);
                rgContact.setVisibility(View.GONE);
                rlInsurance.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                rlSendCarTrailMode.setVisibility(View.GONE);
                swAccidentType.setVisibility(View.GONE);
                btnAccidetnType.setVisibility(View.VISIBLE);
                btnHelpChongDian.setVisibility(View.VISIBLE);
            }
        } else {
            // Editing: every field is filled from the order. The start label is built from city,
            // zone and address.
            mtvUserCreateOrderStart.setText(orderBean.getStartCity() + orderBean.getStartZone() + orderBean.getStartAddr());
            if ("尽快联系".equals(orderBean.getContactType())) {
                rgContact.check(R.id.rb_contact);
                contact = "尽快联系";
            } else {
                rgContact.check(R.id.rb_no_contact);
                contact = "不联系";
            }
            tvCreateOrderFeimaPrice.setText(orderBean.getFeimaPrice() + "元");
            feimaPrice = orderBean.getFeimaPrice();

            // Every AddressBean construction in this class passes longitude before latitude; the
            // order's coordinate strings are converted with Double.valueOf.
            starAddressbean = new AddressBean(Double.valueOf(orderBean.getStartLng()), Double.valueOf(orderBean.getStartLat()), orderBean.getStartAddr()
                    , "", orderBean.getStartCity(), orderBean.getStartProvince(), orderBean.getStartZone());
            endAddressbean = new AddressBean(Double.valueOf(orderBean.getEndLng()), Double.valueOf(orderBean.getEndLat()), orderBean.getEndAddr(),
                    "", orderBean.getEndCity(), orderBean.getEndProvince(), orderBean.getEndZone());
            sendUser = new Customer4SEntity.Customer4sBean();
            sendUser.setNick(orderBean.getSenderName());
            sendUser.setTel(orderBean.getSenderTel());
            tvCreateOrderSendUserName.setText(sendUser.getNick() + "(" + sendUser.getTel() + ")");

            reciverUser = new Customer4SEntity.Customer4sBean();
            reciverUser.setNick(orderBean.getReceiverName());
            reciverUser.setTel(orderBean.getReceiverTel());
            tvCreateOrderReceiveUserName.setText(reciverUser.getNick() + "(" + reciverUser.getTel() + ")");
            // This runs before the switch listener is attached, so hasInsur is assigned directly
            // further down.
            swInsuranceType.setChecked(orderBean.isHasInsur());
            trailMode = orderBean.getTrailMode();
            // 0 selects the track style and highlights the track label; any other value uses the
            // direct style.
            if (trailMode == 0) {
                llSendCarTrailMode.setBackgroundResource(R.mipmap.trail_mode_track);
                tvOrderSunLu.setTextColor(getResources().getColor(R.color.white));
                tvOrderZhiFa.setTextColor(getResources().getColor(R.color.black));
            } else {
                llSendCarTrailMode.setBackgroundResource(R.mipmap.trail_mode_thumb);
                tvOrderZhiFa.setTextColor(getResources().getColor(R.color.white));
                tvOrderSunLu.setTextColor(getResources().getColor(R.color.black));
            }
            // Only four help-type texts are handled; any other value leaves the default tow setup.
            // Calling check() runs the activity's radio listener first, and the lines after each
            // check then adjust the end-address row and vehicle-size row for the edited order.
            if (!TextUtils.isEmpty(orderBean.getHelpType())) {
                switch (orderBean.getHelpType()) {
                    case "拖车牵引":
                        trailType = orderBean.getTrailType();
                        rgSelectHelpType.check(R.id.btn_help_tuoche);
                        rlCreateOrderEndLocation.setClickable(true);
                        rlCreateOrderEndLocation.setBackground(null);
                        mtvUserCreateOrderEnd.setText(orderBean.getEndCity() + orderBean.getEndZone() + orderBean.getEndAddr());
                        rlNeedCarType.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(trailType)) {
                            tvNeedCarType.setText(trailType);
                        }
                        break;
                    case "物流拖车":
                        trailType = orderBean.getTrailType();
                        rgSelectHelpType.check(R.id.btn_help_tuoche);
                        rlCreateOrderEndLocation.setClickable(true);
                        rlCreateOrderEndLocation.setBackground(null);
                        mtvUserCreateOrderEnd.setText(orderBean.getEndCity() + orderBean.getEndZone() + orderBean.getEndAddr());
                        swAccidentLogistics.setChecked(true);
                        rlNeedCarType.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(trailType)) {
                            tvNeedCarType.setText(trailType);
                        }
                        break;
                    case "接电服务":
                        rgSelectHelpType.check(R.id.btn_help_dadian);
                        rlCreateOrderEndLocation.setClickable(false);
                        rlCreateOrderEndLocation.setBackgroundResource(R.color.editText_text);
                        break;
                    case "更换轮胎":
                        rgSelectHelpType.check(R.id.btn_help_huantai);
                        rlCreateOrderEndLocation.setClickable(false);
                        rlCreateOrderEndLocation.setBackgroundResource(R.color.editText_text);
                        break;
                }
            }
            hasInsur = orderBean.isHasInsur();
            // Any non-zero accident type from the order becomes 1.
            if (orderBean.getAccidentType() == 0) {
                accidentType = 0;
                swAccidentType.setChecked(false);

            } else {
                accidentType = 1;
                swAccidentType.setChecked(true);
            }
            // If the stored begin time does not parse, selectTime keeps the now-plus-40-minutes
            // value from initStartTime while the label still shows the order's text.
            try {
                selectTime = Utils.dateToStamp(orderBean.getBeginTime());
            } catch (ParseException e) {
            }
            tvCreateOrderSendCarTime.setText(orderBean.getBeginTime());
            sendCarPlate = orderBean.getCarPlate();
            sendCarType = orderBean.getCarType();


            // Any bill type other than 1 becomes 0.
            if (orderBean.getBillType() == 1) {
                billType = 1;
            } else {
                billType = 0;
            }
            // For a one-price order, the formula fields are refilled from the company rates when
            // the company type is not 0. The accident case takes the accident start and extra
            // prices but still uses the normal start mileage.
            if (orderBean.getCalcType() == 0) {
                calcType = 0;
                oncePrice = orderBean.getOnePrice();
                if (userBean != null) {
                    CompanyBean bean = userBean.getCustomer();
                    if (bean != null && bean.getType() != 0) {
                        if (accidentType == 0) {
                            startMile = "" + userBean.getCustomer().getStartMile();
                            extPrice = "" + userBean.getCustomer().getExtPrice();
                            startPrice = "" + userBean.getCustomer().getStartPrice();
                        } else {
                            startPrice = "" + userBean.getCustomer().getStartPriceAccident();
                            extPrice = "" + userBean.getCustomer().getExtPriceAccident();
                            startMile = "" + userBean.getCustomer().getStartMile();
                        }
                    }
                }
            } else {
                // For a formula order, the rates come from the order itself and only the one price
                // is taken from the company, picked by accident type.
                calcType = 1;
                startPrice = orderBean.getStartPrice();
                startMile = orderBean.getStartMile();
                extPrice = orderBean.getExtPrice();
                if (userBean != null) {
                    CompanyBean bean = userBean.getCustomer();
                    if (bean != null && bean.getType() != 0) {
                        if (accidentType == 0) {
                            oncePrice = userBean.getCustomer().getOnePrice();
                        } else {
                            oncePrice = userBean.getCustomer().getOnePriceAccident();
                        }
                    }
                }
            }
            remarks = orderBean.getNote();
            tvCreateOrderRemarks.setText(remarks);
            etCreateOrderEffectiveTime.setText("" + orderBean.getEffectiveTime());
            //矫正距离及定价
            totalKm = orderBean.getMile();
            if (userBean.getRole() == 2 || (userBean.getRole() == 1 && userBean.getCustomer().getType() == 0)) {
                initPrice();
            } else {
                String pay = billType == 1 ? "现金" : "挂账";
                String priceType = calcType == 0 ? "一口价" : "计价公式";
                tvCustomerCreateOrderPay.setText(pay + "\t" + priceType + "\t" + "(" + totalKm + "公里)");
            }
            // The order's own price and mileage are written back last, which undoes any value
            // initPrice or setTotalPrice put into totalPirce.
            tvCustomerCreateOrderMoney.setText(orderBean.getPrice() + "\t元");
            totalKm = orderBean.getMile();
            totalPirce = orderBean.getPrice();
        }
    }

    /**
     * 根据用户用户角色设置相关展示
     */
    private void initUserView() {
        if (userBean != null) {
            // Vehicle plate and type from the account replace the current values only when
            // non-empty.
            if (!TextUtils.isEmpty(userBean.getCarPlate())) {
                sendCarPlate = userBean.getCarPlate();
            }
            if (!TextUtils.isEmpty(userBean.getCarType())) {
                sendCarType = userBean.getCarType();
            }
            nmtCustomerCreateOrderCarInfo.setText(sendCarPlate + "(" + sendCarType + ")");
            // Role 0 (admin) and role 2 (customer) change nothing here. Role 1 (vehicle owner)
            // depends on the company type, and role 3 (fleet) uses the company's auth result.
            switch (userBean.getRole()) {
                case 0:
                    //管理员
                    break;
                case 1: //车主
                    // A customer id equal to this fixed literal skips the company-type setup but
                    // still reaches initPrice below.
                    if ("222222222222222222222222".equals(userBean.getCustomerId())) {
                        break;
                    }
                    // Type 0 forces cash with one price. Type 1 sets cash only when authResult is
                    // "0" (otherwise on account), turns the accident flag off and uses the
                    // formula.
                    switch (userBean.getCustomer().getType()) {
                        case 0:  //4S店
                            calcType = 0;
                            billType = 1;
                            break;
                        case 1: //物流公司
                            if ("0".equals(userBean.getCustomer().getAuthResult())) {
                                billType = 1;
                            } else {
                                billType = 0;
                            }
                            accidentType = 0;
                            calcType = 1;
                            swAccidentType.setChecked(false);
                            break;
                        case 2:  //保险公司
                            initBaoXianView();
                            break;
                        // Type 3 hides the route-preference row, shows the platform price row and
                        // loads the per-size rates used by calcFeimaPrice.
                        case 3://小程序用户
                            rgSelectDriverModel.setVisibility(View.GONE);
                            rlCreateOrderFeimaPrice.setVisibility(View.VISIBLE);
                            tvNeedCarType.setText(trailType);
                            initFeiMaPrice();
                            break;
                    }

                    break;
                case 2: //客户
                    break;
                case 3://车队
                    if ("0".equals(userBean.getCustomer().getAuthResult())) {
                        billType = 1;
                    } else {
                        billType = 0;
                    }
                    calcType = 1;
                    break;
            }
            // Pricing runs after the role has set accidentType and calcType, so initPrice reads
            // the matching rate set.
            initPrice();
        }
    }

    /**
     * 初始化保险公司信息展示
     */
    private void initBaoXianView() {
        // 未设置事故车一口价时默认150
        if (TextUtils.isEmpty(userBean.getCustomer().getOnePriceAccident())) {
            userBean.getCustomer().setOnePriceAccident("150");
        }
        // Hides the rows this company type does not use and fixes the order as cash, one price and
        // accident with insurance. The survey-info row is shown in place of the car remarks row.
        viewSelectHelpType.setVisibility(View.VISIBLE);
        rgSelectDriverModel.setVisibility(View.GONE);
        rlInsurance.setVisibility(View.GONE);
        rlCreateOrderAccident.setVisibility(View.GONE);
        rlOrderLogistics.setVisibility(View.GONE);
        rlCustomerPayType.setVisibility(View.GONE);
        llSendCarTrailMode.setVisibility(View.GONE);
        billType = 1;
        calcType = 0;
        accidentType = 1;
        swAccidentType.setChecked(true);
        rlNeedCarType.setVisibility(View.GONE);
        swInsuranceType.setChecked(true);
        tvCustomerCreateOrderMoney.setText(userBean.getCustomer() == null ? 0 + "\t元" : userBean.getCustomer().getOnePriceAccident() + "\t元");
        rgContact.setVisibility(View.GONE);
        rlCustomerBottomPinganRemarks.setVisibility(View.VISIBLE);
        tvCustomerCreatePingAnRemarks.setText("请输入查勘信息");
        rlCreateOrderSendUserName.setVisibility(View.VISIBLE);
        rlCustomerBottomCarRemarks.setVisibility(View.GONE);
        rlCreateOrderSendCarDate.setVisibility(View.GONE);
        rlCreateOrderEffectiveTime.setVisibility(View.GONE);
        // With accidentType 1 and calcType 0, initPrice takes the accident branch and puts the
        // accident one price into totalPirce.
        initPrice();
    }

    /**
     * 初始化装车时间
     */
    private void initStartTime() {
        // The default load time is 40 minutes from now. For example, opening the screen at 23:30
        // gives 00:10 the next day, which is not today, so initPrice switches to the appointment
        // rates if the company has them.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MINUTE, 40);
        selectTime = instance.getTime().getTime();
        tvCreateOrderSendCarTime.setText(Utils.getDate("yyyy-MM-dd HH:mm:ss", selectTime));
        // Prices depend on whether selectTime is today, so they are recomputed after it changes.
        initPrice();
    }

    /**
     * 选择装车时间
     */
    private void showSelectTime() {
        // The picker dialog is built once; its callback stores the chosen time, updates the label
        // in the same format as initStartTime, and reprices.
        if (mTimeDialog == null) {
            mTimeDialog = new TimePickerDialog.Builder()
                    .setType(Type.ALL)
                    .setTitleStringId("装车日期")
                    .setThemeColor(getResources().getColor(R.color.colorPrimary))
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            selectTime = millseconds;
                            tvCreateOrderSendCarTime.setText(Utils.getDate("yyyy-MM-dd HH:mm:ss", millseconds));
                            initPrice();
                        }
                    })
                    .build();
        }
        // A DialogFragment that is already added throws when shown again, so any earlier instance
        // is removed first. Errors from that removal are swallowed.
        try {
            if (mTimeDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(mTimeDialog).commit();
            }
        } catch (Exception e) {
        }
        mTimeDialog.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_title_bar_msg, R.id.btn_my_local, R.id.iv_user_create_order_submit, R.id.tv_order_zhi_fa, R.id.tv_order_sun_lu, R.id.rl_customer_bottom_need_car_type,
            R.id.btn_order_add, R.id.btn_order_sub, R.id.iv_create_order_send_user_name, R.id.btn_accidetn_type,
            R.id.rl_create_order_send_car_date, R.id.rl_customer_bottom_car_info, R.id.btn_right_my_account,
            R.id.rl_customer_bottom_pingan_remarks, R.id.rl_customer_pay_type, R.id.rl_create_order_receive_user_name, R.id.btn_right_order_manger, R.id.btn_right_seacher,
            R.id.tv_user_create_order_send_data, R.id.rl_customer_bottom_car_remarks, R.id.rl_user_create_order_start_location, R.id.rl_user_create_order_end_location})
    public void onClick(View view) {
        // ButterKnife routes every id listed in @OnClick to this method. Several actions first
        // send a user who is not logged in to LoginActivity.
        switch (view.getId()) {
            case R.id.tv_user_create_order_send_data:
                //发布订单
                if (userBean == null) {
                    login();
                    return;
                }
                // Publishing always goes through the confirm dialog in sendDataToServer.
                sendDataToServer();
                break;
            case R.id.btn_right_seacher:
                //搜索订单
                if (userBean == null) {
                    login();
                    return;
                }
                Intent intent2 = new Intent(this, SeachOrderActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_right_order_manger:
                //订单管理
                if (userBean == null) {
                    login();
                    return;
                }
                Intent intent = new Intent(this, OrderManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_right_my_account:
                Intent intent1 = new Intent(this, MyAccountActivity.class);
                startActivity(intent1);
                break;
            // The current start address, if any, is passed as "addr". The result comes back under
            // request code 200 and is told apart from the end picker by the from field.
            case R.id.rl_user_create_order_start_location:
                //选择装车地址
                from = "start";
                Intent intent4 = new Intent(this, SeachLocationActivity.class);
                intent4.putExtra("from", from);
                if (starAddressbean != null)
                    intent4.putExtra("addr", starAddressbean);
                startActivityForResult(intent4, 200);
                break;
            case R.id.rl_user_create_order_end_location:
                //选择收车地址
                from = "end";
                Intent intent5 = new Intent(this, SeachLocationActivity.class);
                intent5.putExtra("from", from);
                if (endAddressbean != null) {
                    intent5.putExtra("addr", endAddressbean);
                }
                startActivityForResult(intent5, 200);
                break;
            // The order count is capped at 20 and kept at least 1. It is static and sent as
            // "count".
            case R.id.btn_order_add:
                if (orderNumb >= 20) {
                    Utils.showToast(this, "每次最多生成20个订单");
                    return;
                }
                orderNumb++;
                tvOrderNumb.setText("" + orderNumb);
                break;
            case R.id.btn_order_sub:
                if (orderNumb > 1) {
                    orderNumb--;
                } else {
                    Utils.showToast(this, "订单数至少为1");
                }
                tvOrderNumb.setText("" + orderNumb);
                break;
            // Sender and receiver share request code 11. The "from" extra, 3 for sender and 4 for
            // receiver, is returned in the result and picks which contact to replace.
            case R.id.iv_create_order_send_user_name:
                Intent intentSendUser = new Intent(this, InputConstactsActivity.class);
                intentSendUser.putExtra("from", 3);
                if (sendUser != null) {
                    intentSendUser.putExtra("name", sendUser.getNick());
                    intentSendUser.putExtra("tel", sendUser.getTel());
                }
                startActivityForResult(intentSendUser, 11);
                break;
            case R.id.rl_create_order_send_car_date:
                showSelectTime();
                break;
            // The survey text returns under request code 15 and is parsed as a message again.
            case R.id.rl_customer_bottom_pingan_remarks:
                Intent intent3 = new Intent(this, SurveyInfoActivity.class);
                intent3.putExtra("remarks", remarks);
                startActivityForResult(intent3, 15);
                break;
            case R.id.rl_customer_bottom_car_info:
                Intent intent6 = new Intent(this, SendCarInfoActivity.class);
                intent6.putExtra("sendCarType", sendCarType);
                intent6.putExtra("sendCarPlate", sendCarPlate);
                startActivityForResult(intent6, 12);
                break;
            // Role 2, and role 1 with company type 0, go to UserOrderPayActivity (code 14) with
            // the distance and prices. Everyone else goes to PayTypeActivity (code 500) with all
            // rate strings and the current bill and calc types, which come back in the result.
            case R.id.rl_customer_pay_type:
                if (userBean == null) {
                    Utils.showToast(this, "请先登录");
                    return;
                }
                if (userBean.getRole() == 2 || (userBean.getCustomer() != null && userBean.getCustomer().getType() == 0 && userBean.getRole() == 1)) {
                    Intent intent7 = new Intent(this, UserOrderPayActivity.class);
                    intent7.putExtra("totalKm", totalKm);
                    intent7.putExtra("totalPirce", totalPirce);
                    intent7.putExtra("testPrice", testPrice);
                    startActivityForResult(intent7, 14);
                } else {
                    Intent intent7 = new Intent(this, PayTypeActivity.class);
                    intent7.putExtra("onePrice", oncePrice);
                    intent7.putExtra("StartPrice", startPrice);
                    intent7.putExtra("StartMile", startMile);
                    intent7.putExtra("ExtPrice", extPrice);
                    intent7.putExtra("billType", billType);
                    intent7.putExtra("calcType", calcType);
                    intent7.putExtra("totalKm", totalKm);
                    intent7.putExtra("totalPirce", totalPirce);
                    intent7.putExtra("helpType", helpType);
                    startActivityForResult(intent7, 500);
                }
                break;
            case R.id.rl_customer_bottom_car_remarks:
                Intent intent8 = new Intent(this, RemarksActivity.class);
                intent8.putExtra("remarks", remarks);
                startActivityForResult(intent8, 13);
                break;
            case R.id.rl_create_order_receive_user_name:
                Intent intentReciverdUser = new Intent(this, InputConstactsActivity.class);
                intentReciverdUser.putExtra("from", 4);
                if (reciverUser != null) {
                    intentReciverdUser.putExtra("name", reciverUser.getNick());
                    intentReciverdUser.putExtra("tel", reciverUser.getTel());
                }
                startActivityForResult(intentReciverdUser, 11);
                break;
            // Toggles the bottom order drawer.
            case R.id.iv_user_create_order_submit:
                if (userBean == null) {
                    login();
                    return;
                }
                if (slidingDrawer.isOpened()) {
                    slidingDrawer.close();
                } else {
                    slidingDrawer.open();
                }
                break;
            case R.id.iv_title_bar_msg://消息中心
                if (userBean == null) {
                    login();
                    return;
                }
                Intent intent9 = new Intent(this, MessageCenterActivity.class);
                startActivity(intent9);
                // The badge is cleared locally when the message center opens.
                if (badgeView != null) {
                    badgeView.setBadgeNumber(0);
                }
                break;
            case R.id.btn_my_local://我的位置
                // Sets isFirstLoc and wires the map again. For a new order the next fix rebuilds
                // the start address from the company contact or the device location, replacing any
                // start picked earlier.
                isFirstLoc = true;
                setUpMap();
                break;
            // Direct mode: trailMode 1 with the matching background and label colours.
            case R.id.tv_order_zhi_fa:
                llSendCarTrailMode.setBackgroundResource(R.mipmap.trail_mode_thumb);
                trailMode = 1;
                tvOrderZhiFa.setTextColor(getResources().getColor(R.color.white));
                tvOrderSunLu.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_order_sun_lu:
                trailMode = 0;
                llSendCarTrailMode.setBackgroundResource(R.mipmap.trail_mode_track);
                tvOrderSunLu.setTextColor(getResources().getColor(R.color.white));
                tvOrderZhiFa.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.rl_customer_bottom_need_car_type:
                showCarType();
                break;
            // Toggles between normal and accident and reprices with the matching rate set.
            case R.id.btn_accidetn_type:
                if (accidentType == 0) {
                    accidentType = 1;
                    btnAccidetnType.setBackgroundResource(R.mipmap.accident_yes);
                } else {
                    accidentType = 0;
                    btnAccidetnType.setBackgroundResource(R.mipmap.accident_no);
                }
                initPrice();
                break;
        }
    }


    /**
     * 选择拖车大小
     */
    private void showCarType() {
        // Options are 2T, 3T and 5T; index 1 is preselected to match the default trailType. Wheel
        // changes, not the confirm button, update trailType and the platform price.
        if (picker == null) {
            String[] pan = {"2T", "3T", "5T"};
            picker = new OptionPicker(this, pan);
            picker.setOffset(2);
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
                    tvNeedCarType.setText(item);
                    trailType = item;
                    calcFeimaPrice();
                }
            });
            picker.setCycleDisable(true);
        }
        picker.show();
    }

    private void initFeiMaPrice() {
        // The per-size rates are loaded only when all six company values are non-empty; otherwise
        // every rate stays 0.0 and calcFeimaPrice yields 0.
        if (userBean != null && userBean.getCustomer() != null) {
            CompanyBean bean = userBean.getCustomer();
            if (TextUtils.isEmpty(bean.getStartPriceTrail3T()) || TextUtils.isEmpty(bean.getStartMileTrail3T())
                    || TextUtils.isEmpty(bean.getExtPriceTrail3T())
                    || TextUtils.isEmpty(bean.getStartPriceTrail5T()) || TextUtils.isEmpty(bean.getStartMileTrail5T())
                    || TextUtils.isEmpty(bean.getExtPriceTrail5T())) {
                return;
            }
            startPriceTrail3T = Double.parseDouble(bean.getStartPriceTrail3T());
            startMileTrail3T = Double.parseDouble(bean.getStartMileTrail3T());
            extPriceTrail3T = Double.parseDouble(bean.getExtPriceTrail3T());
            startPriceTrail5T = Double.parseDouble(bean.getStartPriceTrail5T());
            startMileTrail5T = Double.parseDouble(bean.getStartMileTrail5T());
            extPriceTrail5T = Double.parseDouble(bean.getExtPriceTrail5T());
        }
    }


    private void calcFeimaPrice() {
        // Platform price = start price + extra-km rate × kilometres beyond the start mileage
        // (never negative), using the 3T or 5T rates, then rounded up with Math.ceil. Example for
        // 3T: totalKm "12.3", start 100, start mileage 5, rate 6 gives 7.3 × 6 = 43.8, total
        // 143.8, ceil 144.0, shown as "144.0元".
        double km = Double.parseDouble(totalKm);
        Double extKm;
        if ("3T".equals(trailType)) {
            extKm = km - startMileTrail3T;
            extKm = extKm > 0 ? extKm : 0;
            extKm = startPriceTrail3T + extPriceTrail3T * extKm;
        } else {
            extKm = km - startMileTrail5T;
            extKm = extKm > 0 ? extKm : 0;
            extKm = startPriceTrail5T + extPriceTrail5T * extKm;
        }
        // String.valueOf of a double always keeps a decimal part, so whole prices are shown and
        // sent as, for example, "144.0".
        feimaPrice = String.valueOf(Math.ceil(extKm));
        tvCreateOrderFeimaPrice.setText(feimaPrice + "元");
        Log.e("平台", "价格==" + feimaPrice);
    }

    /**
     * 登陆获取订单管理权限
     */
    public void login() {
        // Opens the login screen without waiting for a result; userBean is loaded only in
        // initView.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 发布订单
     */
    private void sendDataToServer() {
        // On confirm, insurance companies (role 1, company type 2) go to submitPingAnData and
        // everyone else to submit. onClick has already checked that userBean is not null.
        UpdateAppDialog dialog = new UpdateAppDialog(this, "发布订单", "您确定要发布该订单吗?") {
            @Override
            public void confirm() {
                if (userBean.getRole() == 1 && userBean.getCustomer() != null && userBean.getCustomer().getType() == 2) {
                    submitPingAnData();
                } else {
                    submit();
                }
                this.dismiss();
            }
        };
        dialog.show();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Making this activity the location source and enabling the location layer leads the map
        // to call activate. Camera zoom waits until onMapLoaded.
        if (aMap != null) {
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            //设置定位的类型，可以由定位、跟随或地图根据面向方向旋转几种
            aMap.setMyLocationType(2);
            aMap.setOnMapLoadedListener(this);
        }
        // A new RouteSearch is made on each call, including after the my-location button, and
        // reports back to onDriveRouteSearched.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void onMapLoaded() {
        // Zoom 15 is the same level used after markers and routes.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Later calls only swap the listener: the client is created and started once, in
        // high-accuracy mode, and reports to onLocationChanged. A failure during setup is only
        // printed.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                //初始化定位
                mlocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deactivate() {
        // The location client keeps running; while the listener is null its fixes are ignored.
        mListener = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The AMap MapView needs each of these lifecycle calls forwarded to it, as onPause,
        // onResume and onDestroy do below.
        mvUserCreateOrderMap.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mvUserCreateOrderMap.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvUserCreateOrderMap.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Cleanup tears down the map, view bindings, location client and both dialogs, then
        // unregisters from EventBus.
        super.onDestroy();
        mvUserCreateOrderMap.onDestroy();
        ButterKnife.unbind(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        userBean = null;
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        if (subMitDialog != null) {
            subMitDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Any fix, even a failed one, ends the locating dialog.
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        if (mListener != null && aMapLocation != null) {
            // An error code of 0 is a successful fix. The city is stored in Utils.myCity for other
            // screens.
            if (aMapLocation.getErrorCode() == 0) { //定位成功回调信息，设置相关消息
                Utils.myCity = aMapLocation.getCity();
                if (isFirstLoc) {
                    // For a new order, a logistics company (type 1) with non-zero contact
                    // coordinates starts from its contact address; otherwise the device location
                    // and street become the start.
                    if (orderBean == null) { //新建订单时以登录用户地址或当前位置为起点
                        if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 1 && userBean.getCustomer().getContactLng() != 0 && userBean.getCustomer().getContactLat() != 0) {
                            starAddressbean = new AddressBean(userBean.getCustomer().getContactLng(), userBean.getCustomer().getContactLat()
                                    , userBean.getCustomer().getArea(), null, userBean.getCustomer().getCity()
                                    , userBean.getCustomer().getProvince(), userBean.getCustomer().getDistrict());
                        } else {
                            starAddressbean = new AddressBean(Double.valueOf(aMapLocation.getLongitude()), Double.valueOf(aMapLocation.getLatitude())
                                    , aMapLocation.getStreet() + aMapLocation.getStreetNum(), null, aMapLocation.getCity(), aMapLocation.getProvince(), aMapLocation.getDistrict());
                        }
                        mtvUserCreateOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() + starAddressbean.getTitle());
                        // A message in remarks is parsed again here so its addresses and contacts
                        // override the location-based start.
                        if (!TextUtils.isEmpty(remarks)) {
                            Log.e("短信", "onLocationChanged");
                            initPingAnOrderInfo();
                        }
                    }
                    // For an edited order the marker goes on the order's start. Only this first
                    // fix is handed to the map listener, which draws the location dot.
                    addMark(starAddressbean.getLatitude(), starAddressbean.getLongitude(), 1);
                    mListener.onLocationChanged(aMapLocation);// 显示系统配置的小蓝点
                    isFirstLoc = false;
                } else if (starAddressbean == null || TextUtils.isEmpty(mtvUserCreateOrderStart.getText().toString())) {
                    starAddressbean = new AddressBean(Double.valueOf(aMapLocation.getLongitude()), Double.valueOf(aMapLocation.getLatitude())
                            , aMapLocation.getStreet() + aMapLocation.getStreetNum(), null, aMapLocation.getCity(), aMapLocation.getProvince(), aMapLocation.getDistrict());
                    mtvUserCreateOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() + starAddressbean.getTitle());
                }
            } else {
                String errText = "定位失败,";
                // A failed fix is only logged; the start address stays as it was.
                Log.e("AmapErr", errText + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());

            }
        }
    }

    /**
     * * 发布订单到服务器
     */
    private void submit() {
        // Checks run in a fixed order and stop at the first failure with a toast: start, end (tow
        // and logistics only), load time, sender, receiver, payment, then the price fields that
        // match calcType.
        if (starAddressbean == null || TextUtils.isEmpty(mtvUserCreateOrderStart.getText())) {
            Utils.showToast(this, "请重新选择起点地址");
            return;
        }
        if ((getResources().getString(R.string.help_type_tuoche).equals(helpType) || "物流拖车".equals(helpType))
                && (endAddressbean == null || TextUtils.isEmpty(mtvUserCreateOrderEnd.getText()))) {
            Utils.showToast(this, "请重新选择终点地址");
            return;
        }
        if (TextUtils.isEmpty(tvCreateOrderSendCarTime.getText().toString().trim())) {
            Utils.showToast(this, "请输入装车日期");
            return;
        }
        if (sendUser == null) {
            Utils.showToast(this, "请选择发车人");
            return;
        }
        if (reciverUser == null) {
            Utils.showToast(this, "请选择接车人");
            return;
        }
        if (billType == -1) {
            Utils.showToast(this, "请选择支付方式");
            return;
        }
        if (calcType == 0) {
            if (TextUtils.isEmpty(totalPirce)) {
                Utils.showToast(this, "请输入一口价");
                return;
            }
        } else {
            if (TextUtils.isEmpty(startPrice)) {
                Utils.showToast(this, "起步价不能为空");
                return;
            }
            if (TextUtils.isEmpty(startMile)) {
                Utils.showToast(this, "起步公里数不能为空");
                return;
            }
            if (TextUtils.isEmpty(extPrice)) {
                Utils.showToast(this, "超出公里数价格不能为空");
                return;
            }
        }
        String etCreateOrderEffectiveTimeStr = etCreateOrderEffectiveTime.getText().toString().trim();
        if (userBean == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        // A new order posts to add. An edited order posts to add when isComplete is set, and
        // otherwise to update with its id.
        if (orderBean == null) {
            //新建订单
            params = new RequestParams(Const.getURL() + "/api/app/order/add");
        } else { //编辑订单
            if (isComplete) {
                params = new RequestParams(Const.getURL() + "/api/app/order/add");
            } else {
                params = new RequestParams(Const.getURL() + "/api/app/order/update");
                params.addBodyParameter("id", orderBean.getId());
            }
        }
        params.addBodyParameter("userId", userBean.getId());
        params.addBodyParameter("startLng", "" + starAddressbean.getLongitude());
        params.addBodyParameter("startLat", "" + starAddressbean.getLatitude());
        // The address title is used when present, otherwise the full text.
        params.addBodyParameter("startAddr", TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle());
        params.addBodyParameter("startProvince", starAddressbean.getProvinceName());
        params.addBodyParameter("startCity", starAddressbean.getCityName());
        params.addBodyParameter("startZone", starAddressbean.getAdName());
        // A customer id is sent only when the edited order carries its customer.
        if (orderBean != null && orderBean.getCustomerDO() != null) {
            params.addBodyParameter("customerId", orderBean.getCustomerDO().getId());
        }
        // End fields and trailType are sent only for tow and logistics orders; the validation
        // above has already required an end address for them.
        if (getResources().getString(R.string.help_type_tuoche).equals(helpType)|| "物流拖车".equals(helpType)) {
            params.addBodyParameter("endLng", "" + endAddressbean.getLongitude());
            params.addBodyParameter("endLat", "" + endAddressbean.getLatitude());
            params.addBodyParameter("endAddr", TextUtils.isEmpty(endAddressbean.getTitle()) ? endAddressbean.getText() : endAddressbean.getTitle());
            params.addBodyParameter("endProvince", endAddressbean.getProvinceName());
            params.addBodyParameter("endCity", endAddressbean.getCityName());
            params.addBodyParameter("endZone", endAddressbean.getAdName());
            params.addBodyParameter("trailType", trailType);
            //车型
            if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 3) {
                params.addBodyParameter("feimaPrice", feimaPrice);
            }
        }
        // Load time goes as epoch milliseconds in text form.
        params.addBodyParameter("beginTime", "" + selectTime);
        params.addBodyParameter("effectiveTime", etCreateOrderEffectiveTimeStr);
        params.addBodyParameter("carPlate", sendCarPlate);
        params.addBodyParameter("carType", sendCarType);
        params.addBodyParameter("senderName", sendUser.getNick());
        params.addBodyParameter("senderTel", sendUser.getTel());
        params.addBodyParameter("receiverName", reciverUser.getNick());
        params.addBodyParameter("receiverTel", reciverUser.getTel());
        params.addBodyParameter("hasInsur", hasInsur + "");
        params.addBodyParameter("billType", billType + "");
        params.addBodyParameter("accidentType", accidentType + "");
        // Both branches send totalPirce as "price"; a one-price order also sends oncePrice, and a
        // formula order sends its three rates.
        if (calcType == 0) {
            params.addBodyParameter("onePrice", oncePrice);
            params.addBodyParameter("price", totalPirce);
        } else {
            params.addBodyParameter("startPrice", startPrice);
            params.addBodyParameter("startMile", startMile);
            params.addBodyParameter("extPrice", extPrice);
            params.addBodyParameter("price", totalPirce);
        }
        params.addBodyParameter("mile", totalKm);
        params.addBodyParameter("calcType", calcType + "");
        params.addBodyParameter("note", remarks);
        params.addBodyParameter("helpType", helpType);
        params.addBodyParameter("contactType", contact);
        params.addBodyParameter("count", "" + orderNumb);
        params.addBodyParameter("trailMode", "" + trailMode);
        subMitDialog = new CustomProgressDialog(this, "请稍后.....");
        subMitDialog.show();
        // xUtils posts in the background and runs these callbacks on the UI thread, so they can
        // touch views and dialogs directly.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("发布", s);
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                ResponseInfo info = new Gson().fromJson(s, ResponseInfo.class);
                String des = "";
                // The toast says "published" for new or re-added orders and "modified" for
                // updates.
                if (orderBean == null || isComplete) {
                    des = "发布";
                } else {
                    des = "修改";
                }
                if (info.isSuccess()) {
                    Utils.showToast(UserCreateOrderActivity.this, des + "订单成功");
                    // OrderOperation(2) is posted on EventBus so other screens can react to the
                    // changed order list.
                    EventBus.getDefault().post(new OrderOperation(2));
                    // After an edit the screen goes to order management and closes. After a new
                    // order a dialog asks: confirm stays here to publish another, cancel goes to
                    // order management.
                    if (orderBean != null) {
                        Intent intent = new Intent(UserCreateOrderActivity.this, OrderManagementActivity.class);
                        UserCreateOrderActivity.this.startActivity(intent);
                        finish();
                    } else {

                        UpdateAppDialog dialog = new UpdateAppDialog(UserCreateOrderActivity.this, "发布成功", "订单发布成功，您还想发布订单?") {
                            @Override
                            public void confirm() {
                                this.dismiss();
                            }

                            @Override
                            public void cancel() {
                                super.cancel();
                                Intent intent = new Intent(UserCreateOrderActivity.this, OrderManagementActivity.class);
                                UserCreateOrderActivity.this.startActivity(intent);
                                finish();
                            }
                        };
                        dialog.show();
                    }
                } else {
                    Utils.showToast(UserCreateOrderActivity.this, des + "订单失败:" + info.getMessage());
                }
                params = null;
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("发布", throwable.toString());
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                Utils.showToast(UserCreateOrderActivity.this, "访问服务器出错:" + throwable.getMessage());
                throwable.printStackTrace();
                params = null;
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 初始化基础定价
     */
    public void initPrice() {
        // Loads the normal or accident rate set from the company into the four price strings. With
        // calcType 0 it puts the matching one price into totalPirce and the money label, then
        // setTotalPrice runs. With no user or company, the normal branch returns silently and the
        // accident branch shows a login toast.
        if (accidentType == 0) { //非事故车
            if (userBean != null && userBean.getCustomer() != null) {
                CompanyBean customer = userBean.getCustomer();
                oncePrice = userBean.getCustomer().getOnePrice();
                startPrice = "" + userBean.getCustomer().getStartPrice();
                startMile = "" + userBean.getCustomer().getStartMile();
                extPrice = "" + userBean.getCustomer().getExtPrice();

                // A load time that is set and not today switches to the appointment rates and to
                // formula pricing, but only when all three appointment fields exist. Nothing in this
                // method sets calcType back to 0.
                if (selectTime != 0 && !Utils.isToday(selectTime)) {

                    if (!TextUtils.isEmpty(customer.getStartPriceAppointment()) && !TextUtils.isEmpty(customer.getStartMileAppointment())
                            && !TextUtils.isEmpty(customer.getExtPriceAppointment())) {

                        startPrice = userBean.getCustomer().getStartPriceAppointment();
                        startMile = userBean.getCustomer().getStartMileAppointment();
                        extPrice = userBean.getCustomer().getExtPriceAppointment();
                        calcType = 1;
                        String pay = billType == 1 ? "现金" : "挂账";
                        String priceType = calcType == 0 ? "一口价" : "计价公式";
                        tvCustomerCreateOrderPay.setText(pay + "\t" + priceType + "\t" + "(" + totalKm + "公里)");
                    }

                }
                // The one price is shown here without the "元" suffix; setTotalPrice may rewrite
                // the label right after.
                if (calcType == 0 && customer != null) {
                    tvCustomerCreateOrderMoney.setText(customer.getOnePrice());
                    totalPirce = customer.getOnePrice();
                }
            } else {
                return;
            }
        } else { //事故车
            if (userBean != null && userBean.getCustomer() != null) {
                oncePrice = userBean.getCustomer().getOnePriceAccident();
                startPrice = "" + userBean.getCustomer().getStartPriceAccident();
                startMile = "" + userBean.getCustomer().getStartMileAccident();
                extPrice = "" + userBean.getCustomer().getExtPriceAccident();
                if (calcType == 0) {
                    tvCustomerCreateOrderMoney.setText(userBean.getCustomer().getOnePriceAccident());
                    totalPirce = userBean.getCustomer().getOnePriceAccident();
                }
            } else {
                Utils.showToast(this, "请先登录");
                return;
            }
        }
        setTotalPrice();
    }

    /**
     * 提交保险短信的订单
     */
    public void submitPingAnData() {
        // Only the start address is required here. The sender phone is checked only when a sender
        // exists.
        if (starAddressbean == null || TextUtils.isEmpty(mtvUserCreateOrderStart.getText())) {
            Utils.showToast(this, "请重新输入起点地址");
            return;
        }

        if (sendUser != null && TextUtils.isEmpty(sendUser.getTel())) {
            Utils.showToast(this, "请重输入发车人电话");
            return;
        }
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/pingan/add");
        params.addBodyParameter("userId", userBean.getId());
        params.addBodyParameter("startLng", "" + starAddressbean.getLongitude());
        params.addBodyParameter("startLat", "" + starAddressbean.getLatitude());
        // A titled address is sent as "title(text)"; without a title, only the text is sent.
        params.addBodyParameter("startAddr", TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle() + "(" + starAddressbean.getText() + ")");

        params.addBodyParameter("startProvince", starAddressbean.getProvinceName());
        params.addBodyParameter("startCity", starAddressbean.getCityName());
        params.addBodyParameter("startZone", starAddressbean.getAdName());
        params.addBodyParameter("customerId", userBean.getCustomer().getId());
        params.addBodyParameter("contactType", contact);
        // End fields are sent only for the tow string resource and only when an end address
        // exists.
        if (getResources().getString(R.string.help_type_tuoche).equals(helpType)) {
            if (endAddressbean != null) {
                params.addBodyParameter("endLng", "" + endAddressbean.getLongitude());
                params.addBodyParameter("endLat", "" + endAddressbean.getLatitude());
                params.addBodyParameter("endAddr", TextUtils.isEmpty(endAddressbean.getTitle()) ? endAddressbean.getText() : endAddressbean.getTitle() + "(" + endAddressbean.getText() + ")");
                params.addBodyParameter("endProvince", endAddressbean.getProvinceName());
                params.addBodyParameter("endCity", endAddressbean.getCityName());
                params.addBodyParameter("endZone", endAddressbean.getAdName());
            }
        }
        params.addBodyParameter("helpType", helpType);
        params.addBodyParameter("hasInsur", hasInsur + "");
        params.addBodyParameter("billType", billType + "");

        // When the route is longer than the start mileage, the order switches to the formula and
        // the field stays at 1. For example, totalKm 18 with startMile 10 sets calcType 1 and
        // recomputes totalPirce. Parse errors are reported to Pgyer.
        if (!TextUtils.isEmpty(startMile)) {
            try {
                Double d = Double.parseDouble(totalKm);
                Double sm = Double.parseDouble(startMile);
                if (d > 0 && sm > 0 && d > sm) {
                    calcType = 1;
                    setTotalPrice();
                }
            } catch (Exception e) {
                PgyerSDKManager.reportException(e);
            }
        }
        // A one-price order sends oncePrice as both onePrice and price.
        if (calcType == 0) {
            params.addBodyParameter("onePrice", oncePrice);

            params.addBodyParameter("price", oncePrice);
        } else {
            params.addBodyParameter("startPrice", startPrice);
            params.addBodyParameter("startMile", startMile);
            params.addBodyParameter("extPrice", extPrice);
            params.addBodyParameter("price", totalPirce + "");
        }
        params.addBodyParameter("mile", totalKm);
        params.addBodyParameter("calcType", calcType + "");
        params.addBodyParameter("carPlate", sendCarPlate);
        params.addBodyParameter("carType", sendCarType);
        params.addBodyParameter("senderName", sendUser.getNick());
        params.addBodyParameter("senderTel", sendUser.getTel());
        params.addBodyParameter("accidentType", accidentType + "");
        params.addBodyParameter("note", remarks);
        params.addBodyParameter("beginTime", "" + selectTime);
        params.addBodyParameter("contactType", contact);
        if (reciverUser != null) {
            params.addBodyParameter("receiverName", reciverUser.getNick());
            params.addBodyParameter("receiverTel", reciverUser.getTel());
        }
        // For messages with the fixed bracketed prefix, five pricing fields are removed and
        // re-added with fixed values (price 0, calc type 1, normal vehicle, one price 0, on
        // account). Removing first keeps each key from being sent twice.
        if (!TextUtils.isEmpty(remarks) && remarks.startsWith("【宁波人保网约车】")) {
            params.removeParameter("price");
            params.removeParameter("calcType");
            params.removeParameter("accidentType");
            params.removeParameter("onePrice");
            params.removeParameter("billType");
            params.addBodyParameter("price", "0");
            params.addBodyParameter("calcType", "1");
            params.addBodyParameter("accidentType", "0");
            params.addBodyParameter("onePrice", "0");
            params.addBodyParameter("billType", "0");

        }
        subMitDialog = new CustomProgressDialog(this, "请稍后.....");
        subMitDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                // This reply is read as OrderInfo; on success the screen always goes to order
                // management and closes.
                OrderInfo info = new Gson().fromJson(s, OrderInfo.class);
                if (info.isSuccess()) {
                    Utils.showToast(UserCreateOrderActivity.this, "订单创建成功");
                    EventBus.getDefault().post(new OrderOperation(2));
                    Intent intent = new Intent(UserCreateOrderActivity.this, OrderManagementActivity.class);
                    UserCreateOrderActivity.this.startActivity(intent);
                    finish();
                } else {
                    Utils.showToast(UserCreateOrderActivity.this, "订单创建失败:" + info.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                Utils.showToast(UserCreateOrderActivity.this, "访问服务器出错:" + throwable.getMessage());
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

    /**
     * 返回地址选择结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and each request code updates its own part of the
        // state.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // The returned address is stored under the from key. Picking either end replaces the
            // map marker through addMark and starts a new route search.
            if ("start".equals(from)) {
                starAddressbean = (AddressBean) data.getSerializableExtra(from);
                String address = starAddressbean.getCityName() + starAddressbean.getAdName() + (TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle());

                mtvUserCreateOrderStart.setText(address);
                addMark(starAddressbean.getLatitude(), starAddressbean.getLongitude(), 1);
            } else if ("end".equals(from)) {
                endAddressbean = (AddressBean) data.getSerializableExtra(from);
                if (endAddressbean == null) {
                    return;
                }
                String address = endAddressbean.getCityName() + endAddressbean.getAdName() + (TextUtils.isEmpty(endAddressbean.getTitle()) ? endAddressbean.getText() : endAddressbean.getTitle());
                mtvUserCreateOrderEnd.setText(address);
                addMark(endAddressbean.getLatitude(), endAddressbean.getLongitude(), 2);
            }
            driverRoutSearch();
        } else if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            // The payment screen returns all rate strings along with the bill and calc types. A
            // one-price choice shows oncePrice as is; a formula choice goes through setTotalPrice.
            billType = data.getIntExtra("billType", 0);
            calcType = data.getIntExtra("calcType", 0);
            oncePrice = data.getStringExtra("onePrice");
            startPrice = data.getStringExtra("StartPrice");
            startMile = data.getStringExtra("StartMile");
            extPrice = data.getStringExtra("ExtPrice");
            String pay = billType == 1 ? "现金" : "挂账";
            String priceType = calcType == 0 ? "一口价" : "计价公式";
            tvCustomerCreateOrderPay.setText(pay + "\t" + priceType + "\t" + "(" + totalKm + "公里)");
            if (calcType == 0) {
                tvCustomerCreateOrderMoney.setText(oncePrice);
                totalPirce = oncePrice;
            } else {
                setTotalPrice();
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // The "from" extra echoes what onClick sent: 3 replaces the sender and 4 the receiver.
            // A null contact leaves the label unchanged.
            int mfrom = data.getIntExtra("from", 0);
            switch (mfrom) {
                case 3:
                    sendUser = (Customer4SEntity.Customer4sBean) data.getSerializableExtra("send");
                    if (sendUser != null) {
                        tvCreateOrderSendUserName.setText(sendUser.getNick() + "(" + sendUser.getTel() + ")");
                    }
                    break;
                case 4:
                    reciverUser = (Customer4SEntity.Customer4sBean) data.getSerializableExtra("reciver");
                    if (reciverUser != null) {
                        tvCreateOrderReceiveUserName.setText(reciverUser.getNick() + "(" + reciverUser.getTel() + ")");
                    }
                    break;
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            sendCarPlate = data.getStringExtra("carPlate");
            sendCarType = data.getStringExtra("carType");
            nmtCustomerCreateOrderCarInfo.setText(sendCarPlate + "(" + sendCarType + ")");
        } else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            remarks = data.getStringExtra("remarks");
            tvCreateOrderRemarks.setText(remarks);
        } else if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            // The price from the pay screen replaces totalPirce directly, without recomputing.
            totalPirce = data.getStringExtra("totalPirce");
            tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
            tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
        } else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            // A non-empty survey text is parsed as a message again.
            remarks = data.getStringExtra("remarks");
            tvCustomerCreatePingAnRemarks.setText(remarks);
            if (!TextUtils.isEmpty(remarks)) {
                Log.e("短信", "onActivityResult");
                initPingAnOrderInfo();
            }
        }
    }

    /**
     * 自动解析保险短信订单数据
     */
    private void initPingAnOrderInfo() {
        // Utils.parseShortMsg turns the message into named fields; if it returns null, only the
        // label is updated. The sender is always overwritten, and the receiver only when a
        // receiver name was found.
        Map<String, String> map = Utils.parseShortMsg(remarks);
        tvCustomerCreatePingAnRemarks.setText(remarks);
        if (map != null) {
            if (sendUser == null) {
                sendUser = new Customer4SEntity.Customer4sBean();
            }
            String userName = map.get("userName");
            sendUser.setNick(userName);
            String userPhone = map.get("userPhone");
            sendUser.setTel(userPhone);
            tvCreateOrderSendUserName.setText(sendUser.getNick() + "(" + sendUser.getTel() + ")");
            sendCarPlate = map.get("carPlate");
            sendCarType = map.get("car");
            String starStr = map.get("carAddr");
            String recUserName = map.get("reciveUserName");
            if (!TextUtils.isEmpty(recUserName)) {
                if (reciverUser == null) {
                    reciverUser = new Customer4SEntity.Customer4sBean();
                }
                reciverUser.setNick(recUserName);
                String recUserPhone = map.get("reciveUserPhone");
                reciverUser.setTel(recUserPhone);
                tvCreateOrderReceiveUserName.setText(reciverUser.getNick() + "(" + reciverUser.getTel() + ")");
            }
            // A start address containing "-" is split by position: [0] province, [1] city, [2]
            // district, and the last piece becomes the text. For example, "P-C-D-Road 5" gives
            // province P, city C, district D and text "Road 5". With fewer than three pieces the
            // constructor call throws, the error goes to Pgyer and the previous start stays.
            if (!TextUtils.isEmpty(starStr)) {
                String startArea = starStr;
                if (!TextUtils.isEmpty(starStr) && starStr.contains("-")) {
                    String[] addrs = starStr.split("-");
                    try {
                        starAddressbean = new AddressBean(Double.valueOf(0), Double.valueOf(0), ""
                                , addrs[addrs.length - 1], addrs[1], addrs[0], addrs[2]);
                        String address = starAddressbean.getCityName() + starAddressbean.getAdName() + (TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle());
                        mtvUserCreateOrderStart.setText(address);
                    } catch (Exception e) {
                        Exception exception = new Exception("保险短信地址解析失败:" + starStr + ";addrs lenth=" + addrs.length);
                        PgyerSDKManager.reportException(exception);
                    }
                } else {
                    // Without "-", the whole string becomes the text and the empty province, city
                    // and district are filled in later by getLatlon.
                    starAddressbean = new AddressBean(Double.valueOf(0), Double.valueOf(0), ""
                            , startArea, "", "", "");
                    mtvUserCreateOrderStart.setText(startArea);
                }
                // The geocoder gets the full original string. Coordinates stay 0 until its
                // callback, and no route search follows from it.
                getLatlon(startArea, starAddressbean);
            }
            String endStr = map.get("reciveCarAddr");
            if (!TextUtils.isEmpty(endStr)) {
                mtvUserCreateOrderEnd.setText(endStr);
                endAddressbean = new AddressBean(Double.valueOf(0), Double.valueOf(0), ""
                        , endStr, "", "", "");
                getLatlon(endStr, endAddressbean);
            }
            nmtCustomerCreateOrderCarInfo.setText(sendCarPlate + "(" + sendCarType + ")");
            // For the fixed bracketed prefix the order is set to on account and normal vehicle,
            // and the predicament-rescue option and help-type row are shown.
            if (remarks.startsWith("【宁波人保网约车】")) {
                billType = 0;
                accidentType = 0;
                btnHelpKunJing.setVisibility(View.VISIBLE);
                viewSelectHelpType.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first path is used. aMap.clear removes the markers before the route overlay
            // is drawn.
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                this.driveRouteResult = driveRouteResult;
                List<DrivePath> paths = this.driveRouteResult.getPaths();
                DrivePath drivePath = paths.get(0);
                aMap.clear();// 清理地图上的所有覆盖物
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(UserCreateOrderActivity.this, aMap, drivePath, this.driveRouteResult.getStartPos(),
                        this.driveRouteResult.getTargetPos(), null);
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                //地图视角移到拖车起始位置
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(starAddressbean.getLatitude(), starAddressbean.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                // Step distances are added into an int, so each addition drops any fractional
                // part. Utils.simpleDistance then turns the total into totalKm text for both
                // pricing methods.
                int dis = 0;
                for (DriveStep step : drivePath.getSteps()) {
                    dis += step.getDistance();
                }
                totalKm = Utils.simpleDistance(dis);
                setTotalPrice();
                calcFeimaPrice();
            } else {
                Utils.showToast(this, "对不起，没有搜索到相关数据");
            }
        } else if (errorCode == 27) {
            Utils.showToast(this, "搜索失败,请检查网络连接");
        } else {
            Utils.showToast(this, "未知错误，请稍后重试!错误码为" + errorCode);
        }
    }

    /**
     * Needed by the listener interface; this screen only requests driving routes.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * 路径搜索
     */
    private void driverRoutSearch() {
        // Needs both addresses. The query uses drivingMode as its mode, with no waypoints or avoid
        // areas, and the result arrives later in onDriveRouteSearched.
        if (starAddressbean != null && endAddressbean != null) {
            if (driveRouteDialog == null) {
                driveRouteDialog = new CustomProgressDialog(this, "正在计算路程...");
            }
            driveRouteDialog.show();
            LatLonPoint startPoint = new LatLonPoint(starAddressbean.getLatitude(), starAddressbean.getLongitude());
            LatLonPoint endPoint = new LatLonPoint(endAddressbean.getLatitude(), endAddressbean.getLongitude());
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    startPoint, endPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, drivingMode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    private void setTotalPrice() {
        try {
            // Formula: start price + max(0, km − start mileage) × extra rate, formatted with
            // "#.##". Example: 23.4 km, start mileage 10, start price 200, rate 8 gives 13.4 × 8 =
            // 107.2, then "307.2". The result always replaces totalPirce, whatever calcType is.
            Double d = Double.parseDouble(totalKm);
            if (!TextUtils.isEmpty(extPrice) && !TextUtils.isEmpty(startMile) && !TextUtils.isEmpty(startPrice)) {
                Double m = Double.parseDouble(extPrice);
                Double startMi = Double.parseDouble(startMile);
                Double startP = Double.parseDouble(startPrice);
                double sd = d - startMi;
                sd = sd > 0 ? sd : 0;
                sd = startP + sd * m;
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                totalPirce = decimalFormat.format(sd);
                // Role 2, and role 1 with company type 0, see it as a reference price, and the
                // money label changes only for new orders. Other roles see the payment text, and
                // the money label shows oncePrice for one-price orders or the formula result
                // otherwise.
                if (userBean.getRole() == 2 || (userBean.getRole() == 1 && userBean.getCustomer().getType() == 0)) {
                    testPrice = totalPirce;
                    tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
                    if (orderBean == null) {
                        tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
                    }
                } else {
                    String pay = billType == 1 ? "现金" : "挂账";
                    String priceType = calcType == 0 ? "一口价" : "计价公式";
                    tvCustomerCreateOrderPay.setText(pay + "\t" + priceType + "\t" + "(" + totalKm + "公里)");
                    if (calcType == 0) {
                        tvCustomerCreateOrderMoney.setText(oncePrice + "\t元");
                    } else {
                        tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Users without a company, and insurance companies (type 2), simply close. Others at the
        // task root must press back twice within 2000 ms: a first press at 10000 ms shows the
        // hint, and a second at 11500 ms (1500 ms later) exits.
        if (userBean == null || userBean.getCustomer() == null || userBean.getCustomer().getType() == 2) {
            finish();
        } else {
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
    }

    /**
     * Any FinshBean posted on EventBus closes this screen.
     */
    public void onEventMainThread(FinshBean bean) {
        if (bean != null) {
            finish();
        }
    }

    public void addMark(Double lat, Double lng, int mode) {
        // Clearing first means only one marker is ever shown, so picking an end removes the start
        // marker. Mode 1 uses the start icon and any other value the end icon.
        aMap.clear();
        if (mode == 1) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.amap_start))).draggable(true));
        } else {
            aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.amap_end))).draggable(true));
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Logistics switches helpType between the logistics text and the literal tow text. The
        // accident switch reprices with the matching rate set. Insurance only sets hasInsur.
        switch (compoundButton.getId()) {
            case R.id.sw_accident_logistics:
                if (b) {
                    helpType = "物流拖车";
                } else {
                    helpType = "拖车牵引";
                }
                break;
            case R.id.sw_accident_type:
                if (b) {
                    accidentType = 1;
                } else {
                    accidentType = 0;
                }
                initPrice();
                break;
            case R.id.sw_insurance_type:
                hasInsur = b;
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Each choice sets helpType, highlights its button in white and greys the others. Choices
        // that need no destination disable the end-address row and, when the company has a fixed
        // price for that service, use it as both totalPirce and testPrice.
        switch (i) {
            case R.id.btn_help_dadian:
                //接电服务
                helpType = getResources().getString(R.string.help_type_dadian);
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.white));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpChongDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                //终点不可用
                rlCreateOrderEndLocation.setClickable(false);
                rlCreateOrderEndLocation.setBackgroundResource(R.color.editText_text);
                rlCreateOrderAccident.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceEletric())) {
                    totalPirce = userBean.getCustomer().getOnePriceEletric();
                    tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
                    testPrice = totalPirce;
                    tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
                }
                rlNeedCarType.setVisibility(View.GONE);
                break;
            case R.id.btn_help_huantai:
                //更换轮胎
                helpType = getResources().getString(R.string.help_type_huantai);
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpChongDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpChongDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                //终点不可用
                rlCreateOrderEndLocation.setClickable(false);
                rlCreateOrderEndLocation.setBackgroundResource(R.color.editText_text);
                rlCreateOrderAccident.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceTyre())) {
                    totalPirce = userBean.getCustomer().getOnePriceTyre();
                    tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
                    testPrice = totalPirce;
                    tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
                }
                rlNeedCarType.setVisibility(View.GONE);
                break;

            case R.id.btn_help_kunjing:
                //困境救援
                helpType = "困境救援";
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpChongDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                //终点可用
                rlCreateOrderEndLocation.setClickable(true);
                rlCreateOrderAccident.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                rlNeedCarType.setVisibility(View.GONE);
                break;
            case R.id.btn_help_tuoche:
                //拖车牵引
                helpType = getResources().getString(R.string.help_type_tuoche);
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpChongDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                //终点可用
                rlCreateOrderEndLocation.setClickable(true);
                rlCreateOrderEndLocation.setBackground(null);
                // The accident, logistics and vehicle-size rows come back, with a reprice, only
                // when remarks is non-empty and lacks the fixed bracketed prefix.
                if (!TextUtils.isEmpty(remarks) && !remarks.startsWith("【宁波人保网约车】")) {
                    rlCreateOrderAccident.setVisibility(View.VISIBLE);
                    rlOrderLogistics.setVisibility(View.VISIBLE);
                    rlNeedCarType.setVisibility(View.VISIBLE);
                    setTotalPrice();
                }
                break;
            case R.id.btn_help_chongdian:
                //充电
                helpType = "充电";
                btnHelpKunJing.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpChongDian.setTextColor(getResources().getColor(R.color.white));
                //终点不可用
                rlCreateOrderEndLocation.setClickable(false);
                rlCreateOrderEndLocation.setBackgroundResource(R.color.editText_text);
                rlCreateOrderAccident.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceCharge())) {
                    totalPirce = userBean.getCustomer().getOnePriceCharge();
                    tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
                    testPrice = totalPirce;
                    tvCustomerCreateOrderPay.setText("参考价" + testPrice + "元," + totalKm + "公里");
                }
                rlNeedCarType.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * 根据地名获取对应的经纬度
     *
     * @param adds
     */

    private void getLatlon(final String adds, final AddressBean addressBean) {
        // Geocodes the text through AMap with no city limit and writes the first match's
        // coordinates into the given bean. The bean is changed in place, so a bean already
        // replaced in starAddressbean or endAddressbean is still updated.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 返回成功
                    if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                        //只选取第一个位置信息
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        if (addressBean != null) {
                            addressBean.setLatitude(latitude);
                            addressBean.setLongitude(longitude);
                            // Province, city and district are filled only where missing. Each
                            // filled name is also removed from the text, so "ProvinceCityDistrict
                            // Road 5" ends up as "Road 5".
                            if (TextUtils.isEmpty(addressBean.getProvinceName())) {
                                addressBean.setProvinceName(address.getProvince());
                                if (!TextUtils.isEmpty(addressBean.getText())) {
                                    String addr = addressBean.getText().replace(address.getProvince(), "");
                                    addressBean.setText(addr);
                                }
                            }
                            if (TextUtils.isEmpty(addressBean.getCityName())) {
                                addressBean.setCityName(address.getCity());
                                if (!TextUtils.isEmpty(addressBean.getText())) {
                                    String addr = addressBean.getText().replace(address.getCity(), "");
                                    addressBean.setText(addr);
                                }
                            }
                            if (TextUtils.isEmpty(addressBean.getAdName())) {
                                addressBean.setAdName(address.getDistrict());
                                if (!TextUtils.isEmpty(addressBean.getText())) {
                                    String addr = addressBean.getText().replace(address.getDistrict(), "");
                                    addressBean.setText(addr);
                                }
                            }

                            Log.e("位置", "经纬度解析:" + addressBean.getText());
                        }
                    } else {
                        // An empty result shows a toast, but a non-success code is ignored and the
                        // bean keeps zero coordinates.
                        Utils.showToast(UserCreateOrderActivity.this, "地名出错");
                    }
                }
            }
        });
        GeocodeQuery query = new GeocodeQuery(adds.trim(), "");// 第一个参数表示地址，第二个参数表示查询城市
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

}
