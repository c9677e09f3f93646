/*
 * Lists withdrawal log entries page by page under sticky month headers. getData posts to the
 * pay-log endpoint with one RequestParams object built on the first call and reused afterwards.
 * Loading more increments page, swaps the page parameter and calls getData again. Each successful
 * response appends entries to contentBeanList, records totalPage and calls initDateView, which
 * builds the adapter and header decoration the first time and afterwards only notifies the
 * adapter. Pulling to refresh only ends the animation.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.CashOutDetailAdapter;
import com.torvedor.tuoche.entity.CashOutBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import qdx.indexbarlayout.IndexLayout;
import qdx.stickyheaderdecoration.NormalDecoration;

import tech.gujin.toast.ToastUtil;

/**
 * 提现明细
 */
public class CashOutDetailActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.recView)
    RecyclerView recView;
    @Bind(R.id.index_layout)
    IndexLayout indexLayout;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;


    /**
     * One-based page number; load-more advances it and a failed load-more rolls it back.
     */
    private int page = 1;
    private int pageSize = 20;
    private CustomProgressDialog customProgressDialog;
    /**
     * Kept between requests so that only the page value has to change.
     */
    private RequestParams params;
    /**
     * Shared by the adapter and the header decoration; entries are only ever appended.
     */
    private List<CashOutBean.DataBeanX.DataBean.ContentBean> contentBeanList;
    private CashOutDetailAdapter cashOutDetailAdapter;
    /**
     * Stays 0 until the first response arrives, so a load-more before then makes page 2 exceed it
     * and only stops the animation.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_detail);
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        tvTitleBarTitle.setText("提现明细");
        contentBeanList = new ArrayList<>();
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refreshing does not fetch again; the list keeps what it already holds.
                xrefreshview.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the check. For example, with totalPage 3, a
                // load-more while on page 3 makes page 4, which is greater than 3, so no request
                // is sent.
                page++;
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                } else {
                    // The old value is removed first so the body carries a single page entry
                    // instead of two.
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                    getData();
                }
            }
        });
    }

    private void getData() {
        // userBean is inherited from BaseActivity; without it no request is made and no dialog is
        // shown.
        if (userBean == null) {
            ToastUtil.show("请先登录");
            return;
        }
        // One dialog is created and reused for every page request.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        }
        customProgressDialog.show();
        // The user id, sorting and pay types are fixed on first use; later calls change only the
        // page.
        if (params == null) {
            params = new RequestParams(Const.getURL() + "/api/app/orderpay/pay-log");
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("pageSize", "" + pageSize);
            params.addBodyParameter("userId", userBean.getId());
            params.addBodyParameter("sortBy", "-beginTime");
            params.addBodyParameter("payType", "1,2");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The fields are nulled by unbind in onDestroy, so a response that arrives after
                // the screen is destroyed stops here.
                if (xrefreshview == null) return;
                // Page 1 is the initial load, so the refresh animation ends; later pages end the
                // load-more animation instead.
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                }

                final Gson gson = new Gson();
                final CashOutBean cashOutBean = gson.fromJson(result, CashOutBean.class);
                if (cashOutBean.isSuccess()) {
                    if (cashOutBean.getData() != null) {
                        if (cashOutBean.getData().getData() != null) {
                            if (cashOutBean.getData().getData().getContent() != null) {
                                // Entries are appended in response order, and totalPage is
                                // refreshed from each response.
                                contentBeanList.addAll(cashOutBean.getData().getData().getContent());
                                totalPage = cashOutBean.getData().getData().getTotalPages();
                                initDateView();
                            }
                        }
                    }
                } else {
                    ToastUtil.show("获取数据失败:" + cashOutBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (xrefreshview == null) return;
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    // A failed load-more rolls page back, so the next pull asks for the same page
                    // again.
                    page--;
                    xrefreshview.finishLoadmore();
                }
                ToastUtil.show("服务器出错:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void initDateView() {
        if (cashOutDetailAdapter == null) {
            cashOutDetailAdapter = new CashOutDetailAdapter(contentBeanList);
            final NormalDecoration decoration = new NormalDecoration() {
                @Override
                public String getHeaderName(int pos) {
                    // The header is the first seven characters of insDt with the dash replaced, so
                    // a "YYYY-MM..." value becomes "YYYY年MM". Rows with the same result share one
                    // sticky header, and insDt must have at least seven characters.
                    String time = contentBeanList.get(pos).getInsDt().substring(0, 7);
                    return  time.replace("-", "年");
                }
            };
            decoration.setOnDecorationHeadDraw(new NormalDecoration.OnDecorationHeadDraw() {
                @Override
                public View getHeaderView(int pos) {
                    View view = View.inflate(CashOutDetailActivity.this, R.layout.item_cash_out_detail_group_head, null);
                    TextView tvTitle = view.findViewById(R.id.tv_cash_out_head);
                    // Reusing getHeaderName keeps the drawn header text the same as the grouping
                    // key.
                    tvTitle.setText(decoration.getHeaderName(pos));
                    return view;
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // This branch runs only once, so the decoration is added once; adding it on each page
            // would stack duplicate headers.
            recView.addItemDecoration(decoration);
            recView.setLayoutManager(linearLayoutManager);
            recView.setAdapter(cashOutDetailAdapter);

        } else {
            // The adapter holds the same list object that was just appended to, so notifying it is
            // enough to show the new page.
            cashOutDetailAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and the request callbacks check those fields before
        // touching the views.
        ButterKnife.unbind(this);
    }
}
