/*
 * Connects CreateFreeRideActivity's annotated view fields and its single click handler to the
 * views of the layout. bind finds each required view in source by id, casts it to the field's type
 * and stores it on the target. It then gives thirteen clickable views a debouncing listener, and
 * every one of them forwards to target.onClick. unbind sets the seventeen view fields back to
 * null. It does not remove the listeners, which stay on the views themselves.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * T is bound to CreateFreeRideActivity, so the fields it assigns and the onClick(View) it calls
 * must stay accessible (not private) on that class.
 */
public class CreateFreeRideActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.CreateFreeRideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched for ids. If a view is missing, findRequiredView throws,
   * and the quoted description, such as "field 'ivHandle'", names the field or method in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. Each lookup replaces it before it is read again.
    View view;
    // Every field follows the same two steps: find the view by id, then cast it to the declared
    // field type. A view of the wrong type fails at the cast rather than later in the activity.
    view = finder.findRequiredView(source, R.id.mtv_free_ride_order_start, "field 'mtvFreeRideOrderStart'");
    target.mtvFreeRideOrderStart = finder.castView(view, R.id.mtv_free_ride_order_start, "field 'mtvFreeRideOrderStart'");
    view = finder.findRequiredView(source, R.id.mtv_free_ride_order_end, "field 'mtvFreeRideOrderEnd'");
    target.mtvFreeRideOrderEnd = finder.castView(view, R.id.mtv_free_ride_order_end, "field 'mtvFreeRideOrderEnd'");
    view = finder.findRequiredView(source, R.id.tv_create_order_send_car_time, "field 'tvCreateOrderSendCarTime'");
    target.tvCreateOrderSendCarTime = finder.castView(view, R.id.tv_create_order_send_car_time, "field 'tvCreateOrderSendCarTime'");
    view = finder.findRequiredView(source, R.id.et_create_order_effective_time, "field 'etCreateOrderEffectiveTime'");
    target.etCreateOrderEffectiveTime = finder.castView(view, R.id.et_create_order_effective_time, "field 'etCreateOrderEffectiveTime'");
    view = finder.findRequiredView(source, R.id.et_create_order_send_user_name, "field 'etCreateOrderSendUserName'");
    target.etCreateOrderSendUserName = finder.castView(view, R.id.et_create_order_send_user_name, "field 'etCreateOrderSendUserName'");
    view = finder.findRequiredView(source, R.id.et_create_order_send_user_tel, "field 'etCreateOrderSendUserTel'");
    target.etCreateOrderSendUserTel = finder.castView(view, R.id.et_create_order_send_user_tel, "field 'etCreateOrderSendUserTel'");
    // The description names the field mvUserCreateOrderMap, while the id is
    // mv_free_ride_order_map. Renaming either side means changing both this line and the
    // annotation.
    view = finder.findRequiredView(source, R.id.mv_free_ride_order_map, "field 'mvUserCreateOrderMap'");
    target.mvUserCreateOrderMap = finder.castView(view, R.id.mv_free_ride_order_map, "field 'mvUserCreateOrderMap'");
    view = finder.findRequiredView(source, R.id.tv_create_order_send_car_plate, "field 'tvCreateOrderSendCarPlate'");
    target.tvCreateOrderSendCarPlate = finder.castView(view, R.id.tv_create_order_send_car_plate, "field 'tvCreateOrderSendCarPlate'");
    view = finder.findRequiredView(source, R.id.ll_big_customer_template, "field 'llBigCustomerTemplate'");
    target.llBigCustomerTemplate = finder.castView(view, R.id.ll_big_customer_template, "field 'llBigCustomerTemplate'");
    // Id ll_driver_sen_back feeds the field llDriverSendBack. The id and field spellings differ,
    // so match on the id when editing the layout.
    view = finder.findRequiredView(source, R.id.ll_driver_sen_back, "field 'llDriverSendBack'");
    target.llDriverSendBack = finder.castView(view, R.id.ll_driver_sen_back, "field 'llDriverSendBack'");
    view = finder.findRequiredView(source, R.id.btn_driver_send_back_order, "field 'btnDriverSendBackOrder'");
    target.btnDriverSendBackOrder = finder.castView(view, R.id.btn_driver_send_back_order, "field 'btnDriverSendBackOrder'");
    // The drawer's id uses "user_create_order" while the field is msdSeachOrderDrawer. Only the id
    // links them.
    view = finder.findRequiredView(source, R.id.msd_user_create_order_drawer, "field 'msdSeachOrderDrawer'");
    target.msdSeachOrderDrawer = finder.castView(view, R.id.msd_user_create_order_drawer, "field 'msdSeachOrderDrawer'");
    // The plain id handle is looked up in source like every other id, so any view with that id in
    // the tree can match.
    view = finder.findRequiredView(source, R.id.handle, "field 'ivHandle'");
    target.ivHandle = finder.castView(view, R.id.handle, "field 'ivHandle'");
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_remarks, "field 'tvCustomerCreateOrderRemarks'");
    target.tvCustomerCreateOrderRemarks = finder.castView(view, R.id.tv_customer_create_order_remarks, "field 'tvCustomerCreateOrderRemarks'");
    view = finder.findRequiredView(source, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
    target.slidingDrawer = finder.castView(view, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
    view = finder.findRequiredView(source, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    target.ivBottomHandle = finder.castView(view, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // Click-only views are not stored on the target. The view is needed here just long enough to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.rl_free_ride_order_start_location, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeated clicks before it reaches doClick, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view is passed through so that onClick can choose its action with a switch
          // on the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_free_ride_order_end_location, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_free_ride_order_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_create_order_send_car_date, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This view leads to the publish confirmation in onClick. Debouncing here keeps a fast double
    // tap from opening two confirmation dialogs.
    view = finder.findRequiredView(source, R.id.tv_user_create_order_send_data, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right_seacher, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right_order_manger, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The remarks row launches the remarks screen for a result. Debouncing prevents two copies of
    // that screen from starting.
    view = finder.findRequiredView(source, R.id.rl_customer_bottom_car_remarks, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right_my_account, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right_hand_creat_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_my_local, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_create_order_car_plate, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title-bar back arrow goes through the same onClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind only clears references. Any code that touches these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them. Adding a field to bind needs a
    // matching line here.
    target.mtvFreeRideOrderStart = null;
    target.mtvFreeRideOrderEnd = null;
    target.tvCreateOrderSendCarTime = null;
    target.etCreateOrderEffectiveTime = null;
    target.etCreateOrderSendUserName = null;
    target.etCreateOrderSendUserTel = null;
    target.mvUserCreateOrderMap = null;
    target.tvCreateOrderSendCarPlate = null;
    target.llBigCustomerTemplate = null;
    target.llDriverSendBack = null;
    target.btnDriverSendBackOrder = null;
    target.msdSeachOrderDrawer = null;
    target.ivHandle = null;
    target.tvCustomerCreateOrderRemarks = null;
    target.slidingDrawer = null;
    target.ivBottomHandle = null;
    target.tvTitleBarTitle = null;
  }
}
