/*
 * Binds the pay-type screen's views to the fields of a PayTypeActivity and routes its back and
 * confirm clicks to the activity's onClick. bind looks up each view by id from the given source
 * and casts it to the field's type. unbind clears those same fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * The type parameter lets the same binder fill any PayTypeActivity subclass, since every field it
 * writes is declared on PayTypeActivity.
 */
public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView result is only needed until it
    // is cast into its field or given a listener.
    View view;
    // findRequiredView fails with an error instead of returning null when the id is missing from
    // the source hierarchy. The quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // castView converts the found View to the field's declared type, such as TextView, Switch,
    // EditText or RelativeLayout, and reports the field name if the cast fails.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.sw_pay_type, "field 'swPayType'");
    target.swPayType = finder.castView(view, R.id.sw_pay_type, "field 'swPayType'");
    view = finder.findRequiredView(source, R.id.sw_pay_method, "field 'swPayMethod'");
    target.swPayMethod = finder.castView(view, R.id.sw_pay_method, "field 'swPayMethod'");
    view = finder.findRequiredView(source, R.id.et_pay_type_one_price, "field 'etPayTypeOnePrice'");
    target.etPayTypeOnePrice = finder.castView(view, R.id.et_pay_type_one_price, "field 'etPayTypeOnePrice'");
    view = finder.findRequiredView(source, R.id.rl_pay_type_once_price, "field 'rlPayTypeOncePrice'");
    target.rlPayTypeOncePrice = finder.castView(view, R.id.rl_pay_type_once_price, "field 'rlPayTypeOncePrice'");
    view = finder.findRequiredView(source, R.id.et_pay_type_start_price, "field 'etPayTypeStartPrice'");
    target.etPayTypeStartPrice = finder.castView(view, R.id.et_pay_type_start_price, "field 'etPayTypeStartPrice'");
    view = finder.findRequiredView(source, R.id.rl_pay_type_start_price, "field 'rlPayTypeStartPrice'");
    target.rlPayTypeStartPrice = finder.castView(view, R.id.rl_pay_type_start_price, "field 'rlPayTypeStartPrice'");
    view = finder.findRequiredView(source, R.id.et_pay_type_start_km, "field 'etPayTypeStartKm'");
    target.etPayTypeStartKm = finder.castView(view, R.id.et_pay_type_start_km, "field 'etPayTypeStartKm'");
    view = finder.findRequiredView(source, R.id.rl_pay_type_start_km, "field 'rlPayTypeStartKm'");
    target.rlPayTypeStartKm = finder.castView(view, R.id.rl_pay_type_start_km, "field 'rlPayTypeStartKm'");
    view = finder.findRequiredView(source, R.id.et_pay_type_ext_price, "field 'etPayTypeExtPrice'");
    target.etPayTypeExtPrice = finder.castView(view, R.id.et_pay_type_ext_price, "field 'etPayTypeExtPrice'");
    view = finder.findRequiredView(source, R.id.rl_pay_type_ext_price, "field 'rlPayTypeExtPrice'");
    target.rlPayTypeExtPrice = finder.castView(view, R.id.rl_pay_type_ext_price, "field 'rlPayTypeExtPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_total_price, "field 'tvPayTypeTotalPrice'");
    target.tvPayTypeTotalPrice = finder.castView(view, R.id.tv_pay_type_total_price, "field 'tvPayTypeTotalPrice'");
    view = finder.findRequiredView(source, R.id.rl_pay_type_total_price, "field 'rlPayTypeTotalPrice'");
    target.rlPayTypeTotalPrice = finder.castView(view, R.id.rl_pay_type_total_price, "field 'rlPayTypeTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_total_km, "field 'tvPayTypeTotalKm'");
    target.tvPayTypeTotalKm = finder.castView(view, R.id.tv_pay_type_total_km, "field 'tvPayTypeTotalKm'");
    // The back arrow and the confirm button share one handler. target.onClick tells them apart by
    // view id, so any new id added here needs a matching case there.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks. A double tap on confirm therefore does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_type_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields assigned in bind so the activity stops referencing its
   * views. Click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.swPayType = null;
    target.swPayMethod = null;
    target.etPayTypeOnePrice = null;
    target.rlPayTypeOncePrice = null;
    target.etPayTypeStartPrice = null;
    target.rlPayTypeStartPrice = null;
    target.etPayTypeStartKm = null;
    target.rlPayTypeStartKm = null;
    target.etPayTypeExtPrice = null;
    target.rlPayTypeExtPrice = null;
    target.tvPayTypeTotalPrice = null;
    target.rlPayTypeTotalPrice = null;
    target.tvPayTypeTotalKm = null;
  }
}
