/*
 * Wires RechargeResultActivity's views from its layout. bind looks up each required view by id and
 * casts it into the matching target field. It also hooks the next-recharge button and the
 * title-bar back arrow to the activity's onViewClicked through debounced listeners. unbind clears
 * the five fields again.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class RechargeResultActivity$$ViewBinder<T extends RechargeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // bound here must exist in the content view.
    view = finder.findRequiredView(source, R.id.iv_recharge_sucess, "field 'ivRechargeSucess'");
    target.ivRechargeSucess = finder.castView(view, R.id.iv_recharge_sucess, "field 'ivRechargeSucess'");
    view = finder.findRequiredView(source, R.id.tv_recharge_result, "field 'tvRechargeResult'");
    target.tvRechargeResult = finder.castView(view, R.id.tv_recharge_result, "field 'tvRechargeResult'");
    view = finder.findRequiredView(source, R.id.tv_recharge_result_time, "field 'tvRechargeResultTime'");
    target.tvRechargeResultTime = finder.castView(view, R.id.tv_recharge_result_time, "field 'tvRechargeResultTime'");
    view = finder.findRequiredView(source, R.id.btn_next_recharge, "field 'btnNextRecharge' and method 'onViewClicked'");
    target.btnNextRecharge = finder.castView(view, R.id.btn_next_recharge, "field 'btnNextRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // The view variable is reused here. The back arrow gets no field, only a click route into
    // onViewClicked, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivRechargeSucess = null;
    target.tvRechargeResult = null;
    target.tvRechargeResultTime = null;
    target.btnNextRecharge = null;
    target.tvTitleBarTitle = null;
  }
}
