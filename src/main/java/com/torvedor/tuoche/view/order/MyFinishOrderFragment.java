/*
 * Shows finished and cancelled orders in a paged list with pull-to-refresh and load-more, plus
 * status and pay-type filters. getData builds one RequestParams lazily and reuses it. The tab
 * clicks, filter radio buttons, refresh and load-more edit it in place before each new post, and
 * refreshView resets it to page 1, empties the list and fetches again. Responses are appended to
 * orderBeanList, which backs the adapter, and update the two counters and the empty-list image.
 * EventBus events trigger reloads, a time-range search sent as a separate request, or a per-order
 * message count bump followed by a resort.
 */
package com.torvedor.tuoche.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.FeiMaTakenOrderActivity;
import com.torvedor.tuoche.activity.FreeRideOrderInfoActivity;
import com.torvedor.tuoche.activity.OrderInfoActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.adapter.MyOrderListAdapter;
import com.torvedor.tuoche.entity.BusPushSeachOrderBean;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderList;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.UmengPushBean;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.torvedor.tuoche.view.BaseFragment;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyFinishOrderFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.lv_my_orders)
    ListView lvMyOrders;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    /**
     * Current 1-based page sent in the request. Every reload resets it to 1, load-more increments
     * it, and a failed later page steps it back.
     */
    private int page = 1;
    private int pageSize = 20;
    private MyOrderListAdapter adapter;
    /**
     * Total pages from the last successful response, or 1 after a search. onLoadMore stops once
     * page passes it.
     */
    private int totalPage;
    private CustomProgressDialog customProgressDialog;
    private UserBean userBean;
    /**
     * Shared query, null until the first getData call and reused after that. The filter and event
     * handlers check it for null before editing it or calling refreshView.
     */
    private RequestParams params;
    @Bind(R.id.iv_order_no_order)
    ImageView ivOrderNoOrder;
    @Bind(R.id.tv_show_order)
    TextView tvShowOrde;
    @Bind(R.id.tv_total_order)
    TextView tvTotalOrder;
    @Bind(R.id.my_order_head)
    LinearLayout llMyOrderHead;
    @Bind(R.id.tv_my_order)
    TextView tvMyOrder;
    @Bind(R.id.tv_other_order)
    TextView tvOtherOrder;
    @Bind(R.id.my_order_select)
    LinearLayout myOrderSelect;
    @Bind(R.id.rg_select_order_status)
    RadioGroup rgSelectOrderStatus;
    @Bind(R.id.btn_view_all)
    RadioButton btnViewAll;
    @Bind(R.id.btn_view_finish)
    RadioButton btnViewFinish;
    @Bind(R.id.btn_view_cacle)
    RadioButton btnViewCacle;
    @Bind(R.id.btn_view_money)
    RadioButton btnViewMoney;
    @Bind(R.id.btn_view_no_money)
    RadioButton btnViewNoMoney;
    @Bind(R.id.rg_view_pay_type)
    RadioGroup rgViewPayType;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),
                R.layout.fragment_my_order_list, null);
        // Binding must come before initViewOrData, because that method reads and configures the
        // bound views.
        ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);
        initViewOrData();
        return view;
    }

    @OnClick({R.id.tv_my_order, R.id.tv_other_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_order:
                tvMyOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvOtherOrder.setTextColor(getResources().getColor(R.color.order_item_text_info));
                // Own orders: removing userId and then adding it replaces any earlier value with
                // the current user's id.
                if (params != null && userBean != null) {
                    params.removeParameter("userId");
                    params.addBodyParameter("userId", userBean.getId());
                }
                break;
            case R.id.tv_other_order:
                tvMyOrder.setTextColor(getResources().getColor(R.color.order_item_text_info));
                tvOtherOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Other orders: dropping userId leaves the query unrestricted by user.
                if (params != null) params.removeParameter("userId");
                break;
        }

        // Either tab restarts from page 1 with an emptied list, so rows from the previous tab are
        // not mixed in.
        page = 1;
        params.removeParameter("page");
        params.addBodyParameter("page", String.valueOf(page));
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    protected void initViewOrData() {
        userBean = Utils.getUserInfo(getActivity());
        // The my/other header row is shown only for role 3. The status and pay-type filter row is
        // shown to every user.
        if (userBean != null && userBean.getRole() == 3) llMyOrderHead.setVisibility(View.VISIBLE);
        myOrderSelect.setVisibility(View.VISIBLE);
        // Both groups share this fragment's onCheckedChanged, which tells them apart by the
        // checked id.
        rgSelectOrderStatus.setOnCheckedChangeListener(this);
        rgViewPayType.setOnCheckedChangeListener(this);
        //==========================下拉刷新SDK 初始化
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            //刷新数据
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // If params has not been built yet, getData will build it and read page, which is
                // already 1.
                page = 1;
                if (MyFinishOrderFragment.this.params != null) {
                    MyFinishOrderFragment.this.params.removeParameter("page");
                    MyFinishOrderFragment.this.params.addBodyParameter("page", String.valueOf(page));
                }
                orderBeanList.clear();
                adapter.notifyDataSetChanged();
                Log.e("查询", "刷新回调");
                getData();
            }

            //加载数据
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The increment comes before the check. With totalPage 3 and page 3, page becomes
                // 4, which exceeds 3, so the footer is closed and nothing is fetched. Page stays
                // at 4 until a refresh resets it.
                page++;
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                MyFinishOrderFragment.this.params.removeParameter("page");
                MyFinishOrderFragment.this.params.addBodyParameter("page", String.valueOf(page));
                getData();
            }
        });

        // The adapter keeps this list instance, so later code must change it in place with clear
        // and addAll and then notify, not replace it.
        orderBeanList = new ArrayList<>();
        adapter = new MyOrderListAdapter(getActivity(), orderBeanList, 4);
        lvMyOrders.setAdapter(adapter);

        lvMyOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Orders of type CAR open the free-ride detail screen. Other orders open
                // FeiMaTakenOrderActivity only when the current user is the acceptor and has role
                // 2, and OrderInfoActivity otherwise. Each receives type 4 and the order itself as
                // extras.
                OrderBean item = adapter.getItem(position);
                Intent intent = null;
                if ("CAR".equals(item.getOrderType())) {
                    intent = new Intent(getActivity(), FreeRideOrderInfoActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("orderInfo", item);
                    startActivity(intent);
                } else {
                    if (userBean.getId().equals(item.getAcceptId()) && userBean.getRole() == 2)//飞马司机
                        intent = new Intent(getActivity(), FeiMaTakenOrderActivity.class);
                    else
                        intent = new Intent(getActivity(), OrderInfoActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("orderInfo", item);
                    startActivity(intent);
                }
            }
        });

        // The first fetch, which also builds the shared params.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the dialog here stops it from outliving the view it was shown over.
        if (customProgressDialog != null) customProgressDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {

        // Without a logged-in user, no request is sent and only a login prompt is shown.
        if (userBean == null) {
            Utils.showToast(getContext(), "请先登录");
            return;
        }
        // One dialog is created on first use and reused for every later request.
        if (customProgressDialog == null) customProgressDialog = new CustomProgressDialog(getContext(), "请稍后...");
        customProgressDialog.show();
        // Built only once. These defaults (done and cancel statuses, the current page, pageSize
        // 20, sortBy -insDt) apply until a handler edits the shared params.
        if (params == null) {
            params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
            params.addBodyParameter("orderStatus", "done,cancel");
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("pageSize", "" + pageSize);
            params.addBodyParameter("sortBy", "-insDt");
            // The initial userId restriction is added only for a customer of type 2 when
            // OrderManagementActivity.isAll is false.
            if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 2 && !OrderManagementActivity.isAll)//企业
                params.addBodyParameter("userId", userBean.getId());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("订单", result);
                if (customProgressDialog != null) customProgressDialog.dismiss();
                if (xrefreshview != null) {
                    // Page 1 means the request came from a first load or a reload, so the refresh
                    // header is closed. Any other page closes the load-more footer.
                    if (page == 1) xrefreshview.finishRefreshing();
                    else xrefreshview.finishLoadmore();
                }
                OrderList orderList = new Gson().fromJson(result, OrderList.class);
                if (orderList.isSuccess()) {
                    // Results are appended, so every reload must have emptied the list beforehand.
                    // totalPage changes only when content is present.
                    if (orderList.getData().getContent() != null) {
                        Log.e("查询", "数据总数:" + orderBeanList.size());
                        orderBeanList.addAll(orderList.getData().getContent());
                        initOrderMsgNumb();
                        totalPage = orderList.getData().getTotalPages();
                        adapter.notifyDataSetChanged();
                        // The first counter is the number of rows loaded so far, and the second is
                        // the server's total of matching elements.
                        tvShowOrde.setText(orderBeanList.size() + "");
                        tvTotalOrder.setText(orderList.getData().getTotalElements() + "");
                    }
                } else Utils.showToast(getActivity(), "获取数据失败:" + orderList.getMessage());
                // The empty image follows the list size after both success and error.
                if (orderBeanList != null && orderBeanList.size() != 0) ivOrderNoOrder.setVisibility(View.GONE);
                else ivOrderNoOrder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                if (xrefreshview != null) {
                    if (page == 1) xrefreshview.finishRefreshing();
                    else xrefreshview.finishLoadmore();
                }
                // A failed load-more rolls page back. If page 3 fails, page returns to 2 and the
                // next load-more asks for 3 again. A failed page-1 request stays at 1.
                if (page > 1) page--;
                Utils.showToast(getContext(), "服务器出错");
                if (orderBeanList != null && orderBeanList.size() != 0) ivOrderNoOrder.setVisibility(View.GONE);
                else ivOrderNoOrder.setVisibility(View.VISIBLE);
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
     * 通知刷新Event
     */
    public void onEventMainThread(OrderOperation event) {
        // Only events whose from field is 4 are handled. If the shared params exist, the fragment
        // reloads from page 1; otherwise getData builds them and fetches.
        if (event == null) return;
        if (4 == event.from) {
            if (params != null) refreshView();
            else getData();
            // The list is emptied again after the request has been posted.
            if (orderBeanList != null) orderBeanList.clear();
        }
    }

    /**
     * 消息推送 Event
     */
    public void onEventMainThread(UmengPushBean event) {
        if (event == null) return;
        // Same reload path as the OrderOperation handler, taken only when the status is 4.
        if (4 == event.getStatus()) {
            if (params != null) refreshView();
            else getData();
            if (orderBeanList != null) orderBeanList.clear();
        }
    }

    /**
     * 按时间搜索订单
     */
    public void onEventMainThread(BusPushSeachOrderBean event) {
        if (event == null) return;
        // Only events whose from field is 2 start a search.
        if (2 == event.from) {
            searchOrder(event);
        }
    }

    public void onEventMainThread(OrderReciveChat reciveChat) {
        // Nothing happens when the list is empty, because there is no row whose count could
        // change.
        if (reciveChat == null || orderBeanList == null || orderBeanList.size() <= 0) return;
        for (OrderBean bean : orderBeanList) {
            // Only the first loaded order with a non-empty FM order number equal to the chat's
            // order number gets its msgNumber raised. The list is resorted even when no order
            // matches.
            if (!TextUtils.isEmpty(bean.getFmOrderNo()) && reciveChat.getOrderNo().equals(bean.getFmOrderNo())) {
                bean.msgNumber++;
                break;
            }
        }
        // The comparator is created on first use and kept. Sorting the backing list in place and
        // then notifying moves the changed row on screen.
        if (comparator == null) comparator = new SortComparator();
        Collections.sort(orderBeanList, comparator);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Searches by a time range from the event using its own local RequestParams. The shared params
     * and the status and pay-type filters are left as they were. The tab's done and cancel orders are queried,
     * sorted by -beginTime.
     */
    private void searchOrder(BusPushSeachOrderBean binder) {
        // Emptying the list and resetting page means a later refresh or load-more starts over from
        // page 1.
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // Search results cover a single page, so load-more stays off until the next shared query.
        totalPage = page;
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
        params.addBodyParameter("orderStatus", "done,cancel");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("sortBy", "-beginTime");
        // The event's start and end times are sent as strings, as the insDtBegin and insDtEnd
        // bounds.
        params.addBodyParameter("insDtBegin", "" + binder.startTime);
        params.addBodyParameter("insDtEnd", "" + binder.endTime);
        if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 2 && !OrderManagementActivity.isAll)//企业
            params.addBodyParameter("userId", userBean.getId());
        // Returning false from onCache tells xUtils not to settle for a cached result.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // Success appends to the emptied list and updates both counters. Unlike getData,
                // it does not touch the progress dialog, the refresh layout, totalPage or the
                // empty image.
                OrderList orderList = new Gson().fromJson(result, OrderList.class);
                if (orderList.isSuccess()) {
                    if (orderList.getData().getContent() != null) {
                        orderBeanList.addAll(orderList.getData().getContent());
                        adapter.notifyDataSetChanged();
                        tvShowOrde.setText(orderBeanList.size() + "");
                        tvTotalOrder.setText(orderList.getData().getTotalElements() + "");
                    }
                } else
                    Utils.showToast(getActivity(), "获取数据失败:" + orderList.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No page rollback is needed here, because a search always asks for page 1.
                Utils.showToast(getActivity(), "服务器出错:" + ex.getMessage());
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

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Called for both groups with the newly checked id. clearCheck calls it with -1, which
        // matches no case, so the clears below do not trigger a second reload.
        switch (checkedId) {
            case R.id.btn_view_all:
                btnViewAll.setTextColor(getResources().getColor(R.color.white));
                btnViewFinish.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnViewCacle.setTextColor(getResources().getColor(R.color.my_account_txt));
                //全部订单情况下,如果付款方式也同时被选中则清除选中状态
                if (params != null) {
                    // orderStatus is dropped first and is added back only when All is actually
                    // checked.
                    params.removeParameter("orderStatus");
                    Log.e("查询", "移除全部orderStatus");
                }
                // Choosing All also clears any pay-type choice and its billType, then queries both
                // done and cancel.
                if (btnViewAll.isChecked()) {
                    rgViewPayType.clearCheck();
                    btnViewMoney.setTextColor(getResources().getColor(R.color.my_account_txt));
                    btnViewNoMoney.setTextColor(getResources().getColor(R.color.my_account_txt));
                    if (params != null) {
                        params.removeParameter("billType");
                        params.addBodyParameter("orderStatus", "done,cancel");
                        Log.e("查询", "选择全部:done,cancel");
                        refreshView();
                    }
                }

                break;
            case R.id.btn_view_finish:
                btnViewFinish.setTextColor(getResources().getColor(R.color.white));
                btnViewAll.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnViewCacle.setTextColor(getResources().getColor(R.color.my_account_txt));
                // Finished and Cancelled swap in a single status and keep any billType, so the two
                // filters combine, for example orderStatus=cancel with billType=0.
                if (params != null) {
                    params.removeParameter("orderStatus");
                    params.addBodyParameter("orderStatus", "done");
                    Log.e("查询", "选择完成:done");
                    refreshView();
                }
                break;
            case R.id.btn_view_cacle:
                btnViewCacle.setTextColor(getResources().getColor(R.color.white));
                btnViewAll.setTextColor(getResources().getColor(R.color.my_account_txt));
                btnViewFinish.setTextColor(getResources().getColor(R.color.my_account_txt));
                if (params != null) {
                    params.removeParameter("orderStatus");
                    params.addBodyParameter("orderStatus", "cancel");
                    Log.e("查询", "选择取消:cancel");
                    refreshView();
                }
                break;
            case R.id.btn_view_money:
                btnViewMoney.setTextColor(getResources().getColor(R.color.white));
                btnViewNoMoney.setTextColor(getResources().getColor(R.color.my_account_txt));
                //移除参数
                if (params != null) {
                    // billType is removed every time, and sent as 1 only while btnViewMoney is
                    // checked.
                    params.removeParameter("billType");
                }
                if (btnViewMoney.isChecked()) {
                    if (params != null) {
                        params.addBodyParameter("billType", "1");
                        Log.e("查询", "选择现金");
                        refreshView();
                    }
                }
                // A pay type cannot sit with All. The status group is cleared and All's text is
                // dimmed, but the params keep orderStatus done,cancel.
                if (btnViewAll.isChecked() && btnViewMoney.isChecked()) {
                    rgSelectOrderStatus.clearCheck();
                    btnViewAll.setTextColor(getResources().getColor(R.color.my_account_txt));
                }
                break;
            case R.id.btn_view_no_money:
                btnViewNoMoney.setTextColor(getResources().getColor(R.color.white));
                btnViewMoney.setTextColor(getResources().getColor(R.color.my_account_txt));
                if (params != null) {
                    // Same flow as the other pay type, with billType 0.
                    params.removeParameter("billType");
                }
                if (btnViewNoMoney.isChecked()) {
                    if (params != null) {
                        params.addBodyParameter("billType", "0");
                        Log.e("查询", "选择挂账");
                        refreshView();
                    }
                }
                // Clearing the status group after the reload only changes the buttons, not the
                // query that was just sent.
                if (btnViewAll.isChecked() && btnViewNoMoney.isChecked()) {
                    rgSelectOrderStatus.clearCheck();
                    btnViewAll.setTextColor(getResources().getColor(R.color.my_account_txt));
                }
                break;
        }
    }

    /**
     * Shared reset used by the filters and events: page 1, an emptied list, then a new fetch. It
     * edits params without a null check, so callers check it first.
     */
    private void refreshView() {
        page = 1;
        params.removeParameter("page");
        params.addBodyParameter("page", String.valueOf(page));
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }


}
