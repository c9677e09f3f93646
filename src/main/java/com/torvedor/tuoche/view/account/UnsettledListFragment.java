/*
 * Shows a pull-to-refresh list of unsettled orders fetched from the server, with their count and
 * summed price, and lets the user request settlement of them. onCreateView binds the views and
 * calls initViewOrData, which reads the stored user, installs the refresh listener, builds both
 * lists with their adapters and starts the first getData. getData posts one shared RequestParams,
 * built on first use, whose page value the refresh and load-more handlers rewrite. The JSON reply
 * goes to initNoSubmitData or initSubmitOkData, depending on isNoSubmitView, and these append to
 * the lists the adapters show. A successful settlement request restarts the refresh, which clears
 * the list and reloads from page 1.
 */
package com.torvedor.tuoche.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.DaySubmitDetailsActivity;
import com.torvedor.tuoche.activity.OrderInfoActivity;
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
import com.torvedor.tuoche.view.BaseFragment;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//未结算列表
public class UnsettledListFragment extends BaseFragment {

    //未结算列表组件
    @Bind(R.id.lv_day_submit)
    ListView lvDaySubmit;
    //已结算列表组件
    @Bind(R.id.lv_day_submit_ok)
    ListView lvDaySubmitOk;
    //界面滑动刷新
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    //统计结果界面
    @Bind(R.id.tv_day_submit_total_num)
    TextView tvDaySubmitTotalNum;
    //提交按钮
    @Bind(R.id.btn_day_submit_applay)
    TextView btnDaySubmitApplay;

    //没有提交数据列表
    private List<OrderBean> submitList;
    //已经提交的数据列表
    private List<DaySubmitOkList.DataEntity.ContentEntity> submitOkList;
    //适配器
    private DaySubmitAdapter daySubmitAdapter;
    /**
     * Built over submitOkList in initSubmitView; initSubmitOkData notifies it after appending a
     * page.
     */
    private DaySubmitOkAdapter submitOkAdapter;
    //发送的参数
    private RequestParams params;
    //当前页数
    private int page = 1;
    //每页数据数量
    private int pageSize = 20;
    //总页数
    private int totalPage;
    //控制上下切换的参数
    private boolean isNoSubmitView = true;

    /**
     * Read once in initViewOrData; while it is null, getData shows a login prompt and posts
     * nothing.
     */
    private UserBean userBean;
    //加载进度条
    private CustomProgressDialog customProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViewOrData, which dereferences the bound views,
        // among them xrefreshview and both list views.
        View view = View.inflate(getActivity(), R.layout.fragment_unsettled_list, null);
        ButterKnife.bind(this, view);
        initViewOrData();
        return view;
    }


    /**
     * Both lists are created before the first getData so the reply handlers have something to
     * append to, and onRefresh also depends on them because it clears one.
     */
    protected void initViewOrData() {
        userBean = Utils.getUserInfo(getContext());
        //刷新监听
        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // Before the first getData there are no params to update, and the page goes in
                // when they are built. Afterwards the old page entry is removed so the body
                // carries only one page value.
                if (params != null) {
                    params.removeParameter("page");
                    params.addBodyParameter("page", page + "");
                }
                // Only the current mode's list is cleared, because the reply is appended to that
                // list and does not replace it.
                if (isNoSubmitView) {
                    submitList.clear();//清空数据集合
                } else {
                    submitOkList.clear();
                }
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                page = page + 1;
                // totalPage is only set from the submitted-list reply, so in the unsubmitted mode
                // it stays 0 and load-more ends here at once. With totalPage 3, page goes to 2,
                // then 3, and at 4 it stops without a request.
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                if (params != null) {
                    params.removeParameter("page");
                    params.addBodyParameter("page", page + "");
                }
                getData();
            }
        });
        initNoSubmitView();
        initSubmitView();
        getData();
    }

    //初始化没提交的列表界面
    private void initNoSubmitView() {
        submitList = new ArrayList<>();
        daySubmitAdapter = new DaySubmitAdapter(getContext(), submitList);
        lvDaySubmit.setAdapter(daySubmitAdapter);
        lvDaySubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看详情
                Intent intent = new Intent(getContext(), OrderInfoActivity.class);
                // The item at the tapped position is passed to OrderInfoActivity under the key
                // orderInfo.
                intent.putExtra("orderInfo", daySubmitAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    //初始化提交，未结算的数据界面
    private void initSubmitView() {
        submitOkList = new ArrayList<>();
        submitOkAdapter = new DaySubmitOkAdapter(getContext(), submitOkList);
        lvDaySubmitOk.setAdapter(submitOkAdapter);
        lvDaySubmitOk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看详情
                Intent intent = new Intent(getContext(), DaySubmitDetailsActivity.class);
                // Only the payNo of the tapped entry is handed to DaySubmitDetailsActivity.
                intent.putExtra("payNo", submitOkList.get(position).getPayNo());
                startActivity(intent);
            }
        });
    }

    //获取数据
    private void getData() {
        if (userBean == null) {
            Utils.showToast(getContext(), "请先登录");
            return;
        }
        // One dialog is reused for every load. applayCheck replaces this field with its own
        // dialog, and later loads reuse that one with its message.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(getContext(), "请稍后...");
        }
        customProgressDialog.show();
        //设置参数
        if (params == null) {
            // The endpoint is chosen from isNoSubmitView only when params is first built, so later
            // loads keep posting to that first URL. Only the submitted-list request starts out
            // with page and pageSize; the unsubmitted one gets page only after a refresh or
            // load-more writes it.
            if (isNoSubmitView) {
                //未提交
                params = new RequestParams(Const.getURL() + "/api/app/order/check-list");
            } else {
                //已提交
                params = new RequestParams(Const.getURL() + "/api/app/orderpay/select");
                params.addBodyParameter("page", page + "");
                params.addBodyParameter("pageSize", pageSize + "");
            }
            params.addBodyParameter("sortBy", "-insDt");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                //成功
                if (customProgressDialog != null) customProgressDialog.dismiss();
                if (xrefreshview != null) {
                    // page shows which gesture started the request: page 1 means a pull-to-refresh
                    // or the first load, so the refresh indicator is finished, and any higher page
                    // came from load-more.
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }

                Log.e("日结", json);
                if (isNoSubmitView) {
                    //未提交的数据
                    initNoSubmitData(json);
                } else {
                    //提交的数据
                    initSubmitOkData(json);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                if (xrefreshview != null) {
                    if (page == 1) {
                        xrefreshview.finishRefreshing();
                    } else {
                        xrefreshview.finishLoadmore();
                    }
                }
                //获取失败
                Log.e("日结", e.toString());
                Utils.showToast(getContext(), "服务器出错" + e.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //初始化没有提交的数据
    private void initNoSubmitData(String json) {
        DaySubmitDatas daySubmitDatas = new Gson().fromJson(json, DaySubmitDatas.class);
        // If success is set but there is no data, the list and the total are left as they were. If
        // success is not set, the server's message is shown.
        if (daySubmitDatas.getSuccess()) {
            if (daySubmitDatas.getData() == null) return;
            submitList.addAll(daySubmitDatas.getData());
            daySubmitAdapter.notifyDataSetChanged();
            if (isNoSubmitView) {
                //统计金额计算
                double price = 0;
                // The total is recomputed over the whole accumulated list, not just the new page.
                // A price that fails to parse adds nothing but still counts as an order: prices
                // "12.5", "x" and "7" give 当前3单,共计19.5元. Because the sum is a double, the text can
                // show binary rounding such as 0.30000000000000004, and an empty list shows 0.0.
                for (OrderBean bean : submitList) {
                    try {
                        price = price + Double.parseDouble(bean.getPrice());
                    } catch (Exception e) {

                    }
                }
                tvDaySubmitTotalNum.setText("当前" + submitList.size() + "单,共计" + price + "元");
            }
        } else {
            Utils.showToast(getContext(), "获取数据失败:" + daySubmitDatas.getMessage());
        }
    }

    //初始化提交的日结
    private void initSubmitOkData(String json) {
        // totalPage is overwritten by each successful reply, so the most recent page decides when
        // load-more stops. If success is set but there is no data, both the list and totalPage
        // keep their old values.
        DaySubmitOkList daySubmitOkList = new Gson().fromJson(json, DaySubmitOkList.class);
        if (daySubmitOkList.getSuccess()) {
            if (daySubmitOkList.getData() == null) return;
            submitOkList.addAll(daySubmitOkList.getData().getContent());
            totalPage = daySubmitOkList.getData().getTotalPages();
            submitOkAdapter.notifyDataSetChanged();
        } else {
            Utils.showToast(getContext(), "获取数据失败:" + daySubmitOkList.getMessage());
        }
    }

    @OnClick(R.id.btn_day_submit_applay)
    public void onClick(View view) {
        // The id check keeps this handler limited to the settlement button even if other views are
        // routed to it.
        if (view.getId() == R.id.btn_day_submit_applay) {
            //申请结算
            applayCheck();
        }
    }

    //申请结算
    private void applayCheck() {
        // Replacing the shared field means getData later reuses this dialog and its submitting
        // message.
        customProgressDialog = new CustomProgressDialog(getContext(), "正在提交数据,请稍后...");
        customProgressDialog.show();
        // This local params hides the field, so the list request's parameters stay untouched, and
        // no body parameters are added to this settlement post.
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/check-submit");
        x.http().post(params, new MyCommonCallBack() {
            @Override
            public void onSuccess(String json) {
                // The dialog is dismissed before the reply is parsed, so it is closed even if the
                // parse fails.
                customProgressDialog.dismiss();
                RequstEnty requstEnty = new Gson().fromJson(json, RequstEnty.class);
                if (requstEnty.getSuccess()) {
                    //成功
                    Utils.showToast(getContext(), "数据提交成功");
                    // Starting a refresh goes through onRefresh, which resets page to 1, clears
                    // the current list and fetches it again.
                    xrefreshview.startRefresh();//重新刷新数据
                } else {
                    //失败
                    Utils.showToast(getContext(), "数据提交失败:" + requstEnty.getMessage());
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                Log.e("日结", "申请结算失败:" + e.toString());
                Utils.showToast(getContext(), "访问服务器失败:" + e.getMessage());
                // On failure the dialog is closed after the toast, and the list is not refreshed.
                customProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
