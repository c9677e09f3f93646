/*
 * Shows a paged list of the user's completed, cancelled and in-progress orders. They are fetched
 * by POST and appended page by page into orderBeanList, which sits behind a single adapter. The
 * shared params object is built on the first getData call and then edited in place: the tab clicks
 * add or drop userId, and firstPage or load-more rewrite page, so each later request reuses those
 * filters. Pull-to-refresh, tab switches and two EventBus events reset to page 1, clear the list
 * and fetch again. A search event instead posts a separate one-off query.
 */
package com.torvedor.tuoche.view.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.torvedor.tuoche.activity.DaySubmitActivity;
import com.torvedor.tuoche.activity.FeiMaTakenOrderActivity;
import com.torvedor.tuoche.activity.FreeRideOrderInfoActivity;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.OrderInfoActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.adapter.MyOrderListAdapter;
import com.torvedor.tuoche.entity.BusPushSeachOrderBean;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderList;
import com.torvedor.tuoche.entity.OrderOperation;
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
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyCompleteOrderFragment extends BaseFragment {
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
    @Bind(R.id.my_order_head)
    LinearLayout llMyOrderHead;
    @Bind(R.id.tv_my_order)
    TextView tvMyOrder;
    @Bind(R.id.tv_other_order)
    TextView tvOtherOrder;
    @Bind(R.id.btn_complete_math)
    TextView btnCompleteMath;

    private int page = 1;   //加载的页数
    private int pageSize = 20;  //每页显示条数
    /**
     * The adapter is given this same instance, so the list is cleared and appended in place and is
     * never reassigned after initViewOrData.
     */
    private List<OrderBean> orderBeanList;
    /**
     * Filled from each successful response, and set to 1 by a search. It stays 0 until the first
     * page arrives.
     */
    private int totalPage;

    private MyOrderListAdapter adapter;

    private UserBean userBean;

    /**
     * Null until the first getData call that passes the cookie check. onClick and firstPage only
     * edit it when it exists.
     */
    private RequestParams params;
    /**
     * Created once on first use, reused for every later request, and dismissed when the view is
     * destroyed.
     */
    private CustomProgressDialog customProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_my_order_list, null);
        // Views must be bound before initViewOrData, which reads them straight away.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the onEventMainThread handlers
        // only run while the view exists.
        EventBus.getDefault().register(this);
        initViewOrData();
        return view;
    }

    @OnClick({R.id.tv_other_order, R.id.tv_my_order, R.id.btn_complete_math})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens DaySubmitActivity and returns early, skipping the reload below.
            case R.id.btn_complete_math:
                startActivity(new Intent(getActivity(), DaySubmitActivity.class));
                return;
            case R.id.tv_my_order:
                //我的订单
                tvMyOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvOtherOrder.setTextColor(getResources().getColor(R.color.order_item_text_info));
                // If params is not built yet, nothing is set here, and getData later decides
                // userId from the customer type instead.
                if (params != null && userBean != null) {
                    // Removing before adding keeps a single userId value after repeated tab
                    // clicks.
                    params.removeParameter("userId");
                    params.addBodyParameter("userId", userBean.getId());
                }
                break;
            case R.id.tv_other_order:
                //全部订单
                tvMyOrder.setTextColor(getResources().getColor(R.color.order_item_text_info));
                tvOtherOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (params != null) {
                    params.removeParameter("userId");
                }
                break;
        }
        // Both tabs then restart at page 1 with an empty list and fetch again with the edited
        // params.
        firstPage();
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    protected void initViewOrData() {
        // Role 3 gets the header for switching between own and all orders. Role 2 with auth 1 gets
        // btnCompleteMath instead. Neither appears when no user is stored.
        userBean = Utils.getUserInfo(getActivity());
        if (userBean != null){
            if (userBean.getRole() == 3){
                llMyOrderHead.setVisibility(View.VISIBLE);
            } else if (userBean.getRole() == 2 && userBean.getAuth() == 1){
                btnCompleteMath.setVisibility(View.VISIBLE);
            }
        }
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                firstPage();
                orderBeanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, page becomes 4, exceeds totalPage, and only the
                // spinner stops. Before the first response totalPage is 0, so load-more sends
                // nothing.
                page++;
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                // Replaces the page value instead of adding a second one.
                params.removeParameter("page");
                params.addBodyParameter("page",String.valueOf(page));
                getData();
            }
        });
        orderBeanList = new ArrayList<OrderBean>();
        adapter = new MyOrderListAdapter(getActivity(), orderBeanList, 5);
        lvMyOrders.setAdapter(adapter);
        lvMyOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderBean orderInfo = adapter.getItem(position);
                // CAR orders open FreeRideOrderInfoActivity. Other orders open
                // FeiMaTakenOrderActivity when the current user has role 2 and is the order's
                // acceptor, and OrderInfoActivity otherwise.
                if ("CAR".equals(orderInfo.getOrderType())){
                    Intent intent = new Intent(getActivity(), FreeRideOrderInfoActivity.class);
                    intent.putExtra("type",5);
                    intent.putExtra("orderInfo", orderInfo);
                    startActivity(intent);
                } else {
                    Intent intent;
                    // userBean must be non-null here. Because getId() is the receiver of equals, a
                    // null acceptId simply fails the match.
                    if (userBean.getId().equals(orderInfo.getAcceptId()) && userBean.getRole() == 2){
                        intent = new Intent(getActivity(), FeiMaTakenOrderActivity.class);
                    } else {
                        intent = new Intent(getActivity(), OrderInfoActivity.class);
                    }
                    intent.putExtra("type",5);
                    intent.putExtra("orderInfo", orderInfo);
                    startActivity(intent);
                }
            }
        });
        // The first load uses page 1, since page starts at 1.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the progress dialog from outliving the view.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 网络请求
     */
    private void getData() {
        // Without a session cookie no request is sent. Login opens, and the active spinner stops:
        // page 1 means a refresh, a higher page means a load-more.
        if (Utils.mCookie == null){
            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
            startActivity(intentLogin);
            if (xrefreshview != null) {
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                }
            }
            return;
        }
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(getContext(), "请稍后...");
        }
        customProgressDialog.show();
        // Built once with the default filters: status complete, cancel or driving, newest insDt
        // first. userId is added only for customer type 2 when OrderManagementActivity.isAll is
        // false.
        if (params == null) {
            params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
            params.addBodyParameter("orderStatus", "complete,cancel,driving");
            params.addBodyParameter("page", page + "");
            params.addBodyParameter("pageSize", pageSize + "");
            params.addBodyParameter("sortBy", "-insDt");
            if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 2 && !OrderManagementActivity.isAll){
                params.addBodyParameter("userId",userBean.getId());
            }
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The same page test as above picks which spinner to stop, so page must still hold
                // the value that was requested.
                if (xrefreshview != null){
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                Gson gson = new Gson();
                OrderList listData = gson.fromJson(result, OrderList.class);
                if (listData.isSuccess()) {
                    if (listData.getData().getContent() != null) {
                        // Rows are appended, never replaced, so every caller that reloads must
                        // clear orderBeanList itself.
                        orderBeanList.addAll(listData.getData().getContent());
                        // totalPage is updated only when content is present. A successful but
                        // empty response keeps the old value.
                        totalPage = listData.getData().getTotalPages();
                        adapter.notifyDataSetChanged();
                        // tvShowOrde shows the rows loaded so far and tvTotalOrder the server's
                        // total. After two pages of 20 out of 45 orders, they read 40 and 45.
                        tvShowOrde.setText(orderBeanList.size() + "");
                        tvTotalOrder.setText(listData.getData().getTotalElements() + "");
                    }
                } else {
                    Utils.showToast(getActivity(), "获取数据失败:" + listData.getMessage());
                }
                // Runs on failure too, so the empty image appears whenever nothing has been
                // loaded.
                if (orderBeanList == null || orderBeanList.size() == 0) {
                    ivOrderNoOrder.setVisibility(View.VISIBLE);
                } else {
                    ivOrderNoOrder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (xrefreshview != null){
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                // Undoing the load-more increment lets the next load-more ask for the same page
                // again. A failed page 3 leaves page at 2, and the next pull requests 3. A refresh
                // that fails keeps page at 1.
                if (page > 1) {
                    page--;
                }
                Utils.showToast(getActivity(), "服务器出错");
                if (orderBeanList == null || orderBeanList.size() == 0) {
                    ivOrderNoOrder.setVisibility(View.VISIBLE);
                } else {
                    ivOrderNoOrder.setVisibility(View.GONE);
                }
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
     * 主页订单操作状态刷新
     */
    public void onEventMainThread(OrderOperation orderOperation) {
        // Only operations whose from value is 4 trigger a reload. The clear comes after getData
        // posts the request but within the same main-thread call, so it happens before the
        // response is appended.
        if (orderOperation != null && 4 == orderOperation.from) {
            firstPage();
            getData();
            if (orderBeanList != null)
                orderBeanList.clear();
        }
    }

    /**
     * 友盟推送订单状态刷新
     */
    public void onEventMainThread(UmengPushBean umengPushBean) {
        // Only pushes whose status is 4 reload the list, with the same reset, fetch and clear
        // steps as above.
        if (umengPushBean != null && 4 == umengPushBean.getStatus()) {
            firstPage();
            getData();
            if (orderBeanList != null)
                orderBeanList.clear();
        }
    }

    /**
     * 主页搜索订单接收事件
     */
    public void onEventMainThread(BusPushSeachOrderBean busPushSeachOrderBean) {
        // Only search events whose from value is 3 are handled here.
        if (busPushSeachOrderBean != null && 3 == busPushSeachOrderBean.from) {
            searchOrder(busPushSeachOrderBean);
        }
    }

    /**
     * Uses its own parameters, filtered to the tab's statuses within the given time range. The field
     * params stay unchanged, so a later refresh returns to the unfiltered list. No dialog or refresh
     * spinner is touched. Search results cover a single page, so load-more stays off until the next
     * shared query.
     */
    private void searchOrder(BusPushSeachOrderBean busPushSeachOrderBean) {
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        // page and totalPage both become 1. A following load-more raises page to 2, which exceeds
        // 1, so it only stops the spinner.
        page = 1;
        totalPage = page;
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
        params.addBodyParameter("orderStatus", "complete,cancel,driving");
        params.addBodyParameter("page",page+"");
        params.addBodyParameter("pageSize",pageSize+"");
        // Sorted by beginTime rather than the shared query's insDt, and limited by insDtBegin and
        // insDtEnd.
        params.addBodyParameter("sortBy","-beginTime");
        params.addBodyParameter("insDtBegin",busPushSeachOrderBean.startTime+"");
        params.addBodyParameter("insDtEnd",busPushSeachOrderBean.endTime+"");
        if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 2 && !OrderManagementActivity.isAll){
            params.addBodyParameter("userId",userBean.getId());
        }
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false means any cached copy is not used as the result, so the list
                // comes from the network response.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                OrderList listData = gson.fromJson(result, OrderList.class);

                // totalPage stays at 1 here, whatever page count the response reports.
                if (listData.isSuccess()) {
                    if (listData.getData().getContent() != null) {
                        orderBeanList.addAll(listData.getData().getContent());
                        adapter.notifyDataSetChanged();
                        tvShowOrde.setText(orderBeanList.size()+"");
                        tvTotalOrder.setText(listData.getData().getTotalElements()+"");
                    }
                } else {
                    Utils.showToast(getActivity(), "获取数据失败:" + listData.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike getData's error path, page is left alone because it is already 1.
                Utils.showToast(getActivity(), "服务器出错:"+ex.getMessage());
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

    /** Restarts at page 1, in the shared params too once they exist. */
    private void firstPage() {
        page = 1;
        if (params != null) {
            params.removeParameter("page");
            params.addBodyParameter("page",String.valueOf(page));
        }
    }
}
