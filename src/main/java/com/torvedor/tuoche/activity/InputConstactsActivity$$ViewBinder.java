/*
 * Connects the contact entry screen to an InputConstactsActivity. bind stores the title, the name
 * and phone fields, the bottom panel layout and one text option in the activity. It then sends
 * clicks from six views (back arrow, panel toggle button, three tv_input_bottom options and the OK
 * button) to the same onClick. Each listener is a DebouncingOnClickListener, so rapid repeat taps
 * collapse into one call. unbind clears the five fields that bind set; the listeners stay on the
 * views.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class InputConstactsActivity$$ViewBinder<T extends InputConstactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_send_name, "field 'etSendName'");
    target.etSendName = finder.castView(view, R.id.et_send_name, "field 'etSendName'");
    view = finder.findRequiredView(source, R.id.et_send_tel, "field 'etSendTel'");
    target.etSendTel = finder.castView(view, R.id.et_send_tel, "field 'etSendTel'");
    // The panel layout is kept as a field because the activity builds its slide-up behaviour on
    // it; it gets no listener.
    view = finder.findRequiredView(source, R.id.ll_input_bottom, "field 'llInputBottom'");
    target.llInputBottom = finder.castView(view, R.id.ll_input_bottom, "field 'llInputBottom'");
    // This option is both stored and clickable; the field lets the activity hide it when no
    // customer id was passed in.
    view = finder.findRequiredView(source, R.id.tv_input_bottom_yidian_constens, "field 'tvInputBottomYidianConstens' and method 'onClick'");
    target.tvInputBottomYidianConstens = finder.castView(view, R.id.tv_input_bottom_yidian_constens, "field 'tvInputBottomYidianConstens'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show_select_constens, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining bottom options and the OK button only forward clicks, so no field is kept for
    // them.
    view = finder.findRequiredView(source, R.id.tv_input_bottom_local_constas, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_input_bottom_calc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_input_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields set in bind are nulled here.
    target.tvTitleBarTitle = null;
    target.etSendName = null;
    target.etSendTel = null;
    target.llInputBottom = null;
    target.tvInputBottomYidianConstens = null;
  }
}
