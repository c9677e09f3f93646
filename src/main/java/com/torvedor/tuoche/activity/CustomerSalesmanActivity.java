/*
 * Builds and submits a tow or roadside-service order on a map screen, for a salesman (role 3) or
 * an ordinary user (role 1). initView wires the views, the map and the pricing defaults. Each
 * picker screen sends its answer back through onActivityResult under its own request code (1000 to
 * 5000), and that code updates the shared fields for addresses, contacts, package, company and
 * prices. Any change of address or route mode starts an asynchronous AMap drive search. Its result
 * sets totalKm, which feeds the formula price in setTotalPrice, while initPrice and
 * setXiaoXiuPrice work out the fixed price. checkData validates the form, asks for confirmation
 * and then calls sendDataToServer, which posts every field in a single request.
 */
package com.torvedor.tuoche.activity;

import android.app.Activity;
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
import com.torvedor.tuoche.entity.MealDO;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.entity.SubCompanysInfo;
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
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import q.rorbin.badgeview.QBadgeView;

/**
 * 业务员和客户下单页面
 */
public class CustomerSalesmanActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, LocationSource, AMap.OnMapLoadedListener, AMapLocationListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {


    /**
     * ButterKnife fills the view fields below during the bind call in onCreate, so any code that
     * touches them must run after that call.
     */
    @Bind(R.id.mv_customer_location_map)
    MapView mvViewLocationMap;
    @Bind(R.id.nmt_customer_create_order_start)
    NewMarqueeTextView nmtCustomerCreateOrderStart;
    @Bind(R.id.nmt_customer_create_order_car_info)
    NewMarqueeTextView nmtCustomerCreateOrderCarInfo;
    @Bind(R.id.nmt_customer_create_order_end)
    NewMarqueeTextView nmtCustomerCreateOrderEnd;
    @Bind(R.id.tv_customer_create_order_send_name)
    TextView tvCustomerCreateOrderSendName;
    @Bind(R.id.btn_customer_submite)
    TextView btnCustomerSubmite;
    @Bind(R.id.sd_customer_bottom_slidingdrawer)
    SlidingDrawer slidingDrawer;
    @Bind(R.id.iv_bottom_handle)
    ImageView ivBottomHandle;
    @Bind(R.id.rl_customer_bottom_need_car_type)
    RelativeLayout rlNeedCarType;
    @Bind(R.id.tv_create_order_need_car_type)
    TextView tvNeedCarType;
    @Bind(R.id.tv_customer_create_order_receive_name)
    TextView tvCustomerCreateOrderReceiveName;
    @Bind(R.id.tv_customer_create_order_send_temp)
    TextView tvCustomerCreateOrderSendTemp;
    @Bind(R.id.tv_customer_create_order_time)
    TextView tvCustomerCreateOrderTime;
    @Bind(R.id.tv_customer_create_order_money)
    TextView tvCustomerCreateOrderMoney;
    @Bind(R.id.tv_customer_create_order_pay)
    TextView tvCustomerCreateOrderPay;
    @Bind(R.id.tv_customer_create_order_remarks)
    TextView tvCustomerCreateOrderRemarks;
    @Bind(R.id.sw_accident_logistics)
    Switch swAccidentLogistics;
    @Bind(R.id.btn_help_tuoche)
    RadioButton btnHelpTuoChe;
    @Bind(R.id.tv_customer_create_order_send_from)
    TextView tvCustomerCreateOrderSendFrom;

    @Bind(R.id.btn_help_dadian)
    RadioButton btnHelpDaDian;
    @Bind(R.id.btn_help_huantai)
    RadioButton btnHelpHuanTai;
    @Bind(R.id.rl_order_logistics)
    RelativeLayout rlOrderLogistics;
    @Bind(R.id.rl_check_meado)
    RelativeLayout rlCheckMeado;
    @Bind(R.id.rl_order_accident)
    RelativeLayout rlCreateOrderAccident;
    @Bind(R.id.rl_customer_salesman_from)
    RelativeLayout rlCustomerSalesManForm;
    @Bind(R.id.rl_end_local)
    RelativeLayout rlEndLocal;
    @Bind(R.id.sw_insurance_type)
    Switch swInsuranceType;
    @Bind(R.id.sw_accident_type)
    Switch swAccidentType;
    @Bind(R.id.tv_order_numb)
    TextView tvOrderNumb;
    /**
     * Mirrors the insurance switch and is posted as the text "true" or "false" in the hasInsur
     * body parameter.
     */
    private boolean hasInsur = false;
    private int accidentType = 0;//事故类型 0 否 1 是
    /**
     * Only the value 1 is shown as 现金; any other value is labelled 挂账. initView sets it to 1 when
     * the user has no customer record or the customer's auth result is "0", and the pay-type
     * screen (request 2000) can overwrite it.
     */
    private int billType = 0;
    /**
     * Chooses the pricing mode. 0 submits oncePrice as a fixed price. Any other value submits
     * startPrice, startMile and extPrice plus the computed totalPirce. initPrice can switch it to
     * 1 when a package has no appointment price.
     */
    private int calcType = 0;
    /**
     * The price values stay strings throughout and are parsed to numbers only inside
     * setTotalPrice. Each one starts as "0" and can become null or empty after a company, customer
     * or pay-type result is copied in.
     */
    private String oncePrice = "0";
    private String startPrice = "0";
    private String startMile = "0";
    private String extPrice = "0";
    /**
     * Pick-up and drop-off points. Both must have non-null coordinates before a route search runs.
     * After a company is picked, endAddressBean refers to the same object as startAddressBean.
     */
    private AddressBean startAddressBean;
    private AddressBean endAddressBean;
    /**
     * Passed directly to DriveRouteQuery as its mode argument; the route-mode radio group sets it
     * and immediately re-runs the search.
     */
    private int drivingMode = 0;//0 是速度优先  1 是费用优先  2 是距离优先
    private MealDO mealDO;
    /**
     * Kept as the string Utils.simpleDistance returns. It is shown in the pay label, posted as
     * "mile", and parsed with Double.parseDouble in setTotalPrice, so it must stay numeric text.
     */
    private String totalKm = "0";
    // 声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    // 声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * While true, the next successful location fix replaces the start address with the device
     * position. The first fix sets it to false, and the my-location button sets it back to true.
     */
    private boolean isFirstLoc = true;
    private AMap aMap;
    // 声明定位回调监听器
    private OnLocationChangedListener mListener;
    private RouteSearch routeSearch;
    private CompanyBean companyBean;
    private UserBean userBean;
    /**
     * Records which address the location picker is editing ("start" or "end"). onActivityResult
     * also uses it as the extra key when it reads the result.
     */
    private String from = null;
    /**
     * Compared against R.string.help_type_tuoche and the literal "物流拖车" to decide whether an end
     * point and a trail type are required. The default value here has to match the first case for
     * tow-type checks to pass before any radio is touched.
     */
    private String helpType = "拖车牵引";
    private String contact = "尽快联系";
    private String sendName;
    private String sendTel;
    private String reciveName;
    private String reciveTel;
    private String remarks;
    /**
     * Epoch milliseconds of the chosen loading time. It is posted as beginTime and drives the
     * appointment-price choice through Utils.isToday.
     */
    private long selectTime;
    private TimePickerDialog mTimeDialog;
    /**
     * Total shown when calcType is not 0, and the "price" posted for formula orders. initPrice
     * sets it to oncePrice (or "0") in fixed-price mode, setTotalPrice sets it in formula mode,
     * and the service-type radio handler also writes it.
     */
    private String totalPirce;
    private CustomProgressDialog driveRouteDialog;
    private DriveRouteResult driveRouteResult;
    private CustomProgressDialog subMitDialog;
    private Customer4SEntity.Customer4sBean sendUser;
    private Customer4SEntity.Customer4sBean reciverUser;
    private String trailType;
    private String sendCarPlate;
    private String sendCarType;
    /**
     * Created on first use in showCarType and reused afterwards, so its settings are applied only
     * once.
     */
    private OptionPicker picker;
    @Bind(R.id.handle)
    ImageView ivHandle;
    @Bind(R.id.msd_user_create_order_drawer)
    MultiDirectionSlidingDrawer msdSeachOrderDrawer;
    @Bind(R.id.iv_title_bar_msg)
    ImageView ivTitleBarMsg;
    @Bind(R.id.tv_select_customer_from)
    TextView tvSelectCustomerFrom;
    @Bind(R.id.rg_select_driver_model)
    RadioGroup rgSelectDriverModel;
    @Bind(R.id.rg_select_help_type)
    RadioGroup rgSelectHelpType;
    @Bind(R.id.ll_select_help_type)
    View llSelectHelpType;
    @Bind(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @Bind(R.id.rg_contact)
    RadioGroup rgContact;
    /**
     * Filled by getCompanys only when the server returns a non-empty list. When it is non-empty,
     * the company screen receives it, and choosing a package then requires a company first.
     */
    private List<CompanyBean> subCompanys = new ArrayList<>();
    private QBadgeView badgeView;

    /**
     * Static, so the count is shared by every instance and survives recreating the activity while
     * the process lives. The add and subtract buttons keep it between 1 and 20.
     */
    private static int orderNumb = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_salesman);
        ButterKnife.bind(this);
        // Shows the current static count, which may be left over from an earlier visit rather than
        // 1.
        tvOrderNumb.setText(orderNumb + "");
        initView();
        mvViewLocationMap.onCreate(savedInstanceState);
        // Registers both onEventMainThread handlers (new-message badge and finish request);
        // onDestroy unregisters this activity.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化视图
     */
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // Only a launch marked "ishome" adds the circular floating menu to the root layout.
            boolean isHome = intent.getBooleanExtra("ishome", false);
            if (isHome) {
                Utils.initCircularFloatingActionMenu(this, rlRootView);
            }
            Log.e("主页", "ishome==" + isHome);

        }

        // The bottom drawer starts open. Both listeners keep the handle arrow in step with the
        // drawer state: white when open, blue when closed.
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
        // Fetches the AMap instance only once; setUpMap then makes this activity the map's
        // location source.
        if (aMap == null) {
            aMap = mvViewLocationMap.getMap();
            setUpMap();
        }

        userBean = Utils.getUserInfo(CustomerSalesmanActivity.this);

        // Without stored user info, setup stops here. The switches, radio groups, route search and
        // prices are then never wired, and the bound fields keep their layout defaults.
        if (userBean == null) {
            return;
        }

        // Starts the sub-company request. onResume requests again, so on first display the list is
        // fetched twice.
        getCompanys();

        if (userBean.getCustomer() == null || "0".equals(userBean.getCustomer().getAuthResult())) {
            billType = 1;
        }


        // Only salesmen see the business-source row at this point. getCompanys later makes it
        // visible for anyone whose customer has sub-companies.
        if (userBean.getRole() == 3) {
            rlCustomerSalesManForm.setVisibility(View.VISIBLE);
        } else {
            rlCustomerSalesManForm.setVisibility(View.GONE);
        }

        rgSelectHelpType.setOnCheckedChangeListener(this);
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

        initStartTime();


        swInsuranceType.setOnCheckedChangeListener(this);
        swAccidentType.setOnCheckedChangeListener(this);
        swAccidentLogistics.setOnCheckedChangeListener(this);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // Sender and receiver both default to the logged-in user, using the nickname when it is
        // non-empty and the name otherwise.
        sendName = TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick();
        sendTel = userBean.getTel();
        reciveName = TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick();
        reciveTel = userBean.getTel();

        tvCustomerCreateOrderSendName.setText(sendName + "(" + sendTel + ")");
        tvCustomerCreateOrderReceiveName.setText(reciveName + "(" + reciveTel + ")");

        // Runs the full price logic before the first display. Because calcType is still 0 here,
        // the money label shows oncePrice.
        initPrice();

        tvCustomerCreateOrderMoney.setText(oncePrice + "\t元");

        String billTypeStr = billType == 1 ? "现金" : "挂账";
        String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
        tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
        btnCustomerSubmite.setVisibility(View.VISIBLE);

        // Each change of route mode maps the checked id to 0, 1 or 2 and re-runs the route search
        // straight away. The search only goes ahead if both addresses have coordinates.
        rgSelectDriverModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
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
        // Only rb_no_contact gives "不联系"; any other checked button gives "尽快联系". The value is
        // posted as contactType.
        rgContact.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb_no_contact) {
                    contact = "不联系";
                } else {
                    contact = "尽快联系";
                }
            }
        });


        // Badge on the title-bar message icon; onEventMainThread(OrderReciveChat) updates its
        // count and tapping the icon resets it to 0.
        badgeView = new QBadgeView(this);
        badgeView.bindTarget(ivTitleBarMsg);
        badgeView.setBadgeTextSize(16, false);
        badgeView.setBadgeGravity(Gravity.BOTTOM | Gravity.END);

    }

    /**
     * 驾车路线规划
     */
    private void driverRoutSearch() {
        // Shows the progress dialog only when a search will really be sent; onDriveRouteSearched
        // dismisses it. The other callers use startDrowDriverPath directly and show no dialog.
        if (startAddressBean != null && endAddressBean != null && startAddressBean.getLatitude() != null && startAddressBean.getLongitude() != null && endAddressBean.getLatitude() != null && endAddressBean.getLongitude() != null) {
            if (driveRouteDialog == null) {
                driveRouteDialog = new CustomProgressDialog(this, "正在计算路程...");
            }
            driveRouteDialog.show();
            startDrowDriverPath();
        }
    }

    /**
     * 有新消息
     *
     * @param orderReciveChat
     */
    public void onEventMainThread(OrderReciveChat orderReciveChat) {
        // The badge total is the sum of the two counters kept in Utils; this activity only reads
        // them.
        if (badgeView != null) {
            badgeView.setBadgeNumber(Utils.dongingMsgNub + Utils.complMsgNub);
            AutoUtils.autoSize(badgeView);
        }

    }

    /**
     * 设置地图相关信息
     */
    private void setUpMap() {

        // Registering this activity as the LocationSource makes the map call activate, which
        // starts the location client. Follow mode keeps the camera on the device position.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为跟随模式
        aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);
        aMap.setOnMapLoadedListener(this);
    }

    /**
     * 初始化用车时间，默认是当前时间延后40分钟
     */
    private void initStartTime() {
        // Defaults the loading time to 40 minutes from now; for example, 10:30 gives 11:10 on the
        // same day. initPrice runs afterwards because the chosen day decides whether appointment
        // prices apply.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 40);
        selectTime = calendar.getTime().getTime();
        tvCustomerCreateOrderTime.setText(Utils.getDate("yyyy-MM-dd HH:mm:ss", selectTime));
        initPrice();
    }

    @OnClick({R.id.tv_customer_create_order_send_temp, R.id.tv_customer_create_order_time, R.id.rl_customer_bottom_car_remarks, R.id.btn_customer_submite, R.id.rl_gongsi, R.id.rl_customer_bottom_send_info, R.id.rl_customer_bottom_reciver_info, R.id.rl_customer_pay_type, R.id.btn_right_hand_creat_order, R.id.btn_right_order_manger, R.id.btn_my_local, R.id.rl_customer_bottom_car_info, R.id.btn_right_my_account, R.id.btn_right_seacher, R.id.nmt_customer_create_order_start, R.id.nmt_customer_create_order_end, R.id.customer_clear_comp, R.id.btn_clear_temp, R.id.iv_title_bar_msg, R.id.rl_customer_bottom_need_car_type, R.id.btn_order_sub, R.id.btn_order_add})
    public void onClick(View view) {
        switch (view.getId()) {
            //切换地图上是否显示取车地点
            case R.id.btn_my_local:
                // Re-arming isFirstLoc makes the next location fix reset the start address and its
                // marker to the device position. Calling setUpMap again re-applies follow mode.
                isFirstLoc = true;
                setUpMap();//将定位移到中心
                break;
            case R.id.btn_right_seacher:
                startActivity(new Intent(this, SeachOrderActivity.class));
                break;
            // Request 1000 goes to the location picker with the current bean, if one exists, for
            // preselection. The saved "from" value tells onActivityResult which address the answer
            // belongs to.
            case R.id.nmt_customer_create_order_start://起点
                from = "start";
                Intent intentStart = new Intent(this, SeachLocationActivity.class);
                intentStart.putExtra("from", from);
                if (startAddressBean != null) {
                    intentStart.putExtra("addr", startAddressBean);
                }

                startActivityForResult(intentStart, 1000);
                break;
            case R.id.nmt_customer_create_order_end://终点
                from = "end";
                Intent intentEnd = new Intent(this, SeachLocationActivity.class);
                intentEnd.putExtra("from", from);
                if (endAddressBean != null) {
                    intentEnd.putExtra("addr", endAddressBean);
                }
                startActivityForResult(intentEnd, 1000);
                break;
            case R.id.btn_right_hand_creat_order://立即下单
                startActivity(new Intent(this, UserCreateOrderActivity.class));
                break;
            case R.id.customer_clear_comp:
                tvCustomerCreateOrderSendFrom.setText("点击选择公司");
                companyBean = null;
                break;
            case R.id.btn_right_order_manger://订单管理
                startActivity(new Intent(this, OrderManagementActivity.class));
                break;
            case R.id.btn_right_my_account://我的账户
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            // "from" 3 marks the sender in the shared contact screen, and the result comes back
            // under request 3000. The customer id comes from the selected company, or from the
            // user's own customer when no company is chosen.
            case R.id.rl_customer_bottom_send_info://发车人

                Intent intentSendInfo = new Intent(this, InputConstactsActivity.class);
                intentSendInfo.putExtra("from", 3);
                intentSendInfo.putExtra("name", sendName);
                intentSendInfo.putExtra("tel", sendTel);
                if (mealDO != null) {
                    intentSendInfo.putExtra("beginCustomerId", mealDO.getBeginCustomerId());
                }
                intentSendInfo.putExtra("customerId", companyBean == null ? userBean.getCustomerId() : companyBean.getId());
                startActivityForResult(intentSendInfo, 3000);
                break;
            // "from" 1 opens the company list under request 3000, adding the sub-company list only
            // when getCompanys has filled it.
            case R.id.rl_gongsi://公司选择

                Intent intentCompany = new Intent(this, ContactsActivity.class);
                intentCompany.putExtra("from", 1);
                if (subCompanys.size() > 0) {
                    intentCompany.putExtra("subCompanys", (Serializable) subCompanys);//子公司
                }
                startActivityForResult(intentCompany, 3000);
                break;
            case R.id.rl_customer_bottom_reciver_info://接车人
                Intent intentRecivetInfo = new Intent(this, InputConstactsActivity.class);
                intentRecivetInfo.putExtra("from", 4);
                if (mealDO != null) {
                    intentRecivetInfo.putExtra("endCustomerId", mealDO.getEndCustomerId());
                }
                intentRecivetInfo.putExtra("customerId", companyBean == null ? userBean.getCustomerId() : companyBean.getId());
                intentRecivetInfo.putExtra("name", reciveName);
                intentRecivetInfo.putExtra("tel", reciveTel);
                startActivityForResult(intentRecivetInfo, 3000);
                break;
            case R.id.rl_customer_bottom_car_info://车辆信息
                Intent intent = new Intent(this, SendCarInfoActivity.class);
                intent.putExtra("sendCarType", sendCarType);
                intent.putExtra("sendCarPlate", sendCarPlate);
                // Only the two tow types ask the vehicle screen for a trail type, matching the
                // tow-only trailType parameter in sendDataToServer.
                if (getResources().getString(R.string.help_type_tuoche).equals(helpType) || "物流拖车".equals(helpType)) {
                    intent.putExtra("needTrailType", true);
                    intent.putExtra("trailType", trailType);
                }
                startActivityForResult(intent, 4000);
                break;
            case R.id.rl_customer_bottom_car_remarks://备注
                Intent remarksIIntent = new Intent(this, RemarksActivity.class);
                remarksIIntent.putExtra("remarks", remarks);
                startActivityForResult(remarksIIntent, 5000);
                break;
            case R.id.rl_customer_pay_type://支付方式
                // Salesmen must pick a business source before the pay screen opens, because the
                // company's prices are what that screen edits.
                if (userBean.getRole() == 3 && companyBean == null) {
                    Utils.showToast(this, "请先选择业务来源");
                    return;
                }
                // Sends the current pricing state under request 2000. The total goes out under the
                // key "totalPirce" but is read back in onActivityResult under "totalPrice".
                Intent payIntent = new Intent(this, PayTypeActivity.class);
                payIntent.putExtra("onePrice", oncePrice);

                Log.e("价格", "跳转前" + oncePrice);
                payIntent.putExtra("StartPrice", startPrice);
                payIntent.putExtra("StartMile", startMile);
                payIntent.putExtra("ExtPrice", extPrice);
                payIntent.putExtra("billType", billType);
                payIntent.putExtra("calcType", calcType);
                payIntent.putExtra("totalKm", totalKm);
                payIntent.putExtra("helpType", helpType);
                payIntent.putExtra("totalPirce", totalPirce);
                payIntent.putExtra("companyBean", companyBean);//公司信息
                startActivityForResult(payIntent, 2000);
                break;
            case R.id.btn_customer_submite://下单
                checkData();
                break;
            case R.id.rl_customer_bottom_need_car_type://选择车型
                showCarType();
                break;
            case R.id.tv_customer_create_order_time://选择时间
                showSelectTime();
                break;
            case R.id.tv_customer_create_order_send_temp://选择套餐
                Intent intentTemp = new Intent(this, ContactsActivity.class);
                // A company is required before choosing a package when the user is a salesman or
                // has sub-companies; its id then limits the package list. Everyone else opens the
                // list without a company id.
                if (userBean.getRole() == 3 || subCompanys.size() > 0) {
                    if (companyBean == null) {
                        Utils.showToast(this, "请先选择公司");
                        return;
                    } else {
                        if (companyBean != null) {
                            intentTemp.putExtra("companyId", companyBean.getId());
                        }
                    }
                }
                intentTemp.putExtra("from", 2);
                startActivityForResult(intentTemp, 3000);
                break;
            // Clearing the package only resets its label and shows the help-type row again.
            // Addresses, contacts and prices copied from the package are left as they are.
            case R.id.btn_clear_temp:
                tvCustomerCreateOrderSendTemp.setText("点击选择套餐");
                mealDO = null;
                llSelectHelpType.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_title_bar_msg:
                if (userBean == null) {
                    Utils.showToast(this, "请先登录");
                    return;
                }
                startActivity(new Intent(this, OrderManagementActivity.class));
                if (badgeView != null) {
                    badgeView.setBadgeNumber(0);
                }
                break;
            // The count stays within 1 to 20. At 20, adding only shows a toast; at 1, subtracting
            // shows a toast and the label is rewritten with the unchanged 1.
            case R.id.btn_order_add:
                if (orderNumb >= 20) {
                    Utils.showToast(CustomerSalesmanActivity.this, "每次最多生成20个订单");
                } else {
                    orderNumb++;
                    tvOrderNumb.setText(orderNumb + "");
                }
                break;
            case R.id.btn_order_sub:
                if (orderNumb > 1) {
                    orderNumb--;
                } else {
                    Utils.showToast(CustomerSalesmanActivity.this, "订单数至少为1");
                }
                tvOrderNumb.setText(orderNumb + "");
                break;
        }
    }

    /**
     * 选择拖车类型
     */
    private void showCarType() {
        // Offers the two trail capacities "3T" and "5T". trailType is written only from the wheel
        // callback, so it stays null until the user scrolls. The empty submit and cancel texts
        // make scrolling the only way to choose.
        if (picker == null) {
            String[] strings = new String[]{"3T", "5T"};
            picker = new OptionPicker(this, strings);
            picker.setOffset(2);
            picker.setSelectedIndex(1);
            picker.setTextSize(16);
            picker.setLineSpaceMultiplier(4);
            picker.setBackgroundColor(getResources().getColor(R.color.white));
            picker.setLineColor(getResources().getColor(R.color.line));
            picker.setTopLineColor(getResources().getColor(R.color.white));
            picker.setCancelText("");
            picker.setSubmitText("");
            picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
                @Override
                public void onWheeled(int index, String item) {
                    tvNeedCarType.setText(item);
                    trailType = item;
                }
            });
            picker.setCycleDisable(true);
        }
        picker.show();
    }

    /**
     * 选择预约下单时间
     */
    private void showSelectTime() {
        // Built on first use; the callback stores the chosen millis, shows them formatted and
        // reprices, since the day can switch between normal and appointment prices.
        if (mTimeDialog == null) {
            mTimeDialog = new TimePickerDialog.Builder()
                    .setType(Type.ALL)
                    .setTitleStringId("装车日期")
                    .setThemeColor(getResources().getColor(R.color.colorPrimary))
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            selectTime = millseconds;
                            tvCustomerCreateOrderTime.setText(Utils.getDate("yyyy-MM-dd HH:mm:ss", millseconds));
                            initPrice();
                        }
                    })
                    .build();
        }

        try {
            // Removes the dialog fragment when it is still added, because showing a DialogFragment
            // that is already added throws. Any failure of that removal is ignored and show is
            // still attempted.
            if (mTimeDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(mTimeDialog).commit();
            }
        } catch (Exception e) {

        }
        mTimeDialog.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "from" value picks both the bean to replace and the extra key to read, so a result
        // for "start" is read from the "start" extra. Placing a marker clears the map before the
        // route is searched again.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {//选择地点回来
            if ("start".equals(from)) {
                startAddressBean = (AddressBean) data.getSerializableExtra(from);
                nmtCustomerCreateOrderStart.setText(startAddressBean.getCityName() + startAddressBean.getAdName() + (TextUtils.isEmpty(startAddressBean.getTitle()) ? startAddressBean.getText() : startAddressBean.getTitle()));
                addMark(startAddressBean.getLatitude(), startAddressBean.getLongitude(), 1);

            } else if ("end".equals(from)) {
                endAddressBean = (AddressBean) data.getSerializableExtra(from);
                nmtCustomerCreateOrderEnd.setText(endAddressBean.getCityName() + endAddressBean.getAdName() + (TextUtils.isEmpty(endAddressBean.getTitle()) ? endAddressBean.getText() : endAddressBean.getTitle()));
                addMark(endAddressBean.getLatitude(), endAddressBean.getLongitude(), 2);
            }
            driverRoutSearch();

        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {//支付方式或者计价方式发生变化

            // Copies everything the pay screen returns; missing string extras become null. With
            // calcType 0 the label shows oncePrice, otherwise totalPirce, and an empty value is
            // shown as 0.
            billType = data.getIntExtra("billType", 0);
            calcType = data.getIntExtra("calcType", 0);
            oncePrice = data.getStringExtra("onePrice");
            startPrice = data.getStringExtra("StartPrice");
            startMile = data.getStringExtra("StartMile");
            extPrice = data.getStringExtra("ExtPrice");
            totalPirce = data.getStringExtra("totalPrice");

            Log.e("价格", "返回一口价:" + oncePrice);

            if (calcType == 0) {
                tvCustomerCreateOrderMoney.setText((TextUtils.isEmpty(oncePrice) ? 0 : oncePrice) + "\t元");
            } else {
                tvCustomerCreateOrderMoney.setText((TextUtils.isEmpty(totalPirce) ? 0 : totalPirce) + "\t元");
            }
            String billTypeStr = billType == 1 ? "现金" : "挂账";
            String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
            tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
            // The route is recomputed without the progress dialog so that a formula price is
            // recalculated from a fresh distance under the new calcType.
            startDrowDriverPath();

        } else if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {//选择办事处联系人，或者发车人联系人或者接车人联系人

            if (data != null) {
                // The shared request 3000 carries a "from" discriminator: 3 sender, 4 receiver, 2
                // package, 1 company. Any other value, including a missing one read as 0, does
                // nothing.
                switch (data.getIntExtra("from", 0)) {
                    case 3:
                        sendUser = (Customer4SEntity.Customer4sBean) data.getSerializableExtra("send");
                        if (sendUser != null) {
                            sendName = sendUser.getNick();
                            sendTel = sendUser.getTel();
                            tvCustomerCreateOrderSendName.setText(sendName + "(" + sendTel + ")");
                        }
                        break;
                    case 4:
                        reciverUser = (Customer4SEntity.Customer4sBean) data.getSerializableExtra("reciver");
                        if (reciverUser != null) {
                            reciveName = reciverUser.getNick();
                            reciveTel = reciverUser.getTel();
                            tvCustomerCreateOrderReceiveName.setText(reciveName + "(" + reciveTel + ")");
                        }
                        break;
                    case 2://套餐
                        // Checking the tow radio fires the radio-group handler, which resets
                        // helpType and overwrites oncePrice and totalPirce. That is why initPrice
                        // runs again further down, after the package fields have been applied.
                        mealDO = (MealDO) data.getSerializableExtra("mealDO");
                        //默认选中拖车牵引
                        rgSelectHelpType.check(R.id.btn_help_tuoche);
                        if (mealDO != null) {

                            tvCustomerCreateOrderSendTemp.setText(mealDO.getMealname());
                            if (!TextUtils.isEmpty(mealDO.getNote())) {
                                remarks = mealDO.getNote();
                                tvCustomerCreateOrderRemarks.setText(remarks);
                            }
                        }
                        //套餐起点或终点经纬度为空时置为0，并提示重新选择

                        if (mealDO != null) {
                            // Missing package coordinates become 0.0 so that the AddressBean
                            // values are non-null. The route search then runs from that point, and
                            // the toast asks the user to choose a real one.
                            if (mealDO.getBgcontactLat() == null || mealDO.getBgcontactLng() == null) {
                                mealDO.setBgcontactLat(0.0);
                                mealDO.setBgcontactLng(0.0);
                                Utils.showToast(this, "该套餐起点经纬度为空,请重新选择起点");
                            }
                            if (mealDO.getContactLat() == null || mealDO.getContactLng() == null) {
                                mealDO.setContactLat(0.0);
                                mealDO.setContactLng(0.0);
                                Utils.showToast(this, "该套餐终点经纬度为空,请重新选择终点");
                            }

                        }

                        // The AddressBean constructor takes longitude before latitude, matching
                        // its other uses in this class.
                        startAddressBean = new AddressBean(mealDO.getBgcontactLng(), mealDO.getBgcontactLat(), mealDO.getBeginAddr(), mealDO.getBgarea(), mealDO.getBgcity(), mealDO.getBgprovincer(), mealDO.getBgdistrict());
                        endAddressBean = new AddressBean(mealDO.getContactLng(), mealDO.getContactLat(), mealDO.getContactAddr(), mealDO.getArea(), mealDO.getCity(), mealDO.getProvince(), mealDO.getDistrict());

                        // The search runs before the contacts are reset. clearUserInfo only drops
                        // the picked contact beans, and the lines below then put in the package's
                        // sender and receiver.
                        startDrowDriverPath();
                        clearUserInfo();
                        nmtCustomerCreateOrderStart.setText(mealDO.getBeginAddr());
                        nmtCustomerCreateOrderEnd.setText(mealDO.getContactAddr());
                        sendName = mealDO.getTcPerson();
                        sendTel = mealDO.getTcTel();

                        tvCustomerCreateOrderSendName.setText(sendName + "(" + sendTel + ")");

                        reciveName = mealDO.getContactPerson();
                        reciveTel = mealDO.getContactTel();

                        tvCustomerCreateOrderReceiveName.setText(reciveName + "(" + reciveTel + ")");

                        //事故类型点开关判断
                        accidentType = mealDO.getAccidentType();
                        if (accidentType == 1) {
                            swAccidentType.setChecked(true);
                        } else {
                            swAccidentType.setChecked(false);
                        }


                        initPrice();

                        // Only fixed-price mode refreshes the money label here; in formula mode
                        // the label waits for the route result started above.
                        if (calcType == 0) {
                            tvCustomerCreateOrderMoney.setText(oncePrice + "\t元");
                        }
                        String billTypeStr = billType == 1 ? "现金" : "挂账";
                        String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
                        tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
                        break;
                    case 1://选择公司信息成功
                        // Choosing a company drops any package, makes the company contact both
                        // sender and receiver, and uses the company location as both start and
                        // end. The end therefore refers to the same bean as the start.
                        companyBean = (CompanyBean) data.getSerializableExtra("company");
                        tvCustomerCreateOrderSendFrom.setText(companyBean.getName());

                        mealDO = null;
                        tvCustomerCreateOrderSendTemp.setText("请选择套餐");
                        clearUserInfo();
                        initPrice();
                        //将公司联系人设置为收车发车人
                        sendName = companyBean.getContactPerson();
                        sendTel = companyBean.getContactTel();
                        reciveName = companyBean.getContactPerson();
                        reciveTel = companyBean.getContactTel();
                        tvCustomerCreateOrderSendName.setText(sendName + "(" + sendTel + ")");
                        tvCustomerCreateOrderReceiveName.setText(reciveName + "(" + reciveTel + ")");

                        Log.e("订单", "公司经纬度" + companyBean.getContactLat() + "_" + companyBean.getContactLng());
                        startAddressBean = new AddressBean(companyBean.getContactLng(), companyBean.getContactLat(), "", companyBean.getArea(), companyBean.getCity(), companyBean.getProvince(), companyBean.getDistrict());
                        endAddressBean = startAddressBean;

                        Log.e("订单", "地址:" + startAddressBean.getProvinceName() + startAddressBean.getCityName() + startAddressBean.getAdName() + startAddressBean.getText());
                        nmtCustomerCreateOrderStart.setText(startAddressBean.getProvinceName() + startAddressBean.getCityName() + startAddressBean.getAdName() + startAddressBean.getText());
                        nmtCustomerCreateOrderEnd.setText(endAddressBean.getProvinceName() + endAddressBean.getCityName() + endAddressBean.getAdName() + endAddressBean.getText());
                        // Only a start marker is placed; no route search is started for the
                        // company location.
                        addMark(startAddressBean.getLatitude(), startAddressBean.getLongitude(), 1);
                        break;
                }
            }


        } else if (requestCode == 4000 && resultCode == Activity.RESULT_OK) {//填写车辆信息
            sendCarPlate = data.getStringExtra("carPlate");
            sendCarType = data.getStringExtra("carType");
            nmtCustomerCreateOrderCarInfo.setText(sendCarPlate + "(" + sendCarType + ")");
        } else if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {//备注
            remarks = data.getStringExtra("remarks");
            tvCustomerCreateOrderRemarks.setText(remarks);
        }
    }

    /**
     * 取车和送车点都到位了，开始路线规划和距离计算
     */
    private void startDrowDriverPath() {
        // Sends an asynchronous drive query with the chosen mode and no waypoints or avoid areas.
        // The answer arrives in onDriveRouteSearched.
        if (startAddressBean != null && endAddressBean != null && startAddressBean.getLatitude() != null && startAddressBean.getLongitude() != null && endAddressBean.getLatitude() != null && endAddressBean.getLongitude() != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startAddressBean.getLatitude(), startAddressBean.getLongitude()), new LatLonPoint(endAddressBean.getLatitude(), endAddressBean.getLongitude()));
            RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, null, null, "");
            routeSearch.calculateDriveRouteAsyn(driveRouteQuery);//异步搜索
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs each lifecycle call forwarded to it so the map can save, pause, resume and
        // release its state.
        mvViewLocationMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvViewLocationMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing sub-companies on every resume picks up changes made on screens opened from
        // here.
        mvViewLocationMap.onResume();
        //这里刷新公司列表
        getCompanys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvViewLocationMap.onDestroy();
        // Stops and releases the location client created in activate. Setting userBean to null
        // also makes a late getCompanys reply skip its update.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        ButterKnife.unbind(this);
        userBean = null;
        if (subMitDialog != null) {
            subMitDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * 清空联系人
     */
    private void clearUserInfo() {
        // Drops the picked contact beans and redraws both labels from the current name and phone
        // fields, which keep their values until the caller replaces them.
        sendUser = null;
        reciverUser = null;
        tvCustomerCreateOrderSendName.setText(sendName + "(" + sendTel + ")");
        tvCustomerCreateOrderReceiveName.setText(reciveName + "(" + reciveTel + ")");
    }

    /**
     * 判断数据是否完整
     */
    private void checkData() {

        // Checks run in order and the first failure shows one toast and stops. The start point is
        // required for every help type, the end point only for the two tow types.
        if (TextUtils.isEmpty(tvCustomerCreateOrderTime.getText().toString().trim())) {
            Utils.showToast(this, "请选择装车日期");
            return;
        }
        if (TextUtils.isEmpty(sendName)) {
            Utils.showToast(this, "请选择发车人");
            return;
        }
        if (TextUtils.isEmpty(reciveName)) {
            Utils.showToast(this, "请选择接车人信息");
            return;
        }

        if (billType == -1) {
            Utils.showToast(this, "请选择支付方式");
            return;
        }
        if (userBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (userBean.getRole() == 3 && companyBean == null) {
            Utils.showToast(this, "请选择业务来源!");
            return;
        }

        if (startAddressBean == null || startAddressBean.getLatitude() == null) {
            Utils.showToast(this, "请选择起点");
            return;
        }

        if ((getResources().getString(R.string.help_type_tuoche).equals(helpType) || "物流拖车".equals(helpType)) && (endAddressBean == null || endAddressBean.getLatitude() == null)) {
            Utils.showToast(this, "请选择终点");
            return;
        }

        // Nothing is sent until the user confirms; confirm submits first and dismisses after.
        UpdateAppDialog dialog = new UpdateAppDialog(this, "发布订单", "您确定要发布该订单吗?") {
            @Override
            public void confirm() {
                sendDataToServer();
                dismiss();
            }
        };
        dialog.show();
    }

    /**
     * 根据事故类型、角色、所选公司和套餐初始化价格
     */
    private void initPrice() {

        // Picks the price set in order: accident or not, then role, then company or customer, then
        // appointment prices, then package. A branch whose conditions fail leaves the earlier
        // price values in place.
        switch (accidentType) {
            case 0:// 非事故车
                if (userBean.getRole() == 3) {//业务员
                    if (companyBean != null) {
                        startPrice = companyBean.getStartPrice();
                        startMile = companyBean.getStartMile();
                        extPrice = companyBean.getExtPrice();

                        // Appointment prices replace the normal ones only when the chosen time is
                        // not today (by Utils.isToday) and all three appointment values are
                        // non-empty.
                        if (!Utils.isToday(selectTime) && !TextUtils.isEmpty(companyBean.getStartPriceAppointment()) && !TextUtils.isEmpty(companyBean.getStartMileAppointment()) && !TextUtils.isEmpty(companyBean.getExtPriceAppointment())) {//下单时间不是当天，并且三个预约价格都不为空时使用预约价格
                            startPrice = companyBean.getStartPriceAppointment();
                            startMile = companyBean.getStartMileAppointment();
                            extPrice = companyBean.getExtPriceAppointment();
                            // A package with no appointment price forces formula pricing for an
                            // appointment order. The pay label is rewritten right away to show the
                            // new mode.
                            if (mealDO != null && TextUtils.isEmpty(mealDO.getAppointmentPrice())) {//选择了套餐并且套餐没有预约价格，切换为计价公式模式
                                calcType = 1;
                            }
                            String billTypeStr = billType == 1 ? "现金" : "挂账";
                            String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
                            tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
                        }

                        if (mealDO != null) {//选择了套餐

                            // For example, with a booking for tomorrow and an appointment price of
                            // "300", the package price becomes "300"; on the same day the
                            // package's normal one-price is used.
                            if (!Utils.isToday(selectTime) && !TextUtils.isEmpty(mealDO.getAppointmentPrice())) {
                                String billTypeStr = billType == 1 ? "现金" : "挂账";
                                String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
                                tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
                                oncePrice = mealDO.getAppointmentPrice();//预约时套餐有预约价则用预约价
                            } else {
                                oncePrice = mealDO.getOnePrice();
                            }

                        } else {//没有选择套餐，使用公司一口价
                            oncePrice = companyBean.getOnePrice();

                        }
                    }
                } else if (userBean.getRole() == 1) {//普通用户,要没有公司还是按照这个来给价
                    // Role-1 users get prices from their own customer record only when its type is
                    // 1 or 2. The local companyBean below shadows the field and points to that
                    // customer record.
                    if (userBean.getCustomer() != null && (userBean.getCustomer().getType() == 1 || userBean.getCustomer().getType() == 2)) {//如果认证成4S或者公户都有地址等信息

                        startPrice = userBean.getCustomer().getStartPrice() + "";
                        startMile = userBean.getCustomer().getStartMile() + "";
                        extPrice = userBean.getCustomer().getExtPrice() + "";
                        CompanyBean companyBean = userBean.getCustomer();
                        if (!Utils.isToday(selectTime) && !TextUtils.isEmpty(companyBean.getStartPriceAppointment()) && !TextUtils.isEmpty(companyBean.getStartMileAppointment()) && !TextUtils.isEmpty(companyBean.getExtPriceAppointment())) {//如果下单时间不是当天
                            startPrice = userBean.getCustomer().getStartPriceAppointment();
                            startMile = userBean.getCustomer().getStartMileAppointment();
                            extPrice = userBean.getCustomer().getExtPriceAppointment();
                            if (mealDO != null && TextUtils.isEmpty(mealDO.getAppointmentPrice())) {
                                calcType = 1;
                            }
                            String billTypeStr = billType == 1 ? "现金" : "挂账";
                            String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
                            tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
                        }
                        if (mealDO != null) {//选择了套餐
                            if (!Utils.isToday(selectTime) && !TextUtils.isEmpty(mealDO.getAppointmentPrice())) {
                                String billTypeStr = billType == 1 ? "现金" : "挂账";
                                String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
                                tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
                                oncePrice = mealDO.getAppointmentPrice();//预约时套餐有预约价则用预约价
                            } else {
                                oncePrice = mealDO.getOnePrice();
                            }

                        } else {//没有选择套餐
                            oncePrice = userBean.getCustomer().getOnePrice();
                        }
                    }
                }
                break;
            // Accident orders always take the accident price set. They skip the appointment and
            // package prices, and calcType is left unchanged.
            case 1:// 是事故车了
                if (userBean.getRole() == 3) {//业务员自己开单
                    if (companyBean != null) {
                        startPrice = companyBean.getStartPriceAccident();
                        startMile = companyBean.getStartMileAccident();
                        extPrice = companyBean.getExtPriceAccident();
                        oncePrice = companyBean.getOnePriceAccident();
                    }

                } else if (userBean.getRole() == 1) {//普通用户,要没有公司还是按照这个来给价
                    if (userBean.getCustomer().getType() == 1 || userBean.getCustomer().getType() == 2) {//如果认证成4S或者公户都有地址等信息
                        startPrice = userBean.getCustomer().getStartPriceAccident() + "";
                        startMile = userBean.getCustomer().getStartMileAccident() + "";
                        extPrice = userBean.getCustomer().getExtPriceAccident() + "";
                        oncePrice = userBean.getCustomer().getOnePriceAccident();
                    }

                }

                break;
        }
        // In fixed-price mode the total equals oncePrice, or "0" when it is empty. Formula mode
        // recomputes only when a distance string is present and calcType is exactly 1.
        if (calcType == 0) {
            tvCustomerCreateOrderMoney.setText((TextUtils.isEmpty(oncePrice) ? 0 : oncePrice) + "\t元");
            totalPirce = TextUtils.isEmpty(oncePrice) ? "0" : oncePrice;
        } else {//如果行驶公里数不为空
            if (!TextUtils.isEmpty(totalKm)) {
                if (calcType == 1) {
                    setTotalPrice();
                }
            }
        }
        // Runs last so that battery and tyre service prices override whatever the tow pricing
        // above produced.
        setXiaoXiuPrice();


    }

    /**
     * 路线规划完回调
     */

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Dismisses the dialog first, whatever the result code, so a failed search does not leave
        // the progress spinner on screen.
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }

        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                driveRouteResult = result;
                List<DrivePath> drivePaths = driveRouteResult.getPaths();
                // Only the first returned path is drawn and measured. Clearing the map first
                // removes the start and end markers, and the overlay draws its own.
                DrivePath drivePath = drivePaths.get(0);

                aMap.clear();// 清理地图上的所有覆盖物
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        this, aMap, drivePath, driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos(), null);
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                //这里移动到到发车的位置
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new com.amap.api.maps.model.LatLng(startAddressBean.getLatitude(), startAddressBean.getLongitude())));

                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

                //循环那一段一段的路面规划，获取所有的路线

                int distance = 0;
                // The total is the sum of every step's distance. The result is turned into the
                // displayed kilometre string by Utils.simpleDistance.
                for (DriveStep step : drivePath.getSteps()) {
                    distance += step.getDistance();
                }

                totalKm = Utils.simpleDistance(distance);

                String billTypeStr = billType == 1 ? "现金" : "挂账";
                String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
                tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");

                // Only formula mode depends on distance; fixed prices are left as they are when
                // the route changes.
                if (calcType == 1) {//计价公式
                    setTotalPrice();
                }

            } else {
                Utils.showToast(this, "对不起，没有搜索到相关数据");
            }
        } else if (rCode == 27) {
            Utils.showToast(this, "搜索失败,请检查网络连接");
        } else {
            Utils.showToast(this, "未知错误，请稍后重试!错误码为" + rCode);
        }
    }

    /**
     * 按计价公式计算总价格
     */
    private void setTotalPrice() {

        // Formula: max(km − startMile, 0) × extPrice + startPrice, written with at most two
        // decimals. For example, 25 km with startMile 10, extPrice 5 and startPrice 100 gives 15 ×
        // 5 + 100 = "175", while 8 km gives only the start price, "100".
        try {
            double mlieNumb = Double.parseDouble(totalKm);
            if (TextUtils.isEmpty(extPrice) || TextUtils.isEmpty(startPrice) || TextUtils.isEmpty(startMile)) {
                return;
            }
            double extMilePriceDouble = Double.parseDouble(extPrice);
            double startMileDouble = Double.parseDouble(startMile);
            double startPriceDouble = Double.parseDouble(startPrice);

            double extMile = mlieNumb - startMileDouble;

            if (extMile <= 0) {//别是负数，为负数就是起步价
                extMile = 0;
            }
            double priceNumb = extMile * extMilePriceDouble + startPriceDouble;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            totalPirce = decimalFormat.format(priceNumb);
            tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
        } catch (Exception e) {
            Utils.showToast(this, "价格格式化出错");
        }
        setXiaoXiuPrice();
    }

    /**
     * 下单之前一切都到位了，就进行数据提交
     */
    private void sendDataToServer() {

        // Every field goes in the POST body of one request. The end point and trail type are added
        // only for the two tow types.
        RequestParams requestParams = new RequestParams(Const.getURL() + "/api/app/order/add");
        requestParams.addBodyParameter("userId", userBean.getId());
        requestParams.addBodyParameter("startLng", startAddressBean.getLongitude() + "");
        requestParams.addBodyParameter("startLat", startAddressBean.getLatitude() + "");
        requestParams.addBodyParameter("startAddr", TextUtils.isEmpty(startAddressBean.getTitle()) ? startAddressBean.getText() : startAddressBean.getTitle());
        requestParams.addBodyParameter("startProvince", startAddressBean.getProvinceName());
        requestParams.addBodyParameter("startCity", startAddressBean.getCityName());
        requestParams.addBodyParameter("startZone", startAddressBean.getAdName());

        // The selected company wins. Without one, a role-1 user whose customer type is not 0 sends
        // their own customer id, and every other user sends none.
        if (companyBean != null) {
            requestParams.addBodyParameter("customerId", companyBean.getId());
        } else {//如果公司是空的，但是你是普通用户并且是4S或者公户类型
            if (userBean.getRole() == 1 && userBean.getCustomer().getType() != 0) {
                requestParams.addBodyParameter("customerId", userBean.getCustomer().getId());
            }
        }

        if (getResources().getString(R.string.help_type_tuoche).equals(helpType) || "物流拖车".equals(helpType)) {
            requestParams.addBodyParameter("endLng", endAddressBean.getLongitude() + "");
            requestParams.addBodyParameter("endLat", endAddressBean.getLatitude() + "");
            requestParams.addBodyParameter("endAddr", TextUtils.isEmpty(endAddressBean.getTitle()) ? endAddressBean.getText() : endAddressBean.getTitle());
            requestParams.addBodyParameter("endProvince", endAddressBean.getProvinceName());
            requestParams.addBodyParameter("endCity", endAddressBean.getCityName());
            requestParams.addBodyParameter("endZone", endAddressBean.getAdName());
            requestParams.addBodyParameter("trailType", trailType);//拖车数据需要车辆类型
        }
        requestParams.addBodyParameter("helpType", helpType);//拖车牵引、物流拖车、打电或换胎
        // beginTime is the raw millisecond value, not the formatted text shown in the time label.
        requestParams.addBodyParameter("beginTime", selectTime + "");
        requestParams.addBodyParameter("senderName", sendName);
        requestParams.addBodyParameter("senderTel", sendTel);
        requestParams.addBodyParameter("receiverName", reciveName);
        requestParams.addBodyParameter("receiverTel", reciveTel);
        requestParams.addBodyParameter("hasInsur", hasInsur + "");
        requestParams.addBodyParameter("billType", billType + "");//付款方式 0挂账  1 现金
        requestParams.addBodyParameter("accidentType", accidentType + "");//事故类型
        requestParams.addBodyParameter("count", orderNumb + "");//订单数

        requestParams.addBodyParameter("carPlate", sendCarPlate);//车牌
        requestParams.addBodyParameter("carType", sendCarType);//车型
        requestParams.addBodyParameter("contactType", contact);//联系方式：尽快联系或不联系

        // An empty fixed price stops the submit here, after the confirm dialog has closed, and
        // before the progress dialog appears.
        if (calcType == 0) {//一口价
            if (TextUtils.isEmpty(oncePrice)) {
                Utils.showToast(this, "您选择的是一口价，请输入价格后再提交订单");
                return;
            }
            requestParams.addBodyParameter("onePrice", oncePrice);
            requestParams.addBodyParameter("price", oncePrice + "");
            Log.e("订单", "一口价" + oncePrice);
        } else {
            requestParams.addBodyParameter("startPrice", startPrice);
            requestParams.addBodyParameter("startMile", startMile);
            requestParams.addBodyParameter("extPrice", extPrice);
            requestParams.addBodyParameter("price", totalPirce + "");//最终提交价格
            Log.e("订单", "公式" + totalPirce);

        }

        Log.e("订单", "价格=" + totalPirce);
        requestParams.addBodyParameter("mile", totalKm);
        requestParams.addBodyParameter("calcType", calcType + "");
        requestParams.addBodyParameter("note", remarks);

        // A new progress dialog is created for each submit; onDestroy dismisses it if it is still
        // present.
        subMitDialog = new CustomProgressDialog(this, "请稍后.....");
        subMitDialog.show();
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                // The reply is parsed with Gson into ResponseInfo, and its success flag chooses
                // between the follow-up dialog and the failure toast.
                ResponseInfo responseInfo = new Gson().fromJson(result, ResponseInfo.class);
                if (responseInfo.isSuccess()) {

                    // Confirm only closes the dialog and keeps the form for another order. Cancel
                    // posts OrderOperation(2) and opens order management.
                    UpdateAppDialog dialog = new UpdateAppDialog(CustomerSalesmanActivity.this, "发布成功", "订单发布成功，您还想发布订单?") {

                        @Override
                        public void confirm() {

                            dismiss();
                        }

                        @Override
                        public void cancel() {
                            super.cancel();
                            EventBus.getDefault().post(new OrderOperation(2));
                            Intent intent = new Intent(CustomerSalesmanActivity.this, OrderManagementActivity.class);
                            startActivity(intent);
                        }
                    };

                    dialog.show();

                    Utils.showToast(CustomerSalesmanActivity.this, "发布订单成功");

                } else {
                    Utils.showToast(CustomerSalesmanActivity.this, "发布订单失败:" + responseInfo.getMessage());
                }

                Log.e("订单", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                Utils.showToast(CustomerSalesmanActivity.this, "访问服务器出错:" + ex.getMessage());
                Log.e("订单", "222" + ex.toString());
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

    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // When this activity is the task root, a second back press within 2000 ms exits. For
        // example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show
        // the toast again. When it is not the root, back simply finishes it.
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
     * 公交路线规划，此处不用
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    /**
     * 骑车路线规划，此处不用
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    /**
     * 步行路线规划，此处不用
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void activate(OnLocationChangedListener listener) {

        // Called by the map once setUpMap registers this source. The client is built and started
        // only once, and later activations only swap the listener.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onMapLoaded() {
        // Sets a street-level zoom once the map has finished loading.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 are used; all others are logged. The device position is
        // passed to the map only on the first fix, or after the my-location button re-arms it.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                //设置当前地图app定位地点所用的城市
                Utils.myCity = aMapLocation.getCity();

                if (isFirstLoc) {
                    //首次定位时将当前位置设为起点
                    startAddressBean = new AddressBean(aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getStreet() + aMapLocation.getStreetNum(), null, aMapLocation.getCity(), aMapLocation.getProvince(), aMapLocation.getDistrict());
                    //显示到地图上
                    nmtCustomerCreateOrderStart.setText(startAddressBean.getCityName() + startAddressBean.getAdName() + startAddressBean.getTitle());
                    addMark(startAddressBean.getLatitude(), startAddressBean.getLongitude(), 1);
                    mListener.onLocationChanged(aMapLocation);
                    isFirstLoc = false;
                }

            } else {
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 收到结束事件时关闭页面
     */
    public void onEventMainThread(FinshBean finshBean) {
        // Any non-null FinshBean posted on the bus closes this screen.
        if (finshBean != null) {
            finish();
        }
    }

    /**
     * 标注点
     */
    public void addMark(Double lat, Double lon, int type) {
        // Clearing the map removes the other marker and any drawn route, so only one marker is
        // shown at a time. Type 1 uses the start icon and any other value the end icon. Null
        // coordinates show the company-coordinates toast.
        if (lat != null && lon != null) {
            aMap.clear();
            if (type == 1) {
                aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start))).draggable(true));
            } else {
                aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end))).draggable(true));
            }

            aMap.moveCamera(CameraUpdateFactory.zoomTo(15F));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lon)));
        } else {
            Utils.showToast(this, "无法获取该公司经纬度");
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Insurance only sets the flag. The accident switch reprices, because accident prices are
        // a separate set. The logistics switch changes helpType between the two tow types without
        // repricing.
        switch (buttonView.getId()) {
            case R.id.sw_insurance_type://有无保险
                Log.e("滑动", "是否有保险:" + isChecked);
                hasInsur = isChecked;
                break;
            case R.id.sw_accident_type://是否是事故车
                Log.e("滑动", "事故类型:" + isChecked);
                if (isChecked) {
                    accidentType = 1;
                } else {
                    accidentType = 0;
                }
                initPrice();
                break;
            case R.id.sw_accident_logistics://是否是物流
                if (isChecked) {
                    helpType = "物流拖车";
                } else {
                    helpType = "拖车牵引";
                }
        }
    }

    /**
     * 选择订单类型，改变价格
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Changes the help type and shows or hides the end point, accident, logistics and
        // trail-type rows. It then takes the matching price from the user's customer, with the
        // selected company's price taking precedence when it is non-empty.
        switch (checkedId) {
            case R.id.btn_help_dadian:
                helpType = getResources().getString(R.string.help_type_dadian);
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.white));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                rlCheckMeado.setBackgroundResource(R.color.editText_text);
                tvCustomerCreateOrderSendTemp.setBackgroundResource(R.color.editText_text);
                tvCustomerCreateOrderSendTemp.setClickable(false);
                rlCreateOrderAccident.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                rlEndLocal.setVisibility(View.GONE);
                if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceEletric())) {
                    totalPirce = userBean.getCustomer().getOnePriceEletric();
                }
                if (companyBean != null && !TextUtils.isEmpty(companyBean.getOnePriceEletric())) {//公司
                    totalPirce = companyBean.getOnePriceEletric();
                }
                rlNeedCarType.setVisibility(View.GONE);

                break;
            case R.id.btn_help_tuoche:
                helpType = getResources().getString(R.string.help_type_tuoche);
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.my_account_txt));
                tvCustomerCreateOrderSendTemp.setClickable(true);
                rlCheckMeado.setBackground(null);
                tvCustomerCreateOrderSendTemp.setBackground(null);
                rlCreateOrderAccident.setVisibility(View.VISIBLE);
                rlEndLocal.setVisibility(View.VISIBLE);
                if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePrice())) {
                    totalPirce = userBean.getCustomer().getOnePrice();
                }
                if (companyBean != null && !TextUtils.isEmpty(companyBean.getOnePrice())) {//公司
                    totalPirce = companyBean.getOnePrice();
                }

                rlOrderLogistics.setVisibility(View.VISIBLE);
                rlNeedCarType.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_help_huantai:
                helpType = getResources().getString(R.string.help_type_huantai);
                btnHelpHuanTai.setTextColor(getResources().getColor(R.color.white));
                btnHelpDaDian.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnHelpTuoChe.setTextColor(getResources().getColor(R.color.my_account_txt));
                rlCheckMeado.setBackgroundResource(R.color.editText_text);
                tvCustomerCreateOrderSendTemp.setBackgroundResource(R.color.editText_text);
                tvCustomerCreateOrderSendTemp.setClickable(false);
                rlCreateOrderAccident.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                rlEndLocal.setVisibility(View.GONE);
                if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceTyre())) {
                    totalPirce = userBean.getCustomer().getOnePriceTyre();
                }
                if (companyBean != null && !TextUtils.isEmpty(companyBean.getOnePriceTyre())) {//公司
                    totalPirce = companyBean.getOnePriceTyre();
                }

                rlNeedCarType.setVisibility(View.GONE);

                break;
        }

        // oncePrice is replaced by totalPirce. If neither source had a price for this type, the
        // value left by the previous pricing is kept.
        oncePrice = totalPirce;
        tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
        String billTypeStr = billType == 1 ? "现金" : "挂账";
        String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
        tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
    }

    /**
     * 打电、换胎时使用对应的一口价，并刷新价格显示
     */
    private void setXiaoXiuPrice() {
        // Only the battery and tyre services change oncePrice here. Company prices take precedence
        // over the user's customer prices, and tow types keep their computed price.
        if (getString(R.string.help_type_dadian).equals(helpType)) {//打电
            if (companyBean != null && !TextUtils.isEmpty(companyBean.getOnePriceEletric())) {
                oncePrice = companyBean.getOnePriceEletric();
            } else if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceEletric())) {
                oncePrice = userBean.getCustomer().getOnePriceEletric();
            }

        } else if (getString(R.string.help_type_huantai).equals(helpType)) {//换胎
            if (companyBean != null && !TextUtils.isEmpty(companyBean.getOnePriceTyre())) {
                oncePrice = companyBean.getOnePriceTyre();
            } else if (userBean != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceTyre())) {
                oncePrice = userBean.getCustomer().getOnePriceTyre();
            }
        }

        Log.e("价格", "setXiaoXiuPrice onceprice=" + oncePrice);
        // Refreshes the money label for the current mode and rewrites the pay label with the
        // latest distance.
        if (calcType == 0) {
            tvCustomerCreateOrderMoney.setText(oncePrice + "\t元");
        } else {
            tvCustomerCreateOrderMoney.setText(totalPirce + "\t元");
        }

        String billTypeStr = billType == 1 ? "现金" : "挂账";
        String calTypeStr = calcType == 0 ? "一口价" : "计价公式";
        tvCustomerCreateOrderPay.setText(billTypeStr + "\t" + calTypeStr + "\t(" + totalKm + "公里)");
        Log.e("查询", "调用消息价格");
    }

    /**
     * 从服务器查找子公司
     */
    public void getCompanys() {
        // Asks the server for sub-companies of the user's customer. It is skipped when there is no
        // user or customer record.
        if (userBean != null && userBean.getCustomer() != null) {
            RequestParams params = new RequestParams(Const.getURL() + "/api/app/customer/subCustomer");
            params.addBodyParameter("customerId", userBean.getCustomer().getId());
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    Log.e("子公司", result);
                    SubCompanysInfo subCompanysInfo = new Gson().fromJson(result, SubCompanysInfo.class);
                    // The userBean check skips the update when the reply arrives after onDestroy
                    // has cleared the user. An empty list keeps the earlier subCompanys contents.
                    if (subCompanysInfo.isSuccess() && userBean != null) {
                        if (subCompanysInfo.getData() != null && subCompanysInfo.getData().size() > 0) {
                            // The list is rebuilt from the reply and then the user's own company
                            // is appended last. The source row is shown with the sub-company
                            // prompt.
                            subCompanys.clear();
                            subCompanys.addAll(subCompanysInfo.getData());

                            //再添加登录者本人所在公司
                            if (userBean.getCustomer() != null) {
                                subCompanys.add(userBean.getCustomer());
                            }

                            rlCustomerSalesManForm.setVisibility(View.VISIBLE);
                            tvSelectCustomerFrom.setText("选择子公司");
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Utils.showToast(CustomerSalesmanActivity.this, "访问服务器错误:" + ex.getMessage());
                }

                @Override
                public boolean onCache(String result) {
                    // Returning false means a cached reply is not used in place of the network
                    // result.
                    return false;
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }
}
