/*
 * Connects FeiMaOrderModifyPhotoActivity's fields to the views in its layout and sends clicks on
 * three of those views to its onClick. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target. The confirm, cancel and title-bar back views each get a
 * DebouncingOnClickListener that calls target.onClick, so all three share one handler that
 * switches on the view id. unbind clears the twelve view fields so the target no longer holds the
 * views.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class FeiMaOrderModifyPhotoActivity$$ViewBinder<T extends com.torvedor.tuoche
	.activity.FeiMaOrderModifyPhotoActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails with
	 * an error that quotes the description string.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_imgs_xcz, "field 'tv_imgs_xcz'");
		target.tv_imgs_xcz = finder.castView(view, R.id.tv_imgs_xcz, "field 'tv_imgs_xcz'");
		view = finder.findRequiredView(source, R.id.gv_modify_showXCZPics, "field 'gv_modify_showXCZPics'");
		target.gv_modify_showXCZPics = finder.castView(view, R.id.gv_modify_showXCZPics, "field 'gv_modify_showXCZPics'");
		view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
		target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'"
		);
		view = finder.findRequiredView(source, R.id.tv_imgs_zyz, "field 'tv_imgs_zyz'");
		target.tv_imgs_zyz = finder.castView(view, R.id.tv_imgs_zyz, "field 'tv_imgs_zyz'");
		view = finder.findRequiredView(source, R.id.gv_modify_showZYZPics, "field 'gv_modify_showZYZPics'");
		target.gv_modify_showZYZPics = finder.castView(view, R.id.gv_modify_showZYZPics, "field 'gv_modify_showZYZPics'");
		view = finder.findRequiredView(source, R.id.tv_imgs_wcz, "field 'tv_imgs_wcz'");
		target.tv_imgs_wcz = finder.castView(view, R.id.tv_imgs_wcz, "field 'tv_imgs_wcz'");
		view = finder.findRequiredView(source, R.id.gv_modify_showWCZPics, "field 'gv_modify_showWCZPics'");
		target.gv_modify_showWCZPics = finder.castView(view, R.id.gv_modify_showWCZPics, "field 'gv_modify_showWCZPics'");
		view = finder.findRequiredView(source, R.id.tv_imgs_ksz, "field 'tv_imgs_ksz'");
		target.tv_imgs_ksz = finder.castView(view, R.id.tv_imgs_ksz, "field 'tv_imgs_ksz'");
		view = finder.findRequiredView(source, R.id.gv_modify_showKSZPics, "field 'gv_modify_showKSZPics'");
		target.gv_modify_showKSZPics = finder.castView(view, R.id.gv_modify_showKSZPics, "field 'gv_modify_showKSZPics'");
		view = finder.findRequiredView(source, R.id.btn_modify_confirm, "field 'btnModifyConfirm' and method 'onClick'");
		target.btnModifyConfirm = finder.castView(view, R.id.btn_modify_confirm, "field 'btnModifyConfirm'");
		// The listener goes on the looked-up view, which is the same object as the cast field;
		// debouncing ignores clicks that arrive right after one has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_modify_cancel, "field 'btnModifyCancel' and method 'onClick'");
		target.btnModifyCancel = finder.castView(view, R.id.btn_modify_cancel, "field 'btnModifyCancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_complete_oreder_title, "field 'tvCompleteOrderTitle'");
		target.tvCompleteOrderTitle = finder.castView(view, R.id.tv_complete_oreder_title, "field 'tvCompleteOrderTitle'"
		);
		// The back view is bound only for its click and has no field, so unbind has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the fields are cleared; the click listeners stay on the views.
	 */
	@Override public void unbind(final T target) {
		target.tv_imgs_xcz = null;
		target.gv_modify_showXCZPics = null;
		target.tvTitleBarTitle = null;
		target.tv_imgs_zyz = null;
		target.gv_modify_showZYZPics = null;
		target.tv_imgs_wcz = null;
		target.gv_modify_showWCZPics = null;
		target.tv_imgs_ksz = null;
		target.gv_modify_showKSZPics = null;
		target.btnModifyConfirm = null;
		target.btnModifyCancel = null;
		target.tvCompleteOrderTitle = null;
	}
}
