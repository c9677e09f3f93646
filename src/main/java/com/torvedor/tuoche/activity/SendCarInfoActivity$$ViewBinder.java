/*
 * Binds the car-info screen's views to the activity's fields and routes three clickable views to
 * its onClick. Each view is found by id in the source and cast before it is stored on the target.
 * The select-type text, the back arrow and the save button each get a debouncing click listener
 * that calls the same target.onClick. unbind nulls the six view fields, but the click listeners on
 * those views are left in place.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * The generic bound lets one binder serve SendCarInfoActivity and any subclass, since it writes
 * only fields and onClick declared there.
 */
public class SendCarInfoActivity$$ViewBinder<T extends SendCarInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // appears in that error so the absent field can be identified.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_send_car_plate, "field 'etSendCarPlate'");
    target.etSendCarPlate = finder.castView(view, R.id.et_send_car_plate, "field 'etSendCarPlate'");
    view = finder.findRequiredView(source, R.id.et_send_car_type, "field 'etSendCarType'");
    target.etSendCarType = finder.castView(view, R.id.et_send_car_type, "field 'etSendCarType'");
    view = finder.findRequiredView(source, R.id.rl_send_car_info_car_type, "field 'rlSendCarInfoCarType'");
    target.rlSendCarInfoCarType = finder.castView(view, R.id.rl_send_car_info_car_type, "field 'rlSendCarInfoCarType'");
    // This one view is both stored as a field and given a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_send_car_select_car_type, "field 'tvSendCarSelectCarType' and method 'onClick'");
    target.tvSendCarSelectCarType = finder.castView(view, R.id.tv_send_car_select_car_type, "field 'tvSendCarSelectCarType'");
    // After one click, the debouncing listener ignores further clicks until its posted re-enable
    // runs, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recView, "field 'recView'");
    target.recView = finder.castView(view, R.id.recView, "field 'recView'");
    // The back arrow is bound only for clicks, so it has no field and unbind does nothing for it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_car_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its references to views once it is destroyed.
    target.tvTitleBarTitle = null;
    target.etSendCarPlate = null;
    target.etSendCarType = null;
    target.rlSendCarInfoCarType = null;
    target.tvSendCarSelectCarType = null;
    target.recView = null;
  }
}
