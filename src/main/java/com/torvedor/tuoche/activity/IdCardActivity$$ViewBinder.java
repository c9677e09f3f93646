/*
 * Binds the ID card screen to an IdCardActivity. The title, face and back image views are stored
 * in its fields, and the two images, the back arrow and the submit button all forward clicks to
 * the activity's onClick through debounced listeners. unbind nulls only the three stored fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class IdCardActivity$$ViewBinder<T extends IdCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // The face image is both a field and a click target; the activity starts a photo pick for that
    // side when it is tapped.
    view = finder.findRequiredView(source, R.id.iv_id_card_face, "field 'ivIdCardFace' and method 'onClick'");
    target.ivIdCardFace = finder.castView(view, R.id.iv_id_card_face, "field 'ivIdCardFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onClick'");
    target.ivIdCardBack = finder.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow and submit button need only their listeners, so no field is kept for them.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_id_card_submite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.ivIdCardFace = null;
    target.ivIdCardBack = null;
  }
}
