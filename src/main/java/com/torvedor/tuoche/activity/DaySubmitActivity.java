/*
 * Shows two lists of daily settlement data behind a radio group. One tab holds orders not yet
 * submitted, with a count, a price total and an apply button; the other holds settlement records
 * already submitted. getData posts to the server for whichever tab isNoSubmitView selects, reuses
 * one RequestParams object across pages, and sends the response to the matching parser. That
 * parser appends to the list its adapter shares. Pull-to-refresh clears that list and resets page
 * to 1, load-more advances page until totalPage, and switching tabs drops params so the next
 * request is built for the new tab.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.DaySubmitAdapter;
import com.torvedor.tuoche.adapter.DaySubmitOkAdapter;
import com.torvedor.tuoche.entity.DaySubmitDatas;
import com.torvedor.tuoche.entity.DaySubmitOkList;
import com.torvedor.tuoche.entity.MyCommonCallBack;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.RequstEnty;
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

/**
 * 日结
 */
public class DaySubmitActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.lv_day_submit)
    ListView lvDaySubmit;
    //业务员对象
    private UserBean userBean;
    /**
     * Shared by getData and applayCheck; applayCheck replaces it with a new dialog each time,
     * while getData creates one only when none exists.
     */
    private CustomProgressDialog customProgressDialog;
    //当前页
    private int page = 1;
    //每页个数
    private int pageSize = 20;
    /**
     * The same list object is handed to DaySubmitAdapter, so clear or addAll followed by
     * notifyDataSetChanged is what updates the visible rows.
     */
    private List<OrderBean> submitList;
    private DaySubmitAdapter daySubmitAdapter;
    private DaySubmitOkAdapter submitOkAdapter;
    @Bind(R.id.lv_day_submit_ok)
    ListView lvDaySubmitOk;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    @Bind(R.id.btn_day_submit_no)
    RadioButton btnDaySubmitNo;
    @Bind(R.id.btn_day_submit_ok)
    RadioButton btnDaySubmitOk;
    @Bind(R.id.rg_day_submit_select)
    RadioGroup rgDaySubmitSelect;
    @Bind(R.id.tv_day_submit_total_num)
    TextView tvDaySubmitTotalNum;
    @Bind(R.id.btn_day_submit_applay)
    TextView btnDaySubmitApplay;
    private List<DaySubmitOkList.DataEntity.ContentEntity> submitOkList;
    /**
     * Chooses the request URL, which parser handles the response, and which list a refresh clears;
     * onCheckedChanged keeps it in step with the selected radio button.
     */
    private boolean isNoSubmitView = true;
    //总页数
    private int totalPage;
    //请求参数在分页时只更改,不重新加载
    private RequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_submit);
        ButterKnife.bind(this);
        initViewOrData();
    }

    protected void initViewOrData() {
        userBean = Utils.getUserInfo(this);
        tvTitleBarTitle.setText("日结");
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // params is null before the first request and right after a tab switch; getData
                // then builds a fresh object, so only an existing one needs its page rewritten.
                if (params != null) {
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                }
                // Clearing first makes the page-1 response replace the list instead of being
                // appended after the old rows.
                if (isNoSubmitView) {
                    submitList.clear();
                } else {
                    submitOkList.clear();
                }
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载更多
                page += 1;
                // totalPage is only set from a submitted-tab response and starts at 0. Example:
                // with totalPage 3 and page already 3, page becomes 4, the spinner is closed and
                // no request is sent.
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                if (params != null) {
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                }
                getData();
            }
        });
        // Both lists and adapters must exist before the first getData, because the parsers append
        // to them.
        initNoSubmitView();
        initSubmitView();
        rgDaySubmitSelect.setOnCheckedChangeListener(this);
        getData();
    }

    /**
     * 初始化未提交的日结列表
     */
    private void initNoSubmitView() {
        submitList = new ArrayList<>();
        daySubmitAdapter = new DaySubmitAdapter(this, submitList);
        lvDaySubmit.setAdapter(daySubmitAdapter);
        lvDaySubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mainIntent = new Intent(DaySubmitActivity.this, OrderInfoActivity.class);
                mainIntent.putExtra("orderInfo", daySubmitAdapter.getItem(position));
                startActivity(mainIntent);
            }
        });
    }

    /**
     * 初始化已提交的日结列表
     */
    private void initSubmitView() {
        submitOkList = new ArrayList<>();
        submitOkAdapter = new DaySubmitOkAdapter(this, submitOkList);
        lvDaySubmitOk.setAdapter(submitOkAdapter);
        lvDaySubmitOk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mainIntent = new Intent(DaySubmitActivity.this, DaySubmitDetailsActivity.class);
                mainIntent.putExtra("payNo", submitOkList.get(position).getPayNo());
                startActivity(mainIntent);
            }
        });
    }

    /**
     * 获取日结列表
     */
    private void getData() {
        // Without a logged-in user no request is made, but the running refresh or load-more
        // indicator still has to be closed, chosen by whether page is 1.
        if (null == userBean) {
            Utils.showToast(this, "请先登录");
            if (page == 1) {
                xrefreshview.finishRefreshing();
            } else {
                xrefreshview.finishLoadmore();
            }
            return;
        }
        if (null == customProgressDialog) {
            customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        }
        customProgressDialog.show();
        if (params == null) {
            //日结网址
            if (isNoSubmitView) {
                // The unsubmitted list is requested without page or pageSize; a page value is
                // added only once a refresh or load-more rewrites it.
                params = new RequestParams(Const.getURL() + "/api/app/order/check-list");
            } else {
                params = new RequestParams(Const.getURL() + "/api/app/orderpay/select");
                params.addBodyParameter("page", page + "");
                params.addBodyParameter("pageSize", pageSize + "");
            }
            params.addBodyParameter("sortBy", "-insDt");
        }
        // Captured so the callback can tell whether params was replaced, by a tab switch, while
        // this request was in flight.
        final RequestParams requestParams = params;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                // Views are nulled by ButterKnife.unbind in onDestroy, so a response arriving
                // after the activity is destroyed must check before touching them.
                if (null != xrefreshview) {
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                Log.e("日结", result);
                // A response to a request built before the last tab switch is dropped, so it never
                // reaches the newly selected tab's parser.
                if (requestParams != params) {
                    return;
                }
                if (isNoSubmitView) {
                    initNoSubmitData(result);
                } else {
                    initSubmitOkData(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                if (null != xrefreshview) {
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        // A failed load-more steps page back, so the next load-more asks for the
                        // same page again instead of skipping it.
                        page--;
                        xrefreshview.finishLoadmore();
                    }
                }
                Log.e("日结", ex.toString());
                Utils.showToast(DaySubmitActivity.this, "服务器出错" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 初始化未提交的数据
     */
    private void initNoSubmitData(String result) {
        DaySubmitDatas datas = new Gson().fromJson(result, DaySubmitDatas.class);
        // A failed response leaves the list untouched and shows the server's message.
        if (datas.getSuccess()) {
            if (datas.getData() != null) {
                submitList.addAll(datas.getData());
                daySubmitAdapter.notifyDataSetChanged();
                if (isNoSubmitView) {
                    // The total covers every loaded row, not just this response. Example: prices
                    // "12.5" and "7" give 19.5, shown as 当前2单,共计19.5元. A price that fails to parse
                    // adds nothing but still counts toward the number of orders.
                    double total = 0;
                    for (OrderBean orderBean : submitList) {
                        try {
                            total += Double.parseDouble(orderBean.getPrice());
                        } catch (Exception e) {
                        }
                    }
                    if (null != tvDaySubmitTotalNum) {
                        tvDaySubmitTotalNum.setText("当前" + submitList.size() + "单,共计" + total + "元");
                    }
                }
            }
        } else {
            Utils.showToast(DaySubmitActivity.this, "获取数据失败:" + datas.getMessage());
        }
    }

    /**
     * 初始化已提交数据
     */
    private void initSubmitOkData(String result) {
        DaySubmitOkList daySubmitOkList = new Gson().fromJson(result, DaySubmitOkList.class);
        if (daySubmitOkList.getSuccess()) {
            if (daySubmitOkList.getData() != null) {
                submitOkList.addAll(daySubmitOkList.getData().getContent());
                // Stored for onLoadMore, which stops requesting once page passes this value.
                totalPage = daySubmitOkList.getData().getTotalPages();
                submitOkAdapter.notifyDataSetChanged();
            }
        } else {
            Utils.showToast(DaySubmitActivity.this, "获取数据失败:" + daySubmitOkList.getMessage());
        }
    }

    @OnClick({R.id.btn_day_submit_applay, R.id.iv_title_bar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                //返回
                finish();
                break;
            case R.id.btn_day_submit_applay:
                //申请结账
                applayCheck();
                break;
        }
    }

    /**
     * 申请结账
     */
    private void applayCheck() {
        // The check-submit request takes no body parameters; the server works from the session of
        // the request.
        customProgressDialog = new CustomProgressDialog(this, "正在提交数据,请稍后...");
        customProgressDialog.show();
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/check-submit");
        x.http().post(params, new MyCommonCallBack() {
            @Override
            public void onSuccess(String result) {
                customProgressDialog.dismiss();
                RequstEnty requstEnty = new Gson().fromJson(result, RequstEnty.class);
                if (requstEnty.getSuccess()) {
                    Utils.showToast(DaySubmitActivity.this, "数据提交成功");
                    //刷新数据
                    if (null != xrefreshview) {
                        // Starting a refresh runs the onRefresh handler set in initViewOrData, so
                        // the list reloads from page 1 and shows the new state.
                        xrefreshview.startRefresh();
                    }
                } else {
                    Utils.showToast(DaySubmitActivity.this, "数据提交失败:" + requstEnty.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("日结", "申请结账失败:" + ex.toString());
                Utils.showToast(DaySubmitActivity.this, "访问服务器失败:" + ex.getMessage());
                // Dismissed on both outcomes so a failed submission does not leave the blocking
                // dialog on screen.
                customProgressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field, which the null checks in getData's callbacks rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any id other than the submitted button falls to the default branch and shows the
        // unsubmitted tab.
        switch (checkedId) {
            default:
                btnDaySubmitNo.setTextColor(getResources().getColor(R.color.white));
                btnDaySubmitOk.setTextColor(getResources().getColor(R.color.customer_text));
                isNoSubmitView = true;
                // Nulling params makes getData build a request for the new tab. It also makes any
                // response still in flight fail the identity check in onSuccess and be dropped.
                params = null;
                tvDaySubmitTotalNum.setVisibility(View.VISIBLE);
                btnDaySubmitApplay.setVisibility(View.VISIBLE);
                submitList.clear();
                lvDaySubmit.setVisibility(View.VISIBLE);
                lvDaySubmitOk.setVisibility(View.GONE);
                break;
            case R.id.btn_day_submit_ok:
                btnDaySubmitOk.setTextColor(getResources().getColor(R.color.white));
                btnDaySubmitNo.setTextColor(getResources().getColor(R.color.customer_text));
                isNoSubmitView = false;
                params = null;
                tvDaySubmitTotalNum.setVisibility(View.GONE);
                btnDaySubmitApplay.setVisibility(View.GONE);
                lvDaySubmit.setVisibility(View.GONE);
                lvDaySubmitOk.setVisibility(View.VISIBLE);
                submitOkList.clear();
                break;
        }
        // Both branches reset page so the newly selected tab starts from its first page.
        page = 1;
        getData();
    }
}
