/*
 * Connects the cash-out screen's views to the fields of its activity and sends five clickable
 * views to that activity's single onViewClicked handler. bind looks up each view by id in source
 * through the Finder, casts it to the field's type and stores it; the quoted text names the field
 * or method that needs the view. unbind clears the five view fields again.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class CashOutActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.CashOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the quoted text when the id is absent from
    // the layout, so every listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_cash_out_price, "field 'etCashOutPrice'");
    target.etCashOutPrice = finder.castView(view, R.id.et_cash_out_price, "field 'etCashOutPrice'");
    view = finder.findRequiredView(source, R.id.tv_cash_out_total_price, "field 'tvCashOutTotalPrice'");
    target.tvCashOutTotalPrice = finder.castView(view, R.id.tv_cash_out_total_price, "field 'tvCashOutTotalPrice'");
    view = finder.findRequiredView(source, R.id.iv_order_pay_select_al, "field 'ivOrderPaySelectAl'");
    target.ivOrderPaySelectAl = finder.castView(view, R.id.iv_order_pay_select_al, "field 'ivOrderPaySelectAl'");
    view = finder.findRequiredView(source, R.id.iv_order_pay_select_bank, "field 'ivOrderPaySelectBank'");
    target.ivOrderPaySelectBank = finder.castView(view, R.id.iv_order_pay_select_bank, "field 'ivOrderPaySelectBank'");
    // Each of the five click targets gets its own debouncing listener, which ignores clicks that
    // come too soon after another. All of them pass the clicked view on, so onViewClicked tells
    // them apart by its id.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cash_out_add_bank, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cash_out_apply, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_ali_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cash_bank, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.etCashOutPrice = null;
    target.tvCashOutTotalPrice = null;
    target.ivOrderPaySelectAl = null;
    target.ivOrderPaySelectBank = null;
  }
}
