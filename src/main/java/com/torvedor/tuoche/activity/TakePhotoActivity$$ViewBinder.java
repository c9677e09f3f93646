/*
 * Binds the photo screen's widgets from its layout into a TakePhotoActivity and routes the
 * screen's button clicks to it. bind resolves each view by its layout id and stores it in the
 * matching field, and unbind clears those fields again. Every click listener forwards to the
 * target's single onClick(View), which dispatches on the view id. bind must run before any code
 * that reads the fields, and unbind must run only after that code stops using them.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class TakePhotoActivity$$ViewBinder<T extends TakePhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from the source. The final String
   * argument is the description ButterKnife puts into that error message, so a layout that lacks
   * any of these ids fails here rather than at a later null dereference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitleBarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'"), R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.cameraView = finder.castView(finder.findRequiredView(source, R.id.camera_view, "field 'cameraView'"), R.id.camera_view, "field 'cameraView'");
    // For views that are both fields and click targets, the view is looked up once and reused for
    // the cast and the listener. The DebouncingOnClickListener suppresses rapid repeat clicks
    // before forwarding to target.onClick.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderStatus = finder.castView(finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
    target.rvPhotos = finder.castView(finder.findRequiredView(source, R.id.rv_photos, "field 'rvPhotos'"), R.id.rv_photos, "field 'rvPhotos'");
    target.photoMask = finder.castView(finder.findRequiredView(source, R.id.photo_mask, "field 'photoMask'"), R.id.photo_mask, "field 'photoMask'");
    target.btnOpenFlash = finder.castView(finder.findRequiredView(source, R.id.cb_open_flash, "field 'btnOpenFlash'"), R.id.cb_open_flash, "field 'btnOpenFlash'");
    view = finder.findRequiredView(source, R.id.btn_photos, "field 'btnPhotos' and method 'onClick'");
    target.btnPhotos = finder.castView(view, R.id.btn_photos, "field 'btnPhotos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_work_order, "field 'btnWorkOrder' and method 'onClick'");
    target.btnWorkOrder = finder.castView(view, R.id.btn_work_order, "field 'btnWorkOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight' and method 'onClick'");
    target.tvTitleBarRight = finder.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow, the shutter button and the camera-switch button get only a click listener.
    // They have no field on the target, so nothing for them is cleared in unbind.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_take_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bnt_swich_camer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the ten view fields. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.cameraView = null;
    target.btnNext = null;
    target.tvOrderStatus = null;
    target.rvPhotos = null;
    target.photoMask = null;
    target.btnOpenFlash = null;
    target.btnPhotos = null;
    target.btnWorkOrder = null;
    target.tvTitleBarRight = null;
  }
}
