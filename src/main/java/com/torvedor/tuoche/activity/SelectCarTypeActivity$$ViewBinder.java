/*
 * Looks up six views of a SelectCarTypeActivity's layout and stores them in its fields: the title,
 * search icon, search box, list, index layout and no-data image. Taps on the back arrow go through
 * a debouncing listener to onClick(View), which receives the tapped view so the activity can
 * switch on its id. unbind nulls all six fields, letting the activity's handler spot a destroyed
 * screen through recView. The back listener is not removed.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import com.torvedor.tuoche.R;

public class SelectCarTypeActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.SelectCarTypeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_seach, "field 'ivSeach'");
    target.ivSeach = finder.castView(view, R.id.iv_seach, "field 'ivSeach'");
    view = finder.findRequiredView(source, R.id.et_car_type_seach, "field 'etCarTypeSeach'");
    target.etCarTypeSeach = finder.castView(view, R.id.et_car_type_seach, "field 'etCarTypeSeach'");
    view = finder.findRequiredView(source, R.id.recView, "field 'recView'");
    target.recView = finder.castView(view, R.id.recView, "field 'recView'");
    view = finder.findRequiredView(source, R.id.index_layout, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.index_layout, "field 'indexLayout'");
    view = finder.findRequiredView(source, R.id.iv_car_type_no_info, "field 'ivCarTypeNoInfo'");
    target.ivCarTypeNoInfo = finder.castView(view, R.id.iv_car_type_no_info, "field 'ivCarTypeNoInfo'");
    // findRequiredView throws if the layout lacks this id, so the layout must define all seven
    // looked-up ids.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.ivSeach = null;
    target.etCarTypeSeach = null;
    target.recView = null;
    target.indexLayout = null;
    target.ivCarTypeNoInfo = null;
  }
}
