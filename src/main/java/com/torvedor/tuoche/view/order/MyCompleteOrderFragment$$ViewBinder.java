/*
 * Wires the views of MyCompleteOrderFragment's layout into its fields and sends clicks on three of
 * them to its onClick. bind looks up each view by id in the source, casts it to the field's type
 * and assigns it. The quoted description only shows up in the error raised when a required view is
 * missing. unbind nulls the same nine fields so the fragment drops its view references, but the
 * click listeners stay attached to the views.
 */
package com.torvedor.tuoche.view.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class MyCompleteOrderFragment$$ViewBinder<T extends MyCompleteOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every field set below is non-null once
    // bind returns; the layout must contain all nine ids.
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
    // The listener is debounced, so a quick second tap is dropped and cannot, for example, open
    // DaySubmitActivity twice. The captured final target is the fragment that every later click is
    // forwarded to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_order, "field 'tvOtherOrder' and method 'onClick'");
    target.tvOtherOrder = finder.castView(view, R.id.tv_other_order, "field 'tvOtherOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete_math, "field 'btnCompleteMath' and method 'onClick'");
    target.btnCompleteMath = finder.castView(view, R.id.btn_complete_math, "field 'btnCompleteMath'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The fragment's network callbacks check xrefreshview for null
    // because a response can still arrive after this has run.
    target.lvMyOrders = null;
    target.xrefreshview = null;
    target.ivOrderNoOrder = null;
    target.tvShowOrde = null;
    target.tvTotalOrder = null;
    target.llMyOrderHead = null;
    target.tvMyOrder = null;
    target.tvOtherOrder = null;
    target.btnCompleteMath = null;
  }
}
