/*
 * Wires the layout's views into DaySubmitDetailsActivity for ButterKnife. bind looks up each
 * required view by id in source, casts it to the type of the target field and stores it there. It
 * then puts a debouncing click listener on the back icon that calls the activity's onClick. unbind
 * clears the same four fields so the activity stops holding the views, but the back icon keeps its
 * listener.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DaySubmitDetailsActivity$$ViewBinder<T extends DaySubmitDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv_day_submit, "field 'lvDaySubmit'");
    target.lvDaySubmit = finder.castView(view, R.id.lv_day_submit, "field 'lvDaySubmit'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
    target.tvTitleBarRight = finder.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so a
    // quick burst of taps reaches onClick, and finish, only once.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.lvDaySubmit = null;
    target.xrefreshview = null;
    target.tvTitleBarRight = null;
  }
}
