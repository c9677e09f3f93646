/*
 * Binds the feedback screen's title text, two input fields and two clickable views onto a
 * FeedBackActivity. Both the back icon and the submit button send clicks to the activity's single
 * onViewClicked handler, which tells them apart by view id.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source layout, and the quoted string
    // names the target in that error. castView then checks the view against the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_feed_back_info, "field 'etFeedBackInfo'");
    target.etFeedBackInfo = finder.castView(view, R.id.et_feed_back_info, "field 'etFeedBackInfo'");
    view = finder.findRequiredView(source, R.id.et_feed_back_phone, "field 'etFeedBackPhone'");
    target.etFeedBackPhone = finder.castView(view, R.id.et_feed_back_phone, "field 'etFeedBackPhone'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks on any debounced view until it re-enables
    // itself on the main thread. A rapid double tap therefore does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feed_back_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three bound fields are nulled here. The click listeners stay attached to their
    // views.
    target.tvTitleBarTitle = null;
    target.etFeedBackInfo = null;
    target.etFeedBackPhone = null;
  }
}
