/*
 * Wires up the remarks screen by looking up three views by id and storing them in the activity's
 * fields. The back, save and goods-broken buttons all forward clicks to the activity's single
 * onClick, which tells them apart by view id. unbind clears only the three fields and leaves the
 * click listeners on their views.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class SurveyInfoActivity$$ViewBinder<T extends SurveyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.et_remarks, "field 'etRemarks'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_root_view, "field 'rlRootView'");
    // Each listener is a debouncing one, so a second tap arriving right after the first is dropped
    // before it reaches onClick.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remarks_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_goods_broken, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed activity drop its view references.
    target.tvTitleBarTitle = null;
    target.etRemarks = null;
    target.rlRootView = null;
  }
}
