/*
 * Connects MyReceiveOrderFragment's annotated view fields to views in its inflated layout, for
 * ButterKnife's bind and unbind. bind looks up each required view by id, casts it to the field's
 * type and stores it in the fragment. It attaches click listeners to the two tab views that
 * forward to the fragment's onClick. unbind clears the same eight fields so the fragment no longer
 * holds the views.
 */
package com.torvedor.tuoche.view.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class MyReceiveOrderFragment$$ViewBinder<T extends com.torvedor.tuoche.view.order.MyReceiveOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so each
    // of these ids must exist in the fragment's layout.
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
    view = finder.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onClick'");
    target.tvMyOrder = finder.castView(view, R.id.tv_my_order, "field 'tvMyOrder'");
    // Both tab views share the fragment's single onClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_order, "field 'tvOtherOrder' and method 'onClick'");
    target.tvOtherOrder = finder.castView(view, R.id.tv_other_order, "field 'tvOtherOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field bound above but not cleared here would keep the old
    // view alive after unbind.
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
