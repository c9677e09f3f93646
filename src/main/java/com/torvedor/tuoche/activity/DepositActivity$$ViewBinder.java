/*
 * Binds DepositActivity's title, deposit amount text, list and refresh layout from the layout by
 * id for ButterKnife, casting each to the type of its field. The back icon and the withdraw button
 * both get debouncing listeners that call the same onViewClicked with the tapped view, and
 * onViewClicked tells them apart by id. unbind nulls only the four view fields; the two click
 * listeners stay attached to their views.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DepositActivity$$ViewBinder<T extends DepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_deposit_price, "field 'tvDepositPrice'");
    target.tvDepositPrice = finder.castView(view, R.id.tv_deposit_price, "field 'tvDepositPrice'");
    view = finder.findRequiredView(source, R.id.lv_deposit, "field 'lvDeposit'");
    target.lvDeposit = finder.castView(view, R.id.lv_deposit, "field 'lvDeposit'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view that was tapped is passed on as p0, which is what lets onViewClicked switch on its
    // id for this shared handler.
    view = finder.findRequiredView(source, R.id.btn_deposit_out, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvDepositPrice = null;
    target.lvDeposit = null;
    target.xrefreshview = null;
  }
}
