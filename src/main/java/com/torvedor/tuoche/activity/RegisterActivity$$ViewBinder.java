/*
 * Binds the registration screen's views into RegisterActivity's annotated fields and sends the
 * clicks of fourteen views into its single onClick handler. bind looks up each id as a required
 * view, casts it to the field's declared type and assigns it. Ids that also carry a click binding
 * get a debouncing listener that passes the clicked view on, so onClick can switch on its id.
 * unbind clears the 25 view fields again. bind must run after the layout is inflated, because each
 * lookup throws when its view is absent.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

/**
 * The type bound T lets a subclass of RegisterActivity reuse this binder, since every assignment
 * and onClick call goes through the target's package-visible members.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom in a fixed order, so the first missing or wrongly typed view stops binding
   * and leaves every later field unset. source is the object the views are searched in, and finder
   * decides how that search is done.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field keeps its own reference, so overwriting
    // view between steps loses nothing.
    View view;
    // The quoted description is used only in the exception raised when the id is not found, naming
    // the field that could not be bound.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // castView checks the found view against the field's type, so a layout change that swaps this
    // widget's class fails here rather than at first use.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.nts_register_type, "field 'nts_register_type'");
    target.nts_register_type = finder.castView(view, R.id.nts_register_type, "field 'nts_register_type'");
    view = finder.findRequiredView(source, R.id.et_register_nice, "field 'etRegisterNice'");
    target.etRegisterNice = finder.castView(view, R.id.et_register_nice, "field 'etRegisterNice'");
    view = finder.findRequiredView(source, R.id.et_register_tel, "field 'etRegisterTel'");
    target.etRegisterTel = finder.castView(view, R.id.et_register_tel, "field 'etRegisterTel'");
    view = finder.findRequiredView(source, R.id.et_register_code, "field 'etRegisterCode'");
    target.etRegisterCode = finder.castView(view, R.id.et_register_code, "field 'etRegisterCode'");
    // The description names both the field and the method because this one lookup serves both
    // bindings: the same view object gets the field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.iv_register_pwd_code, "field 'ivRegisterPwdCode' and method 'onClick'");
    target.ivRegisterPwdCode = finder.castView(view, R.id.iv_register_pwd_code, "field 'ivRegisterPwdCode'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been re-enabled, so a fast double tap reaches onClick once; the anonymous class forwards to
    // the captured final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_pwd_next_time, "field 'tvRegisterPwdNextTime'");
    target.tvRegisterPwdNextTime = finder.castView(view, R.id.tv_register_pwd_next_time, "field 'tvRegisterPwdNextTime'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'");
    view = finder.findRequiredView(source, R.id.et_register_agen_pwd, "field 'etRegisterAgenPwd'");
    target.etRegisterAgenPwd = finder.castView(view, R.id.et_register_agen_pwd, "field 'etRegisterAgenPwd'");
    // Only the checked state of this box is read, by startRegister, just before the request is
    // posted.
    view = finder.findRequiredView(source, R.id.cb_regigt_agree, "field 'cbRegigtAgree'");
    target.cbRegigtAgree = finder.castView(view, R.id.cb_regigt_agree, "field 'cbRegigtAgree'");
    view = finder.findRequiredView(source, R.id.tv_register_driver_info, "field 'tvRegisterDriverInfo'");
    target.tvRegisterDriverInfo = finder.castView(view, R.id.tv_register_driver_info, "field 'tvRegisterDriverInfo'");
    view = finder.findRequiredView(source, R.id.et_register_car_plate, "field 'etRegisterCarPlate'");
    target.etRegisterCarPlate = finder.castView(view, R.id.et_register_car_plate, "field 'etRegisterCarPlate'");
    view = finder.findRequiredView(source, R.id.iv_register_car_photo, "field 'ivRegisterCarPhoto' and method 'onClick'");
    target.ivRegisterCarPhoto = finder.castView(view, R.id.iv_register_car_photo, "field 'ivRegisterCarPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register_car_driving, "field 'ivRegisterCarDriving' and method 'onClick'");
    target.ivRegisterCarDriving = finder.castView(view, R.id.iv_register_car_driving, "field 'ivRegisterCarDriving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_recommender, "field 'etRegisterRecommender'");
    target.etRegisterRecommender = finder.castView(view, R.id.et_register_recommender, "field 'etRegisterRecommender'");
    view = finder.findRequiredView(source, R.id.ll_register_car_info, "field 'llRegisterCarInfo'");
    target.llRegisterCarInfo = finder.castView(view, R.id.ll_register_car_info, "field 'llRegisterCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_register_car_type, "field 'tvRegisterCarType'");
    target.tvRegisterCarType = finder.castView(view, R.id.tv_register_car_type, "field 'tvRegisterCarType'");
    view = finder.findRequiredView(source, R.id.iv_register_id_card, "field 'ivRegisterIdCard' and method 'onClick'");
    target.ivRegisterIdCard = finder.castView(view, R.id.iv_register_id_card, "field 'ivRegisterIdCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register_id_card_back, "field 'ivRegisterIdCardBack' and method 'onClick'");
    target.ivRegisterIdCardBack = finder.castView(view, R.id.iv_register_id_card_back, "field 'ivRegisterIdCardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register_vehicle_license, "field 'ivRegisterVehicleLicense' and method 'onClick'");
    target.ivRegisterVehicleLicense = finder.castView(view, R.id.iv_register_vehicle_license, "field 'ivRegisterVehicleLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register_car_insurance, "field 'ivRegisterCarInsurance' and method 'onClick'");
    target.ivRegisterCarInsurance = finder.castView(view, R.id.iv_register_car_insurance, "field 'ivRegisterCarInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register_cargo_insurance, "field 'ivRegisterCarGoInsurance' and method 'onClick'");
    target.ivRegisterCarGoInsurance = finder.castView(view, R.id.iv_register_cargo_insurance, "field 'ivRegisterCarGoInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on the captcha image reaches onClick, which fetches a new captcha into this same view.
    view = finder.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onClick'");
    target.ivImgCode = finder.castView(view, R.id.iv_img_code, "field 'ivImgCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_img_code, "field 'etRegisterImgCode'");
    target.etRegisterImgCode = finder.castView(view, R.id.et_register_img_code, "field 'etRegisterImgCode'");
    view = finder.findRequiredView(source, R.id.et_register_real_name, "field 'etRegisterRealName'");
    target.etRegisterRealName = finder.castView(view, R.id.et_register_real_name, "field 'etRegisterRealName'");
    // From here on, views are bound for clicks only: the activity keeps no field for them, and the
    // found view is used just to attach the listener.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button's click reaches onClick, which runs the registration checks and request;
    // debouncing cuts down duplicate posts from a quick double tap.
    view = finder.findRequiredView(source, R.id.tv_register_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_register_car_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_tiaokuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_yinsi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity no longer refers to these views; the click
   * listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.nts_register_type = null;
    target.etRegisterNice = null;
    target.etRegisterTel = null;
    target.etRegisterCode = null;
    target.ivRegisterPwdCode = null;
    target.tvRegisterPwdNextTime = null;
    target.etRegisterPwd = null;
    target.etRegisterAgenPwd = null;
    target.cbRegigtAgree = null;
    target.tvRegisterDriverInfo = null;
    target.etRegisterCarPlate = null;
    target.ivRegisterCarPhoto = null;
    target.ivRegisterCarDriving = null;
    target.etRegisterRecommender = null;
    target.llRegisterCarInfo = null;
    target.tvRegisterCarType = null;
    target.ivRegisterIdCard = null;
    target.ivRegisterIdCardBack = null;
    target.ivRegisterVehicleLicense = null;
    target.ivRegisterCarInsurance = null;
    target.ivRegisterCarGoInsurance = null;
    target.ivImgCode = null;
    target.etRegisterImgCode = null;
    target.etRegisterRealName = null;
  }
}
