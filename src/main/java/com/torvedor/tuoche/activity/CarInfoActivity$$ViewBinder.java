/*
 * Binds seven views in CarInfoActivity (the title, plate and type text views and four image views)
 * and sends back-arrow clicks to its onClick method. bind runs during ButterKnife.bind in
 * onCreate. Every view is required, so a layout that lacks any of these ids fails during binding
 * rather than later on first use. unbind is reached through ButterKnife.unbind in onDestroy and
 * sets all seven fields to null.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class CarInfoActivity$$ViewBinder<T extends CarInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_car_plate, "field 'tvCarPlate'");
    target.tvCarPlate = finder.castView(view, R.id.tv_car_plate, "field 'tvCarPlate'");
    view = finder.findRequiredView(source, R.id.iv_car_photo, "field 'ivCarPhoto'");
    target.ivCarPhoto = finder.castView(view, R.id.iv_car_photo, "field 'ivCarPhoto'");
    view = finder.findRequiredView(source, R.id.iv_car_driving_photo, "field 'ivCarDrivingPhoto'");
    target.ivCarDrivingPhoto = finder.castView(view, R.id.iv_car_driving_photo, "field 'ivCarDrivingPhoto'");
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.iv_register_id_card, "field 'ivRegisterIdCard'");
    target.ivRegisterIdCard = finder.castView(view, R.id.iv_register_id_card, "field 'ivRegisterIdCard'");
    view = finder.findRequiredView(source, R.id.iv_register_id_card_back, "field 'ivRegisterIdCardBack'");
    target.ivRegisterIdCardBack = finder.castView(view, R.id.iv_register_id_card_back, "field 'ivRegisterIdCardBack'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // The back arrow is the only view here with a click listener; debouncing keeps a double tap
    // from calling finish twice in the same pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The back arrow's listener is not removed; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvCarPlate = null;
    target.ivCarPhoto = null;
    target.ivCarDrivingPhoto = null;
    target.tvCarType = null;
    target.ivRegisterIdCard = null;
    target.ivRegisterIdCardBack = null;
  }
}
