/*
 * Searches the signed-in user's orders by sender name, sender phone or car plate and lists them
 * page by page. The search button resets the page and the request, empties the list and calls
 * getData. Pull-to-refresh reloads page 1 and load-more asks for the next page; both reuse the
 * stored params and change only its page parameter. getData appends each page's results to the
 * shared list and records totalPage. Tapping an order picks a status code and opens a detail
 * screen chosen by order type, user role and whether the user accepted the order.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.MyOrderListAdapter;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderList;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class SearchMyOrderActivity extends BaseActivity {

    @Bind(R.id.et_search_input)
    EditText etSearchInput;
    @Bind(R.id.lv_my_orders)
    ListView lvMyOrders;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    /**
     * Handed to the adapter once in initView, so it is cleared and filled in place rather than
     * replaced.
     */
    private List<OrderBean> orderBeanList;
    private int page = 1;// 页数
    private int pageSize = 20;// 每页显示多少条
    private MyOrderListAdapter adapter;
    /**
     * Set from each successful response. It stays 0 until the first page arrives, so a load-more
     * before then stops at once: page becomes 2, and 2 <= 0 is false.
     */
    private int totalPage;//总页数
    private CustomProgressDialog customProgressDialog;
    /**
     * Built in getData with the search text and page size. Later pages and refreshes only swap its
     * page parameter, and the search button nulls it so the next call rebuilds it from fresh
     * input.
     */
    private RequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_my_order);
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh drops back to page 1. If no search has run yet, params is still null and
                // getData builds it with page 1.
                page = 1;
                if (params != null) {
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                }
                orderBeanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page advances before the check. With totalPage 3 and page 3, page becomes 4,
                // exceeds the bound, and loading stops without a request.
                page++;
                if (page <= totalPage) {
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                    getData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });

        orderBeanList = new ArrayList<>();
        adapter = new MyOrderListAdapter(this, orderBeanList, 3);
        lvMyOrders.setAdapter(adapter);
        lvMyOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderBean orderBean = adapter.getItem(position);
                //根据订单的状态确定是待叫车还是正在进行的订单
                int type;
                // Maps the server status to the type extra. "open" and unknown statuses give 2;
                // "apply", "doing", "upper" and "arrive" give 3; "done" gives 4; "complete",
                // "cancel" and "driving" give 5.
                switch (orderBean.getOrderStatus()) {
                    case "open":
                        type = 2;
                        break;
                    case "apply":
                    case "doing":
                    case "upper":
                    case "arrive":
                        type = 3;
                        break;
                    case "done":
                        type = 4;
                        break;
                    case "complete":
                    case "cancel":
                        type = 5;
                        break;
                    case "driving":
                        type = 5;
                        break;
                    default:
                        type = 2;
                        break;
                }

                //根据订单的类型跳转到不同的订单详情
                if ("CAR".equals(orderBean.getOrderType())) {
                    Intent intent = new Intent(SearchMyOrderActivity.this, FreeRideOrderInfoActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("orderInfo", orderBean);
                    startActivity(intent);
                } else {
                    Intent intent;
                    //角色为1或3且订单进行中时进入司机位置页面，否则按是否为接单司机进入不同详情
                    if (((userBean.getRole() == 3) || (userBean.getRole() == 1)) && (type == 3)) {
                        intent = new Intent(SearchMyOrderActivity.this, DriverLocationActivity.class);
                    } else {
                        if (userBean.getId().equals(orderBean.getAcceptId()) && userBean.getRole() == 2) {
                            intent = new Intent(SearchMyOrderActivity.this, FeiMaTakenOrderActivity.class);
                        } else {
                            intent = new Intent(SearchMyOrderActivity.this, OrderInfoActivity.class);
                        }
                    }
                    intent.putExtra("type", type);
                    intent.putExtra("orderInfo", orderBean);
                    startActivity(intent);
                }

            }

        });
    }

    private void getData() {
        // Without a stored cookie, the user is sent to login and the refresh spinner is stopped,
        // so no request is made.
        if (Utils.mCookie == null) {
            startActivity(new Intent(SearchMyOrderActivity.this, LoginActivity.class));
            xrefreshview.finishRefreshing();
            return;
        }
        String searchInput = etSearchInput.getText().toString();
        if(TextUtils.isEmpty(searchInput)){
            ToastUtil.show("请输入要搜索的内容");
            xrefreshview.finishRefreshing();
            return;
        }
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        }
        customProgressDialog.show();
        if (params == null) {
            params = new RequestParams(Const.getURL() + "/api/app/order/select/own");
            params.addBodyParameter("page", page + "");
            params.addBodyParameter("pageSize", pageSize + "");
            // The search text goes under a single combined key that names three fields. Because
            // params is reused, this text stays fixed until the search button clears params.
            params.addBodyParameter("senderName|senderTel|carPlate", searchInput);
            params.addBodyParameter("sortBy","-insDt");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (xrefreshview != null) {
                    // page shows which gesture started the request: page 1 ends a refresh spinner,
                    // and any later page ends a load-more.
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                Gson gson = new Gson();
                OrderList orderList = gson.fromJson(result, OrderList.class);
                if (orderList.isSuccess()) {
                    if (orderList.getData().getContent()!=null) {
                        // Results are appended, so page 1 must start from an emptied list; both
                        // refresh and the search button clear it first.
                        orderBeanList.addAll(orderList.getData().getContent());
                        totalPage = orderList.getData().getTotalPages();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On a rejected page, the counter steps back so the next load-more asks for
                    // the same page again. Page 1 is never lowered below 1.
                    if (page > 1) {
                        page--;
                    }
                    Utils.showToast(SearchMyOrderActivity.this, "获取数据失败:" + orderList.getMessage());

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (xrefreshview != null) {
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                // Same rollback as for a rejected response, keeping page at the last page that was
                // requested successfully.
                if (page > 1) {
                    page--;
                }
                Utils.showToast(SearchMyOrderActivity.this, "服务器出错");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_search_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_search_order:
                // 新的搜索从第一页开始，并使用当前输入的内容
                page = 1;
                // Clearing params makes getData rebuild the request with the current input and
                // page 1.
                params = null;
                orderBeanList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
        }
    }
}
