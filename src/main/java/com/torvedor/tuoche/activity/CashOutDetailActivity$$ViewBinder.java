/*
 * Connects the withdrawal detail screen's title, list, index layout and refresh layout to the
 * fields of its activity. bind looks up each view by id through the Finder and stores it cast to
 * the field's type, then attaches the back button's click. unbind clears the four view fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class CashOutDetailActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.CashOutDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.recView, "field 'recView'");
    target.recView = finder.castView(view, R.id.recView, "field 'recView'");
    view = finder.findRequiredView(source, R.id.index_layout, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.index_layout, "field 'indexLayout'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    // The back button's listener calls the handler with no arguments, since onViewClicked in the
    // activity takes none.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clearing these fields is what makes the activity's network callbacks see a null xrefreshview
   * after it is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.recView = null;
    target.indexLayout = null;
    target.xrefreshview = null;
  }
}
