/*
 * Connects a MyReleaseOrderFragment to the views of an inflated layout. bind looks up each
 * required view by id in source and casts it into the matching fragment field. For the two order
 * tabs it also installs click listeners that forward to the fragment's onClick. unbind clears the
 * same eight fields, so bind must have run before the fragment reads them.
 */
package com.torvedor.tuoche.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyReleaseOrderFragment$$ViewBinder<T extends com.torvedor.tuoche.view.order.MyReleaseOrderFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails binding
   * instead of leaving a null field. The quoted text names the field or method in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_orders, "field 'lvMyOrders'");
    target.lvMyOrders = finder.castView(view, R.id.lv_my_orders, "field 'lvMyOrders'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    view = finder.findRequiredView(source, R.id.iv_order_no_order, "field 'ivOrderNoOrder'");
    target.ivOrderNoOrder = finder.castView(view, R.id.iv_order_no_order, "field 'ivOrderNoOrder'");
    view = finder.findRequiredView(source, R.id.tv_show_order, "field 'tvShowOrde'");
    target.tvShowOrde = finder.castView(view, R.id.tv_show_order, "field 'tvShowOrde'");
    view = finder.findRequiredView(source, R.id.tv_total_order, "field 'tvTotalOrder'");
    target.tvTotalOrder = finder.castView(view, R.id.tv_total_order, "field 'tvTotalOrder'");
    view = finder.findRequiredView(source, R.id.my_order_head, "field 'llMyOrderHead'");
    target.llMyOrderHead = finder.castView(view, R.id.my_order_head, "field 'llMyOrderHead'");
    // This view fills a field and also receives a listener, so its lookup description names both.
    view = finder.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onClick'");
    target.tvMyOrder = finder.castView(view, R.id.tv_my_order, "field 'tvMyOrder'");
    // The debouncing listener filters rapid repeated taps before doClick hands the tapped view to
    // the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_order, "field 'tvOtherOrder' and method 'onClick'");
    target.tvOtherOrder = finder.castView(view, R.id.tv_other_order, "field 'tvOtherOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners already set on the views stay attached to
   * them.
   */
  @Override public void unbind(T target) {
    target.lvMyOrders = null;
    target.xrefreshview = null;
    target.ivOrderNoOrder = null;
    target.tvShowOrde = null;
    target.tvTotalOrder = null;
    target.llMyOrderHead = null;
    target.tvMyOrder = null;
    target.tvOtherOrder = null;
  }
}
