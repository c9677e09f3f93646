/*
 * Wires the views of ModifyCostActivity's layout into its fields and routes its clicks to the
 * activity's onClick method. bind looks up each required view by id, casts it to the field's type
 * and stores it. The cancel and confirm buttons, the title-bar back icon and the remark button
 * each get a debouncing listener that passes the clicked view to target.onClick, which then
 * dispatches on the view id. unbind clears the nine view fields and does not touch the listeners.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class ModifyCostActivity$$ViewBinder<T extends ModifyCostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // inflated layout, so a layout edit that drops an id fails here, during binding, before the
    // activity uses the view.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_add_wheels, "field 'etAddWheels'");
    target.etAddWheels = finder.castView(view, R.id.et_add_wheels, "field 'etAddWheels'");
    view = finder.findRequiredView(source, R.id.et_add_lu_qiao, "field 'etAddLuQiao'");
    target.etAddLuQiao = finder.castView(view, R.id.et_add_lu_qiao, "field 'etAddLuQiao'");
    view = finder.findRequiredView(source, R.id.et_add_other, "field 'etAddOther'");
    target.etAddOther = finder.castView(view, R.id.et_add_other, "field 'etAddOther'");
    view = finder.findRequiredView(source, R.id.et_add_chao_km, "field 'etAddChaoKm'");
    target.etAddChaoKm = finder.castView(view, R.id.et_add_chao_km, "field 'etAddChaoKm'");
    view = finder.findRequiredView(source, R.id.et_add_chao_money, "field 'etAddChaoMoney'");
    target.etAddChaoMoney = finder.castView(view, R.id.et_add_chao_money, "field 'etAddChaoMoney'");
    view = finder.findRequiredView(source, R.id.tv_modify_cost_mark, "field 'tvModifyCostMark'");
    target.tvModifyCostMark = finder.castView(view, R.id.tv_modify_cost_mark, "field 'tvModifyCostMark'");
    view = finder.findRequiredView(source, R.id.btn_add_wheels_cancel, "field 'btnAddWheelsCancel' and method 'onClick'");
    target.btnAddWheelsCancel = finder.castView(view, R.id.btn_add_wheels_cancel, "field 'btnAddWheelsCancel'");
    // The debouncing listener ignores further taps until the main thread re-enables it, so a burst
    // of taps on one button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_wheels_confirm, "field 'btnAddWheelsConfirm' and method 'onClick'");
    target.btnAddWheelsConfirm = finder.castView(view, R.id.btn_add_wheels_confirm, "field 'btnAddWheelsConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon and the remark button have no fields in the activity, so they only get a
    // listener and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_modify_cost_mark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that still reads one of these fields gets null instead of a view.
    target.tvTitleBarTitle = null;
    target.etAddWheels = null;
    target.etAddLuQiao = null;
    target.etAddOther = null;
    target.etAddChaoKm = null;
    target.etAddChaoMoney = null;
    target.tvModifyCostMark = null;
    target.btnAddWheelsCancel = null;
    target.btnAddWheelsConfirm = null;
  }
}
