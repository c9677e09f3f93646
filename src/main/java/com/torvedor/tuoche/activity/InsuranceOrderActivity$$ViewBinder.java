/*
 * Connects an InsuranceOrderActivity instance to the views of its inflated layout. bind looks up
 * each required view id in source through the Finder, casts it to the field's declared type and
 * stores it on the target. For clickable ids it also installs a debouncing listener that forwards
 * the clicked view to the target's single onClick method. unbind later drops the stored view
 * references. The two are meant as a pair: bind once after the layout exists and unbind when the
 * target is torn down, and the binder holds no state of its own between them.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.MultiDirectionSlidingDrawer;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;

/**
 * Typed on T so the same binder serves InsuranceOrderActivity and any subclass of it; it keeps no
 * fields of its own, so one instance can bind several targets.
 */
public class InsuranceOrderActivity$$ViewBinder<T extends InsuranceOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with no rollback: findRequiredView throws when an id is absent from source,
   * and castView throws when a view has the wrong type. A failure on any id therefore leaves every
   * field assigned above it set and every one below it untouched. The quoted description strings
   * only feed those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for each id that needs both a field and a listener, or only a
    // listener; it is overwritten at every such step, so nothing relies on its value afterwards.
    View view;
    // Plain field binding: look the id up, cast it to NewMarqueeTextView and store it; ids bound
    // this way get no listener here.
    target.mtvUserCreateOrderStart = (NewMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.mtv_user_create_order_start, "field 'mtvUserCreateOrderStart'"), R.id.mtv_user_create_order_start, "field 'mtvUserCreateOrderStart'");
    target.mtvUserCreateOrderEnd = (NewMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.mtv_user_create_order_end, "field 'mtvUserCreateOrderEnd'"), R.id.mtv_user_create_order_end, "field 'mtvUserCreateOrderEnd'");
    // The MapView is only stored; this binder forwards none of the activity's lifecycle calls to
    // it.
    target.mvUserCreateOrderMap = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mv_user_create_order_map, "field 'mvUserCreateOrderMap'"), R.id.mv_user_create_order_map, "field 'mvUserCreateOrderMap'");
    target.tvCreateOrderSendUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_create_order_send_name, "field 'tvCreateOrderSendUserName'"), R.id.tv_customer_create_order_send_name, "field 'tvCreateOrderSendUserName'");
    target.tvCreateOrderReceiveUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_order_receive_user_name, "field 'tvCreateOrderReceiveUserName'"), R.id.tv_create_order_receive_user_name, "field 'tvCreateOrderReceiveUserName'");
    target.tvCustomerCreateOrderMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_create_order_money, "field 'tvCustomerCreateOrderMoney'"), R.id.tv_customer_create_order_money, "field 'tvCustomerCreateOrderMoney'");
    target.tvCreateOrderRemarks = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_create_order_remarks, "field 'tvCreateOrderRemarks'"), R.id.tv_customer_create_order_remarks, "field 'tvCreateOrderRemarks'");
    target.rlCreateOrderSendUserName = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_create_order_send_user_name, "field 'rlCreateOrderSendUserName'"), R.id.rl_create_order_send_user_name, "field 'rlCreateOrderSendUserName'");
    // Ids that carry both a field and a click handler are looked up once into view, then cast for
    // the field and given a listener, so the field and the listener refer to the same view object.
    view = (View) finder.findRequiredView(source, R.id.rl_create_order_receive_user_name, "field 'rlCreateOrderReceiveUserName' and method 'onClick'");
    target.rlCreateOrderReceiveUserName = (RelativeLayout) finder.castView(view, R.id.rl_create_order_receive_user_name, "field 'rlCreateOrderReceiveUserName'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap reaches onClick once. The listener
    // captures the final target, so it stays attached to the view after unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable id in this binder forwards to the same target.onClick, passing the
        // clicked view; that view is the only thing that tells the sources apart.
        target.onClick(p0);
      }
    });
    target.nmtCustomerCreateOrderCarInfo = (NewMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.nmt_customer_create_order_car_info, "field 'nmtCustomerCreateOrderCarInfo'"), R.id.nmt_customer_create_order_car_info, "field 'nmtCustomerCreateOrderCarInfo'");
    target.tvCustomerCreateOrderPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_create_order_pay, "field 'tvCustomerCreateOrderPay'"), R.id.tv_customer_create_order_pay, "field 'tvCustomerCreateOrderPay'");
    // Two separate drawers are bound: a MultiDirectionSlidingDrawer here and a platform
    // SlidingDrawer below, each with its own handle ImageView field.
    target.msdSeachOrderDrawer = (MultiDirectionSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.msd_user_create_order_drawer, "field 'msdSeachOrderDrawer'"), R.id.msd_user_create_order_drawer, "field 'msdSeachOrderDrawer'");
    target.ivHandle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.handle, "field 'ivHandle'"), R.id.handle, "field 'ivHandle'");
    target.slidingDrawer = (SlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'"), R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
    target.ivBottomHandle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bottom_handle, "field 'ivBottomHandle'"), R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    // The RadioGroup and its RadioButtons are bound as independent fields, and no checked-change
    // listener is set on any of them here.
    target.rgSelectHelpType = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_select_help_type, "field 'rgSelectHelpType'"), R.id.rg_select_help_type, "field 'rgSelectHelpType'");
    target.btnHelpTuoChe = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_help_tuoche, "field 'btnHelpTuoChe'"), R.id.btn_help_tuoche, "field 'btnHelpTuoChe'");
    target.btnHelpDaDian = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_help_dadian, "field 'btnHelpDaDian'"), R.id.btn_help_dadian, "field 'btnHelpDaDian'");
    target.btnHelpHuanTai = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_help_huantai, "field 'btnHelpHuanTai'"), R.id.btn_help_huantai, "field 'btnHelpHuanTai'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_create_order_end_location, "field 'rlCreateOrderEndLocation' and method 'onClick'");
    target.rlCreateOrderEndLocation = (RelativeLayout) finder.castView(view, R.id.rl_user_create_order_end_location, "field 'rlCreateOrderEndLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRootView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'"), R.id.rl_root_view, "field 'rlRootView'");
    // Two more RadioButtons are bound after unrelated views; statement order changes nothing in
    // the result, only which fields are already set if a later lookup throws.
    target.btnHelpKunJing = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_help_kunjing, "field 'btnHelpKunJing'"), R.id.btn_help_kunjing, "field 'btnHelpKunJing'");
    target.btnHelpSheShui = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_help_sheshui, "field 'btnHelpSheShui'"), R.id.btn_help_sheshui, "field 'btnHelpSheShui'");
    // The three Switch fields are stored without any listener from this binder.
    target.swSurveyModel = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.sw_survey_model, "field 'swSurveyModel'"), R.id.sw_survey_model, "field 'swSurveyModel'");
    target.swRepairModel = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.sw_repair_model, "field 'swRepairModel'"), R.id.sw_repair_model, "field 'swRepairModel'");
    target.swLossModel = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.sw_loss_model, "field 'swLossModel'"), R.id.sw_loss_model, "field 'swLossModel'");
    view = (View) finder.findRequiredView(source, R.id.rl_customer_bottom_pingan_remarks, "field 'rlCustomerBottomPinganRemarks' and method 'onClick'");
    target.rlCustomerBottomPinganRemarks = (RelativeLayout) finder.castView(view, R.id.rl_customer_bottom_pingan_remarks, "field 'rlCustomerBottomPinganRemarks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCustomerCreatePingAnRemarks = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_create_pingan_remarks, "field 'tvCustomerCreatePingAnRemarks'"), R.id.tv_customer_create_pingan_remarks, "field 'tvCustomerCreatePingAnRemarks'");
    view = (View) finder.findRequiredView(source, R.id.rl_customer_bottom_car_remarks, "field 'rlCustomerBottomCarRemarks' and method 'onClick'");
    target.rlCustomerBottomCarRemarks = (RelativeLayout) finder.castView(view, R.id.rl_customer_bottom_car_remarks, "field 'rlCustomerBottomCarRemarks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_title_bar_msg, "field 'ivTitleBarMsg' and method 'onClick'");
    target.ivTitleBarMsg = (ImageView) finder.castView(view, R.id.iv_title_bar_msg, "field 'ivTitleBarMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // View is already the declared type, so the castView step is skipped and the found view is
    // stored directly.
    target.viewSelectHelpType = (View) finder.findRequiredView(source, R.id.view_select_help_type, "field 'viewSelectHelpType'");
    view = (View) finder.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = (ImageView) finder.castView(view, R.id.btn_title_back, "field 'btnTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderNumb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_numb, "field 'tvOrderNumb'"), R.id.tv_order_numb, "field 'tvOrderNumb'");
    target.rlSurveyModel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_survey_model, "field 'rlSurveyModel'"), R.id.rl_survey_model, "field 'rlSurveyModel'");
    target.rlRepairModel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_repair_model, "field 'rlRepairModel'"), R.id.rl_repair_model, "field 'rlRepairModel'");
    // From here on the ids are bound for clicks only: the description names just method 'onClick',
    // no field is assigned, and unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.rl_user_create_order_start_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_user_create_order_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_customer_bottom_car_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_user_create_order_send_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title-bar buttons and btn_my_local are likewise click-only and reach the same onClick as
    // the location and submit ids.
    view = (View) finder.findRequiredView(source, R.id.btn_right_order_manger, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_right_seacher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_right_my_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_customer_pay_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_my_local, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_create_order_send_user_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_order_sub and btn_order_add share the handler used by every other id; both must still
    // exist in the layout, since findRequiredView fails on either.
    view = (View) finder.findRequiredView(source, R.id.btn_order_sub, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_order_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null each of the 35 fields that bind assigned, in the same order. Views that received
   * only a click listener have no field to clear, and no listener is removed here.
   */
  @Override
  public void unbind(T target) {
    // After this, any access to these fields from the target dereferences null, so unbind belongs
    // after the last use of them.
    target.mtvUserCreateOrderStart = null;
    target.mtvUserCreateOrderEnd = null;
    target.mvUserCreateOrderMap = null;
    target.tvCreateOrderSendUserName = null;
    target.tvCreateOrderReceiveUserName = null;
    target.tvCustomerCreateOrderMoney = null;
    target.tvCreateOrderRemarks = null;
    target.rlCreateOrderSendUserName = null;
    target.rlCreateOrderReceiveUserName = null;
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
    target.rlRootView = null;
    target.btnHelpKunJing = null;
    target.btnHelpSheShui = null;
    target.swSurveyModel = null;
    target.swRepairModel = null;
    target.swLossModel = null;
    target.rlCustomerBottomPinganRemarks = null;
    target.tvCustomerCreatePingAnRemarks = null;
    target.rlCustomerBottomCarRemarks = null;
    target.ivTitleBarMsg = null;
    target.viewSelectHelpType = null;
    target.btnTitleBack = null;
    target.tvOrderNumb = null;
    target.rlSurveyModel = null;
    target.rlRepairModel = null;
  }
}
