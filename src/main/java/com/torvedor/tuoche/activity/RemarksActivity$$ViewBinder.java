/*
 * Wires RemarksActivity's views for ButterKnife. bind looks up the title text and the remarks
 * editor by resource id and stores them in the target's fields. It then sends clicks on the back
 * icon and the save button to the target's single onClick, which tells them apart by view id.
 * unbind clears only the two fields; the click listeners stay on their views.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class RemarksActivity$$ViewBinder<T extends RemarksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so a layout without one of these views fails at bind time rather than with a later null.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.et_remarks, "field 'etRemarks'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remarks_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.etRemarks = null;
  }
}
