/*
 * Shows a paged list of open orders fetched by POST from the order/select/own endpoint, with
 * pull-to-refresh, load-more, a tab switch between the user's own orders and orders without the
 * userId filter, and a date-range search. The RequestParams field params is built on the first
 * getData call and then edited in place, for page and userId, by the tabs, the refresh listener
 * and the event handlers. Successful responses are appended to orderBeanList, which the adapter
 * displays, so each restart empties the list before asking for page 1. EventBus delivers
 * order-operation, search and payment events between onCreateView and onDestroyView.
 */
package com.torvedor.tuoche.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.DriverLocationActivity;
import com.torvedor.tuoche.activity.FreeRideOrderInfoActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.adapter.MyOrderListAdapter;
import com.torvedor.tuoche.bus.BusPayResult;
import com.torvedor.tuoche.entity.BusPushSeachOrderBean;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderList;
import com.torvedor.tuoche.entity.OrderOperation;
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
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的订单
 */
public class MyReleaseOrderFragment extends BaseFragment {
    @Bind(R.id.lv_my_orders)
    ListView lvMyOrders;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    @Bind(R.id.iv_order_no_order)
    ImageView ivOrderNoOrder;
    @Bind(R.id.tv_show_order)
    TextView tvShowOrde;
    @Bind(R.id.tv_total_order)
    TextView tvTotalOrder;
    /**
     * orderBeanList is handed to the adapter once and then cleared and refilled in place, so the
     * adapter always sees the same instance.
     */
    private MyOrderListAdapter adapter;
    private List<OrderBean> orderBeanList;
    /**
     * page is 1-based and sent with every request; totalPage is only known after a successful
     * getData response, and a search sets it to 1.
     */
    private int page = 1, pageSize = 20, totalPage;
    /**
     * Null until getData first runs with a logged-in user; after that every getData request reuses
     * this object.
     */
    private RequestParams params;
    private CustomProgressDialog customProgressDialog;
    @Bind(R.id.my_order_head)
    LinearLayout llMyOrderHead;
    @Bind(R.id.tv_my_order)
    TextView tvMyOrder;
    @Bind(R.id.tv_other_order)
    TextView tvOtherOrder;
    /**
     * Read once in initViewOrData; while it is null, getData only shows a login toast and sends
     * nothing.
     */
    private UserBean userBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_my_order_list, null);
        // Binding has to follow inflation and come before initViewOrData, which reads the bound
        // views.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the onEventMainThread handlers run only
        // while this view exists.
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
                // Removing before adding leaves the request with a single userId value rather than
                // two.
                if (params != null && userBean != null) {
                    params.removeParameter("userId");
                    params.addBodyParameter("userId", userBean.getId());
                }
                break;
            case R.id.tv_other_order:
                tvMyOrder.setTextColor(getResources().getColor(R.color.order_item_text_info));
                tvOtherOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Without userId, later requests are no longer limited to the current user.
                if (params != null) params.removeParameter("userId");
                break;
        }
        page = 1;
        params.removeParameter("page");
        params.addBodyParameter("page", String.valueOf(page));
        // The list must be emptied before getData, because a successful response is appended to
        // it.
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    protected void initViewOrData() {
        userBean = Utils.getUserInfo(getActivity());
        // The tab header is shown only to users with role 3; for everyone else it keeps the
        // layout's own visibility.
        if (userBean != null && userBean.getRole() == 3) {
            llMyOrderHead.setVisibility(View.VISIBLE);
        }
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting page first makes the response count as page 1, so the callback stops
                // the refresh indicator instead of load-more.
                firstPage();
                orderBeanList.clear();
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the check; with totalPage 3 and page 3, page becomes 4,
                // exceeds totalPage, and loading stops without a request.
                page++;
                // totalPage is 0 until a getData response with content arrives, so until then
                // every load-more ends here.
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                params.removeParameter("page");
                params.addBodyParameter("page", String.valueOf(page));
                getData();
            }
        });
        orderBeanList = new ArrayList<>();
        adapter = new MyOrderListAdapter(getActivity(), orderBeanList, 2);
        lvMyOrders.setAdapter(adapter);
        lvMyOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderBean orderBean = adapter.getItem(position);
                // CAR orders open FreeRideOrderInfoActivity; any other type, null included, opens
                // DriverLocationActivity. Both receive type 2 and the OrderBean as extras.
                if ("CAR".equals(orderBean.getOrderType())) {
                    Intent intent = new Intent(getActivity(), FreeRideOrderInfoActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("orderInfo", orderBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DriverLocationActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("orderInfo", orderBean);
                    startActivity(intent);
                }
            }
        });
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here stops the dialog from outliving the view it was shown over.
        if (customProgressDialog != null) customProgressDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (userBean == null) {
            Utils.showToast(getContext(), "请先登录");
            return;
        }
        // One dialog is created lazily and reused for every request.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(getContext(), "请稍后...");
        }
        customProgressDialog.show();
        // The parameters are built only once; later calls send whatever page and userId the other
        // methods have put in params since.
        if (params == null) {
            params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
            params.addBodyParameter("orderStatus", "open");
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("pageSize", "" + pageSize);
            params.addBodyParameter("sortBy", "-insDt");
            // Type 2 customers send userId only when OrderManagementActivity.isAll is false; all
            // other users send their own id. This choice is fixed when params is first built.
            if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 2) {
                if (!OrderManagementActivity.isAll) {
                    params.addBodyParameter("userId", userBean.getId());
                }
            } else {
                params.addBodyParameter("userId", userBean.getId());
            }
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                // page tells which indicator to stop: 1 means a first load or refresh, anything
                // higher means load-more.
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                }
                OrderList orderList = new Gson().fromJson(s, OrderList.class);
                if (orderList.isSuccess()) {
                    if (orderList.getData().getContent() != null) {
                        orderBeanList.addAll(orderList.getData().getContent());
                        // totalPage changes only when content is non-null, so a response without
                        // content keeps the previous value.
                        totalPage = orderList.getData().getTotalPages();
                        adapter.notifyDataSetChanged();
                        // tvShowOrde counts the orders loaded so far and tvTotalOrder shows the
                        // server total; after two pages of 20 out of 45 orders they read 40 and
                        // 45.
                        tvShowOrde.setText("" + orderBeanList.size());
                        tvTotalOrder.setText("" + orderList.getData().getTotalElements());
                    }
                } else {
                    Utils.showToast(getActivity(), "获取数据失败:" + orderList.getMessage());
                }
                // The empty-state image follows the list size after every response, successful or
                // not.
                if (null == orderBeanList || 0 == orderBeanList.size()) {
                    ivOrderNoOrder.setVisibility(View.VISIBLE);
                } else {
                    ivOrderNoOrder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                // Ends before touching any view when the refresh layout field is null.
                if (xrefreshview == null) return;
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                }
                // A failed load-more rolls page back; if page 3 fails, page returns to 2 and the
                // next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                Utils.showToast(getActivity(), "服务器出错:" + throwable.getMessage());
                if (null == orderBeanList || 0 == orderBeanList.size()) {
                    ivOrderNoOrder.setVisibility(View.VISIBLE);
                } else {
                    ivOrderNoOrder.setVisibility(View.GONE);
                }
                Log.e("我的发布", throwable.toString());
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
     * 收到订单操作事件后，刷新数据
     */
    public void onEventMainThread(OrderOperation orderOperation) {
        if (orderOperation != null) {
            // Only events with from equal to 2 reload the list; other sources are ignored.
            if (2 == orderOperation.from) {
                firstPage();
                // The list is cleared before the request, so page 1 is appended to an empty list.
                if (orderBeanList != null) orderBeanList.clear();
                getData();
            }
        }
    }

    public void onEventMainThread(BusPushSeachOrderBean pushSeachOrderBean) {
        if (pushSeachOrderBean != null) {
            // Only searches with from equal to 0 are handled here.
            if (pushSeachOrderBean.from == 0) {
                searchOrder(pushSeachOrderBean);
            }
        }
    }

    // 查询订单数据
    private void searchOrder(BusPushSeachOrderBean pushSeachOrderBean) {
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // Search results cover a single page, so load-more stays off until the next shared query.
        totalPage = page;
        // This local params shadows the field: the date range is sent only for this request, and a
        // later refresh uses the field params without it.
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
        params.addBodyParameter("orderStatus", "open");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        // Search results are sorted by beginTime and limited to insDt between startTime and
        // endTime. Only page 1 is loaded.
        params.addBodyParameter("sortBy", "-beginTime");
        params.addBodyParameter("insDtBegin", "" + pushSeachOrderBean.startTime);
        params.addBodyParameter("insDtEnd", "" + pushSeachOrderBean.endTime);


        // Unlike getData, a user who is not a type 2 customer sends no userId in a search.
        if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 2) {
            if (!OrderManagementActivity.isAll) {
                params.addBodyParameter("userId", userBean.getId());
            }
        }
        // onCache returns false, so any cached result is not used in place of the network
        // response.
        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String s) {
                // This callback only appends results and updates the two counters; the dialog,
                // refresh indicators and empty image are left as they are.
                OrderList orderList = new Gson().fromJson(s, OrderList.class);
                if (orderList.isSuccess()) {
                    if (orderList.getData().getContent() != null) {
                        orderBeanList.addAll(orderList.getData().getContent());
                        adapter.notifyDataSetChanged();
                        tvShowOrde.setText("" + orderBeanList.size());
                        tvTotalOrder.setText("" + orderList.getData().getTotalElements());
                    }
                } else {
                    Utils.showToast(getActivity(), "获取数据失败:" + orderList.getMessage());
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {
                Utils.showToast(getActivity(), "服务器出错:" + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }


    /**
     * Before params exists nothing is reloaded; once getData has built it, a payment result
     * restarts from page 1.
     */
    public void onEventMainThread(BusPayResult busPayResult) {
        Log.e("支付", "调用刷新");
        if (params != null) {
            page = 1;
            params.removeParameter("page");
            params.addBodyParameter("page", String.valueOf(page));
            orderBeanList.clear();
            getData();
        }
    }

    /** Restarts at page 1, in the shared params too once they exist. */
    private void firstPage() {
        page = 1;
        // Before params exists only page changes, and getData later builds params using that
        // value.
        if (params != null) {
            params.removeParameter("page");
            params.addBodyParameter("page", String.valueOf(page));
        }
    }
}
