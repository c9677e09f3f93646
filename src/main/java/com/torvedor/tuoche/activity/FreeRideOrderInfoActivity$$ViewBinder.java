/*
 * Connects FreeRideOrderInfoActivity's view fields and its click handler to the inflated layout
 * through ButterKnife's Finder. bind looks up each id in source, casts the view to the field's
 * declared type and stores it on the target. For each tappable id it also installs a listener that
 * forwards to target.onClick, so one switch in the activity handles every button. unbind later
 * sets the same twenty fields back to null, so bind must run only after the layout exists and
 * before any field is read.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;

/**
 * The bound on T lets the binder assign the activity's package-private fields directly, for the
 * activity itself or any subclass of it.
 */
public class FreeRideOrderInfoActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.FreeRideOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for each id that needs both a field and a listener, so such a view is
    // looked up only once.
    View view;
    // findRequiredView fails with an error, rather than returning null, when the id is missing
    // from source. castView likewise fails when the view is not the requested type. The quoted
    // text names the field in either error message.
    target.tvTitleBarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'"), R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.mtvOrderInfoStart = (NewMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.mtv_order_info_start, "field 'mtvOrderInfoStart'"), R.id.mtv_order_info_start, "field 'mtvOrderInfoStart'");
    target.mtvOrderInfoEnd = (NewMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.mtv_order_info_end, "field 'mtvOrderInfoEnd'"), R.id.mtv_order_info_end, "field 'mtvOrderInfoEnd'");
    target.tvOrderInfoSendCarTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_send_car_time, "field 'tvOrderInfoSendCarTime'"), R.id.tv_order_info_send_car_time, "field 'tvOrderInfoSendCarTime'");
    target.tvOrderInfoSendCarPlate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_send_car_plate, "field 'tvOrderInfoSendCarPlate'"), R.id.tv_order_info_send_car_plate, "field 'tvOrderInfoSendCarPlate'");
    target.tvOrderInfoEffectiveTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_effective_time, "field 'tvOrderInfoEffectiveTime'"), R.id.tv_order_info_effective_time, "field 'tvOrderInfoEffectiveTime'");
    target.tvOrderInfoSendCarName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_send_car_name, "field 'tvOrderInfoSendCarName'"), R.id.tv_order_info_send_car_name, "field 'tvOrderInfoSendCarName'");
    target.tvOrderInfoPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_send_car_phone, "field 'tvOrderInfoPhone'"), R.id.tv_order_info_send_car_phone, "field 'tvOrderInfoPhone'");
    // The description names both the field and the onClick method, because a missing view here
    // would leave both unbound.
    view = (View) finder.findRequiredView(source, R.id.iv_order_info_call_send_phone, "field 'ivOrderInfoCallSendPhone' and method 'onClick'");
    target.ivOrderInfoCallSendPhone = (ImageView) finder.castView(view, R.id.iv_order_info_call_send_phone, "field 'ivOrderInfoCallSendPhone'");
    // DebouncingOnClickListener drops rapid repeated taps, so one quick double tap cannot trigger
    // the same handler, such as a server request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the same onClick, which tells the buttons apart
        // by view id.
        target.onClick(p0);
      }
    });
    target.tvOrderInfoTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_total_price, "field 'tvOrderInfoTotalPrice'"), R.id.tv_order_info_total_price, "field 'tvOrderInfoTotalPrice'");
    target.mtvOrderInfoNode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mtv_order_info_node, "field 'mtvOrderInfoNode'"), R.id.mtv_order_info_node, "field 'mtvOrderInfoNode'");
    view = (View) finder.findRequiredView(source, R.id.iv_order_info_rivicer_order, "field 'ivFreeRideOrderInfoRivicerOrder' and method 'onClick'");
    // Although the field name starts with iv, the field is a TextView, so the view in the layout
    // must be a TextView or castView fails.
    target.ivFreeRideOrderInfoRivicerOrder = (TextView) finder.castView(view, R.id.iv_order_info_rivicer_order, "field 'ivFreeRideOrderInfoRivicerOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This completion button is bound by its btn_ id into a field with an iv prefix. The same
    // holds for the delete and modify buttons below.
    view = (View) finder.findRequiredView(source, R.id.btn_order_info_complete, "field 'ivFreeRideOrderInfoComplete' and method 'onClick'");
    target.ivFreeRideOrderInfoComplete = (TextView) finder.castView(view, R.id.btn_order_info_complete, "field 'ivFreeRideOrderInfoComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_order_info_delete_order, "field 'ivFreeRideOrderInfoDeleteOrder' and method 'onClick'");
    target.ivFreeRideOrderInfoDeleteOrder = (TextView) finder.castView(view, R.id.btn_order_info_delete_order, "field 'ivFreeRideOrderInfoDeleteOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_order_info_modify_order, "field 'ivFreeRideOrderInfoModifyOrder' and method 'onClick'");
    target.ivFreeRideOrderInfoModifyOrder = (TextView) finder.castView(view, R.id.btn_order_info_modify_order, "field 'ivFreeRideOrderInfoModifyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderInfoStats = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_stats, "field 'tvOrderInfoStats'"), R.id.tv_order_info_stats, "field 'tvOrderInfoStats'");
    target.tvOrderNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderInfoPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_pay_type, "field 'tvOrderInfoPayType'"), R.id.tv_order_info_pay_type, "field 'tvOrderInfoPayType'");
    target.tvOrderInfoHelpCarInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_info_help_car_info, "field 'tvOrderInfoHelpCarInfo'"), R.id.tv_order_info_help_car_info, "field 'tvOrderInfoHelpCarInfo'");
    target.tvOrderHelpType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_help_type, "field 'tvOrderHelpType'"), R.id.tv_order_help_type, "field 'tvOrderHelpType'");
    // The back and location views get a listener but no field, so unbind has nothing to clear for
    // them.
    view = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_order_info_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the twenty fields that bind assigns. The click listeners stay attached
    // to the views themselves.
    target.tvTitleBarTitle = null;
    target.mtvOrderInfoStart = null;
    target.mtvOrderInfoEnd = null;
    target.tvOrderInfoSendCarTime = null;
    target.tvOrderInfoSendCarPlate = null;
    target.tvOrderInfoEffectiveTime = null;
    target.tvOrderInfoSendCarName = null;
    target.tvOrderInfoPhone = null;
    target.ivOrderInfoCallSendPhone = null;
    target.tvOrderInfoTotalPrice = null;
    target.mtvOrderInfoNode = null;
    target.ivFreeRideOrderInfoRivicerOrder = null;
    target.ivFreeRideOrderInfoComplete = null;
    target.ivFreeRideOrderInfoDeleteOrder = null;
    target.ivFreeRideOrderInfoModifyOrder = null;
    target.tvOrderInfoStats = null;
    target.tvOrderNo = null;
    target.tvOrderInfoPayType = null;
    target.tvOrderInfoHelpCarInfo = null;
    target.tvOrderHelpType = null;
  }
}
