/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes two header
 * taps to the fragment's click handler. bind looks up each view id in the given source, casts it
 * to the field's type and stores it on the target. The two tappable views also get a listener that
 * forwards to the target's onClick. unbind nulls the same sixteen fields that bind fills.
 */
package com.torvedor.tuoche.view.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class MyFinishOrderFragment$$ViewBinder<T extends MyFinishOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: if the layout lacks the id, the finder fails with the quoted
    // description naming the field instead of leaving the field null. castView reports a wrong
    // view type the same way.
    target.lvMyOrders = finder.castView((View) finder.findRequiredView(source, R.id.lv_my_orders, "field 'lvMyOrders'"), R.id.lv_my_orders, "field 'lvMyOrders'");
    target.xrefreshview = finder.castView((View) finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'"), R.id.xrefreshview, "field 'xrefreshview'");
    target.ivOrderNoOrder = finder.castView((View) finder.findRequiredView(source, R.id.iv_order_no_order, "field 'ivOrderNoOrder'"), R.id.iv_order_no_order, "field 'ivOrderNoOrder'");
    target.tvShowOrde = finder.castView((View) finder.findRequiredView(source, R.id.tv_show_order, "field 'tvShowOrde'"), R.id.tv_show_order, "field 'tvShowOrde'");
    target.tvTotalOrder = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_order, "field 'tvTotalOrder'"), R.id.tv_total_order, "field 'tvTotalOrder'");
    target.llMyOrderHead = finder.castView((View) finder.findRequiredView(source, R.id.my_order_head, "field 'llMyOrderHead'"), R.id.my_order_head, "field 'llMyOrderHead'");
    // One local holds each clickable view, so the same instance both fills the field and receives
    // the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onClick'");
    target.tvMyOrder = finder.castView(view, R.id.tv_my_order, "field 'tvMyOrder'");
    // The debouncing listener ignores a click that comes right after one it has just accepted, so
    // a double tap on a tab does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both tabs forward to the same target method, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_other_order, "field 'tvOtherOrder' and method 'onClick'");
    target.tvOtherOrder = finder.castView(view, R.id.tv_other_order, "field 'tvOtherOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two radio groups are bound here as plain fields; their change listener is attached by
    // the fragment itself, not by this binder.
    target.myOrderSelect = finder.castView((View) finder.findRequiredView(source, R.id.my_order_select, "field 'myOrderSelect'"), R.id.my_order_select, "field 'myOrderSelect'");
    target.rgSelectOrderStatus = finder.castView((View) finder.findRequiredView(source, R.id.rg_select_order_status, "field 'rgSelectOrderStatus'"), R.id.rg_select_order_status, "field 'rgSelectOrderStatus'");
    target.btnViewAll = finder.castView((View) finder.findRequiredView(source, R.id.btn_view_all, "field 'btnViewAll'"), R.id.btn_view_all, "field 'btnViewAll'");
    target.btnViewFinish = finder.castView((View) finder.findRequiredView(source, R.id.btn_view_finish, "field 'btnViewFinish'"), R.id.btn_view_finish, "field 'btnViewFinish'");
    target.btnViewCacle = finder.castView((View) finder.findRequiredView(source, R.id.btn_view_cacle, "field 'btnViewCacle'"), R.id.btn_view_cacle, "field 'btnViewCacle'");
    target.btnViewMoney = finder.castView((View) finder.findRequiredView(source, R.id.btn_view_money, "field 'btnViewMoney'"), R.id.btn_view_money, "field 'btnViewMoney'");
    target.btnViewNoMoney = finder.castView((View) finder.findRequiredView(source, R.id.btn_view_no_money, "field 'btnViewNoMoney'"), R.id.btn_view_no_money, "field 'btnViewNoMoney'");
    target.rgViewPayType = finder.castView((View) finder.findRequiredView(source, R.id.rg_view_pay_type, "field 'rgViewPayType'"), R.id.rg_view_pay_type, "field 'rgViewPayType'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the references to the view hierarchy, so later code sees
    // null rather than a detached view.
    target.lvMyOrders = null;
    target.xrefreshview = null;
    target.ivOrderNoOrder = null;
    target.tvShowOrde = null;
    target.tvTotalOrder = null;
    target.llMyOrderHead = null;
    target.tvMyOrder = null;
    target.tvOtherOrder = null;
    target.myOrderSelect = null;
    target.rgSelectOrderStatus = null;
    target.btnViewAll = null;
    target.btnViewFinish = null;
    target.btnViewCacle = null;
    target.btnViewMoney = null;
    target.btnViewNoMoney = null;
    target.rgViewPayType = null;
  }
}
