/*
 * Binds five views from the fragment's layout into its fields and sends clicks on the settlement
 * button to the fragment's onClick. Each id is looked up as a required view and cast to the
 * field's type, and unbind sets the same five fields back to null.
 */
package com.torvedor.tuoche.view.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class UnsettledListFragment$$ViewBinder<T extends UnsettledListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_day_submit, "field 'lvDaySubmit'");
    target.lvDaySubmit = finder.castView(view, R.id.lv_day_submit, "field 'lvDaySubmit'");
    view = finder.findRequiredView(source, R.id.lv_day_submit_ok, "field 'lvDaySubmitOk'");
    target.lvDaySubmitOk = finder.castView(view, R.id.lv_day_submit_ok, "field 'lvDaySubmitOk'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    view = finder.findRequiredView(source, R.id.tv_day_submit_total_num, "field 'tvDaySubmitTotalNum'");
    target.tvDaySubmitTotalNum = finder.castView(view, R.id.tv_day_submit_total_num, "field 'tvDaySubmitTotalNum'");
    // The description names both the field and the method because this one view fills the button
    // field and also gets the click handler. It only appears in the error raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_day_submit_applay, "field 'btnDaySubmitApplay' and method 'onClick'");
    target.btnDaySubmitApplay = finder.castView(view, R.id.btn_day_submit_applay, "field 'btnDaySubmitApplay'");
    // The debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvDaySubmit = null;
    target.lvDaySubmitOk = null;
    target.xrefreshview = null;
    target.tvDaySubmitTotalNum = null;
    target.btnDaySubmitApplay = null;
  }
}
