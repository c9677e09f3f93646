/*
 * Wires YinSiActivity's title text and web view fields to the views in its layout, sends clicks on
 * the back icon to onViewClicked, and has unbind clear the two view fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class YinSiActivity$$ViewBinder<T extends YinSiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.webView_yinsi, "field 'webViewYinsi'");
    target.webViewYinsi = finder.castView(view, R.id.webView_yinsi, "field 'webViewYinsi'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before its pending click is
    // released, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.webViewYinsi = null;
  }
}
