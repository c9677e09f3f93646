/*
 * Looks up the title text view and the list view of a SelectCarModelActivity's layout and stores
 * them in its fields. It also routes taps on the back arrow to the activity's onClick through a
 * debouncing listener. unbind clears only the two view fields and leaves the click listener on the
 * back view in place.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import com.torvedor.tuoche.R;

public class SelectCarModelActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.SelectCarModelActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.recView, "field 'recView'");
    target.recView = finder.castView(view, R.id.recView, "field 'recView'");
    // findRequiredView throws, naming the field or method in its message, if the layout lacks the
    // id, so the layout must define all three ids.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.recView = null;
  }
}
