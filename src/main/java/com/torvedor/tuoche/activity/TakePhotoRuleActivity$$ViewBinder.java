/*
 * Binds the title text view and the large image view into the rule activity, and routes debounced
 * back-button clicks to onViewClicked; unbind clears the two fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.shizhefei.view.largeimage.LargeImageView;

public class TakePhotoRuleActivity$$ViewBinder<T extends TakePhotoRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // castView takes the field's LargeImageView type from the assignment, and the required lookup
    // fails if iv_info is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_info, "field 'ivInfo'");
    target.ivInfo = finder.castView(view, R.id.iv_info, "field 'ivInfo'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.ivInfo = null;
  }
}
