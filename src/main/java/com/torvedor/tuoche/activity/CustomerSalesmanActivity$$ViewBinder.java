/*
 * Wires the views of a CustomerSalesmanActivity layout to the activity's fields and click handling
 * through ButterKnife. bind runs once against a view source: it resolves each resource id through
 * the Finder, casts the view to the field's type, stores it on the target, and for the clickable
 * ones attaches a debouncing listener. Every listener forwards to the same target.onClick(View),
 * so clicks from all 22 wired views meet in one handler. unbind reverses only the field
 * assignments, setting each of the 38 bound fields back to null.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * The bound type T is any CustomerSalesmanActivity or subclass; since the fields are written
 * directly, they must be visible from this package, not private.
 */
public class CustomerSalesmanActivity$$ViewBinder<T extends CustomerSalesmanActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Works in declaration order and stops at the first failure: if an id is missing from source,
   * findRequiredView throws, and any fields after it stay unassigned while the earlier ones and
   * their listeners remain set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before view is
    // reassigned by the next findRequiredView call.
    View view;
    // The description string is used only in the error that findRequiredView raises for a missing
    // view; it names both the field and the onClick method, because this view feeds both.
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_send_temp, "field 'tvCustomerCreateOrderSendTemp' and method 'onClick'");
    // castView checks the view against the field's declared type and fails with the given
    // description on a mismatch, rather than a later ClassCastException at the use site.
    target.tvCustomerCreateOrderSendTemp = finder.castView(view, R.id.tv_customer_create_order_send_temp, "field 'tvCustomerCreateOrderSendTemp'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches doClick only
    // once and then forwards to the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The anonymous listener holds a reference to target, not to view, so the handler
          // receives the clicked View and must tell sources apart from it, for example by its id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.nmt_customer_create_order_start, "field 'nmtCustomerCreateOrderStart' and method 'onClick'");
    target.nmtCustomerCreateOrderStart = finder.castView(view, R.id.nmt_customer_create_order_start, "field 'nmtCustomerCreateOrderStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.nmt_customer_create_order_end, "field 'nmtCustomerCreateOrderEnd' and method 'onClick'");
    target.nmtCustomerCreateOrderEnd = finder.castView(view, R.id.nmt_customer_create_order_end, "field 'nmtCustomerCreateOrderEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // A field with no listener: the description mentions only the field, and clicks on this view
    // are not routed to onClick.
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_send_name, "field 'tvCustomerCreateOrderSendName'");
    target.tvCustomerCreateOrderSendName = finder.castView(view, R.id.tv_customer_create_order_send_name, "field 'tvCustomerCreateOrderSendName'");
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_receive_name, "field 'tvCustomerCreateOrderReceiveName'");
    target.tvCustomerCreateOrderReceiveName = finder.castView(view, R.id.tv_customer_create_order_receive_name, "field 'tvCustomerCreateOrderReceiveName'");
    // Same field-plus-click pattern as the first three views; tapping this text view reaches
    // target.onClick with this view as the argument.
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_time, "field 'tvCustomerCreateOrderTime' and method 'onClick'");
    target.tvCustomerCreateOrderTime = finder.castView(view, R.id.tv_customer_create_order_time, "field 'tvCustomerCreateOrderTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // From here on, a long run of field-only bindings; none of these views get a click listener
    // from this binder.
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_money, "field 'tvCustomerCreateOrderMoney'");
    target.tvCustomerCreateOrderMoney = finder.castView(view, R.id.tv_customer_create_order_money, "field 'tvCustomerCreateOrderMoney'");
    view = finder.findRequiredView(source, R.id.rl_customer_salesman_from, "field 'rlCustomerSalesManForm'");
    target.rlCustomerSalesManForm = finder.castView(view, R.id.rl_customer_salesman_from, "field 'rlCustomerSalesManForm'");
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_send_from, "field 'tvCustomerCreateOrderSendFrom'");
    target.tvCustomerCreateOrderSendFrom = finder.castView(view, R.id.tv_customer_create_order_send_from, "field 'tvCustomerCreateOrderSendFrom'");
    view = finder.findRequiredView(source, R.id.sw_insurance_type, "field 'swInsuranceType'");
    target.swInsuranceType = finder.castView(view, R.id.sw_insurance_type, "field 'swInsuranceType'");
    view = finder.findRequiredView(source, R.id.msd_user_create_order_drawer, "field 'msdSeachOrderDrawer'");
    target.msdSeachOrderDrawer = finder.castView(view, R.id.msd_user_create_order_drawer, "field 'msdSeachOrderDrawer'");
    // The id here is the generic R.id.handle rather than a screen-specific name, so the lookup
    // finds whichever view in source carries that id.
    view = finder.findRequiredView(source, R.id.handle, "field 'ivHandle'");
    target.ivHandle = finder.castView(view, R.id.handle, "field 'ivHandle'");
    view = finder.findRequiredView(source, R.id.mv_customer_location_map, "field 'mvViewLocationMap'");
    target.mvViewLocationMap = finder.castView(view, R.id.mv_customer_location_map, "field 'mvViewLocationMap'");
    view = finder.findRequiredView(source, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    target.ivBottomHandle = finder.castView(view, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    view = finder.findRequiredView(source, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
    target.slidingDrawer = finder.castView(view, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
    view = finder.findRequiredView(source, R.id.sw_accident_type, "field 'swAccidentType'");
    target.swAccidentType = finder.castView(view, R.id.sw_accident_type, "field 'swAccidentType'");
    view = finder.findRequiredView(source, R.id.nmt_customer_create_order_car_info, "field 'nmtCustomerCreateOrderCarInfo'");
    target.nmtCustomerCreateOrderCarInfo = finder.castView(view, R.id.nmt_customer_create_order_car_info, "field 'nmtCustomerCreateOrderCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_pay, "field 'tvCustomerCreateOrderPay'");
    target.tvCustomerCreateOrderPay = finder.castView(view, R.id.tv_customer_create_order_pay, "field 'tvCustomerCreateOrderPay'");
    view = finder.findRequiredView(source, R.id.tv_customer_create_order_remarks, "field 'tvCustomerCreateOrderRemarks'");
    target.tvCustomerCreateOrderRemarks = finder.castView(view, R.id.tv_customer_create_order_remarks, "field 'tvCustomerCreateOrderRemarks'");
    // The submit button is both stored on the target and made clickable, so the activity can
    // change its state as well as react to taps.
    view = finder.findRequiredView(source, R.id.btn_customer_submite, "field 'btnCustomerSubmite' and method 'onClick'");
    target.btnCustomerSubmite = finder.castView(view, R.id.btn_customer_submite, "field 'btnCustomerSubmite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The help-type group and its three buttons are bound as separate fields, so the activity can
    // read the group and the individual buttons independently.
    view = finder.findRequiredView(source, R.id.rg_select_help_type, "field 'rgSelectHelpType'");
    target.rgSelectHelpType = finder.castView(view, R.id.rg_select_help_type, "field 'rgSelectHelpType'");
    view = finder.findRequiredView(source, R.id.btn_help_tuoche, "field 'btnHelpTuoChe'");
    target.btnHelpTuoChe = finder.castView(view, R.id.btn_help_tuoche, "field 'btnHelpTuoChe'");
    view = finder.findRequiredView(source, R.id.btn_help_dadian, "field 'btnHelpDaDian'");
    target.btnHelpDaDian = finder.castView(view, R.id.btn_help_dadian, "field 'btnHelpDaDian'");
    view = finder.findRequiredView(source, R.id.btn_help_huantai, "field 'btnHelpHuanTai'");
    target.btnHelpHuanTai = finder.castView(view, R.id.btn_help_huantai, "field 'btnHelpHuanTai'");
    view = finder.findRequiredView(source, R.id.ll_select_help_type, "field 'llSelectHelpType'");
    // Assigned without castView, which compiles only because the field accepts a plain View; no
    // type check is made for this one.
    target.llSelectHelpType = view;
    view = finder.findRequiredView(source, R.id.rl_check_meado, "field 'rlCheckMeado'");
    target.rlCheckMeado = finder.castView(view, R.id.rl_check_meado, "field 'rlCheckMeado'");
    view = finder.findRequiredView(source, R.id.rl_order_accident, "field 'rlCreateOrderAccident'");
    target.rlCreateOrderAccident = finder.castView(view, R.id.rl_order_accident, "field 'rlCreateOrderAccident'");
    view = finder.findRequiredView(source, R.id.rl_end_local, "field 'rlEndLocal'");
    target.rlEndLocal = finder.castView(view, R.id.rl_end_local, "field 'rlEndLocal'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_root_view, "field 'rlRootView'");
    view = finder.findRequiredView(source, R.id.rg_select_driver_model, "field 'rgSelectDriverModel'");
    target.rgSelectDriverModel = finder.castView(view, R.id.rg_select_driver_model, "field 'rgSelectDriverModel'");
    view = finder.findRequiredView(source, R.id.rg_contact, "field 'rgContact'");
    target.rgContact = finder.castView(view, R.id.rg_contact, "field 'rgContact'");
    view = finder.findRequiredView(source, R.id.rl_order_logistics, "field 'rlOrderLogistics'");
    target.rlOrderLogistics = finder.castView(view, R.id.rl_order_logistics, "field 'rlOrderLogistics'");
    view = finder.findRequiredView(source, R.id.sw_accident_logistics, "field 'swAccidentLogistics'");
    target.swAccidentLogistics = finder.castView(view, R.id.sw_accident_logistics, "field 'swAccidentLogistics'");
    // The title-bar message icon is another field-plus-click view, so it also feeds the shared
    // onClick handler.
    view = finder.findRequiredView(source, R.id.iv_title_bar_msg, "field 'ivTitleBarMsg' and method 'onClick'");
    target.ivTitleBarMsg = finder.castView(view, R.id.iv_title_bar_msg, "field 'ivTitleBarMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_numb, "field 'tvOrderNumb'");
    target.tvOrderNumb = finder.castView(view, R.id.tv_order_numb, "field 'tvOrderNumb'");
    // The need-car-type row is clickable, while the text view bound just after it (tvNeedCarType)
    // is field-only.
    view = finder.findRequiredView(source, R.id.rl_customer_bottom_need_car_type, "field 'rlNeedCarType' and method 'onClick'");
    target.rlNeedCarType = finder.castView(view, R.id.rl_customer_bottom_need_car_type, "field 'rlNeedCarType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_order_need_car_type, "field 'tvNeedCarType'");
    target.tvNeedCarType = finder.castView(view, R.id.tv_create_order_need_car_type, "field 'tvNeedCarType'");
    view = finder.findRequiredView(source, R.id.tv_select_customer_from, "field 'tvSelectCustomerFrom'");
    target.tvSelectCustomerFrom = finder.castView(view, R.id.tv_select_customer_from, "field 'tvSelectCustomerFrom'");
    // Listener-only binding: the view is found (and must exist) but is not stored on the target,
    // so the activity can react to it yet cannot reach it through a field.
    view = finder.findRequiredView(source, R.id.rl_customer_bottom_car_remarks, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // Fifteen views from here to the end are wired this way, each with its own debouncing listener
    // instance but all calling the same target.onClick.
    view = finder.findRequiredView(source, R.id.rl_gongsi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_customer_bottom_send_info, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_customer_bottom_reciver_info, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_customer_pay_type, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The three btn_right_* buttons here and the further two below follow the same listener-only
    // pattern, so the activity has no direct reference to any of them.
    view = finder.findRequiredView(source, R.id.btn_right_hand_creat_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right_order_manger, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_my_local, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_customer_bottom_car_info, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right_my_account, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right_seacher, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The two clear actions, customer_clear_comp and btn_clear_temp, are click-only, so any state
    // they reset lives in the activity, not in this binder.
    view = finder.findRequiredView(source, R.id.customer_clear_comp, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_clear_temp, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The sub and add buttons are the last two lookups; a missing id for either fails the bind
    // only after every earlier view has already been assigned or wired.
    view = finder.findRequiredView(source, R.id.btn_order_sub, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_order_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order; the listeners attached in
   * bind stay on their views, and the listener-only views have no field to clear.
   */
  @Override
  public void unbind(T target) {
    // Nulling each field drops the target's references to the views, so later uses of these fields
    // in the activity see null until bind runs again.
    target.tvCustomerCreateOrderSendTemp = null;
    target.nmtCustomerCreateOrderStart = null;
    target.nmtCustomerCreateOrderEnd = null;
    target.tvCustomerCreateOrderSendName = null;
    target.tvCustomerCreateOrderReceiveName = null;
    target.tvCustomerCreateOrderTime = null;
    target.tvCustomerCreateOrderMoney = null;
    target.rlCustomerSalesManForm = null;
    target.tvCustomerCreateOrderSendFrom = null;
    target.swInsuranceType = null;
    target.msdSeachOrderDrawer = null;
    target.ivHandle = null;
    target.mvViewLocationMap = null;
    target.ivBottomHandle = null;
    target.slidingDrawer = null;
    target.swAccidentType = null;
    target.nmtCustomerCreateOrderCarInfo = null;
    target.tvCustomerCreateOrderPay = null;
    target.tvCustomerCreateOrderRemarks = null;
    target.btnCustomerSubmite = null;
    target.rgSelectHelpType = null;
    target.btnHelpTuoChe = null;
    target.btnHelpDaDian = null;
    target.btnHelpHuanTai = null;
    // llSelectHelpType is cleared like the others even though it was stored without a cast.
    target.llSelectHelpType = null;
    target.rlCheckMeado = null;
    target.rlCreateOrderAccident = null;
    target.rlEndLocal = null;
    target.rlRootView = null;
    target.rgSelectDriverModel = null;
    target.rgContact = null;
    target.rlOrderLogistics = null;
    target.swAccidentLogistics = null;
    target.ivTitleBarMsg = null;
    target.tvOrderNumb = null;
    target.rlNeedCarType = null;
    target.tvNeedCarType = null;
    // Last field bound by bind, which ends the list; any field added to bind needs a matching null
    // here to be released on unbind.
    target.tvSelectCustomerFrom = null;
  }
}
