/*
 * Shows a paged, pull-to-refresh list of pay orders. Each subclass builds the shared request in
 * intRequestParams with the endpoint and a payStatus filter. getData adds pageSize once, posts the
 * request and appends each page's content to orderlist. refresh resets to page 1 and clears the
 * list, loadMore asks for the next page until totalPage, and on error the page index is rolled
 * back. Tapping a row opens DaySubmitDetailsActivity with that row's payNo and payStatus.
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

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.DaySubmitDetailsActivity;
import com.torvedor.tuoche.adapter.AuditAdapter;
import com.torvedor.tuoche.entity.PayOrderInfo;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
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

import tech.gujin.toast.ToastUtil;

public abstract class AuditListBaseFragment extends BaseFragment {

    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xRefreshView;

    /**
     * The current page. Only refresh and loadMore copy it into the request's "page" parameter, so
     * the first request, built during initViewOrData, carries no page field.
     */
    private int pageIndex = 1;//页数
    private int pageSize = 20;//每页请求的条数
    /**
     * Stays 0 until a successful response sets it, so a loadMore before that stops at once,
     * because 2 > 0.
     */
    private int totalPage;
    protected UserBean userBean;//用户实体
    private CustomProgressDialog customProgressDialog;

    protected List<PayOrderInfo.DataBean.ContentBean> orderlist;
    protected AuditAdapter adapter;
    /**
     * Created on the first getData and reused for every later request; paging works by editing its
     * "page" parameter.
     */
    protected RequestParams params;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_in_audit_list, null);
        // Binding must come before initViewOrData, which uses lvList and xRefreshView right away.
        ButterKnife.bind(this, v);
        initViewOrData();
        return v;
    }

    protected void initViewOrData() {
        // If no user is stored, userBean stays null and getData only shows a toast, so no request
        // is built.
        userBean = Utils.getUserInfo(getActivity());
        orderlist = new ArrayList<>();
        adapter = new AuditAdapter(getActivity(), orderlist);
        lvList.setAdapter(adapter);

        xRefreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMore();
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), DaySubmitDetailsActivity.class);
                intent.putExtra("payNo", adapter.getItem(i).getPayNo());
                intent.putExtra("payStatus", adapter.getItem(i).getPayStatus());
                startActivity(intent);
            }
        });

        getData();
    }

    public void refresh() {
        pageIndex = 1;
        if (params != null) {
            // The old value is removed first so the request never carries two "page" parameters.
            params.removeParameter("page");
            params.addBodyParameter("page", String.valueOf(pageIndex));
        }
        if (orderlist != null) {
            orderlist.clear();
        }
        adapter.notifyDataSetChanged();
        Log.e("查询", "刷新回调");
        getData();
    }

    public void loadMore() {
        // The index goes up before the check. For example, with totalPage 3, pageIndex 2 becomes 3
        // and page 3 is requested, while pageIndex 3 becomes 4 > 3, so only the load-more
        // indicator is closed.
        pageIndex++;
        if (pageIndex > totalPage) {
            xRefreshView.finishLoadmore();
            return;
        }
        params.removeParameter("page");
        params.addBodyParameter("page", String.valueOf(pageIndex));
        getData();
    }

    private void getData() {
        if (userBean == null) {
            Utils.showToast(getContext(), "请先登录");
            return;
        }
        // One dialog is created lazily and reused for every request of this fragment.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(getContext(), "请稍后...");
        }
        customProgressDialog.show();

        // intRequestParams must assign params; pageSize is added only here, once, so later
        // requests keep it.
        if (params == null) {
            intRequestParams();
            params.addBodyParameter("pageSize", pageSize + "");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (xRefreshView != null) {
                    // pageIndex 1 means the call came from the first load or a refresh, so the
                    // refresh indicator is closed; any higher page closes the load-more indicator.
                    if (pageIndex == 1) {
                        xRefreshView.finishRefreshing();
                    } else {
                        xRefreshView.finishLoadmore();
                    }
                }
                PayOrderInfo payOrderInfo = new Gson().fromJson(s, PayOrderInfo.class);

                if (payOrderInfo.isSuccess()) {
                    if (payOrderInfo.getData() != null && payOrderInfo.getData().getContent() != null) {
                        // Results are appended, not replaced; refresh relies on having cleared the
                        // list before it asks for page 1 again.
                        orderlist.addAll(payOrderInfo.getData().getContent());
                        // totalPage is taken again from each successful response, so the loadMore
                        // limit follows the server's latest count.
                        totalPage = payOrderInfo.getData().getTotalPages();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show("获取数据失败:" + payOrderInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (xRefreshView != null) {
                    if (pageIndex == 1) {
                        xRefreshView.finishRefreshing();
                    } else {
                        xRefreshView.finishLoadmore();
                    }
                }
                // Going back one page on failure makes the next loadMore ask for the same page
                // again; page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                Utils.showToast(getContext(), "服务器出错");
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
     * Must assign params with the endpoint URL and any filters; paging and pageSize are added by
     * this class.
     */
    public abstract void intRequestParams();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed; the list, adapter and params
        // stay on the fragment.
        ButterKnife.unbind(this);
    }
}
