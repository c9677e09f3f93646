/*
 * Shows one order passed in through the intent and lets the user accept it with a server call.
 * onCreate inflates the layout, binds the view fields, then fills them from the OrderBean extra
 * stored under "orderInfo". When that extra is absent, only the title is set and accepting does
 * nothing. Accepting posts the order id. A success response opens the order management screen with
 * a "from" value of 1 and passes the returned data to Utils.startTrace. The progress dialog sits
 * in a field shared by acceptOrder and its callbacks, and onDestroy releases the view fields.
 */
package com.torvedor.tuoche.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.RequstEnty;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FeiMaAcceptActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.tv_feima_accept_order_type)
    TextView tvFeimaAcceptOrderType;
    @Bind(R.id.tv_feima_accept_order_no)
    TextView tvFeimaAcceptOrderNo;
    @Bind(R.id.tv_feima_accept_order_time)
    TextView tvFeimaAcceptOrderTime;
    @Bind(R.id.tv_feima_accept_order_accept_time)
    TextView tvFeimaAcceptOrderAcceptTime;
    @Bind(R.id.tv_feima_accept_order_help_car)
    TextView tvFeimaAcceptOrderHelpCar;
    @Bind(R.id.tv_feima_accept_order_help_car_no)
    TextView tvFeimaAcceptOrderHelpCarNo;
    @Bind(R.id.tv_feima_accept_order_marks)
    TextView tvFeimaAcceptOrderMarks;
    @Bind(R.id.tv_feima_send_people_info)
    TextView tvFeimaSendPeopleInfo;
    @Bind(R.id.tv_feima_start_address)
    NewMarqueeTextView tvFeimaStartAddress;
    @Bind(R.id.tv_feima_reciver_people_info)
    TextView tvFeimaReciverPeopleInfo;
    @Bind(R.id.tv_feima_end_address)
    NewMarqueeTextView tvFeimaEndAddress;
    @Bind(R.id.ll_fei_ma_reciver_info)
    LinearLayout llFeiMaReciverInfo;
    @Bind(R.id.tv_feima_accept_order_price)
    TextView tvFeimaAcceptOrderPrice;
    /**
     * Set once in initView from the intent and read by acceptOrder; it stays null when the extra
     * is missing.
     */
    private OrderBean orderBean;
    /**
     * Created anew on each accept click and dismissed by the request callbacks.
     */
    private CustomProgressDialog acceptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fei_ma_accept);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getSerializableExtra returns null when the "orderInfo" extra is absent, so the check
        // below leaves every field except the title unset.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderInfo");

        tvTitleBarTitle.setText("订单详情");
        if (orderBean != null) {
            tvFeimaAcceptOrderType.setText("服务类型: " + orderBean.getHelpType());
            tvFeimaAcceptOrderNo.setText("订单编号: " + orderBean.getOrderNo());
            tvFeimaAcceptOrderTime.setText("下单时间: " + orderBean.getInsDt());
            tvFeimaAcceptOrderAcceptTime.setText("接单时间: " + orderBean.getAcceptDt());
            tvFeimaAcceptOrderPrice.setText("价格: " + orderBean.getPrice());
            // A null or empty note gives an empty suffix rather than the text "null" that
            // concatenation would produce. For example, a null note shows just the label and a
            // space.
            tvFeimaAcceptOrderMarks.setText("备注: " + (TextUtils.isEmpty(orderBean.getNote()) ? "" : orderBean.getNote()));
            // The phone is added in brackets only when present. Name "abc" with tel "123" gives
            // "abc(123)", name alone gives "abc", and both empty give "".
            tvFeimaSendPeopleInfo.setText((TextUtils.isEmpty(orderBean.getSenderName()) ? "" : orderBean.getSenderName()) + (TextUtils.isEmpty(orderBean.getSenderTel()) ? "" : "(" + orderBean.getSenderTel() + ")"));
            // City and address are joined with no separator between them.
            tvFeimaStartAddress.setText(orderBean.getStartCity() + orderBean.getStartAddr());
            // A feimaType of exactly "1" hides the whole receiver block. Any other value,
            // including null, fills in the receiver and end address instead; "1".equals keeps a
            // null type from throwing.
            if ("1".equals(orderBean.getFeimaType())) {
                llFeiMaReciverInfo.setVisibility(View.GONE);
            } else {
                tvFeimaReciverPeopleInfo.setText((TextUtils.isEmpty(orderBean.getReceiverName()) ? "" : orderBean.getReceiverName()) + (TextUtils.isEmpty(orderBean.getReceiverTel()) ? "" : "(" + orderBean.getReceiverTel() + ")"));
                tvFeimaEndAddress.setText(orderBean.getEndCity() + orderBean.getEndAddr());
            }
            tvFeimaAcceptOrderHelpCar.setText("需救援车辆: " + orderBean.getCarType());
            tvFeimaAcceptOrderHelpCarNo.setText("需救援车牌:" + (TextUtils.isEmpty(orderBean.getCarPlate()) ? "" : orderBean.getCarPlate()));
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_title_bar_right, R.id.btn_feima_send_phone, R.id.btn_feima_start_local, R.id.btn_feima_reciver_phone, R.id.btn_feima_end_local, R.id.btn_feima_accept_order})
    public void onClick(View view) {
        // Clicks are told apart by view id. Back closes the screen, and the accept button calls
        // acceptOrder with this activity as context.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_title_bar_right:
                break;
            case R.id.btn_feima_send_phone:
                break;
            case R.id.btn_feima_start_local:
                break;
            case R.id.btn_feima_reciver_phone:
                break;
            case R.id.btn_feima_end_local:
                break;
            case R.id.btn_feima_accept_order:
                acceptOrder(this);
                break;
        }
    }

    private void acceptOrder(final Context context) {
        // Without an order from the intent there is no id to send, so neither a dialog nor a
        // request is started.
        if (orderBean == null) {
            return;
        }
        acceptDialog = new CustomProgressDialog(context, "请稍后");
        acceptDialog.show();

        RequestParams requestParams = new RequestParams(Const.getURL() + "/api/app/order/accept");
        // Only the order id goes into the POST body.
        requestParams.addBodyParameter("id", orderBean.getId());
        // Returning false from onCache tells xUtils not to trust any cached body, so the outcome
        // comes from the network call's callbacks.
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("接单", result);
                acceptDialog.dismiss();
                RequstEnty requstEnty = new Gson().fromJson(result, RequstEnty.class);
                // On success the user is sent to OrderManagementActivity with from=1. The returned
                // data, turned into text with String.valueOf, is passed to Utils.startTrace, so a
                // null data value arrives as "null".
                if (requstEnty.getSuccess()) {
                    Utils.showToast(context, "接单成功");
                    Intent intent = new Intent(context, OrderManagementActivity.class);
                    intent.putExtra("from", 1);
                    context.startActivity(intent);
                    Utils.startTrace(String.valueOf(requstEnty.getData()));
                } else {
                    Utils.showToast(context, "接单失败:" + requstEnty.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("接单", ex.toString());
                // Uses the activity itself as context, which is the same object onClick passed in
                // as the context argument.
                Utils.showToast(FeiMaAcceptActivity.this, "访问服务器出错:" + ex.getMessage());
                acceptDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields once the activity is destroyed, after the superclass has
        // run its own teardown.
        ButterKnife.unbind(this);
    }
}
