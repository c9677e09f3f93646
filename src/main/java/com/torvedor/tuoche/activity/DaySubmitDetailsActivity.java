/*
 * Shows a paged list of orders for the payment number passed in the intent extra "payNo". onCreate
 * binds the views and calls initViewOrData, which installs the pull-to-refresh and load-more
 * handlers, attaches an adapter over submitList and fetches the first page through getData.
 * getData posts the shared params to the order-pay detail endpoint. Its callback appends the
 * parsed orders to submitList, refreshes the adapter and estimates totalPage from the page size.
 * Both refresh handlers only change page and the "page" parameter, then call getData again.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.DaySubmitAdapter;
import com.torvedor.tuoche.entity.DaySubmitDetailOrders;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.UserBean;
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

public class DaySubmitDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.lv_day_submit)
    ListView lvDaySubmit;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    @Bind(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    private List<OrderBean> submitList;
    private DaySubmitAdapter daySubmitAdapter;
    /**
     * One-based number of the page most recently requested; the callbacks read it to decide
     * whether to close a refresh or a load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    private RequestParams params;
    private UserBean userBean;
    private CustomProgressDialog customProgressDialog;
    /**
     * The server does not send a page count here; getData sets this to page when a page comes back
     * short and to page + 1 when it is full, so load-more stops after the first short page.
     */
    private int totalPage;
    private String payNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_submit_details);
        ButterKnife.bind(this);
        initViewOrData();
    }

    protected void initViewOrData() {
        userBean = Utils.getUserInfo(this);
        payNo = getIntent().getStringExtra("payNo");
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // params is null only until the first getData has built it. Once built, "page"
                // must be replaced here because getData reuses params as it is and would otherwise
                // send the old page again.
                if (params != null) {
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                }
                getData();
                // The post in getData answers asynchronously, so the old rows are cleared before
                // the new first page is appended in onSuccess.
                submitList.clear();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                // Example: a full first page gives totalPage 2, so the next load-more fetches page
                // 2; if that page is short, totalPage stays 2 and the following load-more reaches
                // 3 and stops here.
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                // Relies on params already existing, which holds once initViewOrData has run
                // getData.
                params.removeParameter("page");
                params.addBodyParameter("page", String.valueOf(page));
                getData();
            }
        });
        submitList = new ArrayList<>();
        daySubmitAdapter = new DaySubmitAdapter(this, submitList, true);
        lvDaySubmit.setAdapter(daySubmitAdapter);

        getData();


    }

    /**
     * 获取数据
     */
    private void getData() {
        tvTitleBarTitle.setText("查看详情");
        tvTitleBarRight.setVisibility(View.INVISIBLE);
        // Without a logged-in user no request is sent; only the refresh indicator is closed.
        if (userBean == null) {
            Utils.showToast(this, "请先登录");
            xrefreshview.finishRefreshing();
            return;
        }
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        }
        customProgressDialog.show();
        // Built only once and reused after that. pageSize, sortBy and payNo are fixed here, so
        // only the refresh handlers' swap of "page" changes what is sent.
        if (params == null) {
            params = new RequestParams(Const.getURL() + "/api/app/orderpay/detail");
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("pageSize", "" + pageSize);
            params.addBodyParameter("sortBy", "-beginTime");
            params.addBodyParameter("payNo", payNo);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("详情", result);
                if (customProgressDialog != null)
                    customProgressDialog.dismiss();
                if (xrefreshview != null) {
                    // A page of 1 means the first load or a pull-to-refresh, and anything higher
                    // means a load-more, so the matching indicator is closed.
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                DaySubmitDetailOrders submitDetailOrders = new Gson().fromJson(result, DaySubmitDetailOrders.class);

                if (submitDetailOrders.getSuccess()) {
                    if (submitDetailOrders.getData().getOrders() != null) {
                        // Example: with pageSize 20, twenty orders on page 1 give totalPage 2, and
                        // seven orders give totalPage 1.
                        totalPage = submitDetailOrders.getData().getOrders().size() < pageSize ? page : page + 1;
                        submitList.addAll(submitDetailOrders.getData().getOrders());
                        daySubmitAdapter.setPayStatusText(submitDetailOrders.getData().getPayStatusText());
                        daySubmitAdapter.notifyDataSetChanged();
                    }
                } else {
                    Utils.showToast(DaySubmitDetailsActivity.this, "获取数据失败:" + submitDetailOrders.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (customProgressDialog != null)
                    customProgressDialog.dismiss();
                if (xrefreshview != null) {
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        // Steps page back after a failed load-more so that the next attempt asks
                        // for the same page again.
                        page--;
                        xrefreshview.finishLoadmore();
                    }
                }
                Utils.showToast(DaySubmitDetailsActivity.this, "服务器出错");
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onClick() {
        finish();
    }
}
