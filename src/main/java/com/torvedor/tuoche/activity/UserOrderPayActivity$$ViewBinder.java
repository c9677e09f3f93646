/*
 * Wires UserOrderPayActivity's views once its layout is set. bind looks up four required views by
 * id and casts each into the matching field. It then routes clicks on the back and confirm views
 * to the activity's single onClick through debouncing listeners. unbind clears the four fields
 * again.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class UserOrderPayActivity$$ViewBinder<T extends UserOrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the
    // missing target in that error.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_pay_type_total_price, "field 'etPayTypeTotalPrice'");
    target.etPayTypeTotalPrice = finder.castView(view, R.id.et_pay_type_total_price, "field 'etPayTypeTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_pay, "field 'tvCustomerCreateOrderPay'");
    target.tvCustomerCreateOrderPay = finder.castView(view, R.id.tv_customer_create_order_pay, "field 'tvCustomerCreateOrderPay'");
    view = finder.findRequiredView(source, R.id.tv_user_order_pay_methed, "field 'tvUserOrderPayMethde'");
    target.tvUserOrderPayMethde = finder.castView(view, R.id.tv_user_order_pay_methed, "field 'tvUserOrderPayMethde'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // The debouncing listener lets only the first of several rapid taps reach onClick, so a double
    // tap cannot run it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_type_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.etPayTypeTotalPrice = null;
    target.tvCustomerCreateOrderPay = null;
    target.tvUserOrderPayMethde = null;
  }
}
