/*
 * Binds AddWheelsActivity's title text view and wheel-count edit box from the source view, and
 * sends clicks on the back arrow, cancel and confirm buttons to the activity's one onClick method,
 * which tells them apart by view id. ButterKnife runs bind when the activity calls
 * ButterKnife.bind. findRequiredView fails at once if an id is missing from the layout, and its
 * quoted text names the field or method in the error.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class AddWheelsActivity$$ViewBinder<T extends AddWheelsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_add_wheels, "field 'etAddWheels'");
    target.etAddWheels = finder.castView(view, R.id.et_add_wheels, "field 'etAddWheels'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not call onClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_wheels_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_wheels_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.etAddWheels = null;
  }
}
