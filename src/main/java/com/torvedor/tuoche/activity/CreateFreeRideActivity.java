/*
 * Lets a user create or edit a return-trip order on an AMap map screen. The start address comes
 * from the first location fix or from a search screen, and the end address from the same search
 * screen. Other fields cover load time, sender name and phone, vehicle, validity and remarks. Once
 * both ends are set, onActivityResult starts an asynchronous drive route search; its callback
 * draws the route and stores the formatted distance in totalKm. submit checks the form, posts it
 * with xUtils to the add or update endpoint and posts an OrderOperation event on success. An
 * OrderBean passed as the "open" extra pre-fills every field. The map view gets every lifecycle
 * call forwarded, and the EventBus registration made in onCreate is undone in onDestroy.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.torvedor.tuoche.entity.FinshBean;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.RegisterBean;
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

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发回程活动
 */
public class CreateFreeRideActivity extends BaseActivity implements AMap.OnMapLoadedListener, LocationSource,
        AMapLocationListener,
        RouteSearch.OnRouteSearchListener {
    @Bind(R.id.mtv_free_ride_order_start)
    NewMarqueeTextView mtvFreeRideOrderStart;
    @Bind(R.id.mtv_free_ride_order_end)
    NewMarqueeTextView mtvFreeRideOrderEnd;
    @Bind(R.id.tv_create_order_send_car_time)
    TextView tvCreateOrderSendCarTime;
    @Bind(R.id.et_create_order_effective_time)
    EditText etCreateOrderEffectiveTime;
    @Bind(R.id.et_create_order_send_user_name)
    TextView etCreateOrderSendUserName;
    @Bind(R.id.et_create_order_send_user_tel)
    EditText etCreateOrderSendUserTel;
    @Bind(R.id.mv_free_ride_order_map)
    MapView mvUserCreateOrderMap;
    @Bind(R.id.tv_create_order_send_car_plate)
    TextView tvCreateOrderSendCarPlate;
    @Bind(R.id.ll_big_customer_template)
    LinearLayout llBigCustomerTemplate;
    @Bind(R.id.ll_driver_sen_back)
    LinearLayout llDriverSendBack;
    @Bind(R.id.btn_driver_send_back_order)
    ImageView btnDriverSendBackOrder;
    @Bind(R.id.msd_user_create_order_drawer)
    MultiDirectionSlidingDrawer msdSeachOrderDrawer;
    @Bind(R.id.handle)
    ImageView ivHandle;
    @Bind(R.id.tv_customer_create_order_remarks)
    TextView tvCustomerCreateOrderRemarks;
    @Bind(R.id.sd_customer_bottom_slidingdrawer)
    SlidingDrawer slidingDrawer;
    @Bind(R.id.iv_bottom_handle)
    ImageView ivBottomHandle;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    /**
     * Taken from the map view once in initView. setUpMap, addMark and the route callback all draw
     * through it, so it must exist before any location or route result arrives.
     */
    private AMap aMap;
    private UserBean userBean; //当前用户信息

    private TimePickerDialog mTimeDialog;//日期选择弹出窗口
    private CustomProgressDialog subMitDialog; //提交窗口
    private CustomProgressDialog driveRouteDialog;//算路的对话
    /**
     * Load time in epoch milliseconds. initStartTime sets it to now plus 40 minutes, the picker or
     * an edited order can replace it, and submit refuses 0.
     */
    private long selectTime;//选中的时间
    private AddressBean starAddressbean; //起点
    private AddressBean endAddressbean; //终点
    /**
     * Holds "start" or "end" for the location search. Both ends use request code 300, so this
     * field is the only way onActivityResult knows which address came back.
     */
    private String from = null;
    private String sendCarType;//装车车型
    private String sendCarPlate; //装车车牌
    /**
     * While true, the next successful location fix replaces the start address. An edited order keeps
     * its start (initOldOrderInfo clears it); btn_my_local sets it back to true.
     */
    private boolean isFirstLoc = true;
    /**
     * Replaced on every setUpMap call, including each press of btn_my_local. Its listener is this
     * activity, so results arrive in onDriveRouteSearched.
     */
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    /**
     * Passed unchanged as the drive mode of every route query; nothing here changes it.
     */
    private int drivingMode = 0;
    /**
     * Filled from an edited order's mile or by the route callback. It stays null for a new order
     * until a route has been computed, and submit sends it as mile.
     */
    private String totalKm;
    private String totalPirce;
    private AMapLocationClientOption mLocationOption = null;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private OrderBean orderBean;
    /**
     * Starts at 0. An edited order with calcType 0 keeps 0; any other value, for example 2,
     * becomes 1.
     */
    private int calcType = 0;
    /**
     * Never reassigned in this class, so every submit sends billType "1".
     */
    private int billType = 1;
    /**
     * Read from the "complete" extra. When true and an order was passed in, submit posts to addcar
     * instead of update, so the pre-filled order is published as a new one.
     */
    private boolean isComplete = false;
    /**
     * Time of the previous back press at task root. Starting at 0 makes the first press always
     * show the exit hint.
     */
    private long firstTime = 0;
    /**
     * Round-trips through RemarksActivity (request 200) and is sent as the note body parameter.
     */
    private String remarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and the map view needs its onCreate
        // before initView asks it for the map.
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens. STATE_HIDDEN keeps the
        // keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_free_ride);
        ButterKnife.bind(this);
        mvUserCreateOrderMap.onCreate(savedInstanceState); //此方法必须重写
        initView();
        // Registration is what lets onEventMainThread receive FinshBean events.
        EventBus.getDefault().register(this);
    }

    /**
     * The order of steps matters. User defaults are written before initOldOrderInfo, so an edited
     * order's values overwrite them. The intent is read before that call because initOldOrderInfo
     * depends on orderBean.
     */
    public void initView() {
        tvTitleBarTitle.setText("发回程");
        /***********高德地图相关********************/
        if (aMap == null) {
            aMap = mvUserCreateOrderMap.getMap();
            setUpMap();
        }
        // This dialog is dismissed by the first location callback or by a route result.
        if (driveRouteDialog == null) {
            driveRouteDialog = new CustomProgressDialog(this, "定位中...");
        }
        /**********************************************/
        userBean = Utils.getUserInfo(this);
        // Both drawers start open. The listeners only swap the handle icons to show the state.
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

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "open" extra leaves orderBean null, which means a new order everywhere
            // else in this class.
            orderBean = (OrderBean) intent.getSerializableExtra("open");
            isComplete = intent.getBooleanExtra("complete", false);
        }

        // The big-customer template is hidden, and the send-back button is shown selected to mark
        // the current screen.
        llBigCustomerTemplate.setVisibility(View.GONE);
        btnDriverSendBackOrder.setImageResource(R.mipmap.right_item_send_back_select);
        initStartTime();
        if (userBean != null) {
            // An empty real name falls back to the nickname. For example, name "" and nick "A"
            // gives "A".
            etCreateOrderSendUserName.setText(TextUtils.isEmpty(userBean.getName()) ? userBean.getNick() : userBean.getName());
            etCreateOrderSendUserTel.setText(userBean.getTel());
            String carPlate;
            // Builds "plate(type)" and leaves out whichever part is empty. Plate "P" with type "T"
            // gives "P(T)"; an empty plate gives "(T)"; both empty gives "".
            carPlate = TextUtils.isEmpty(userBean.getCarPlate()) ? "" : userBean.getCarPlate();
            carPlate += (TextUtils.isEmpty(userBean.getCarType()) ? "" : "(" + userBean.getCarType() + ")");
            tvCreateOrderSendCarPlate.setText(carPlate);

            // The raw values, not the display text, are what submit sends as carPlate and carType.
            sendCarPlate = userBean.getCarPlate();
            sendCarType = userBean.getCarType();

        }

        initOldOrderInfo();

    }

    public void initOldOrderInfo() {
        if (orderBean != null) {
            isFirstLoc = false;
            // The start and end labels are city, zone and address joined with no separator.
            mtvFreeRideOrderStart.setText(orderBean.getStartCity() + orderBean.getStartZone() + orderBean.getStartAddr());
            mtvFreeRideOrderEnd.setText(orderBean.getEndCity() + orderBean.getEndZone() + orderBean.getEndAddr());
            starAddressbean = new AddressBean(Double.valueOf(orderBean.getStartLng()), Double.valueOf(orderBean.getStartLat()),
                    orderBean.getStartAddr(), "", orderBean.getStartCity(), orderBean.getStartProvince(), orderBean.getStartZone());
            endAddressbean = new AddressBean(Double.valueOf(orderBean.getEndLng()), Double.valueOf(orderBean.getEndLat()),
                    orderBean.getEndAddr(), "", orderBean.getEndCity(), orderBean.getEndProvince(), orderBean.getEndZone());

            etCreateOrderSendUserName.setText(orderBean.getSenderName());
            etCreateOrderSendUserTel.setText(orderBean.getSenderTel());
            // Appending "" turns the effective time into text for the edit field.
            etCreateOrderEffectiveTime.setText(orderBean.getEffectiveTime() + "");
            tvCustomerCreateOrderRemarks.setText(orderBean.getNote());
            remarks = orderBean.getNote();
            tvCreateOrderSendCarPlate.setText(orderBean.getCarPlate() + "(" + orderBean.getCarType() + ")");
            sendCarType = orderBean.getCarType();
            sendCarPlate = orderBean.getCarPlate();

            tvCreateOrderSendCarTime.setText(orderBean.getBeginTime());
            // If beginTime cannot be parsed, the exception is ignored. selectTime then keeps the
            // now-plus-40-minutes value from initStartTime, while the label shows the order's own
            // text.
            try {
                selectTime = Utils.dateToStamp(orderBean.getBeginTime());
            } catch (ParseException e) {
            }
            if (orderBean.getCalcType() == 0) {
                calcType = 0;
            } else {
                calcType = 1;
            }

            // Keeping the stored mile means a resubmit without a new route search still sends the
            // order's original distance.
            totalKm = orderBean.getMile();
            totalPirce = orderBean.getPrice();
        }

    }

    @OnClick({R.id.btn_right_my_account, R.id.btn_right_hand_creat_order, R.id.btn_right_seacher,
            R.id.btn_right_order_manger, R.id.iv_free_ride_order_submit,
            R.id.rl_create_order_send_car_date, R.id.tv_user_create_order_send_data,
            R.id.rl_create_order_car_plate, R.id.rl_free_ride_order_start_location,
            R.id.rl_free_ride_order_end_location, R.id.btn_my_local, R.id.rl_customer_bottom_car_remarks, R.id.iv_title_bar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_my_local: //点击定位键
                // Besides reopening the start address to the next fix, setUpMap re-registers this
                // activity as the map's location source and replaces routeSearch.
                isFirstLoc = true;
                setUpMap();
                break;
            case R.id.btn_right_my_account: //点击我的账户
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            // Switching to another order screen finishes this one, so the two are not stacked.
            case R.id.btn_right_hand_creat_order:
                startActivity(new Intent(this, UserCreateOrderActivity.class));
                finish();
                break;
            case R.id.btn_right_seacher:
                startActivity(new Intent(this, SeachOrderActivity.class));
                finish();
                break;
            case R.id.btn_right_order_manger:
                if (userBean == null) {
                    login();
                } else {
                    startActivity(new Intent(this, OrderManagementActivity.class));
                }
                break;
            case R.id.rl_customer_bottom_car_remarks:
                Intent intentRemarks = new Intent(this, RemarksActivity.class);
                intentRemarks.putExtra("remarks", remarks);
                // The result comes back in onActivityResult under code 200 with the "remarks"
                // extra.
                startActivityForResult(intentRemarks, 200);
                break;
            case R.id.iv_free_ride_order_submit:
                if (userBean == null) {
                    login();
                } else {
                    // The submit arrow only toggles the bottom drawer. Publishing happens from
                    // tv_user_create_order_send_data after the user confirms.
                    if (slidingDrawer.isOpened()) {
                        slidingDrawer.close();
                    } else {
                        slidingDrawer.open();
                    }
                }
                break;
            case R.id.rl_create_order_send_car_date: //选择装车日期时间
                showSelectTime();
                break;
            case R.id.tv_user_create_order_send_data:
                // confirm is overridden to run submit and then close the dialog; cancel keeps the
                // dialog's default behaviour.
                new UpdateAppDialog(this, "发布订单", "您确定要发布该订单吗?") {
                    @Override
                    public void confirm() {
                        submit();
                        dismiss();
                    }
                }.show();
                break;
            case R.id.rl_create_order_car_plate:
                //选择车辆
                Intent intent = new Intent(this, SendCarInfoActivity.class);
                intent.putExtra("sendCarPlate", sendCarPlate);
                intent.putExtra("sendCarType", sendCarType);
                intent.putExtra("from", "driver");
                // Request 100 returns "carType" and "carPlate", which onActivityResult applies.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_free_ride_order_start_location:
                // from must be set before launching, because the result handler reads it to decide
                // which address to replace.
                from = "start";
                Intent intentSt = new Intent(this, SeachLocationActivity.class);
                intentSt.putExtra("from", from);
                // A chosen address is passed as "addr" only once one exists; otherwise the search
                // opens without it.
                if (starAddressbean != null) {
                    intentSt.putExtra("addr", starAddressbean);
                }
                startActivityForResult(intentSt, 300);
                break;
            case R.id.rl_free_ride_order_end_location:
                from = "end";
                Intent intentEnd = new Intent(this, SeachLocationActivity.class);
                intentEnd.putExtra("from", from);
                if (endAddressbean != null) {
                    intentEnd.putExtra("addr", endAddressbean);
                }
                startActivityForResult(intentEnd, 300);
                break;
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Each check shows a toast and returns at the first failure, so no request is sent. The login
     * check comes last, after all the field checks.
     */
    private void submit() {
        if (starAddressbean == null) {
            Utils.showToast(this, "请输入起始地址!");
            return;
        }
        if (endAddressbean == null) {
            Utils.showToast(this, "请输入目的地!");
            return;
        }
        if (selectTime == 0) {
            Utils.showToast(this, "请输入发车时间!");
            return;
        }
        String senderName = etCreateOrderSendUserName.getText().toString();
        if (TextUtils.isEmpty(senderName)) {
            Utils.showToast(this, "请输入发车人姓名!");
            return;
        }
        String senderTel = etCreateOrderSendUserTel.getText().toString();
        if (TextUtils.isEmpty(senderTel)) {
            Utils.showToast(this, "请输入发车人电话");
            return;
        }
        if (userBean == null) {
            login();
            return;
        }
        RequestParams params;
        // A new order goes to addcar. An edited order goes to update with its id, unless
        // isComplete, in which case it also goes to addcar with no id.
        if (orderBean == null) {
            params = new RequestParams(Const.getURL() + "/api/app/order/addcar");
        } else {
            if (isComplete) {
                params = new RequestParams(Const.getURL() + "/api/app/order/addcar");
            } else {
                params = new RequestParams(Const.getURL() + "/api/app/order/update");
                params.addBodyParameter("id", orderBean.getId());
            }
        }

        params.addBodyParameter("userId", userBean.getId());
        params.addBodyParameter("startLng", starAddressbean.getLongitude() + "");
        params.addBodyParameter("startLat", starAddressbean.getLatitude() + "");
        // The title is preferred as the address text, and text is the fallback when the title is
        // empty.
        params.addBodyParameter("startAddr", TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle());
        params.addBodyParameter("startProvince", starAddressbean.getProvinceName());
        params.addBodyParameter("startCity", starAddressbean.getCityName());
        params.addBodyParameter("startZone", starAddressbean.getAdName());
        params.addBodyParameter("endLng", endAddressbean.getLongitude() + "");
        params.addBodyParameter("endLat", endAddressbean.getLatitude() + "");
        params.addBodyParameter("endAddr", TextUtils.isEmpty(endAddressbean.getTitle()) ? endAddressbean.getText() : endAddressbean.getTitle());
        params.addBodyParameter("endProvince", endAddressbean.getProvinceName());
        params.addBodyParameter("endCity", endAddressbean.getCityName());
        params.addBodyParameter("endZone", endAddressbean.getAdName());
        params.addBodyParameter("carPlate", sendCarPlate);
        params.addBodyParameter("carType", sendCarType);
        // The load time is sent as decimal epoch milliseconds.
        params.addBodyParameter("beginTime", selectTime + "");
        params.addBodyParameter("billType", billType + "");
        params.addBodyParameter("mile", totalKm);
        params.addBodyParameter("calcType", calcType + ""); //计费方式
        params.addBodyParameter("senderName", senderName);
        params.addBodyParameter("senderTel", senderTel);
        // Leading and trailing spaces are trimmed from the validity entry; the value may be empty.
        params.addBodyParameter("effectiveTime", etCreateOrderEffectiveTime.getText().toString().trim());
        params.addBodyParameter("note", remarks);

        // A new progress dialog is created for each submit and shown until a callback dismisses
        // it.
        subMitDialog = new CustomProgressDialog(this, "请稍后.....");
        subMitDialog.show();
        // The post is asynchronous, so the screen may be closed when the response arrives.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                // The body is parsed as a RegisterBean, and its success flag chooses between the
                // two branches.
                RegisterBean bean = new Gson().fromJson(result, RegisterBean.class);
                if (bean.isSuccess()) {
                    // A passed-in order only gets a toast. A new order offers a dialog, unless the
                    // screen was left meanwhile, where confirm stays here to publish another, and
                    // cancel opens order management and finishes.
                    if (orderBean != null) {
                        Utils.showToast(CreateFreeRideActivity.this, "信息修改成功!");
                    } else if (!isFinishing()) {
                        new UpdateAppDialog(CreateFreeRideActivity.this, "发布成功", "订单发布成功，您还想发布订单?") {
                            @Override
                            public void confirm() {
                                dismiss();
                            }

                            @Override
                            public void cancel() {
                                super.cancel();
                                EventBus.getDefault().post(new OrderOperation(2));
                                Intent intent = new Intent(CreateFreeRideActivity.this, OrderManagementActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }.show();
                        Utils.showToast(CreateFreeRideActivity.this, "信息发布成功!");
                    }
                    // Posted for both new and edited orders. The dialog's cancel posts one more
                    // before opening order management.
                    EventBus.getDefault().post(new OrderOperation(2));
                } else {
                    // The server's message is appended to the failure toast and also logged.
                    Utils.showToast(CreateFreeRideActivity.this, "发布失败" + bean.getMessage());
                    Log.e("订单", ">>>>>>>>" + bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                // Network or parse errors are logged and shown with the exception message; the
                // form stays filled so the user can retry.
                Log.e("订单", ">>>>>>>>" + ex.toString());
                Utils.showToast(CreateFreeRideActivity.this, "访问服务器出错:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
            }

            @Override
            public void onFinished() {
                // Dismissed here as well, so the dialog also closes on paths where the other
                // callbacks did not dismiss it.
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
            }
        });

    }

    /**
     * Sets the default load time. At 10:00:00 this stores the millis for 10:40:00 and shows it in
     * "yyyy-MM-dd HH:mm:ss" form.
     */
    private void initStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 40);
        Date date = calendar.getTime();
        selectTime = date.getTime();
        tvCreateOrderSendCarTime.setText(Utils.getDate("yyyy-MM-dd HH:mm:ss", selectTime));
    }

    private void showSelectTime() {
        // The picker is built once and reused. Its callback writes both selectTime and the label,
        // keeping the two in step.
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
                        }
                    })
                    .build();
        }
        try {
            // Showing a DialogFragment that is already added throws, so the old instance is
            // removed first. Any failure during the removal is ignored.
            if (mTimeDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(mTimeDialog).commit(); //先移除之前所有
            }
        } catch (Exception e) {
        }
        mTimeDialog.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    /**
     * 当前用户为空时调用登录界面
     */
    public void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /*****************************************************************/
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this activity as the location source makes the map call activate and
        // deactivate, and enabling the location layer is what triggers activate.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true); //设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true); //设置为true表示显示定位层并可以触发定位,false表示隐藏定位层并不可以触发定位,默认是false
        aMap.setMyLocationType(2);
        aMap.setOnMapLoadedListener(this);

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void onMapLoaded() {
        // Zoom level 15 is applied once the map has loaded. addMark and the route callback reapply
        // the same zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15)); //移动镜头到当前的视角
    }

    /**************************************************************************/
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    /**
     * 驾车路线搜索结果的回调
     *
     * @param driveRouteResult
     * @param errCode
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errCode) {
        // The dialog is closed before the result is checked, so it closes on success and on every
        // error code.
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        if (errCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null
                    && driveRouteResult.getPaths().size() > 0) {
                this.driveRouteResult = driveRouteResult;
                // Only the first path returned is drawn and measured.
                final DrivePath drivePath = this.driveRouteResult.getPaths()
                        .get(0);
                // Clearing removes the markers added by addMark; the overlay then draws its own
                // start and end.
                aMap.clear();
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        this, aMap, drivePath,
                        this.driveRouteResult.getStartPos(),
                        this.driveRouteResult.getTargetPos(), null);
                //隐藏去掉线
                drivingRouteOverlay.removeFromMap();
                // The overlay is removed before it is added, so drawing it again does not leave a
                // copy on the map.
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                // These two camera moves come after zoomToSpan and replace its framing: the view
                // ends centred on the start point at zoom 15.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(starAddressbean.getLatitude(), starAddressbean.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15)); //移动镜头到当前的视角
                // Each step's distance is cast to int before summing. Steps of 120.7 and 80.4 add
                // up to 200, which simpleDistance then formats into totalKm.
                int totalDistance = 0;
                for (DriveStep driveStep : drivePath.getSteps()) {
                    int distance = (int) driveStep.getDistance();
                    totalDistance += distance;
                }
                totalKm = Utils.simpleDistance(totalDistance);
            } else {
                Utils.showToast(this, "对不起，没有搜索到相关数据");
            }
        } else if (errCode == 27) {
            Utils.showToast(this, "搜索失败,请检查网络连接");
        } else {
            // Error codes other than success and 27 are shown to the user as the raw number.
            Utils.showToast(this, "未知错误，请稍后重试!错误码为" + errCode);
        }

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /*******************高德地图定位相关的方法***************************/

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every activation, but the client is created only once. Later
        // activations do not restart it.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            try {
                // If construction throws, the method returns with no client and no fixes arrive.
                // The next activate tries again because mlocationClient is still null.
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }

    }

    /**
     * 关闭定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore fixes. The client is not stopped
        // here; only onDestroy releases it.
        mListener = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The locating dialog closes on the first callback, whether that fix succeeded or failed.
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        // Fixes are dropped after deactivate and when the location is null. Error code 0 is the
        // only success case.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // The shared Utils.myCity is updated on every successful fix, not only the first.
                Utils.myCity = amapLocation.getCity();
                // The first fix of a new order (or after btn_my_local) overwrites the start address.
                if (isFirstLoc) {
                    starAddressbean = new AddressBean(amapLocation.getLongitude(), amapLocation.getLatitude(),
                            amapLocation.getStreet() + amapLocation.getStreetNum(), null,
                            amapLocation.getCity(), amapLocation.getProvince(), amapLocation.getDistrict());
                    mtvFreeRideOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() +
                            starAddressbean.getTitle());
                    mListener.onLocationChanged(amapLocation);
                    // addMark clears the map and places the start marker before the location layer
                    // is updated again.
                    addMark(starAddressbean.getLatitude(), starAddressbean.getLongitude(), 1);
                    mListener.onLocationChanged(amapLocation);
                    isFirstLoc = false;
                } else {
                    // Later fixes fill the start only when none is set or its label is empty, so
                    // an address the user picked or an edited order's start is kept.
                    if (starAddressbean == null || TextUtils.isEmpty(mtvFreeRideOrderStart.getText().toString())) {
                        starAddressbean = new AddressBean(amapLocation.getLongitude(), amapLocation.getLatitude(),
                                amapLocation.getStreet() + amapLocation.getStreetNum(), null,
                                amapLocation.getCity(), amapLocation.getProvince(), amapLocation.getDistrict());
                        mtvFreeRideOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() +
                                starAddressbean.getTitle());
                    }
                }
            } else {
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 活动的销毁，暂停，等方法必须重写
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs each of these lifecycle calls forwarded to save and restore its state and
        // to pause and resume rendering.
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
        mvUserCreateOrderMap.onDestroy();
        // The location client is released only here. It keeps delivering fixes until the activity
        // is destroyed.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // Unbinding nulls the view fields, so no later code in onDestroy may touch them.
        ButterKnife.unbind(this);
        userBean = null;
        if (subMitDialog != null) {
            subMitDialog.dismiss();
        }
        if (driveRouteDialog != null) {
            driveRouteDialog.dismiss();
        }
        // This undoes the registration made in onCreate, so no FinshBean event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The double-press exit applies only when this is the last activity in the task. For
        // example, a press at 10000 ms shows the hint, and a second press at 11500 ms (1500 ms
        // later) exits. Otherwise back simply finishes the activity.
        if (isTaskRoot()) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - firstTime) > 2000) {
                Utils.showToast(this, "再按一次退出程序");
                firstTime = currentTime;
            } else {
                super.onBackPressed();
            }
        } else {
            finish();
        }
    }

    /**
     * 获取选择地点
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 300) && resultCode == RESULT_OK) {
            if ("start".equals(from)) {
                // The extra's key is the same "start" or "end" string held in from. data is
                // assumed non-null whenever the result is RESULT_OK.
                starAddressbean = (AddressBean) data.getSerializableExtra(from);
                mtvFreeRideOrderStart.setText(starAddressbean.getCityName() + starAddressbean.getAdName() +
                        (TextUtils.isEmpty(starAddressbean.getTitle()) ? starAddressbean.getText() : starAddressbean.getTitle()));
                // addMark clears the map first, so only the newest marker is visible until a route
                // is drawn.
                addMark(starAddressbean.getLatitude(), starAddressbean.getLongitude(), 1);
            } else if ("end".equals(from)) {
                endAddressbean = (AddressBean) data.getSerializableExtra(from);
                mtvFreeRideOrderEnd.setText(endAddressbean.getCityName() + endAddressbean.getAdName() +
                        (TextUtils.isEmpty(endAddressbean.getTitle()) ? endAddressbean.getText() : endAddressbean.getTitle()));
                addMark(endAddressbean.getLatitude(), endAddressbean.getLongitude(), 2);
            }
            // The route is recalculated after either end changes, but only once both ends exist.
            if (starAddressbean != null && endAddressbean != null) {
                if (driveRouteDialog == null) {
                    driveRouteDialog = new CustomProgressDialog(this, "正在计算路程...");
                }
                driveRouteDialog.show();
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(starAddressbean.getLatitude(), starAddressbean.getLongitude()),
                        new LatLonPoint(endAddressbean.getLatitude(), endAddressbean.getLongitude()));
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                // The search runs asynchronously, and its result arrives in onDriveRouteSearched.
                routeSearch.calculateDriveRouteAsyn(query);
            }

        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            sendCarType = data.getStringExtra("carType");
            sendCarPlate = data.getStringExtra("carPlate");
            // Unlike initView, this label always includes the parentheses, for example "P(T)".
            tvCreateOrderSendCarPlate.setText(sendCarPlate + "(" + sendCarType + ")");
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            remarks = data.getStringExtra("remarks");
            tvCustomerCreateOrderRemarks.setText(remarks);
        }

    }

    /**
     * 收到关闭事件时结束当前页面
     *
     * @param event
     */
    public void onEventMainThread(FinshBean event) {
        // Any non-null FinshBean closes the screen; the event's contents are not read. The
        // onEventMainThread name makes EventBus deliver it on the main thread.
        if (event != null) {
            finish();
        }
    }

    /**
     * 往地图上添加mark
     */
    public void addMark(Double lat, Double lng, int flag) {
        // Clearing first removes every earlier marker and any drawn route. Flag 1 gives the start
        // icon; any other value gives the end icon.
        aMap.clear();
        if (flag == 1) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start)))
                    .draggable(true));
        } else {
            aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end)))
                    .draggable(true));
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15)); //移动镜头到当前的视角
        // The zoom is set first and the camera is then centred on the point, so the marker ends in
        // the middle at zoom 15.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
    }

    /**
     * All three callback bodies are empty, so an attached instance reacts to no text change.
     */
    public class MyTextWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
