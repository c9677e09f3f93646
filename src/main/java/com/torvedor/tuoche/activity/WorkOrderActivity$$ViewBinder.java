/*
 * Puts WorkOrderActivity's title text, its right-hand title action and its PDF reader view into
 * fields, and sends clicks to onViewClicked. The clicks come from the right-hand action, the left
 * title text, the service-car button and three signature buttons. Each lookup uses
 * findRequiredView, so a layout without any one of these ids fails when bind runs. unbind clears
 * the three fields only.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class WorkOrderActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.WorkOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.top_title_tv, "field 'topTitleTv'");
    // top_right_tv is both a field and a click source, because the activity changes its visibility
    // and also reacts to taps on it.
    view = finder.findRequiredView(source, R.id.top_right_tv, "field 'topRightTv' and method 'onViewClicked'");
    target.topRightTv = finder.castView(view, R.id.top_right_tv, "field 'topRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id pdfView goes into the field muPDFReaderView, so the element in the layout
    // must cast to MuPDFReaderView.
    view = finder.findRequiredView(source, R.id.pdfView, "field 'muPDFReaderView'");
    target.muPDFReaderView = finder.castView(view, R.id.pdfView, "field 'muPDFReaderView'");
    // The buttons from here on get only listeners; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_service_sig, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_receiver_sig, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_sig, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_service_car, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.topTitleTv = null;
    target.topRightTv = null;
    target.muPDFReaderView = null;
  }
}
