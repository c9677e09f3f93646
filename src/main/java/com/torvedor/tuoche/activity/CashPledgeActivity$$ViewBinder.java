/*
 * Connects CashPledgeActivity to its layout. bind looks up four views by resource id and stores
 * them in the activity's fields, then attaches listeners to four click targets so that each click
 * reaches the activity's onViewClicked with the clicked view. unbind clears the four view fields
 * again. Each lookup carries a description string, which the finder reports when a required view
 * is missing.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class CashPledgeActivity$$ViewBinder<T extends CashPledgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and only the cast results are kept in target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_cash_price, "field 'tvCashPrice'");
    target.tvCashPrice = finder.castView(view, R.id.tv_cash_price, "field 'tvCashPrice'");
    view = finder.findRequiredView(source, R.id.iv_cash_select_al, "field 'ivCashSelectAl'");
    target.ivCashSelectAl = finder.castView(view, R.id.iv_cash_select_al, "field 'ivCashSelectAl'");
    view = finder.findRequiredView(source, R.id.iv_cash_select_wei_pay, "field 'ivCashSelectWeiPay'");
    target.ivCashSelectWeiPay = finder.castView(view, R.id.iv_cash_select_wei_pay, "field 'ivCashSelectWeiPay'");
    // The back arrow, both payment rows and the pay button share one handler, and onViewClicked
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cash_ali_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cash_ali_wei_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cash_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled, and the click listeners set in bind stay on their views.
    target.tvTitleBarTitle = null;
    target.tvCashPrice = null;
    target.ivCashSelectAl = null;
    target.ivCashSelectWeiPay = null;
  }
}
