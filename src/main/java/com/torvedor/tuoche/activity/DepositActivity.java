/*
 * Shows the user's deposit amount and a paged payment log filtered by payType, and lets the user
 * ask for the deposit back. initView sets the title and amount, attaches the adapter over
 * contentBeanList, installs the refresh and load-more handlers and loads page 1 via getData.
 * getData posts payLogParams to the pay-log endpoint and appends each returned page to the list.
 * The withdraw button runs depositOut, which posts to the deposit-drawback endpoint and opens
 * DepositOutActivity on success. userBean is read here but not declared in this class.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.DepositAdapter;
import com.torvedor.tuoche.entity.CashOutBean;
import com.torvedor.tuoche.entity.ResponseInfo;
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

import tech.gujin.toast.ToastUtil;

/**
 * 押金
 */
public class DepositActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @Bind(R.id.lv_deposit)
    ListView lvDeposit;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    private List<CashOutBean.DataBeanX.DataBean.ContentBean> contentBeanList;
    private DepositAdapter depositAdapter;
    private RequestParams payLogParams;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set from the server's total page count on each successful page. It stays 0 until the first
     * page arrives, so a load-more before then stops at once.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        tvTitleBarTitle.setText("押金");
        contentBeanList = new ArrayList<>();
        depositAdapter = new DepositAdapter(this, contentBeanList);
        // The amount is shown only if userBean is already set when the screen opens, and nothing
        // in this class updates it later.
        if (userBean != null) {
            tvDepositPrice.setText("￥" + userBean.getDepositAmount() + "元");
        }
        lvDeposit.setAdapter(depositAdapter);
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新:重新加载第一页
                page = 1;
                // Clearing and notifying before the fetch leaves the list empty while page 1
                // loads; onSuccess then appends into it.
                contentBeanList.clear();
                depositAdapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                // Example: with totalPages 3, load-more fetches pages 2 and 3, and the next one
                // makes page 4 and stops here without a request.
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                getData();
            }
        });
        getData();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_deposit_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_deposit_out:
                depositOut();
                break;
        }
    }

    /**
     * 提交申请
     */
    private void depositOut() {
        // Every callback path dismisses this dialog, and xUtils runs onFinished after success,
        // error or cancel, so dismiss can be called twice on one request.
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        customProgressDialog.show();
        // The request is posted with no body parameters of its own.
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/user/deposit-drawback");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                customProgressDialog.dismiss();
                ResponseInfo responseInfo = new Gson().fromJson(result, ResponseInfo.class);
                // Only a success flag opens the confirmation screen, and this screen is not
                // finished, so it stays underneath.
                if (responseInfo.isSuccess()) {
                    Intent intent = new Intent(DepositActivity.this, DepositOutActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(responseInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                customProgressDialog.dismiss();
                ToastUtil.show("提交失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                customProgressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                customProgressDialog.dismiss();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // With no logged-in user, nothing is posted and only the refresh indicator is closed.
        if (userBean == null) {
            ToastUtil.show("请先登录");
            xrefreshview.finishRefreshing();
            return;
        }
        // Each call creates its own dialog, captured by the callback below, so each response
        // dismisses the dialog its own request opened.
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        customProgressDialog.show();
        // Kept across calls. Only its "page" value is swapped, so only the current page number is
        // posted.
        if (payLogParams == null) {
            payLogParams = new RequestParams(Const.getURL() + "/api/app/orderpay/pay-log");
            payLogParams.addBodyParameter("pageSize", "" + pageSize);
            payLogParams.addBodyParameter("userId", userBean.getId());
            payLogParams.addBodyParameter("sortBy", "-beginTime");
            payLogParams.addBodyParameter("payType", "3,5");
        }
        // Removing first keeps exactly one "page" entry in each request; on the first call there
        // is nothing to remove.
        payLogParams.removeParameter("page");
        payLogParams.addBodyParameter("page", "" + page);
        x.http().post(payLogParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }

                // A page of 1 means the initial load or a pull-to-refresh, and a larger page means
                // a load-more, so the matching indicator is closed.
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                }

                CashOutBean cashOutBean = new Gson().fromJson(result, CashOutBean.class);
                if (cashOutBean.isSuccess()) {
                    // A successful response with any missing level leaves both the list and
                    // totalPage unchanged.
                    if (cashOutBean.getData() == null || cashOutBean.getData().getData() == null || cashOutBean.getData().getData().getContent() == null)
                        return;
                    contentBeanList.addAll(cashOutBean.getData().getData().getContent());
                    totalPage = cashOutBean.getData().getData().getTotalPages();

                    depositAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show("获取数据失败:" + cashOutBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // If the refresh view is gone, the toast is skipped and page is not stepped back.
                if (xrefreshview == null)
                    return;
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                    // Stepping page back makes the next load-more request the same page again.
                    page--;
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
}
