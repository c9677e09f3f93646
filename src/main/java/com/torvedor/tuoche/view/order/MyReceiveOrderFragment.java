/*
 * Shows a paged list of the signed-in user's orders, loaded from the /api/app/order/select/own
 * endpoint. onCreateView binds the views, registers with EventBus and calls initViewOrData, which
 * wires pull-to-refresh, load-more and item clicks, then issues the first getData. getData builds
 * one shared RequestParams on its first call; later calls reuse it, and other methods change its
 * page and userId entries. Each successful response is appended to orderBeanList and redrawn
 * through the adapter. EventBus events trigger a reload from page 1, a date-range search, or a
 * chat-count update, and onDestroyView unregisters what onCreateView registered.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.DriverLocationActivity;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我承接的订单列表
 */

public class MyReceiveOrderFragment extends BaseFragment {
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
    /**
     * Shared query reused by getData, onClick, the refresh listener and firstPage; it stays null
     * until getData first passes its user check.
     */
    private RequestParams params;
    /**
     * 1-based number of the page last requested; it is copied into the page body parameter before
     * each request.
     */
    private int page = 1;
    private MyOrderListAdapter adapter;
    /**
     * Created on the first getData call and reused, so repeated loads show one dialog rather than
     * stacking new ones.
     */
    private CustomProgressDialog customProgressDialog;
    private int pageSize = 20;
    private UserBean userBean;
    /**
     * Copied from the last successful response, and set to 1 by a search. Until then it is 0, so
     * load-more stops at once.
     */
    private int totalPage;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_my_order_list, null);
        ButterKnife.bind(this, view);
        // Undone in onDestroyView; the onEventMainThread methods below receive events only between
        // these two calls.
        EventBus.getDefault().register(this);
        initViewOrData();
        return view;
    }

    /**
     * Highlights the chosen tab, then adds or drops the userId filter and reloads from page 1 with
     * an empty list, so results from the two filters never mix.
     */
    @OnClick({R.id.tv_my_order, R.id.tv_other_order})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_my_order:
                tvMyOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvOtherOrder.setTextColor(getResources().getColor(R.color.order_item_text_info));
                if (params != null&&userBean!=null){
                    // Removing before adding keeps a single userId entry however often the tab is
                    // tapped; with it, the query returns only this user's orders.
                    params.removeParameter("userId");
                    params.addBodyParameter("userId", userBean.getId());
                }
                break;
            case R.id.tv_other_order:
                tvMyOrder.setTextColor(getResources().getColor(R.color.order_item_text_info));
                tvOtherOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (params != null) {
                    // With userId gone, the shared query is no longer narrowed to this user.
                    params.removeParameter("userId");
                }

                break;
        }
        page = 1;
        params.removeParameter("page");
        params.addBodyParameter("page", String.valueOf(page));
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    protected void initViewOrData() {
        userBean = Utils.getUserInfo(getActivity());
        if(userBean!=null){
            int role = userBean.getRole();
            // Only role 3 gets the header that holds the two filter tabs.
            if (role==3){
                llMyOrderHead.setVisibility(View.VISIBLE);
            }
        }
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The request completes asynchronously, so clearing the list after issuing it
                // still empties it before the response is appended.
                firstPage();
                getData();
                orderBeanList.clear();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, page becomes 4, 4 > 3, and the spinner just stops;
                // while totalPage is still 0, the first load-more (page 2) stops at once.
                page++;
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                } else {
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                    getData();
                }
            }
        });
        // The adapter keeps this same list, so the addAll and clear calls elsewhere take effect on
        // screen once notifyDataSetChanged runs.
        orderBeanList = new ArrayList<>();
        adapter = new MyOrderListAdapter(getActivity(), orderBeanList,3);
        lvMyOrders.setAdapter(adapter);
        lvMyOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                //处理数据
                OrderBean orderInfo = adapter.getItem(position);
                //跳转activity 查看订单详情
                if ("CAR".equals(orderInfo.getOrderType())) {
                    intent = new Intent(getActivity(), FreeRideOrderInfoActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("orderInfo", orderInfo);
                    startActivity(intent);
                } else {
                    // Roles 3 and 1 go to the location screen; role 2 goes to the taken-order
                    // screen only when this user is the order's acceptor, and everything else goes
                    // to the plain details.
                    if (userBean.getRole() == 3 || userBean.getRole() == 1) {
                        intent = new Intent(getActivity(), DriverLocationActivity.class);
                    } else if (userBean.getId().equals(orderInfo.getAcceptId()) && userBean.getRole() == 2) {
                        intent = new Intent(getActivity(), FeiMaTakenOrderActivity.class);
                    } else {
                        intent = new Intent(getActivity(), OrderInfoActivity.class);
                    }
                    // Each branch passes type 3 together with the tapped order to the opened
                    // screen.
                    intent.putExtra("type", 3);
                    intent.putExtra("orderInfo", orderInfo);
                    startActivity(intent);
                }
            }
        });
        this.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        // Without a signed-in user nothing is sent, and the list and refresh indicator are left as
        // they are.
        if (userBean == null) {
            Utils.showToast(getContext(), "请先登录");
            return;
        }
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(getContext(), "请稍后...");
        }
        customProgressDialog.show();
        // Only the first call fills in the fixed filters; after that the page and userId entries
        // are changed in place by the callers.
        if (params == null) {
            params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
            params.addBodyParameter("orderStatus", "doing,arrive,upper,apply");
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("pageSize", "" + pageSize);
            params.addBodyParameter("sortBy", "-insDt");
            // userId is added only for customers of type 2 while OrderManagementActivity.isAll is
            // false; otherwise every order the endpoint returns for the statuses is listed.
            if (userBean != null && userBean.getCustomer()!=null &&userBean.getCustomer().getType() == 2&&!OrderManagementActivity.isAll) {
                params.addBodyParameter("userId", userBean.getId());
            }
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("订单",s);
                //此处用的是Gson直接转换
                if (customProgressDialog != null)
                    customProgressDialog.dismiss();
                if (xrefreshview != null) {
                    // page is 1 after a refresh, a tab switch or a reload event, so it tells which
                    // of the two indicators is running.
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                OrderList orderList = new Gson().fromJson(s, OrderList.class);
                if (orderList.isSuccess()) {
                    // A successful reply with null content adds nothing, and totalPage and the
                    // counters keep their earlier values.
                    if (orderList.getData().getContent() != null) {
                        orderBeanList.addAll(orderList.getData().getContent());
                        initOrderMsgNumb();
                        // totalPage is replaced on every successful page, so it follows the
                        // server's latest total.
                        totalPage = orderList.getData().getTotalPages();
                        adapter.notifyDataSetChanged();
                        // The first counter shows how many orders are loaded so far; the second
                        // shows the server's total, e.g. 20 of 57 after one page of 20.
                        tvShowOrde.setText(orderBeanList.size()+"");
                        tvTotalOrder.setText(orderList.getData().getTotalElements()+"");
                    }

                } else {
                    Utils.showToast(getActivity(), "获取数据失败:" + orderList.getMessage());
                }
                // The empty-state image follows the list after every response, including failed
                // ones.
                if (orderBeanList == null || orderBeanList.size() == 0) {
                    ivOrderNoOrder.setVisibility(View.VISIBLE);
                } else {
                    ivOrderNoOrder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (customProgressDialog != null)
                    customProgressDialog.dismiss();
                if (xrefreshview != null) {
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                // Stepping back means a failed load-more of page 3 leaves page at 2, so the next
                // load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                Utils.showToast(getActivity(), "服务器出错");
                if (orderBeanList == null || orderBeanList.size() == 0) {
                    ivOrderNoOrder.setVisibility(View.VISIBLE);
                } else {
                    ivOrderNoOrder.setVisibility(View.GONE);
                }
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

    //订单取消或者其他更新
    public void onEventMainThread(OrderOperation orderOperation) {
        // Only operations tagged with from 3 reload this list; it restarts from page 1, and the
        // clear runs before the asynchronous reply is appended.
        if (orderOperation != null && 3 == orderOperation.from) {
            firstPage();
            getData();
            if (orderBeanList != null) {
                orderBeanList.clear();
            }
        }
    }

    //订单有更新，刷新界面
    public void onEventMainThread(UmengPushBean bean) {
        // Only pushes with status 2 trigger a reload from page 1.
        if (bean != null && 2 == bean.getStatus()) {
            firstPage();
            getData();
            if (orderBeanList != null) {
                orderBeanList.clear();
            }
        }
    }

    //搜索公司订单
    public void onEventMainThread(BusPushSeachOrderBean bean) {
        // Only searches tagged with from 1 are run here.
        if (bean != null && 1 == bean.from) {
            searchOrder(bean);
        }
    }

    //处理订单的聊天消息显示
    public void onEventMainThread(OrderReciveChat orderReciveChatBean) {
        // Adds one unread message to the first order whose FmOrderNo matches the chat's order
        // number; orders with an empty FmOrderNo are skipped.
        if (orderReciveChatBean != null && null != orderBeanList && orderBeanList.size() > 0) {
            for (OrderBean orderBean : orderBeanList) {
                if (!TextUtils.isEmpty(orderBean.getFmOrderNo())
                        && orderReciveChatBean.getOrderNo().equals(orderBean.getFmOrderNo())) {
                    orderBean.msgNumber++;
                    break;
                }
            }
            // The comparator is created on first use and reused, then the whole list is re-sorted
            // after the count changes.
            if (comparator == null) {
                comparator = new SortComparator();
            }
            Collections.sort(orderBeanList, comparator);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Busbus根据搜索条件请求订单
     */
    private void searchOrder(BusPushSeachOrderBean searchOrderInfo) {
        // Replaces the list with the search results and leaves the shared params untouched, so a
        // later refresh or load-more goes back to the normal query.
        orderBeanList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // Search results cover a single page, so load-more stays off until the next shared query.
        totalPage = page;
        // A separate local query, so the date range and beginTime sort never leak into the shared
        // params.
        final RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
        // A search covers the tab's statuses, newest beginTime first, inside the given insDt
        // range.
        params.addBodyParameter("orderStatus", "doing,arrive,upper,apply");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("sortBy", "-beginTime");
        // The start and end values are sent as given, turned into strings by concatenation.
        params.addBodyParameter("insDtBegin", "" + searchOrderInfo.startTime);
        params.addBodyParameter("insDtEnd", "" + searchOrderInfo.endTime);
        if (userBean != null && userBean.getCustomer()!=null && userBean.getCustomer().getType() == 2&&!OrderManagementActivity.isAll) {
            params.addBodyParameter("userId", userBean.getId());
        }
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The progress dialog, the refresh indicators and the empty-state image are not
                // changed on this path.
                OrderList orderList = new Gson().fromJson(s, OrderList.class);
                if (orderList.isSuccess()) {
                    if (orderList.getData().getContent() != null) {
                        orderBeanList.addAll(orderList.getData().getContent());
                        adapter.notifyDataSetChanged();
                        tvShowOrde.setText(orderBeanList.size()+"");
                        tvTotalOrder.setText(orderList.getData().getTotalElements()+"");
                    }
                } else {
                    Utils.showToast(getActivity(), "获取数据失败:" + orderList.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Utils.showToast(getActivity(), "服务器出错:" + throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Restarts at page 1, in the shared params too once they exist. */
    private void firstPage() {
        // Only the page entry is reset; userId and the other filters stay as the last tab choice
        // left them.
        page = 1;
        if (params != null) {
            params.removeParameter("page");
            params.addBodyParameter("page", String.valueOf(page));
        }
    }
}
