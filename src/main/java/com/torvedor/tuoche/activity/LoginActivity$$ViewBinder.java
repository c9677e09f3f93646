/*
 * Connects LoginActivity's annotated fields and its shared click handler to the inflated layout.
 * bind looks up each view by resource id, casts it to the field's type and stores it on the
 * target. Seven views also get a debouncing click listener, and each of those listeners forwards
 * to the same target.onClick, which then branches on the view id. ButterKnife.bind and
 * ButterKnife.unbind in the activity drive the two methods, and unbind clears the eighteen stored
 * fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * ButterKnife finds this binder by the $$ViewBinder suffix on the activity's class name, and the
 * type bound lets it also serve subclasses of LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below attaches to the view
    // fetched just before it.
    View view;
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txtVersion'");
    target.txtVersion = finder.castView(view, R.id.txt_version, "field 'txtVersion'");
    view = finder.findRequiredView(source, R.id.et_login_tel, "field 'etLoginTel'");
    target.etLoginTel = finder.castView(view, R.id.et_login_tel, "field 'etLoginTel'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    view = finder.findRequiredView(source, R.id.iv_app_icon, "field 'ivAppIcon'");
    target.ivAppIcon = finder.castView(view, R.id.iv_app_icon, "field 'ivAppIcon'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    // The login view both fills btnLoginLogin and gets a click listener, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_login_login, "field 'btnLoginLogin' and method 'onClick'");
    target.btnLoginLogin = finder.castView(view, R.id.tv_login_login, "field 'btnLoginLogin'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not start two logins. doClick receives the clicked view,
    // and onClick uses that view's id to tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone_input, "field 'rlPhoneInput'");
    target.rlPhoneInput = finder.castView(view, R.id.rl_phone_input, "field 'rlPhoneInput'");
    view = finder.findRequiredView(source, R.id.iv_phone_icon, "field 'ivPhoneIcon'");
    target.ivPhoneIcon = finder.castView(view, R.id.iv_phone_icon, "field 'ivPhoneIcon'");
    view = finder.findRequiredView(source, R.id.btn_pwd_view, "field 'btnPwdView' and method 'onClick'");
    target.btnPwdView = finder.castView(view, R.id.btn_pwd_view, "field 'btnPwdView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onClick'");
    target.tvLoginRegister = finder.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onClick'");
    target.tvLoginForgetPwd = finder.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_line_left, "field 'ivLineLeft'");
    target.ivLineLeft = finder.castView(view, R.id.iv_line_left, "field 'ivLineLeft'");
    view = finder.findRequiredView(source, R.id.tv_thrid_login, "field 'tvThridLogin'");
    target.tvThridLogin = finder.castView(view, R.id.tv_thrid_login, "field 'tvThridLogin'");
    view = finder.findRequiredView(source, R.id.iv_line_right, "field 'ivLineRight'");
    target.ivLineRight = finder.castView(view, R.id.iv_line_right, "field 'ivLineRight'");
    view = finder.findRequiredView(source, R.id.rl_pwd_input, "field 'rlPwdInput'");
    target.rlPwdInput = finder.castView(view, R.id.rl_pwd_input, "field 'rlPwdInput'");
    view = finder.findRequiredView(source, R.id.ll_third_login_head, "field 'llThirdLoignHead'");
    target.llThirdLoignHead = finder.castView(view, R.id.ll_third_login_head, "field 'llThirdLoignHead'");
    view = finder.findRequiredView(source, R.id.bnt_wx_login, "field 'btnWxLogin' and method 'onClick'");
    target.btnWxLogin = finder.castView(view, R.id.bnt_wx_login, "field 'btnWxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bnt_cherry_login, "field 'btnCherryLogin' and method 'onClick'");
    target.btnCherryLogin = finder.castView(view, R.id.bnt_cherry_login, "field 'btnCherryLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The skip view has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_login_skip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views and still point
   * at the target until the views themselves are gone.
   */
  @Override
  public void unbind(T target) {
    target.txtVersion = null;
    target.etLoginTel = null;
    target.etLoginPwd = null;
    target.ivAppIcon = null;
    target.llRootView = null;
    target.btnLoginLogin = null;
    target.rlPhoneInput = null;
    target.ivPhoneIcon = null;
    target.btnPwdView = null;
    target.tvLoginRegister = null;
    target.tvLoginForgetPwd = null;
    target.ivLineLeft = null;
    target.tvThridLogin = null;
    target.ivLineRight = null;
    target.rlPwdInput = null;
    target.llThirdLoignHead = null;
    target.btnWxLogin = null;
    target.btnCherryLogin = null;
  }
}
