/*
 * Binds KanCaInfoActivity's title bar, tab layout and content frame from source onto the target,
 * and makes the back icon call the target's onViewClicked; unbind later clears those four fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.flyco.tablayout.CommonTabLayout;

public class KanCaInfoActivity$$ViewBinder<T extends KanCaInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is the only clickable view; the listener ignores the clicked view and calls
    // the no-argument onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = (ImageView) finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'"), R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.stKanCaManagerTitle = (CommonTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.st_kan_ca_manager_title, "field 'stKanCaManagerTitle'"), R.id.st_kan_ca_manager_title, "field 'stKanCaManagerTitle'");
    // flContent must exist because the activity also hands R.id.fl_content to the tab layout as
    // its fragment container.
    target.flContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
  }

  /**
   * Clears the four fields; the debouncing listener on the back icon stays attached and keeps its
   * reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    target.stKanCaManagerTitle = null;
    target.flContent = null;
  }
}
