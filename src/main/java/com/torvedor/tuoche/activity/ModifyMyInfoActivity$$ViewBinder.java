/*
 * Binds ModifyMyInfoActivity's title, save label, avatar image and three input boxes, and sends
 * clicks on the save label, the avatar and the back icon to onViewClicked through debouncing
 * listeners. Each lookup throws during binding if its id is missing from the layout. unbind clears
 * the six fields only.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class ModifyMyInfoActivity$$ViewBinder<T extends ModifyMyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // The save label is both a field, so the activity can set its text and visibility, and a click
    // target that leads to save.
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight' and method 'onViewClicked'");
    target.tvTitleBarRight = finder.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Avatar taps go through the same onViewClicked entry point, which opens the image picker.
    view = finder.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onViewClicked'");
    target.ivMyHead = finder.castView(view, R.id.iv_my_head, "field 'ivMyHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_my_nick, "field 'etMyNick'");
    target.etMyNick = finder.castView(view, R.id.et_my_nick, "field 'etMyNick'");
    view = finder.findRequiredView(source, R.id.et_my_real_name, "field 'etMyRealName'");
    target.etMyRealName = finder.castView(view, R.id.et_my_real_name, "field 'etMyRealName'");
    view = finder.findRequiredView(source, R.id.et_my_ali_pay, "field 'etMyAliPay'");
    target.etMyAliPay = finder.castView(view, R.id.et_my_ali_pay, "field 'etMyAliPay'");
    // The back icon has no field, so it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvTitleBarRight = null;
    target.ivMyHead = null;
    target.etMyNick = null;
    target.etMyRealName = null;
    target.etMyAliPay = null;
  }
}
