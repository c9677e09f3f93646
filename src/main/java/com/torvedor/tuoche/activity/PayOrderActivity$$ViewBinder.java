/*
 * Connects a PayOrderActivity-type target to its layout and routes its clicks. bind looks up each
 * required view in source through the Finder, casts it to the field's type and stores it on the
 * target. Four views get click listeners that all forward to target.onViewClicked, which tells
 * them apart by view id: the order-pay button, the title-bar back icon and the two pay-method
 * buttons. unbind later clears only the stored view fields. bind must run before the target reads
 * any of these fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class PayOrderActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs a listener, so the found view can be both stored and given
    // its listener without a second lookup.
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed or removed view surfaces as an error naming the field.
    target.tvTitleBarTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'"), R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvPayOrderNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_order_no, "field 'tvPayOrderNo'"), R.id.tv_pay_order_no, "field 'tvPayOrderNo'");
    target.tvPayOrderAddr = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_order_addr, "field 'tvPayOrderAddr'"), R.id.tv_pay_order_addr, "field 'tvPayOrderAddr'");
    target.tvPayOrderCarPlate = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_order_car_plate, "field 'tvPayOrderCarPlate'"), R.id.tv_pay_order_car_plate, "field 'tvPayOrderCarPlate'");
    target.tvPayOrderInsertTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_order_insert_time, "field 'tvPayOrderInsertTime'"), R.id.tv_pay_order_insert_time, "field 'tvPayOrderInsertTime'");
    target.tvPayOrderPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_order_price, "field 'tvPayOrderPrice'"), R.id.tv_pay_order_price, "field 'tvPayOrderPrice'");
    target.ivOrderPaySelectAl = finder.castView((View) finder.findRequiredView(source, R.id.iv_order_pay_select_al, "field 'ivOrderPaySelectAl'"), R.id.iv_order_pay_select_al, "field 'ivOrderPaySelectAl'");
    target.ivOrderPaySelectWeiPay = finder.castView((View) finder.findRequiredView(source, R.id.iv_order_pay_select_wei_pay, "field 'ivOrderPaySelectWeiPay'"), R.id.iv_order_pay_select_wei_pay, "field 'ivOrderPaySelectWeiPay'");
    // The order-pay button is both stored and clickable, so one lookup serves both jobs and its
    // description names the field and the method.
    view = (View) finder.findRequiredView(source, R.id.btn_order_pay, "field 'btnOrderPay' and method 'onViewClicked'");
    target.btnOrderPay = finder.castView(view, R.id.btn_order_pay, "field 'btnOrderPay'");
    // DebouncingOnClickListener ignores a click that follows another before the first is handled,
    // so rapid taps on the pay button start one payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPayOrderTotalPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_order_total_price, "field 'tvPayOrderTotalPrice'"), R.id.tv_pay_order_total_price, "field 'tvPayOrderTotalPrice'");
    // The back icon and the two pay-method buttons have no field; they are looked up only to
    // attach listeners, which is why unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_order_ali_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_cash_ali_wei_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls the ten stored view references so the target stops holding them; the listeners set in
   * bind are not removed from the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvPayOrderNo = null;
    target.tvPayOrderAddr = null;
    target.tvPayOrderCarPlate = null;
    target.tvPayOrderInsertTime = null;
    target.tvPayOrderPrice = null;
    target.ivOrderPaySelectAl = null;
    target.ivOrderPaySelectWeiPay = null;
    target.btnOrderPay = null;
    target.tvPayOrderTotalPrice = null;
  }
}
