/*
 * Binds the signing screen's drawing view and car image to the activity's fields and wires the
 * clear and sign buttons to onViewClicked. Each button gets a debouncing listener, and
 * onViewClicked tells the two apart by view id. unbind nulls only the two view fields; the
 * listeners stay on the buttons.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.LinePathView;

public class SigNameActivity$$ViewBinder<T extends SigNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linePath, "field 'mPathView'");
    target.mPathView = finder.castView(view, R.id.linePath, "field 'mPathView'");
    view = finder.findRequiredView(source, R.id.iv_img_car, "field 'ivImgCar'");
    target.ivImgCar = finder.castView(view, R.id.iv_img_car, "field 'ivImgCar'");
    // Both buttons share one handler, so their descriptions name only the method and no field is
    // stored for them.
    view = finder.findRequiredView(source, R.id.btn_sig_clear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sig_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPathView = null;
    target.ivImgCar = null;
  }
}
