/*
 * Binds each order to a list row showing its time, its start and end zone/address/city, its order
 * number, its help type, and a status label whose text and colour come from the order status. The
 * row's message icon, badge, bottom bar and pay button are shown or hidden by comparing the
 * order's user id, role and pay state with the UserBean read once in the constructor. Click
 * handlers start detail, re-create or pay screens, passing the OrderBean as an extra. Views are
 * recycled through a ViewHolder kept in the view tag, so every bind must reset each state it may
 * have changed on an earlier row.
 */
package com.torvedor.tuoche.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.CreateFreeRideActivity;
import com.torvedor.tuoche.activity.DriverLocationActivity;
import com.torvedor.tuoche.activity.FeiMaTakenOrderActivity;
import com.torvedor.tuoche.activity.FreeRideOrderInfoActivity;
import com.torvedor.tuoche.activity.OrderInfoActivity;
import com.torvedor.tuoche.activity.PayOrderActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.RegisterBean;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyOrderListAdapter extends BaseAdapter {

    private List<OrderBean> workBeanList;
    private Context context;
    private UserBean userBean;
    /**
     * Passed unchanged into the OrderOperation event that completeOrder posts after a successful
     * request.
     */
    private int from;

    public MyOrderListAdapter(Context context, List<OrderBean> workBeanList,int from) {
        this.workBeanList = workBeanList;
        this.context = context;
        this.from = from;
        // Read once, so a user change after construction is not seen until a new adapter is built;
        // getView dereferences it for role and id checks.
        userBean = Utils.getUserInfo(context);
    }

    @Override
       public int getCount() {
        return workBeanList.size();
    }

    @Override
    public OrderBean getItem(int position) {
        return workBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_my_order_layout, null);
            holder.tv_item_order_id = view.findViewById(R.id.tv_item_my_order_id);
            holder.tv_item_start_addr = view
                    .findViewById(R.id.tv_order_item_start_addr);
            holder.tv_item_end_addr = view
                    .findViewById(R.id.tv_order_item_end_addr);
            holder.tv_item_time = view.findViewById(R.id.tv_item_time);
            holder.tv_item_feima_aud_status = view.findViewById(R.id.tv_item_feima_aud_status);
            holder.btn_item_seacher_order_again = view
                    .findViewById(R.id.btn_item_seacher_order_again);
            holder.tv_order_item_start_city = view.findViewById(R.id.tv_order_item_start_city);
            holder.tv_order_item_end_city = view.findViewById(R.id.tv_order_item_end_city);
            holder.item_tv_seacher_order_help_type = view.findViewById(R.id.item_tv_seacher_order_help_type);
            holder.tv_item_order_status = view.findViewById(R.id.tv_item_order_status);
            holder.rl_bottom_root = view.findViewById(R.id.rl_bottom_root);
            holder.iv_item_order_msg = view.findViewById(R.id.item_order_msg);
            holder.btn_item_my_order_pay = view.findViewById(R.id.btn_item_my_order_pay);
            // The badge is bound to the message icon once per inflated row and then reused with
            // the row, so later binds only change its text or hide it.
            holder.badge = new QBadgeView(context).bindTarget(holder.iv_item_order_msg);
            holder.badge.setBadgeTextSize(16,false);
            holder.badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            holder.badge.setBadgePadding(5, false);
            holder.badge.setExactMode(false);
            // The holder goes into the tag before autoSize so the else branch can fetch it when
            // this view comes back as convertView.
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        OrderBean bean = workBeanList.get(position);
        // Empty or null fields fall back to a placeholder ("无" or "未知") or to an empty string, so
        // no row shows text left over from a recycled one.
        String time = TextUtils.isEmpty(bean.getBeginTime()) ? "无" : bean.getBeginTime();
        holder.tv_item_time.setText(time);
        StringBuilder startAddr = new StringBuilder();
        // Zone and address are joined with no separator, for example zone "A" and address "B" give
        // "AB"; a missing part is simply dropped.
        startAddr.append(TextUtils.isEmpty(bean.getStartZone()) ? "" : bean.getStartZone())
                .append(TextUtils.isEmpty(bean.getStartAddr()) ? "" : bean.getStartAddr());
        holder.tv_item_start_addr.setText(startAddr.toString());
        StringBuilder endAddr = new StringBuilder();
        endAddr.append(TextUtils.isEmpty(bean.getEndZone()) ? "" : bean.getEndZone())
                .append(TextUtils.isEmpty(bean.getEndAddr()) ? "" : bean.getEndAddr());
        holder.tv_item_end_addr.setText(endAddr.toString());
        holder.tv_item_order_id.setText("订单编号: " + (TextUtils.isEmpty(bean.getOrderNo()) ? "无" : bean.getOrderNo()));
        holder.tv_order_item_start_city.setText(TextUtils.isEmpty(bean.getStartCity()) ? "未知" : bean.getStartCity());
        holder.tv_order_item_end_city.setText(TextUtils.isEmpty(bean.getEndCity()) ? "未知" : bean.getEndCity());
        // Help type shows only for orders whose type is not "CAR" and that carry a non-empty help
        // type; INVISIBLE rather than GONE keeps its space in the layout.
        if (!"CAR".equals(bean.getOrderType())) {
            if (!TextUtils.isEmpty(bean.getHelpType())) {
                holder.item_tv_seacher_order_help_type.setText(bean.getHelpType());
                holder.item_tv_seacher_order_help_type.setVisibility(View.VISIBLE);
            } else {
                holder.item_tv_seacher_order_help_type.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.item_tv_seacher_order_help_type.setVisibility(View.INVISIBLE);
        }

        // Reset first because only the "complete" and "done" cases may show the audit text, and a
        // recycled row could still display it.
        holder.tv_item_feima_aud_status.setVisibility(View.GONE);
        switch (bean.getOrderStatus()) {
            case "open":
                holder.tv_item_order_status.setText("接单");
                holder.tv_item_order_status.setTextColor(context.getResources().getColor(R.color.open));
                break;
            case "doing":
            // "doing", "arrive" and "upper" fall through to the same in-progress label and colour.
            case "arrive":
            case "upper":
                holder.tv_item_order_status.setText("进行中");
                holder.tv_item_order_status.setTextColor(context.getResources().getColor(R.color.doing));
                break;
            case "complete":
                holder.tv_item_order_status.setText("已结单");
                holder.tv_item_order_status.setTextColor(context.getResources().getColor(R.color.complete));
                // The audit text is shown only when the viewer is not the order's owner, has role
                // 2, and the order carries a non-empty driver check status text.
                if (userBean != null
                        && !userBean.getId().equals(bean.getUserId())) {
                    if (userBean.getRole() == 2) {
                        if (TextUtils.isEmpty(bean.getDriverCheckStatusText())) {
                            holder.tv_item_feima_aud_status.setVisibility(View.GONE);
                        } else {
                            holder.tv_item_feima_aud_status.setVisibility(View.VISIBLE);
                            holder.tv_item_feima_aud_status.setText(bean.getDriverCheckStatusText());
                        }
                    }
                }
                break;
            case "done":
                holder.tv_item_order_status.setText("已完成");
                holder.tv_item_order_status.setTextColor(context.getResources().getColor(R.color.done));
                if (userBean != null
                        && !userBean.getId().equals(bean.getUserId())) {
                    if (userBean.getRole() == 2) {
                        if (TextUtils.isEmpty(bean.getDriverCheckStatusText())) {
                            holder.tv_item_feima_aud_status.setVisibility(View.GONE);
                        } else {
                            holder.tv_item_feima_aud_status.setVisibility(View.VISIBLE);
                            holder.tv_item_feima_aud_status.setText(bean.getDriverCheckStatusText());
                        }
                    }
                }
                break;
            // Any other status keeps the label text and colour set for whatever order the recycled
            // row last showed.
            default:
                break;
        }
            // The badge, the icon visibility and the click listener are only set for orders that
            // are not "open"; "open" orders hide them.
            if (!"open".equals(bean.getOrderStatus())){
            //非接单状态的订单显示消息
            //判断是否有消息数量
            if (bean.msgNumber == 0){
                //隐藏消息角标
                holder.badge.hide(false);
                holder.iv_item_order_msg.setVisibility(View.GONE);
            }else {
                holder.badge.setBadgeText(bean.msgNumber + "");
                holder.iv_item_order_msg.setVisibility(View.VISIBLE);
            }

            ViewHolder finalHolder = holder;
            // The listener is replaced on every bind so it always refers to the bean at this
            // position.
            holder.iv_item_order_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "CAR" orders open the free-ride detail screen and leave the message count
                    // and badge untouched.
                    if ("CAR".equals(bean.getOrderType())) {
                        Intent intent = new Intent(context, FreeRideOrderInfoActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("orderInfo", bean);
                        context.startActivity(intent);
                    }else {
                        Intent intent;
                        // Role 3 opens the driver location screen; otherwise a non-owner with role
                        // 2 opens the taken-order screen, and any other non-owner or the owner
                        // opens the order info screen.
                        if (userBean.getRole() == 3) {
                            intent = new Intent(context, DriverLocationActivity.class);
                        } else if (!userBean.getId().equals(bean.getUserId())) {
                            if (userBean.getRole() == 2) {
                                intent = new Intent(context, FeiMaTakenOrderActivity.class);
                            } else {
                                intent = new Intent(context, OrderInfoActivity.class);
                            }
                        } else {
                            intent = new Intent(context, OrderInfoActivity.class);
                        }
                        intent.putExtra("type", 3);
                        intent.putExtra("orderInfo", bean);
                        intent.putExtra("showMsg",true);
                        context.startActivity(intent);
                        //设置消息追中
                        bean.msgNumber = 0;
                        finalHolder.badge.hide(true);
                        finalHolder.iv_item_order_msg.setVisibility(View.VISIBLE);
                        //进行消息追中
                        Utils.aDDMsgNumb(bean.getFmOrderNo(), true);
                    }
                }
            });

        } else {
            holder.badge.hide(false);
            holder.iv_item_order_msg.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from an earlier non-open order still
            // opening that order's screen.
            holder.iv_item_order_msg.setOnClickListener(null);
        }

        // The bottom bar is shown only on rows whose order user id equals the signed-in user's id.
        if (userBean.getId().equals(bean.getUserId())) {
            holder.rl_bottom_root.setVisibility(View.VISIBLE);
        } else {
            holder.rl_bottom_root.setVisibility(View.GONE);
        }
        // Re-creating passes the old order as "open" with "complete" set to true; "CAR" orders go
        // to the free-ride creator, all others to the user order creator.
        holder.btn_item_seacher_order_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("CAR".equals(bean.getOrderType())) {
                    Intent intent = new Intent(context, CreateFreeRideActivity.class);
                    intent.putExtra("open", bean);
                    intent.putExtra("complete", true);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UserCreateOrderActivity.class);
                    intent.putExtra("open", bean);
                    intent.putExtra("complete", true);
                    context.startActivity(intent);
                }
            }
        });

        // The pay button needs all four checks: pay status empty, "0" or "3"; order status "open";
        // role 2, or role 1 with the customer id equal to the literal; and type "GOODS". A role 1
        // user with any other customer id gets GONE.
        if ((TextUtils.isEmpty(bean.getPayStatus()) || "0".equals(bean.getPayStatus()) || "3".equals(bean.getPayStatus()))
                && "open".equals(bean.getOrderStatus())
                && ((userBean.getRole() == 1 && "222222222222222222222222".equals(userBean.getCustomerId())) || userBean.getRole() == 2)
                && "GOODS".equals(bean.getOrderType())) {
            //未支付的订单显示支付按钮
            holder.btn_item_my_order_pay.setVisibility(View.VISIBLE);
            holder.btn_item_my_order_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PayOrderActivity.class);
                    intent.putExtra("order", bean);
                    ((Activity) context).startActivityForResult(intent,300);
                }
            });
        } else {
            holder.btn_item_my_order_pay.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Posts the order id to the complete endpoint and parses the reply as a RegisterBean, then
     * shows a success or failure toast.
     */
    private void completeOrder(String id) {
        String url = Const.getURL() + "/api/app/order/complete";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RegisterBean registerBean = new Gson().fromJson(result, RegisterBean.class);
                if (registerBean.isSuccess()) {
                    Utils.showToast(context, "订单已完成");
                    // Subscribers get an OrderOperation carrying this adapter's from value, which
                    // lets them tell which list triggered the change.
                    EventBus.getDefault().post(new OrderOperation(from));
                } else {
                    Utils.showToast(context, "操作失败:" + registerBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors only show a toast with the exception message; the list
                // itself is not changed.
                Utils.showToast(context, "访问服务器出错:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached reply is not used in place of the network result.
                return false;
            }
        });
    }


    class ViewHolder {
        /**
         * The two btn_ fields are kept as TextView, which is enough since only their text,
         * visibility and click listener are used.
         */
        TextView tv_item_order_id, tv_item_start_addr, tv_item_end_addr, tv_item_time,
                btn_item_seacher_order_again, tv_order_item_start_city, tv_order_item_end_city,
                tv_item_order_status, item_tv_seacher_order_help_type,tv_item_feima_aud_status,
                btn_item_my_order_pay;
        //底部跟布局
        RelativeLayout rl_bottom_root;
        ImageView iv_item_order_msg;
        //badge控件
        Badge badge;
    }
}
