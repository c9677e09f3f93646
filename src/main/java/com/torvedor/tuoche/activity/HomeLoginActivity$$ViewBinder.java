/*
 * Wires the login screen's views into a HomeLoginActivity. bind looks up each view by id, casts
 * four of them and stores them in the activity's fields, and sends clicks on the back icon and
 * three text buttons to the activity's single onClick. unbind clears those four fields but leaves
 * the listeners on the views. findRequiredView throws when an id is absent from the inflated
 * layout, so bind must run after setContentView.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class HomeLoginActivity$$ViewBinder<T extends HomeLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_login_tel, "field 'etLoginTel'");
    target.etLoginTel = finder.castView(view, R.id.et_login_tel, "field 'etLoginTel'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    // The back icon is both stored and given a listener, so the same view reference serves both
    // steps.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onClick'");
    target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
    // DebouncingOnClickListener drops further debounced clicks until the current one has been
    // handled and the main loop runs again, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Register, login and forget-password views are looked up only for their listeners; the
    // activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.tv_home_login_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_login_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_login_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay attached to the views.
    target.tvTitleBarTitle = null;
    target.etLoginTel = null;
    target.etLoginPwd = null;
    target.ivTitleBarBack = null;
  }
}
