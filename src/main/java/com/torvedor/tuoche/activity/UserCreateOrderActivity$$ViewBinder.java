/*
 * Connects the views of a UserCreateOrderActivity layout to the activity's fields and to its
 * single click handler. bind looks up each view by resource id through the supplied ButterKnife
 * Finder, casts it to the field's type and stores it on the target. For clickable entries it also
 * attaches a debouncing listener that forwards to target.onClick(View). unbind then clears the
 * same fields so the activity stops holding view references. bind must run once the layout is in
 * place and before any of these fields is read, and unbind only makes sense after bind for the
 * same target.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import com.torvedor.tuoche.R;

/**
 * Generic over T, so the same binder serves the activity class or any subclass of it. It writes
 * the fields directly from another class, so by Java access rules those fields cannot be private.
 */
public class UserCreateOrderActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.UserCreateOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in a fixed order from top to bottom. If any required id is absent from source,
     * the Finder throws and the rest is skipped: fields after that point stay null, while
     * listeners already attached stay in place. source is passed unchanged to every lookup, so the
     * Finder decides whether it is searched as an activity, a view or a dialog.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each listener must be attached
        // before the variable is reassigned to the next view.
        View view;
        // The quoted description is not a lookup key. The Finder only puts it into the error
        // message when the id is missing, so wording in it changes no behavior.
        view = finder.findRequiredView(source, R.id.mtv_user_create_order_start, "field 'mtvUserCreateOrderStart'");
        // castView converts to whatever type the field declares. If the layout holds a different
        // widget class under this id, the failure names the same description instead of showing up
        // as a bare ClassCastException at some later use.
        target.mtvUserCreateOrderStart = finder.castView(view, R.id.mtv_user_create_order_start, "field 'mtvUserCreateOrderStart'");
        view = finder.findRequiredView(source, R.id.mtv_user_create_order_end, "field 'mtvUserCreateOrderEnd'");
        target.mtvUserCreateOrderEnd = finder.castView(view, R.id.mtv_user_create_order_end, "field 'mtvUserCreateOrderEnd'");
        view = finder.findRequiredView(source, R.id.mv_user_create_order_map, "field 'mvUserCreateOrderMap'");
        target.mvUserCreateOrderMap = finder.castView(view, R.id.mv_user_create_order_map, "field 'mvUserCreateOrderMap'");
        view = finder.findRequiredView(source, R.id.tv_customer_create_order_send_name, "field 'tvCreateOrderSendUserName'");
        target.tvCreateOrderSendUserName = finder.castView(view, R.id.tv_customer_create_order_send_name, "field 'tvCreateOrderSendUserName'");
        view = finder.findRequiredView(source, R.id.tv_create_order_receive_user_name, "field 'tvCreateOrderReceiveUserName'");
        target.tvCreateOrderReceiveUserName = finder.castView(view, R.id.tv_create_order_receive_user_name, "field 'tvCreateOrderReceiveUserName'");
        view = finder.findRequiredView(source, R.id.tv_customer_create_order_money, "field 'tvCustomerCreateOrderMoney'");
        target.tvCustomerCreateOrderMoney = finder.castView(view, R.id.tv_customer_create_order_money, "field 'tvCustomerCreateOrderMoney'");
        view = finder.findRequiredView(source, R.id.tv_create_order_send_car_time, "field 'tvCreateOrderSendCarTime'");
        target.tvCreateOrderSendCarTime = finder.castView(view, R.id.tv_create_order_send_car_time, "field 'tvCreateOrderSendCarTime'");
        // The effective-time view is stored, and its row bound at rl_create_order_effective_time
        // gets no listener here, so nothing in this binder reacts to taps on either of them.
        view = finder.findRequiredView(source, R.id.et_create_order_effective_time, "field 'etCreateOrderEffectiveTime'");
        target.etCreateOrderEffectiveTime = finder.castView(view, R.id.et_create_order_effective_time, "field 'etCreateOrderEffectiveTime'");
        view = finder.findRequiredView(source, R.id.tv_customer_create_order_remarks, "field 'tvCreateOrderRemarks'");
        target.tvCreateOrderRemarks = finder.castView(view, R.id.tv_customer_create_order_remarks, "field 'tvCreateOrderRemarks'");
        // These two switch fields, and swAccidentLogistics later, get no listener from this
        // binder. Any reaction to toggling them has to be registered by the activity itself.
        view = finder.findRequiredView(source, R.id.sw_insurance_type, "field 'swInsuranceType'");
        target.swInsuranceType = finder.castView(view, R.id.sw_insurance_type, "field 'swInsuranceType'");
        view = finder.findRequiredView(source, R.id.sw_accident_type, "field 'swAccidentType'");
        target.swAccidentType = finder.castView(view, R.id.sw_accident_type, "field 'swAccidentType'");
        // Entries described as "field and method" are both stored and made clickable. The listener
        // goes on the view that was just cast, because view still points at it.
        view = finder.findRequiredView(source, R.id.rl_create_order_send_car_date, "field 'rlCreateOrderSendCarDate' and method 'onClick'");
        target.rlCreateOrderSendCarDate = finder.castView(view, R.id.rl_create_order_send_car_date, "field 'rlCreateOrderSendCarDate'");
        // Each click target gets its own listener instance, but every instance calls the same
        // target.onClick. The activity must therefore tell the sources apart by the view passed
        // in, for example by its id.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                // doClick runs in place of onClick. ButterKnife's debouncing base class drops a
                // click that arrives before the main thread has run the re-enable posted by the
                // previous click. Its enabled flag is shared by all instances, so a tap on one
                // view can swallow an immediate tap on another.
                @Override public void doClick(
                    android.view.View p0
                ) {
                    // p0 is the clicked view itself, forwarded unchanged. target is captured from
                    // the final parameter, so each listener holds a reference to the activity for
                    // as long as the view keeps the listener.
                    target.onClick(p0);
                }
            });
        // This send-name row is only stored, unlike the receive-name row below. Send-side clicks
        // are wired on iv_create_order_send_user_name further down instead.
        view = finder.findRequiredView(source, R.id.rl_create_order_send_user_name, "field 'rlCreateOrderSendUserName'");
        target.rlCreateOrderSendUserName = finder.castView(view, R.id.rl_create_order_send_user_name, "field 'rlCreateOrderSendUserName'");
        view = finder.findRequiredView(source, R.id.rl_create_order_receive_user_name, "field 'rlCreateOrderReceiveUserName' and method 'onClick'");
        target.rlCreateOrderReceiveUserName = finder.castView(view, R.id.rl_create_order_receive_user_name, "field 'rlCreateOrderReceiveUserName'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_create_order_effective_time, "field 'rlCreateOrderEffectiveTime'");
        target.rlCreateOrderEffectiveTime = finder.castView(view, R.id.rl_create_order_effective_time, "field 'rlCreateOrderEffectiveTime'");
        view = finder.findRequiredView(source, R.id.nmt_customer_create_order_car_info, "field 'nmtCustomerCreateOrderCarInfo'");
        target.nmtCustomerCreateOrderCarInfo = finder.castView(view, R.id.nmt_customer_create_order_car_info, "field 'nmtCustomerCreateOrderCarInfo'");
        view = finder.findRequiredView(source, R.id.tv_customer_create_order_pay, "field 'tvCustomerCreateOrderPay'");
        target.tvCustomerCreateOrderPay = finder.castView(view, R.id.tv_customer_create_order_pay, "field 'tvCustomerCreateOrderPay'");
        // The description uses the field name rather than the id's wording, so an error message
        // points at this field and not at the layout id.
        view = finder.findRequiredView(source, R.id.msd_user_create_order_drawer, "field 'msdSeachOrderDrawer'");
        target.msdSeachOrderDrawer = finder.castView(view, R.id.msd_user_create_order_drawer, "field 'msdSeachOrderDrawer'");
        // A layout-wide lookup by R.id.handle returns the first view carrying that id. The id must
        // stay unique in this layout for ivHandle to mean one view; the bottom drawer's handle
        // uses its own id.
        view = finder.findRequiredView(source, R.id.handle, "field 'ivHandle'");
        target.ivHandle = finder.castView(view, R.id.handle, "field 'ivHandle'");
        view = finder.findRequiredView(source, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
        target.slidingDrawer = finder.castView(view, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
        view = finder.findRequiredView(source, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
        target.ivBottomHandle = finder.castView(view, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
        // Radio groups and help buttons are only stored. Selection changes are not routed to
        // onClick, so the activity has to read them or listen to them itself.
        view = finder.findRequiredView(source, R.id.rg_select_help_type, "field 'rgSelectHelpType'");
        target.rgSelectHelpType = finder.castView(view, R.id.rg_select_help_type, "field 'rgSelectHelpType'");
        view = finder.findRequiredView(source, R.id.btn_help_tuoche, "field 'btnHelpTuoChe'");
        target.btnHelpTuoChe = finder.castView(view, R.id.btn_help_tuoche, "field 'btnHelpTuoChe'");
        view = finder.findRequiredView(source, R.id.btn_help_dadian, "field 'btnHelpDaDian'");
        target.btnHelpDaDian = finder.castView(view, R.id.btn_help_dadian, "field 'btnHelpDaDian'");
        view = finder.findRequiredView(source, R.id.btn_help_huantai, "field 'btnHelpHuanTai'");
        target.btnHelpHuanTai = finder.castView(view, R.id.btn_help_huantai, "field 'btnHelpHuanTai'");
        // The end-location row is both stored and clickable, while the start-location row further
        // down is clickable only and has no field.
        view = finder.findRequiredView(source, R.id.rl_user_create_order_end_location, "field 'rlCreateOrderEndLocation' and method 'onClick'");
        target.rlCreateOrderEndLocation = finder.castView(view, R.id.rl_user_create_order_end_location, "field 'rlCreateOrderEndLocation'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_create_order_accident, "field 'rlCreateOrderAccident'");
        target.rlCreateOrderAccident = finder.castView(view, R.id.rl_create_order_accident, "field 'rlCreateOrderAccident'");
        view = finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
        target.rlRootView = finder.castView(view, R.id.rl_root_view, "field 'rlRootView'");
        view = finder.findRequiredView(source, R.id.rg_select_driver_model, "field 'rgSelectDriverModel'");
        target.rgSelectDriverModel = finder.castView(view, R.id.rg_select_driver_model, "field 'rgSelectDriverModel'");
        view = finder.findRequiredView(source, R.id.rg_contact, "field 'rgContact'");
        target.rgContact = finder.castView(view, R.id.rg_contact, "field 'rgContact'");
        view = finder.findRequiredView(source, R.id.btn_help_kunjing, "field 'btnHelpKunJing'");
        target.btnHelpKunJing = finder.castView(view, R.id.btn_help_kunjing, "field 'btnHelpKunJing'");
        view = finder.findRequiredView(source, R.id.rl_order_logistics, "field 'rlOrderLogistics'");
        target.rlOrderLogistics = finder.castView(view, R.id.rl_order_logistics, "field 'rlOrderLogistics'");
        view = finder.findRequiredView(source, R.id.sw_accident_logistics, "field 'swAccidentLogistics'");
        target.swAccidentLogistics = finder.castView(view, R.id.sw_accident_logistics, "field 'swAccidentLogistics'");
        view = finder.findRequiredView(source, R.id.rl_customer_bottom_pingan_remarks, "field 'rlCustomerBottomPinganRemarks' and method 'onClick'");
        target.rlCustomerBottomPinganRemarks = finder.castView(view, R.id.rl_customer_bottom_pingan_remarks, "field 'rlCustomerBottomPinganRemarks'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_customer_create_pingan_remarks, "field 'tvCustomerCreatePingAnRemarks'");
        target.tvCustomerCreatePingAnRemarks = finder.castView(view, R.id.tv_customer_create_pingan_remarks, "field 'tvCustomerCreatePingAnRemarks'");
        view = finder.findRequiredView(source, R.id.rl_customer_bottom_car_remarks, "field 'rlCustomerBottomCarRemarks' and method 'onClick'");
        target.rlCustomerBottomCarRemarks = finder.castView(view, R.id.rl_customer_bottom_car_remarks, "field 'rlCustomerBottomCarRemarks'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_title_bar_msg, "field 'ivTitleBarMsg' and method 'onClick'");
        target.ivTitleBarMsg = finder.castView(view, R.id.iv_title_bar_msg, "field 'ivTitleBarMsg'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // viewSelectHelpType is stored without castView. The field's declared type must therefore
        // accept a plain View, and no type check happens for this id.
        view = finder.findRequiredView(source, R.id.view_select_help_type, "field 'viewSelectHelpType'");
        target.viewSelectHelpType = view;
        view = finder.findRequiredView(source, R.id.rl_insurance, "field 'rlInsurance'");
        target.rlInsurance = finder.castView(view, R.id.rl_insurance, "field 'rlInsurance'");
        view = finder.findRequiredView(source, R.id.rl_customer_pay_type, "field 'rlCustomerPayType' and method 'onClick'");
        target.rlCustomerPayType = finder.castView(view, R.id.rl_customer_pay_type, "field 'rlCustomerPayType'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // Only this row forwards clicks. The text view bound next, tvNeedCarType, is stored but
        // gets no listener.
        view = finder.findRequiredView(source, R.id.rl_customer_bottom_need_car_type, "field 'rlNeedCarType' and method 'onClick'");
        target.rlNeedCarType = finder.castView(view, R.id.rl_customer_bottom_need_car_type, "field 'rlNeedCarType'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_create_order_need_car_type, "field 'tvNeedCarType'");
        target.tvNeedCarType = finder.castView(view, R.id.tv_create_order_need_car_type, "field 'tvNeedCarType'");
        view = finder.findRequiredView(source, R.id.rl_create_order_feima_price, "field 'rlCreateOrderFeimaPrice'");
        target.rlCreateOrderFeimaPrice = finder.castView(view, R.id.rl_create_order_feima_price, "field 'rlCreateOrderFeimaPrice'");
        view = finder.findRequiredView(source, R.id.tv_create_order_feima_price, "field 'tvCreateOrderFeimaPrice'");
        target.tvCreateOrderFeimaPrice = finder.castView(view, R.id.tv_create_order_feima_price, "field 'tvCreateOrderFeimaPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_numb, "field 'tvOrderNumb'");
        target.tvOrderNumb = finder.castView(view, R.id.tv_order_numb, "field 'tvOrderNumb'");
        view = finder.findRequiredView(source, R.id.ll_create_order_send_car_trail_mode, "field 'llSendCarTrailMode'");
        target.llSendCarTrailMode = finder.castView(view, R.id.ll_create_order_send_car_trail_mode, "field 'llSendCarTrailMode'");
        // tvOrderZhiFa and tvOrderSunLu are both clickable fields that reach the same onClick,
        // which has to separate them by the view it receives.
        view = finder.findRequiredView(source, R.id.tv_order_zhi_fa, "field 'tvOrderZhiFa' and method 'onClick'");
        target.tvOrderZhiFa = finder.castView(view, R.id.tv_order_zhi_fa, "field 'tvOrderZhiFa'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_order_sun_lu, "field 'tvOrderSunLu' and method 'onClick'");
        target.tvOrderSunLu = finder.castView(view, R.id.tv_order_sun_lu, "field 'tvOrderSunLu'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_create_order_send_car_trail_mode, "field 'rlSendCarTrailMode'");
        target.rlSendCarTrailMode = finder.castView(view, R.id.rl_create_order_send_car_trail_mode, "field 'rlSendCarTrailMode'");
        // The id and the description keep the same spelling as the field. Renaming the field means
        // changing the assignment, the description and the unbind line together.
        view = finder.findRequiredView(source, R.id.btn_accidetn_type, "field 'btnAccidetnType' and method 'onClick'");
        target.btnAccidetnType = finder.castView(view, R.id.btn_accidetn_type, "field 'btnAccidetnType'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // This help button is bound after the others, but lookup order has no effect beyond which
        // error is raised first when several ids are missing.
        view = finder.findRequiredView(source, R.id.btn_help_chongdian, "field 'btnHelpChongDian'");
        target.btnHelpChongDian = finder.castView(view, R.id.btn_help_chongdian, "field 'btnHelpChongDian'");
        // From here on, views are bound only for clicks. They are looked up and given a listener
        // but never stored, so unbind has nothing to clear for them and their listeners stay
        // attached to the views.
        view = finder.findRequiredView(source, R.id.rl_user_create_order_start_location, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The submit icon forwards to the same onClick as everything else. Within this binder,
        // debouncing is the only thing standing between a quick double tap and two calls.
        view = finder.findRequiredView(source, R.id.iv_user_create_order_submit, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // This car-info row is clickable but not stored, while nmtCustomerCreateOrderCarInfo above
        // is stored but not clickable. The area needs both bindings to react to taps and be
        // updated.
        view = finder.findRequiredView(source, R.id.rl_customer_bottom_car_info, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_user_create_order_send_data, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The three right-side buttons below are wired identically. Adding another such button
        // means adding a lookup and a listener here, plus a matching branch in onClick.
        view = finder.findRequiredView(source, R.id.btn_right_order_manger, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_right_seacher, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_right_my_account, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_my_local, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // Send-name clicks come from this icon rather than from the rlCreateOrderSendUserName row,
        // which has no listener.
        view = finder.findRequiredView(source, R.id.iv_create_order_send_user_name, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // btn_order_sub and btn_order_add share onClick like the rest. Whatever value they change
        // is handled in the activity; this binder only forwards the click.
        view = finder.findRequiredView(source, R.id.btn_order_sub, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_order_add, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * unbind only nulls fields, clearing each one that bind assigned, in the same order. It does
     * not remove click listeners or touch views bound for clicks only, so listeners still
     * referencing target remain on their views until those views are released.
     */
    @Override public void unbind(T target) {
        // After this point every listed field reads null. Code that runs later, such as late
        // callbacks, must check a field before using it.
        target.mtvUserCreateOrderStart = null;
        target.mtvUserCreateOrderEnd = null;
        target.mvUserCreateOrderMap = null;
        target.tvCreateOrderSendUserName = null;
        target.tvCreateOrderReceiveUserName = null;
        target.tvCustomerCreateOrderMoney = null;
        target.tvCreateOrderSendCarTime = null;
        target.etCreateOrderEffectiveTime = null;
        target.tvCreateOrderRemarks = null;
        target.swInsuranceType = null;
        target.swAccidentType = null;
        target.rlCreateOrderSendCarDate = null;
        target.rlCreateOrderSendUserName = null;
        target.rlCreateOrderReceiveUserName = null;
        target.rlCreateOrderEffectiveTime = null;
        target.nmtCustomerCreateOrderCarInfo = null;
        target.tvCustomerCreateOrderPay = null;
        target.msdSeachOrderDrawer = null;
        target.ivHandle = null;
        target.slidingDrawer = null;
        target.ivBottomHandle = null;
        target.rgSelectHelpType = null;
        target.btnHelpTuoChe = null;
        target.btnHelpDaDian = null;
        target.btnHelpHuanTai = null;
        target.rlCreateOrderEndLocation = null;
        target.rlCreateOrderAccident = null;
        target.rlRootView = null;
        target.rgSelectDriverModel = null;
        target.rgContact = null;
        target.btnHelpKunJing = null;
        target.rlOrderLogistics = null;
        target.swAccidentLogistics = null;
        target.rlCustomerBottomPinganRemarks = null;
        target.tvCustomerCreatePingAnRemarks = null;
        target.rlCustomerBottomCarRemarks = null;
        target.ivTitleBarMsg = null;
        // viewSelectHelpType was stored without a cast but is cleared the same way as the others.
        target.viewSelectHelpType = null;
        target.rlInsurance = null;
        target.rlCustomerPayType = null;
        target.rlNeedCarType = null;
        target.tvNeedCarType = null;
        target.rlCreateOrderFeimaPrice = null;
        target.tvCreateOrderFeimaPrice = null;
        target.tvOrderNumb = null;
        target.llSendCarTrailMode = null;
        target.tvOrderZhiFa = null;
        target.tvOrderSunLu = null;
        target.rlSendCarTrailMode = null;
        target.btnAccidetnType = null;
        // This is the last field that bind assigns. A field added to bind needs its own line here,
        // or it keeps its view after unbind.
        target.btnHelpChongDian = null;
    }
}
