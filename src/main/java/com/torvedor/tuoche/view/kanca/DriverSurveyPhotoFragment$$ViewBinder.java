/*
 * Connects DriverSurveyPhotoFragment to its inflated layout. bind looks up each view by resource
 * id through the Finder, casts it to the field's declared type, stores it on the target, and then
 * attaches click listeners. The six download buttons all pass the clicked view to
 * onViewClicked(View). The complete button gets no field and calls the no-argument onViewClicked
 * instead. unbind clears the same fields, so the fragment holds no views once its view is
 * destroyed.
 */
package com.torvedor.tuoche.view.kanca;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class DriverSurveyPhotoFragment$$ViewBinder<T extends com.torvedor.tuoche.view.kanca.DriverSurveyPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws if the id is not found under
    // source, and the quoted text names the field or method in that error message.
    View view;
    // Each pair finds the view and then casts it to the target field's type, so a type mismatch
    // fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.gv_modify_show_car_head, "field 'gvModifyShowCarHead'");
    target.gvModifyShowCarHead = finder.castView(view, R.id.gv_modify_show_car_head, "field 'gvModifyShowCarHead'");
    view = finder.findRequiredView(source, R.id.gv_modify_car_body_left, "field 'gvModifyCarBodyLeft'");
    target.gvModifyCarBodyLeft = finder.castView(view, R.id.gv_modify_car_body_left, "field 'gvModifyCarBodyLeft'");
    view = finder.findRequiredView(source, R.id.gv_modify_car_body_right, "field 'gvModifyCarBodyRight'");
    target.gvModifyCarBodyRight = finder.castView(view, R.id.gv_modify_car_body_right, "field 'gvModifyCarBodyRight'");
    view = finder.findRequiredView(source, R.id.gv_modify_car_body_tail, "field 'gvModifyCarBodyTail'");
    target.gvModifyCarBodyTail = finder.castView(view, R.id.gv_modify_car_body_tail, "field 'gvModifyCarBodyTail'");
    view = finder.findRequiredView(source, R.id.gv_modify_car_in, "field 'gvModifyCarIn'");
    target.gvModifyCarIn = finder.castView(view, R.id.gv_modify_car_in, "field 'gvModifyCarIn'");
    view = finder.findRequiredView(source, R.id.gv_modify_car_bottom, "field 'gvModifyCarBottom'");
    target.gvModifyCarBottom = finder.castView(view, R.id.gv_modify_car_bottom, "field 'gvModifyCarBottom'");
    view = finder.findRequiredView(source, R.id.rl_bottom_btn, "field 'rlBottomBtn'");
    target.rlBottomBtn = finder.castView(view, R.id.rl_bottom_btn, "field 'rlBottomBtn'");
    view = finder.findRequiredView(source, R.id.tv_imgs_car_body_tail, "field 'tvImgsCarBodyTail'");
    target.tvImgsCarBodyTail = finder.castView(view, R.id.tv_imgs_car_body_tail, "field 'tvImgsCarBodyTail'");
    view = finder.findRequiredView(source, R.id.tv_driver_survey_note, "field 'tvDriverSurveyNote'");
    target.tvDriverSurveyNote = finder.castView(view, R.id.tv_driver_survey_note, "field 'tvDriverSurveyNote'");
    view = finder.findRequiredView(source, R.id.et_my_advice, "field 'etMyAdvice'");
    target.etMyAdvice = finder.castView(view, R.id.et_my_advice, "field 'etMyAdvice'");
    view = finder.findRequiredView(source, R.id.ll_survey_note, "field 'llSurveyNote'");
    target.llSurveyNote = finder.castView(view, R.id.ll_survey_note, "field 'llSurveyNote'");
    // The description names both the field and the method because this view is stored and also
    // given a listener; the castView call reports only the field.
    view = finder.findRequiredView(source, R.id.btn_car_head_download, "field 'btnCarHeadDownload' and method 'onViewClicked'");
    target.btnCarHeadDownload = finder.castView(view, R.id.btn_car_head_download, "field 'btnCarHeadDownload'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap gives a single onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_car_body_left_download, "field 'btnCarBodyLeftDownload' and method 'onViewClicked'");
    target.btnCarBodyLeftDownload = finder.castView(view, R.id.btn_car_body_left_download, "field 'btnCarBodyLeftDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_car_body_right_download, "field 'btnCarBodyRightDownload' and method 'onViewClicked'");
    target.btnCarBodyRightDownload = finder.castView(view, R.id.btn_car_body_right_download, "field 'btnCarBodyRightDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_car_body_tail_download, "field 'btnCarBodyTailDownload' and method 'onViewClicked'");
    target.btnCarBodyTailDownload = finder.castView(view, R.id.btn_car_body_tail_download, "field 'btnCarBodyTailDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_car_in_download, "field 'btnCarInDownload' and method 'onViewClicked'");
    target.btnCarInDownload = finder.castView(view, R.id.btn_car_in_download, "field 'btnCarInDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_car_bottom_download, "field 'btnCarBottomDownload' and method 'onViewClicked'");
    target.btnCarBottomDownload = finder.castView(view, R.id.btn_car_bottom_download, "field 'btnCarBottomDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The complete button is looked up only to attach a listener. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_offline_complete, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Calls the no-argument overload, which submits the remark, unlike the download buttons
          // that pass their view.
          target.onViewClicked();
        }
      });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. Only fields are nulled;
   * the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.gvModifyShowCarHead = null;
    target.gvModifyCarBodyLeft = null;
    target.gvModifyCarBodyRight = null;
    target.gvModifyCarBodyTail = null;
    target.gvModifyCarIn = null;
    target.gvModifyCarBottom = null;
    target.rlBottomBtn = null;
    target.tvImgsCarBodyTail = null;
    target.tvDriverSurveyNote = null;
    target.etMyAdvice = null;
    target.llSurveyNote = null;
    target.btnCarHeadDownload = null;
    target.btnCarBodyLeftDownload = null;
    target.btnCarBodyRightDownload = null;
    target.btnCarBodyTailDownload = null;
    target.btnCarInDownload = null;
    target.btnCarBottomDownload = null;
  }
}
