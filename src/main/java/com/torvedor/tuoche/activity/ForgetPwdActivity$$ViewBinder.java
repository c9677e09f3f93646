/*
 * Wires the password-change screen's views into a ForgetPwdActivity: bind looks up each view by id
 * in the given source, casts it into the matching activity field and attaches click listeners,
 * while unbind clears those fields again. Four clickable views (the code-send icon, the captcha
 * image, the back arrow and the confirm button) all forward to the same target.onClick, which
 * tells them apart by view id.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so each description string serves only that message. castView converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.et_forget_tel, "field 'etForgetTel'");
    target.etForgetTel = finder.castView(view, R.id.et_forget_tel, "field 'etForgetTel'");
    view = finder.findRequiredView(source, R.id.et_forget_code, "field 'etForgetCode'");
    target.etForgetCode = finder.castView(view, R.id.et_forget_code, "field 'etForgetCode'");
    view = finder.findRequiredView(source, R.id.et_forget_pwd, "field 'etForgetPwd'");
    target.etForgetPwd = finder.castView(view, R.id.et_forget_pwd, "field 'etForgetPwd'");
    view = finder.findRequiredView(source, R.id.et_forget_agen_pwd, "field 'etForgetAgenPwd'");
    target.etForgetAgenPwd = finder.castView(view, R.id.et_forget_agen_pwd, "field 'etForgetAgenPwd'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd_next_time, "field 'tvForgetPwdNextTime'");
    target.tvForgetPwdNextTime = finder.castView(view, R.id.tv_forget_pwd_next_time, "field 'tvForgetPwdNextTime'");
    view = finder.findRequiredView(source, R.id.iv_forget_pwd_code, "field 'ivForgetPwdCode' and method 'onClick'");
    target.ivForgetPwdCode = finder.castView(view, R.id.iv_forget_pwd_code, "field 'ivForgetPwdCode'");
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so one
    // double tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onClick'");
    target.ivImgCode = finder.castView(view, R.id.iv_img_code, "field 'ivImgCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_img_code, "field 'etRegisterImgCode'");
    target.etRegisterImgCode = finder.castView(view, R.id.et_register_img_code, "field 'etRegisterImgCode'");
    // The back arrow and confirm button get only a listener; the activity keeps no field for them,
    // so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine view fields are nulled; the listeners stay attached to the views.
    target.etForgetTel = null;
    target.etForgetCode = null;
    target.etForgetPwd = null;
    target.etForgetAgenPwd = null;
    target.tvTitleBarTitle = null;
    target.tvForgetPwdNextTime = null;
    target.ivForgetPwdCode = null;
    target.ivImgCode = null;
    target.etRegisterImgCode = null;
  }
}
