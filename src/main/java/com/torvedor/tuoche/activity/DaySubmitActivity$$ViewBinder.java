/*
 * Connects DaySubmitActivity's layout to its fields. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. It also hooks the apply button
 * and the title-bar back icon to the target's onClick. unbind clears the stored view fields so the
 * activity no longer holds those views.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DaySubmitActivity$$ViewBinder<T extends DaySubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source. Every view bound here must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv_day_submit, "field 'lvDaySubmit'");
    target.lvDaySubmit = finder.castView(view, R.id.lv_day_submit, "field 'lvDaySubmit'");
    view = finder.findRequiredView(source, R.id.lv_day_submit_ok, "field 'lvDaySubmitOk'");
    target.lvDaySubmitOk = finder.castView(view, R.id.lv_day_submit_ok, "field 'lvDaySubmitOk'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    view = finder.findRequiredView(source, R.id.btn_day_submit_no, "field 'btnDaySubmitNo'");
    target.btnDaySubmitNo = finder.castView(view, R.id.btn_day_submit_no, "field 'btnDaySubmitNo'");
    view = finder.findRequiredView(source, R.id.btn_day_submit_ok, "field 'btnDaySubmitOk'");
    target.btnDaySubmitOk = finder.castView(view, R.id.btn_day_submit_ok, "field 'btnDaySubmitOk'");
    view = finder.findRequiredView(source, R.id.rg_day_submit_select, "field 'rgDaySubmitSelect'");
    target.rgDaySubmitSelect = finder.castView(view, R.id.rg_day_submit_select, "field 'rgDaySubmitSelect'");
    view = finder.findRequiredView(source, R.id.tv_day_submit_total_num, "field 'tvDaySubmitTotalNum'");
    target.tvDaySubmitTotalNum = finder.castView(view, R.id.tv_day_submit_total_num, "field 'tvDaySubmitTotalNum'");
    view = finder.findRequiredView(source, R.id.btn_day_submit_applay, "field 'btnDaySubmitApplay' and method 'onClick'");
    target.btnDaySubmitApplay = finder.castView(view, R.id.btn_day_submit_applay, "field 'btnDaySubmitApplay'");
    // The debouncing listener drops rapid repeat clicks. Both listeners call the same onClick,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.lvDaySubmit = null;
    target.lvDaySubmitOk = null;
    target.xrefreshview = null;
    target.btnDaySubmitNo = null;
    target.btnDaySubmitOk = null;
    target.rgDaySubmitSelect = null;
    target.tvDaySubmitTotalNum = null;
    target.btnDaySubmitApplay = null;
  }
}
