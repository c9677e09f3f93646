/*
 * Connects the views of the driver form layout to the activity's fields and sends their taps to
 * one handler. bind looks up each id in source, casts the view to the field's type and stores it
 * in target. For the ids that also take taps, it attaches a debouncing listener that passes the
 * tapped view to target.onClick, which then switches on the view's id. unbind only sets the fields
 * back to null, so bind must run before any field is read, and no field should be read after
 * unbind.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * The binder is typed on the activity so that its assignments can reach the activity's
 * package-visible fields directly. A subclass of UpDriverActivity is bound by the same code.
 */
public class UpDriverActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.UpDriverActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When the activity binds itself, it is passed as both target and source, and the finder
   * resolves each id against it. Every lookup here is required: if the layout lacks one of these
   * ids, findRequiredView throws, and the quoted text names the field or method that needed that
   * id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each listener is attached right after its own
    // lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // castView casts to the declared field type, so a layout view of another class fails here
    // rather than at first use.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_up_driver_car_plate, "field 'etUpDriverCarPlate'");
    target.etUpDriverCarPlate = finder.castView(view, R.id.et_up_driver_car_plate, "field 'etUpDriverCarPlate'");
    // This image is both a stored field and a tap target. The activity leaves it clickable in
    // read-only modes so that the photo viewer can still open.
    view = finder.findRequiredView(source, R.id.iv_up_driver_id_card, "field 'ivUpDriverIdCard' and method 'onClick'");
    target.ivUpDriverIdCard = finder.castView(view, R.id.iv_up_driver_id_card, "field 'ivUpDriverIdCard'");
    // A DebouncingOnClickListener drops further taps, on this view or any other debounced view,
    // until the main thread has run its queued re-enable step. A quick double tap on confirm
    // therefore runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_up_driver_id_card, "field 'btnUpDriverIdCard' and method 'onClick'");
    target.btnUpDriverIdCard = finder.castView(view, R.id.btn_up_driver_id_card, "field 'btnUpDriverIdCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Of the image views, only the identity-card front and back and the car photo get listeners.
    // This one, and the licence and insurance images below, are display only.
    view = finder.findRequiredView(source, R.id.iv_up_driver_card, "field 'ivUpDriverCard'");
    target.ivUpDriverCard = finder.castView(view, R.id.iv_up_driver_card, "field 'ivUpDriverCard'");
    view = finder.findRequiredView(source, R.id.btn_up_driver_card, "field 'btnUpDriverCard' and method 'onClick'");
    target.btnUpDriverCard = finder.castView(view, R.id.btn_up_driver_card, "field 'btnUpDriverCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_up_driver_card_xian, "field 'ivUpDriverCardXian'");
    target.ivUpDriverCardXian = finder.castView(view, R.id.iv_up_driver_card_xian, "field 'ivUpDriverCardXian'");
    view = finder.findRequiredView(source, R.id.btn_up_driver_car_xian, "field 'btnUpDriverCarXian' and method 'onClick'");
    target.btnUpDriverCarXian = finder.castView(view, R.id.btn_up_driver_car_xian, "field 'btnUpDriverCarXian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_up_driver_goods_xian, "field 'ivUpDriverGoodsXian'");
    target.ivUpDriverGoodsXian = finder.castView(view, R.id.iv_up_driver_goods_xian, "field 'ivUpDriverGoodsXian'");
    view = finder.findRequiredView(source, R.id.btn_up_driver_goods_xian, "field 'btnUpDriverGoodsXian' and method 'onClick'");
    target.btnUpDriverGoodsXian = finder.castView(view, R.id.btn_up_driver_goods_xian, "field 'btnUpDriverGoodsXian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_up_driver_car_photo, "field 'ivUpDriverCarPhoto' and method 'onClick'");
    target.ivUpDriverCarPhoto = finder.castView(view, R.id.iv_up_driver_car_photo, "field 'ivUpDriverCarPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_up_driver_car_photo, "field 'btnUpDriverCarPhoto' and method 'onClick'");
    target.btnUpDriverCarPhoto = finder.castView(view, R.id.btn_up_driver_car_photo, "field 'btnUpDriverCarPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on the confirm view reaches onClick, which runs submit. The activity hides this view
    // in its read-only modes.
    view = finder.findRequiredView(source, R.id.tv_up_driver_confirm, "field 'tvUpDriverConfirm' and method 'onClick'");
    target.tvUpDriverConfirm = finder.castView(view, R.id.tv_up_driver_confirm, "field 'tvUpDriverConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_up_driver_id_card_back, "field 'ivUpDriverIdBackCard' and method 'onClick'");
    target.ivUpDriverIdBackCard = finder.castView(view, R.id.iv_up_driver_id_card_back, "field 'ivUpDriverIdBackCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field behind this id is a LinearLayout, so the whole row takes the tap that opens the
    // date dialog, not just its text.
    view = finder.findRequiredView(source, R.id.btn_up_driver_select_car_time, "field 'btnUpDriverSelectCarTime' and method 'onClick'");
    target.btnUpDriverSelectCarTime = finder.castView(view, R.id.btn_up_driver_select_car_time, "field 'btnUpDriverSelectCarTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_up_driver_select_goods_time, "field 'btnUpDriverSelectGoodsTime' and method 'onClick'");
    target.btnUpDriverSelectGoodsTime = finder.castView(view, R.id.btn_up_driver_select_goods_time, "field 'btnUpDriverSelectGoodsTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_up_driver_xing_card, "field 'btnUpDriverXingCard' and method 'onClick'");
    target.btnUpDriverXingCard = finder.castView(view, R.id.btn_up_driver_xing_card, "field 'btnUpDriverXingCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_up_driver_xing_card, "field 'ivUpDriverXingCard'");
    target.ivUpDriverXingCard = finder.castView(view, R.id.iv_up_driver_xing_card, "field 'ivUpDriverXingCard'");
    view = finder.findRequiredView(source, R.id.tv_select_car_time, "field 'tvSelectCarTime'");
    target.tvSelectCarTime = finder.castView(view, R.id.tv_select_car_time, "field 'tvSelectCarTime'");
    view = finder.findRequiredView(source, R.id.tv_select_goods_time, "field 'tvSelectGoodsTime'");
    target.tvSelectGoodsTime = finder.castView(view, R.id.tv_select_goods_time, "field 'tvSelectGoodsTime'");
    // The car-type label both shows the value and takes the tap. The tap opens the picker, and the
    // picker writes the chosen item back into this same TextView.
    view = finder.findRequiredView(source, R.id.tv_up_driver_car_type, "field 'tvUpDriverCarType' and method 'onClick'");
    target.tvUpDriverCarType = finder.castView(view, R.id.tv_up_driver_car_type, "field 'tvUpDriverCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_up_driver_car_load, "field 'etUpDriverCarLoad'");
    target.etUpDriverCarLoad = finder.castView(view, R.id.et_up_driver_car_load, "field 'etUpDriverCarLoad'");
    view = finder.findRequiredView(source, R.id.et_up_driver_car_width, "field 'etUpDriverCarWidth'");
    target.etUpDriverCarWidth = finder.castView(view, R.id.et_up_driver_car_width, "field 'etUpDriverCarWidth'");
    view = finder.findRequiredView(source, R.id.et_up_driver_car_long, "field 'etUpDriverCarLong'");
    target.etUpDriverCarLong = finder.castView(view, R.id.et_up_driver_car_long, "field 'etUpDriverCarLong'");
    // The back arrow is looked up only for its listener and is never stored, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity holds no views afterwards. The
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.etUpDriverCarPlate = null;
    target.ivUpDriverIdCard = null;
    target.btnUpDriverIdCard = null;
    target.ivUpDriverCard = null;
    target.btnUpDriverCard = null;
    target.ivUpDriverCardXian = null;
    target.btnUpDriverCarXian = null;
    target.ivUpDriverGoodsXian = null;
    target.btnUpDriverGoodsXian = null;
    target.ivUpDriverCarPhoto = null;
    target.btnUpDriverCarPhoto = null;
    target.tvUpDriverConfirm = null;
    target.ivUpDriverIdBackCard = null;
    target.btnUpDriverSelectCarTime = null;
    target.btnUpDriverSelectGoodsTime = null;
    target.btnUpDriverXingCard = null;
    target.ivUpDriverXingCard = null;
    target.tvSelectCarTime = null;
    target.tvSelectGoodsTime = null;
    target.tvUpDriverCarType = null;
    target.etUpDriverCarLoad = null;
    target.etUpDriverCarWidth = null;
    target.etUpDriverCarLong = null;
  }
}
