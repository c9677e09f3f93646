/*
 * Binds SearchMyOrderActivity's search input, order list and refresh layout into its fields. It
 * also routes clicks on the back arrow and the search button into onViewClicked through debounced
 * listeners, and unbind clears the three fields. Every lookup is required, so a layout missing any
 * of these ids fails with the quoted description.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchMyOrderActivity$$ViewBinder<T extends SearchMyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput'");
    target.etSearchInput = finder.castView(view, R.id.et_search_input, "field 'etSearchInput'");
    view = finder.findRequiredView(source, R.id.lv_my_orders, "field 'lvMyOrders'");
    target.lvMyOrders = finder.castView(view, R.id.lv_my_orders, "field 'lvMyOrders'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    // The two buttons get listeners but no fields, which is why unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSearchInput = null;
    target.lvMyOrders = null;
    target.xrefreshview = null;
  }
}
