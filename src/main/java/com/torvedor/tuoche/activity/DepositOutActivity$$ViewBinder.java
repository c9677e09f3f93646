/*
 * Binds DepositOutActivity's title and two time text views by id for ButterKnife, casting each to
 * the type of its field. The back icon and the confirm button both get debouncing listeners that
 * forward the tapped view to onViewClicked. unbind clears the three text fields and leaves the two
 * listeners on their views.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class DepositOutActivity$$ViewBinder<T extends DepositOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_deposit_out_time, "field 'tvDepositOutTime'");
    target.tvDepositOutTime = finder.castView(view, R.id.tv_deposit_out_time, "field 'tvDepositOutTime'");
    view = finder.findRequiredView(source, R.id.tv_deposit_out_ok_time, "field 'tvDepositOutOkTime'");
    target.tvDepositOutOkTime = finder.castView(view, R.id.tv_deposit_out_ok_time, "field 'tvDepositOutOkTime'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both click targets are looked up as required views, so if either id is missing from the
    // layout, bind fails in findRequiredView before binding is complete.
    view = finder.findRequiredView(source, R.id.btn_deposit_out, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvDepositOutTime = null;
    target.tvDepositOutOkTime = null;
  }
}
