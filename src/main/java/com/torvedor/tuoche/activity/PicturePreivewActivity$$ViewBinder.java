/*
 * Binds the picture preview screen's title text and pager to a PicturePreivewActivity. It sends
 * taps on the back arrow to the activity's onViewClicked. unbind clears the two fields again.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class PicturePreivewActivity$$ViewBinder<T extends PicturePreivewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.vp_picture, "field 'vpPicture'");
    target.vpPicture = finder.castView(view, R.id.vp_picture, "field 'vpPicture'");
    // The handler takes no view argument because only one view is wired to it.
    // DebouncingOnClickListener ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.vpPicture = null;
  }
}
