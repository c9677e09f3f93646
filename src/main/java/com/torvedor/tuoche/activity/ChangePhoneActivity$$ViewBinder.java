/*
 * Connects ChangePhoneActivity to its layout. bind finds five views by id and stores them in the
 * activity's fields. It also routes clicks on the code icon, the back arrow and the confirm view
 * to the activity's onClick with the clicked view. unbind nulls the five fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_change_tel, "field 'etChangeTel'");
    target.etChangeTel = finder.castView(view, R.id.et_change_tel, "field 'etChangeTel'");
    view = finder.findRequiredView(source, R.id.et_change_code, "field 'etChangeCode'");
    target.etChangeCode = finder.castView(view, R.id.et_change_code, "field 'etChangeCode'");
    // The code icon is both a field and a click target, so a single lookup serves both the cast
    // and the listener, and its description names both uses.
    view = finder.findRequiredView(source, R.id.iv_change_code, "field 'ivChangeCode' and method 'onClick'");
    target.ivChangeCode = finder.castView(view, R.id.iv_change_code, "field 'ivChangeCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_next_time, "field 'tvChangeNextTime'");
    target.tvChangeNextTime = finder.castView(view, R.id.tv_change_next_time, "field 'tvChangeNextTime'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // The back arrow and the confirm view are looked up only to receive listeners, and no field
    // keeps them.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners attached in bind are not removed here.
    target.etChangeTel = null;
    target.etChangeCode = null;
    target.ivChangeCode = null;
    target.tvChangeNextTime = null;
    target.tvTitleBarTitle = null;
  }
}
