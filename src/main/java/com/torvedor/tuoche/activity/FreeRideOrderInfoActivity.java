/*
 * Shows one free-ride towing order that arrives as a serialized OrderBean extra. An integer type
 * extra selects the title, the status text and which action buttons are visible. initView applies
 * the type switch first and fills the views afterwards, so values masked on the bean in the switch
 * are the ones displayed. onClick sends taps to the delete, complete and accept requests. Each
 * request posts the order id to an endpoint under Const.getURL() and reads the reply as a
 * RegisterBean. Successful deletes and completions post an OrderOperation on EventBus, while a
 * successful accept opens order management instead.
 */
package com.torvedor.tuoche.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.RegisterBean;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FreeRideOrderInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.mtv_order_info_start)
    NewMarqueeTextView mtvOrderInfoStart;
    @Bind(R.id.mtv_order_info_end)
    NewMarqueeTextView mtvOrderInfoEnd;
    @Bind(R.id.tv_order_info_send_car_time)
    TextView tvOrderInfoSendCarTime;
    @Bind(R.id.tv_order_info_send_car_plate)
    TextView tvOrderInfoSendCarPlate;
    @Bind(R.id.tv_order_info_effective_time)
    TextView tvOrderInfoEffectiveTime;
    @Bind(R.id.tv_order_info_send_car_name)
    TextView tvOrderInfoSendCarName;
    @Bind(R.id.tv_order_info_send_car_phone)
    TextView tvOrderInfoPhone;
    @Bind(R.id.iv_order_info_call_send_phone)
    ImageView ivOrderInfoCallSendPhone;
    @Bind(R.id.tv_order_info_total_price)
    TextView tvOrderInfoTotalPrice;
    @Bind(R.id.mtv_order_info_node)
    TextView mtvOrderInfoNode;
    @Bind(R.id.iv_order_info_rivicer_order)
    TextView ivFreeRideOrderInfoRivicerOrder;//接单
    @Bind(R.id.btn_order_info_complete)
    TextView ivFreeRideOrderInfoComplete;//完成
    @Bind(R.id.btn_order_info_delete_order)
    TextView ivFreeRideOrderInfoDeleteOrder;//删除订单
    @Bind(R.id.btn_order_info_modify_order)
    TextView ivFreeRideOrderInfoModifyOrder;//修改订单
    @Bind(R.id.tv_order_info_stats)
    TextView tvOrderInfoStats;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_info_pay_type)
    TextView tvOrderInfoPayType;
    @Bind(R.id.tv_order_info_help_car_info)
    TextView tvOrderInfoHelpCarInfo;
    @Bind(R.id.tv_order_help_type)
    TextView tvOrderHelpType;

    /**
     * This is static, so it holds the value from the most recently opened instance. completeOrder
     * posts screenType instead, the value captured by this instance.
     */
    public static int type;//0为订单详情，1为拖车详情,2为已发布，3、进行中，4、已完成,5、已结单
    /**
     * Each instance keeps its own copy of the static type, so a later screen that overwrites type
     * cannot change the value this screen reports.
     */
    private int screenType;
    private OrderBean orderBean;
    /**
     * Set to true only in types 3 and 4, when the logged-in user's id equals the order's userId.
     * completeOrder reads it to pick the endpoint.
     */
    private boolean isMySend = false;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_ride_order_info);
        // Binding must come after setContentView, so the required views exist, and before
        // initView, which writes to them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        // This can be null when no user is stored. Types 3 and 4 then skip the sender check, and
        // completeOrder refuses the request.
        userBean = Utils.getUserInfo(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra defaults to 0, the masked order-detail view.
            type = intent.getIntExtra("type", 0);
            screenType = type;
            orderBean = (OrderBean) intent.getSerializableExtra("orderInfo");
            switch (type) {
                case 0:
                    tvTitleBarTitle.setText("订单详情");
                    // The accept button shows only when the order status text is contained in
                    // "open", and the status reads as not yet accepted. Any other status hides the
                    // button with INVISIBLE, which keeps its layout space.
                    if ("open".contains(orderBean.getOrderStatus())) {
                        ivFreeRideOrderInfoRivicerOrder.setVisibility(View.VISIBLE);
                        ivOrderInfoCallSendPhone.setClickable(false);
                        tvOrderInfoStats.setText("未接单");
                    } else {
                        ivFreeRideOrderInfoRivicerOrder.setVisibility(View.INVISIBLE);
                        tvOrderInfoStats.setText("已接单");
                    }
                    // The bean is overwritten before the display block reads it, so this viewer
                    // sees asterisks. The price, for example, appears as "***元". The call button
                    // is also made unclickable, so the masked number is never dialed.
                    orderBean.setPrice("***");
                    orderBean.setSenderName("***");
                    orderBean.setSenderTel("***********");
                    ivOrderInfoCallSendPhone.setClickable(false);
                    break;
                case 1:
                    tvTitleBarTitle.setText("拖车详情");
                    break;
                case 2://已发布
                    tvTitleBarTitle.setText("已发布");
                    ivFreeRideOrderInfoDeleteOrder.setVisibility(View.VISIBLE);
                    ivFreeRideOrderInfoModifyOrder.setVisibility(View.VISIBLE);
                    ivFreeRideOrderInfoComplete.setVisibility(View.GONE);
                    tvOrderInfoStats.setText("已发布");
                    break;
                case 3:
                    tvTitleBarTitle.setText("进行中");
                    tvOrderInfoStats.setText("进行中");
                    if (userBean != null) {
                        // While the order is in progress, the order's owner gets no completion
                        // button and only the other party can finish it. For example, userId "12"
                        // with logged-in id "12" sets isMySend and hides the button.
                        if (orderBean.getUserId().equals(userBean.getId())) {
                            isMySend = true;
                            ivFreeRideOrderInfoComplete.setVisibility(View.GONE);
                        } else {
                            isMySend = false;
                            ivFreeRideOrderInfoComplete.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 4:
                    tvTitleBarTitle.setText("已完成");
                    tvOrderInfoStats.setText("已完成");
                    // Once the order is completed, the rule flips: only the owner sees the button,
                    // and the owner's tap goes to the complete endpoint because isMySend is true.
                    if (userBean != null && orderBean.getUserId().equals(userBean.getId())) {
                        isMySend = true;
                        ivFreeRideOrderInfoComplete.setVisibility(View.VISIBLE);
                    } else {
                        ivFreeRideOrderInfoComplete.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    tvTitleBarTitle.setText("已结单");
                    ivFreeRideOrderInfoComplete.setVisibility(View.GONE);
                    tvOrderInfoStats.setText("已结单");
                    break;
            }
        }
        if (orderBean != null) {
            // Joins city, zone and address, turning null or empty parts into "" so that "null" is
            // never printed. For example, "Shanghai" plus "" plus "Road 1" shows "ShanghaiRoad 1".
            mtvOrderInfoStart.setText((TextUtils.isEmpty(orderBean.getStartCity()) ? "" : orderBean.getStartCity())
                    + (TextUtils.isEmpty(orderBean.getStartZone()) ? "" : orderBean.getStartZone())
                    + (TextUtils.isEmpty(orderBean.getStartAddr()) ? "" : orderBean.getStartAddr()));
            String end = (TextUtils.isEmpty(orderBean.getEndCity()) ? "" : orderBean.getEndCity())
                    + (TextUtils.isEmpty(orderBean.getEndZone()) ? "" : orderBean.getEndZone())
                    + (TextUtils.isEmpty(orderBean.getEndAddr()) ? "" : orderBean.getEndAddr());
            mtvOrderInfoEnd.setText(end);
            tvOrderInfoSendCarTime.setText(orderBean.getBeginTime());
            tvOrderHelpType.setText(TextUtils.isEmpty(orderBean.getHelpType()) ? "无" : orderBean.getHelpType());
            tvOrderInfoSendCarPlate.setText(orderBean.getCarPlate());
            // The stored number gets an hours suffix added. For example, 24 shows as "24小时".
            tvOrderInfoEffectiveTime.setText(orderBean.getEffectiveTime() + "小时");
            tvOrderInfoSendCarName.setText(TextUtils.isEmpty(orderBean.getSenderName()) ? "无" : orderBean.getSenderName());
            tvOrderNo.setText(orderBean.getOrderNo());
            tvOrderInfoPhone.setText("(" + (TextUtils.isEmpty(orderBean.getSenderTel()) ? "无" : orderBean.getSenderTel()) + ")");
            // A billType of 0 shows the on-account label. Any other value shows cash.
            tvOrderInfoPayType.setText(orderBean.getBillType() == 0 ? "挂账" : "现金");
            // An empty or null price shows "0元". Otherwise the unit is appended, so "150" becomes
            // "150元".
            tvOrderInfoTotalPrice.setText(TextUtils.isEmpty(orderBean.getPrice()) ? "0元" : orderBean.getPrice() + "元");
            mtvOrderInfoNode.setText(TextUtils.isEmpty(orderBean.getNote()) ? "无" : orderBean.getNote());
            tvOrderInfoHelpCarInfo.setText(TextUtils.isEmpty(orderBean.getCarType()) ? "无" : orderBean.getCarType());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy and clears every bound view field.
        ButterKnife.unbind(this);
        userBean = null;
    }

    @OnClick({R.id.iv_title_bar_back,
            R.id.btn_order_info_complete,
            R.id.btn_order_info_delete_order,
            R.id.btn_order_info_modify_order,
            R.id.iv_order_info_call_send_phone,
            R.id.iv_order_info_location,
            R.id.iv_order_info_rivicer_order
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_order_info_call_send_phone:
                // The number comes from the bean. In type 0 the number is masked, but that type
                // also makes this button unclickable.
                Utils.startCall(this, orderBean.getSenderTel());
                break;
            case R.id.iv_order_info_rivicer_order:
                acceptOrder(this);
                break;
            case R.id.iv_order_info_location://查看路线
                Intent viewLocationIntent = new Intent(this, ViewLocationActivity.class);
                // The coordinates are added only when a bean exists. Otherwise
                // ViewLocationActivity starts without them.
                if (orderBean != null) {
                    viewLocationIntent.putExtra("startLat", orderBean.getStartLat());
                    viewLocationIntent.putExtra("startLng", orderBean.getStartLng());
                    viewLocationIntent.putExtra("endLat", orderBean.getEndLat());
                    viewLocationIntent.putExtra("endLng", orderBean.getEndLng());
                }
                startActivity(viewLocationIntent);
                break;
            case R.id.btn_order_info_complete://完成
                completeOrder();
                break;
            case R.id.btn_order_info_modify_order://修改
                Intent createFreeRideIntent = new Intent(this, CreateFreeRideActivity.class);
                // The whole bean is passed under the "open" key. finish() removes this screen, so
                // backing out of the editor does not return to the details as they were before the
                // edit.
                createFreeRideIntent.putExtra("open", orderBean);
                startActivity(createFreeRideIntent);
                finish();
                break;
            case R.id.btn_order_info_delete_order://删除订单
                deleteOrder();
                break;
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Only the order id is sent. The success flag in the parsed reply, not the HTTP status,
        // decides the outcome.
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/delete");
        params.addBodyParameter("id", orderBean.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RegisterBean registerBean = new Gson().fromJson(result, RegisterBean.class);
                if (!registerBean.isSuccess()) {
                    Utils.showToast(FreeRideOrderInfoActivity.this, "操作失败:" + registerBean.getMessage());
                    return;
                }
                Utils.showToast(FreeRideOrderInfoActivity.this, "订单删除成功");
                finish();
                // 2 is the type value for published orders, the only type that shows the delete
                // button. Only a response body reporting success counts as a deletion.
                EventBus.getDefault().post(new OrderOperation(2));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport and HTTP errors end here. The screen stays open and no event is
                // posted.
                Utils.showToast(FreeRideOrderInfoActivity.this, "访问服务器出错!" + ex.getMessage());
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
     * 完成
     */
    private void completeOrder() {
        // Without a stored user, no request is sent at all.
        if (userBean == null) {
            Utils.showToast(this, "请先登录");
            return;
        }
        // The order's owner goes to complete and the other party goes to done. For example, a
        // non-owner in type 3 posts to /api/app/order/done.
        String url = isMySend ? Const.getURL() + "/api/app/order/complete" : Const.getURL() + "/api/app/order/done";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", orderBean.getId());
        // onCache returns false, so a cached reply is never accepted in place of the server's
        // answer.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RegisterBean registerBean = gson.fromJson(result, RegisterBean.class);
                if (registerBean.isSuccess()) {
                    Utils.showToast(FreeRideOrderInfoActivity.this, "订单已完成");
                    // Posts this screen's type so listeners can react to the right list. This
                    // screen stays open after completion.
                    EventBus.getDefault().post(new OrderOperation(screenType));
                } else {
                    Utils.showToast(FreeRideOrderInfoActivity.this, "操作失败:" + registerBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(FreeRideOrderInfoActivity.this, "访问服务器出错:" + ex.getMessage());
            }

            @Override
            public boolean onCache(String result) {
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

    /**
     * 接单
     */
    private void acceptOrder(final Context context) {
        // On success, order management opens with from set to 1. This screen stays on the back
        // stack underneath it.
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/accept");
        params.addBodyParameter("id", orderBean.getId());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RegisterBean registerBean = gson.fromJson(result, RegisterBean.class);
                if (registerBean.isSuccess()) {
                    // The context here is this activity, since onClick passes this to acceptOrder.
                    Utils.showToast(context, "接单成功");
                    Intent orderManagementIntent = new Intent(context, OrderManagementActivity.class);
                    orderManagementIntent.putExtra("from", 1);
                    context.startActivity(orderManagementIntent);
                } else {
                    Utils.showToast(context, "接单失败:" + registerBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors use the activity directly, which is the same object as context.
                Utils.showToast(FreeRideOrderInfoActivity.this, "访问服务器出错:" + ex.getMessage());
            }

            @Override
            public boolean onCache(String result) {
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
