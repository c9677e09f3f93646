/*
 * Wires the fifteen view fields of FeiMaAcceptActivity to views in its layout and attaches click
 * listeners to seven views. Every listener forwards to the activity's one onClick method. The
 * title-bar right icon is looked up once and used both as a field and as a click source. Every
 * lookup is required, so an id missing from the layout makes bind throw before any later view is
 * wired. unbind nulls the same fifteen fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;

public class FeiMaAcceptActivity$$ViewBinder<T extends FeiMaAcceptActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the target in the error raised when the id cannot be found;
    // it does not change which view is returned.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // This one lookup serves both the ivTitleBarRight field and its click listener, which is why
    // the description names both.
    view = finder.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight' and method 'onClick'");
    // castView checks the found view against the field's type, here ImageView, and reports an
    // error naming the field if it does not match.
    target.ivTitleBarRight = finder.castView(view, R.id.iv_title_bar_right, "field 'ivTitleBarRight'");
    // Clicks pass through the debouncing listener, so a quick repeat tap on this icon or any other
    // debounced view is dropped before onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feima_accept_order_type, "field 'tvFeimaAcceptOrderType'");
    target.tvFeimaAcceptOrderType = finder.castView(view, R.id.tv_feima_accept_order_type, "field 'tvFeimaAcceptOrderType'");
    view = finder.findRequiredView(source, R.id.tv_feima_accept_order_no, "field 'tvFeimaAcceptOrderNo'");
    target.tvFeimaAcceptOrderNo = finder.castView(view, R.id.tv_feima_accept_order_no, "field 'tvFeimaAcceptOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_feima_accept_order_time, "field 'tvFeimaAcceptOrderTime'");
    target.tvFeimaAcceptOrderTime = finder.castView(view, R.id.tv_feima_accept_order_time, "field 'tvFeimaAcceptOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_feima_accept_order_accept_time, "field 'tvFeimaAcceptOrderAcceptTime'");
    target.tvFeimaAcceptOrderAcceptTime = finder.castView(view, R.id.tv_feima_accept_order_accept_time, "field 'tvFeimaAcceptOrderAcceptTime'");
    view = finder.findRequiredView(source, R.id.tv_feima_accept_order_help_car, "field 'tvFeimaAcceptOrderHelpCar'");
    target.tvFeimaAcceptOrderHelpCar = finder.castView(view, R.id.tv_feima_accept_order_help_car, "field 'tvFeimaAcceptOrderHelpCar'");
    view = finder.findRequiredView(source, R.id.tv_feima_accept_order_help_car_no, "field 'tvFeimaAcceptOrderHelpCarNo'");
    target.tvFeimaAcceptOrderHelpCarNo = finder.castView(view, R.id.tv_feima_accept_order_help_car_no, "field 'tvFeimaAcceptOrderHelpCarNo'");
    view = finder.findRequiredView(source, R.id.tv_feima_accept_order_marks, "field 'tvFeimaAcceptOrderMarks'");
    target.tvFeimaAcceptOrderMarks = finder.castView(view, R.id.tv_feima_accept_order_marks, "field 'tvFeimaAcceptOrderMarks'");
    view = finder.findRequiredView(source, R.id.tv_feima_send_people_info, "field 'tvFeimaSendPeopleInfo'");
    target.tvFeimaSendPeopleInfo = finder.castView(view, R.id.tv_feima_send_people_info, "field 'tvFeimaSendPeopleInfo'");
    view = finder.findRequiredView(source, R.id.tv_feima_start_address, "field 'tvFeimaStartAddress'");
    // In the activity this field is a NewMarqueeTextView, so the view at this id must be of that
    // class for the assignment to succeed.
    target.tvFeimaStartAddress = finder.castView(view, R.id.tv_feima_start_address, "field 'tvFeimaStartAddress'");
    view = finder.findRequiredView(source, R.id.tv_feima_reciver_people_info, "field 'tvFeimaReciverPeopleInfo'");
    target.tvFeimaReciverPeopleInfo = finder.castView(view, R.id.tv_feima_reciver_people_info, "field 'tvFeimaReciverPeopleInfo'");
    view = finder.findRequiredView(source, R.id.tv_feima_end_address, "field 'tvFeimaEndAddress'");
    target.tvFeimaEndAddress = finder.castView(view, R.id.tv_feima_end_address, "field 'tvFeimaEndAddress'");
    // The receiver container is bound as a whole so the activity can hide the entire receiver
    // section at once.
    view = finder.findRequiredView(source, R.id.ll_fei_ma_reciver_info, "field 'llFeiMaReciverInfo'");
    target.llFeiMaReciverInfo = finder.castView(view, R.id.ll_fei_ma_reciver_info, "field 'llFeiMaReciverInfo'");
    view = finder.findRequiredView(source, R.id.tv_feima_accept_order_price, "field 'tvFeimaAcceptOrderPrice'");
    target.tvFeimaAcceptOrderPrice = finder.castView(view, R.id.tv_feima_accept_order_price, "field 'tvFeimaAcceptOrderPrice'");
    // The back icon only gets a listener; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feima_send_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feima_start_local, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feima_reciver_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feima_end_local, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Clicks on the accept button reach onClick, which starts the accept request for the order
    // shown.
    view = finder.findRequiredView(source, R.id.btn_feima_accept_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind, in the same order. Listeners set on the views are
    // left in place.
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.tvFeimaAcceptOrderType = null;
    target.tvFeimaAcceptOrderNo = null;
    target.tvFeimaAcceptOrderTime = null;
    target.tvFeimaAcceptOrderAcceptTime = null;
    target.tvFeimaAcceptOrderHelpCar = null;
    target.tvFeimaAcceptOrderHelpCarNo = null;
    target.tvFeimaAcceptOrderMarks = null;
    target.tvFeimaSendPeopleInfo = null;
    target.tvFeimaStartAddress = null;
    target.tvFeimaReciverPeopleInfo = null;
    target.tvFeimaEndAddress = null;
    target.llFeiMaReciverInfo = null;
    target.tvFeimaAcceptOrderPrice = null;
  }
}
