/*
 * Binds MyAccoutManagerActivity's tab strip, view pager, title and right icon, and hooks the right
 * icon and the back icon to onViewClicked through debouncing listeners. Each lookup throws during
 * binding if its id is absent from the layout. unbind clears the four fields; the back icon has no
 * field and is not touched there.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

public class MyAccoutManagerActivity$$ViewBinder<T extends MyAccoutManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nts_order_manager_title, "field 'ntsOrderManagerTitle'");
    target.ntsOrderManagerTitle = finder.castView(view, R.id.nts_order_manager_title, "field 'ntsOrderManagerTitle'");
    view = finder.findRequiredView(source, R.id.nsvp_order_manager, "field 'nsvpOrderManager'");
    target.nsvpOrderManager = finder.castView(view, R.id.nsvp_order_manager, "field 'nsvpOrderManager'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // The right icon is stored, so the activity can set its image, and also made clickable.
    view = finder.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight' and method 'onViewClicked'");
    target.ivTitleBarRight = finder.castView(view, R.id.iv_title_bar_right, "field 'ivTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the listener, which forwards to onViewClicked where the back case
    // finishes the screen.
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
    target.ntsOrderManagerTitle = null;
    target.nsvpOrderManager = null;
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
  }
}
