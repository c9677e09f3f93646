package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvedor.chatMessage.ChatMessageActivity;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.util.Utils;

/**
 * 订单详情: shows one tow order. Callers pass the order as the serialized "orderInfo"
 * extra and the list it came from as "type" (0 搜单, 2 已发布, 3 进行中, 4 已完成, 5 已结单; none from
 * the settlement lists). "showMsg" true (from the list's message badge) opens the order's chat.
 * 修改 shows on an open GOODS order the user placed, 发票 on an order that carries an invoice address.
 */
public class OrderInfoActivity extends BaseActivity {

    private OrderBean orderBean;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        findViewById(R.id.iv_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        orderBean = (OrderBean) intent.getSerializableExtra("orderInfo");
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText(getTitleText(type));
        if (orderBean == null) {
            Utils.showToast(this, "订单信息为空");
            return;
        }
        initView();
        // Only the first start opens the chat, not a re-creation.
        if (savedInstanceState == null && intent.getBooleanExtra("showMsg", false)) {
            openChat();
        }
    }

    private String getTitleText(int type) {
        switch (type) {
            case 2:
                return "已发布";
            case 3:
                return "进行中";
            case 4:
                return "已完成";
            case 5:
                return "已结单";
            default:
                return "订单详情";
        }
    }

    private void initView() {
        setText(R.id.tv_order_info_no, "订单编号: " + text(orderBean.getOrderNo()));
        String status = Utils.getOrderStatus(orderBean.getOrderStatus());
        setText(R.id.tv_order_info_status, "订单状态: " + (TextUtils.isEmpty(status) ? text(orderBean.getOrderStatusText()) : status));
        setText(R.id.tv_order_info_help_type, "服务类型: " + text(orderBean.getHelpType()));
        setText(R.id.tv_order_info_start, "起点: " + text(orderBean.getStartCity()) + text(orderBean.getStartZone()) + text(orderBean.getStartAddr()));
        String end = text(orderBean.getEndCity()) + text(orderBean.getEndZone()) + text(orderBean.getEndAddr());
        setText(R.id.tv_order_info_end, "终点: " + (TextUtils.isEmpty(end) ? "无" : end));
        setText(R.id.tv_order_info_sender, "发车人: " + person(orderBean.getSenderName(), orderBean.getSenderTel()));
        setText(R.id.tv_order_info_receiver, "接车人: " + person(orderBean.getReceiverName(), orderBean.getReceiverTel()));
        String car = (text(orderBean.getCarType()) + " " + text(orderBean.getCarPlate())).trim();
        setText(R.id.tv_order_info_car, "救援车辆: " + (TextUtils.isEmpty(car) ? "无" : car));
        String price = text(orderBean.getPrice());
        setText(R.id.tv_order_info_price, "价格: " + (TextUtils.isEmpty(price) ? "0" : price) + "元");
        setText(R.id.tv_order_info_ins_time, "下单时间: " + text(orderBean.getInsDt()));
        setText(R.id.tv_order_info_begin_time, "预约时间: " + text(orderBean.getBeginTime()));
        setText(R.id.tv_order_info_accept_time, "接单时间: " + text(orderBean.getAcceptDt()));
        String driver = person(orderBean.getAcceptName(), orderBean.getAcceptTel());
        String plate = text(orderBean.getAcceptPlate());
        setText(R.id.tv_order_info_driver, "司机: " + driver + (TextUtils.isEmpty(plate) ? "" : " " + plate));
        String note = text(orderBean.getNote());
        setText(R.id.tv_order_info_note, "备注: " + (TextUtils.isEmpty(note) ? "无" : note));

        findViewById(R.id.btn_order_info_call_sender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(text(orderBean.getSenderTel()))) {
                    Utils.showToast(OrderInfoActivity.this, "暂无发车人电话");
                } else {
                    Utils.startCall(OrderInfoActivity.this, orderBean.getSenderTel());
                }
            }
        });
        findViewById(R.id.btn_order_info_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras FreeRideOrderInfoActivity passes.
                Intent intent = new Intent(OrderInfoActivity.this, ViewLocationActivity.class);
                intent.putExtra("startLat", orderBean.getStartLat());
                intent.putExtra("startLng", orderBean.getStartLng());
                intent.putExtra("endLat", orderBean.getEndLat());
                intent.putExtra("endLng", orderBean.getEndLng());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_order_info_survey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order's survey material (查勘资料), looked up by its order number.
                Intent intent = new Intent(OrderInfoActivity.this, KanCaInfoActivity.class);
                intent.putExtra("orderNo", orderBean.getOrderNo());
                startActivity(intent);
            }
        });
        UserBean userBean = Utils.getUserInfo(this);
        if (userBean != null && userBean.getId().equals(orderBean.getUserId())
                && "open".equals(orderBean.getOrderStatus()) && "GOODS".equals(orderBean.getOrderType())) {
            View modifyButton = findViewById(R.id.btn_order_info_modify_order);
            modifyButton.setVisibility(View.VISIBLE);
            modifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As FreeRideOrderInfoActivity's 修改: "open" without "complete" updates the order in place.
                    Intent intent = new Intent(OrderInfoActivity.this, UserCreateOrderActivity.class);
                    intent.putExtra("open", orderBean);
                    startActivity(intent);
                    finish();
                }
            });
        }
        if (!TextUtils.isEmpty(orderBean.getInvoiceUrl())) {
            View invoiceButton = findViewById(R.id.btn_order_info_invoice);
            invoiceButton.setVisibility(View.VISIBLE);
            invoiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderInfoActivity.this, OrderInvoiceActivity.class);
                    intent.putExtra("url", orderBean.getInvoiceUrl());
                    intent.putExtra("orderNo", orderBean.getOrderNo());
                    startActivity(intent);
                }
            });
        }
        View chatButton = findViewById(R.id.btn_order_info_chat);
        if (TextUtils.isEmpty(text(orderBean.getFmOrderNo()))) {
            chatButton.setVisibility(View.GONE);
        } else {
            chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChat();
                }
            });
        }
    }

    /**
     * The order chat is keyed by the fmOrderNo, as in DriverLocationActivity and
     * FeiMaTakenOrderActivity. Orders without one have no chat.
     */
    private void openChat() {
        if (orderBean == null || TextUtils.isEmpty(text(orderBean.getFmOrderNo()))) {
            Utils.showToast(this, "该订单暂无消息");
            return;
        }
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra("orderNo", orderBean.getFmOrderNo());
        startActivity(intent);
    }

    private void setText(int id, String value) {
        ((TextView) findViewById(id)).setText(value);
    }

    /** null shows as nothing, other values as their text. */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** "name(tel)", leaving out an empty part; "无" when both are empty. */
    private static String person(Object name, Object tel) {
        String n = text(name);
        String t = text(tel);
        if (TextUtils.isEmpty(n) && TextUtils.isEmpty(t)) {
            return "无";
        }
        return n + (TextUtils.isEmpty(t) ? "" : "(" + t + ")");
    }
}
