/*
 * Connects MessageCenterActivity's list and title fields to the layout and wires the back arrow's
 * debounced click to target.onClick. The back arrow has no field, so unbind clears only the two
 * views. A layout missing any of the three ids makes bind fail.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_list_view, "field 'msgListView'");
    target.msgListView = finder.castView(view, R.id.msg_list_view, "field 'msgListView'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // Only a listener is attached to this view; the target keeps no reference to it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.msgListView = null;
    target.tvTitleBarTitle = null;
  }
}
