/*
 * Generated ButterKnife binder that wires InputWorkOrderInfoActivity's layout to its fields and
 * click handler. bind looks up six views by id and stores them in the target's fields. It attaches
 * debounced click listeners to the save button and the title-bar back image, and both forward to
 * the single target.onClick. unbind nulls the six fields afterwards.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class InputWorkOrderInfoActivity$$ViewBinder<T extends InputWorkOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted description names the field or method in the error
    // raised when the id is absent from the source view tree.
    view = finder.findRequiredView(source, R.id.et_input_start, "field 'etInputStart'");
    target.etInputStart = finder.castView(view, R.id.et_input_start, "field 'etInputStart'");
    view = finder.findRequiredView(source, R.id.et_input_car_plate, "field 'etInputCarPlate'");
    target.etInputCarPlate = finder.castView(view, R.id.et_input_car_plate, "field 'etInputCarPlate'");
    view = finder.findRequiredView(source, R.id.et_input_arrive, "field 'etInputArrive'");
    target.etInputArrive = finder.castView(view, R.id.et_input_arrive, "field 'etInputArrive'");
    view = finder.findRequiredView(source, R.id.et_input_comp, "field 'etInputComp'");
    target.etInputComp = finder.castView(view, R.id.et_input_comp, "field 'etInputComp'");
    view = finder.findRequiredView(source, R.id.et_input_broke, "field 'etInputBroke'");
    target.etInputBroke = finder.castView(view, R.id.et_input_broke, "field 'etInputBroke'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap on save does not start
    // two saves.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back image shares the same onClick as the save button, and onClick tells the two apart
    // by view id.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six fields are cleared, and the click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.etInputStart = null;
    target.etInputCarPlate = null;
    target.etInputArrive = null;
    target.etInputComp = null;
    target.etInputBroke = null;
    target.tvTitleBarTitle = null;
  }
}
