/*
 * Connects a FeiMaTakenOrderActivity instance to its inflated layout. bind looks up each view by
 * resource id through the supplied Finder, casts it to the type of the matching field and stores
 * it on the target. It also gives the clickable views a debouncing listener that forwards every
 * click to the target's single onClick method, which tells the controls apart by view id. unbind
 * later clears the stored fields. bind must run after the layout is in place, because every lookup
 * here is required.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.chatMessage.widget.EasyRecyclerView;
import com.torvedor.chatMessage.widget.NoScrollViewPager;
import com.torvedor.chatMessage.widget.StateButton;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;

/**
 * T is generic, so the same binder also serves subclasses of the activity. The fields it writes
 * have no access modifier, so they are reachable from this class in the same package.
 */
public class FeiMaTakenOrderActivity$$ViewBinder<T extends FeiMaTakenOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; target receives the fields. findRequiredView
   * fails with an error quoting the description string when the id is absent, and castView fails
   * with the same text when the view has the wrong class. A layout change that drops or retypes
   * one of these ids therefore stops binding at that line.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.tvTitleBarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'"), R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // One local is reused for each view that needs both a field and a click listener, so the
    // listener is attached to the same instance that was stored in the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_title_bar_msg, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = (ImageView) finder.castView(view, R.id.iv_title_bar_msg, "field 'ivTitleBarRight'");
    // DebouncingOnClickListener uses one enabled flag shared by all its instances and re-enables
    // it on the next main-thread pass. A second tap in that window, on this view or on any other
    // debounced view, is dropped before doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick can tell which control fired by its id.
        target.onClick(p0);
      }
    });
    target.tvFeimaAcceptOrderType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_type, "field 'tvFeimaAcceptOrderType'"), R.id.tv_feima_accept_order_type, "field 'tvFeimaAcceptOrderType'");
    target.tvFeimaAcceptOrderNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_no, "field 'tvFeimaAcceptOrderNo'"), R.id.tv_feima_accept_order_no, "field 'tvFeimaAcceptOrderNo'");
    target.tvFeimaAcceptOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_time, "field 'tvFeimaAcceptOrderTime'"), R.id.tv_feima_accept_order_time, "field 'tvFeimaAcceptOrderTime'");
    target.tvFeimaAcceptOrderAcceptTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_accept_time, "field 'tvFeimaAcceptOrderAcceptTime'"), R.id.tv_feima_accept_order_accept_time, "field 'tvFeimaAcceptOrderAcceptTime'");
    target.tvFeimaAcceptOrderHelpCar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_help_car, "field 'tvFeimaAcceptOrderHelpCar'"), R.id.tv_feima_accept_order_help_car, "field 'tvFeimaAcceptOrderHelpCar'");
    target.tvFeimaAcceptOrderHelpCarNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_help_car_no, "field 'tvFeimaAcceptOrderHelpCarNo'"), R.id.tv_feima_accept_order_help_car_no, "field 'tvFeimaAcceptOrderHelpCarNo'");
    target.tvFeimaAcceptOrderMarks = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_marks, "field 'tvFeimaAcceptOrderMarks'"), R.id.tv_feima_accept_order_marks, "field 'tvFeimaAcceptOrderMarks'");
    target.tvFeimaSendPeopleInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_send_people_info, "field 'tvFeimaSendPeopleInfo'"), R.id.tv_feima_send_people_info, "field 'tvFeimaSendPeopleInfo'");
    // The start and end address fields are the custom NewMarqueeTextView, so the layout must
    // declare that class for these ids or the cast fails.
    target.tvFeimaStartAddress = (NewMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_start_address, "field 'tvFeimaStartAddress'"), R.id.tv_feima_start_address, "field 'tvFeimaStartAddress'");
    target.tvFeimaReciverPeopleInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_reciver_people_info, "field 'tvFeimaReciverPeopleInfo'"), R.id.tv_feima_reciver_people_info, "field 'tvFeimaReciverPeopleInfo'");
    target.tvFeimaEndAddress = (NewMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_end_address, "field 'tvFeimaEndAddress'"), R.id.tv_feima_end_address, "field 'tvFeimaEndAddress'");
    // The field is cast to RelativeLayout despite its ll prefix, so the layout element for this id
    // must be a RelativeLayout.
    target.llFeiMaReciverInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fei_ma_reciver_info, "field 'llFeiMaReciverInfo'"), R.id.ll_fei_ma_reciver_info, "field 'llFeiMaReciverInfo'");
    // The confirm and cancel buttons are stored as TextView, so any view class extending TextView
    // in the layout satisfies the cast.
    view = (View) finder.findRequiredView(source, R.id.btn_feima_taken_confirm, "field 'btnFeiMaTakenConfirm' and method 'onClick'");
    target.btnFeiMaTakenConfirm = (TextView) finder.castView(view, R.id.btn_feima_taken_confirm, "field 'btnFeiMaTakenConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_feima_taken_cancel, "field 'btnFeimaTakenCancel' and method 'onClick'");
    target.btnFeimaTakenCancel = (TextView) finder.castView(view, R.id.btn_feima_taken_cancel, "field 'btnFeimaTakenCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFeimaAcceptOrderPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_price, "field 'tvFeimaAcceptOrderPrice'"), R.id.tv_feima_accept_order_price, "field 'tvFeimaAcceptOrderPrice'");
    target.tvFeimaAcceptOrderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_accept_order_status, "field 'tvFeimaAcceptOrderStatus'"), R.id.tv_feima_accept_order_status, "field 'tvFeimaAcceptOrderStatus'");
    // chatView is declared as a plain View, so it is stored without a cast check; the activity
    // slides this panel in and out.
    target.chatView = (View) finder.findRequiredView(source, R.id.chat_view, "field 'chatView'");
    // The chat widgets below are required lookups too. These ids must exist in the layout even
    // when the activity never sets up the chat.
    target.chatList = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.chat_list, "field 'chatList'"), R.id.chat_list, "field 'chatList'");
    target.emotionVoice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.emotion_voice, "field 'emotionVoice'"), R.id.emotion_voice, "field 'emotionVoice'");
    target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    target.voiceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.voice_text, "field 'voiceText'"), R.id.voice_text, "field 'voiceText'");
    target.emotionButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.emotion_button, "field 'emotionButton'"), R.id.emotion_button, "field 'emotionButton'");
    target.emotionAdd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.emotion_add, "field 'emotionAdd'"), R.id.emotion_add, "field 'emotionAdd'");
    target.emotionSend = (StateButton) finder.castView((View) finder.findRequiredView(source, R.id.emotion_send, "field 'emotionSend'"), R.id.emotion_send, "field 'emotionSend'");
    target.viewpager = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.emotionLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.emotion_layout, "field 'emotionLayout'"), R.id.emotion_layout, "field 'emotionLayout'");
    target.tvDriverPayStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_driver_pay_status, "field 'tvDriverPayStatus'"), R.id.tv_driver_pay_status, "field 'tvDriverPayStatus'");
    // btnFeimaEndLocal is both stored and clickable, so the activity can hide it when the order
    // has no destination and still receive its clicks otherwise.
    view = (View) finder.findRequiredView(source, R.id.btn_feima_end_local, "field 'btnFeimaEndLocal' and method 'onClick'");
    target.btnFeimaEndLocal = (RelativeLayout) finder.castView(view, R.id.btn_feima_end_local, "field 'btnFeimaEndLocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlFeimaAuditNote = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_feima_audit_note, "field 'rlFeimaAuditNote'"), R.id.rl_feima_audit_note, "field 'rlFeimaAuditNote'");
    // This is the last stored field. The six lookups that follow are click-only, with no field, so
    // those views reach the activity only as the argument passed to onClick.
    target.tvFeimaAuditNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feima_audit_note, "field 'tvFeimaAuditNote'"), R.id.tv_feima_audit_note, "field 'tvFeimaAuditNote'");
    ((View) finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_feima_send_phone, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_feima_add_wheels, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_feima_modify_cost, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_feima_start_local, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_feima_reciver_phone, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds the views
   * after unbinding; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    // A field added to bind needs a matching null assignment here, or the activity keeps a view
    // reference after unbinding.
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
    target.btnFeiMaTakenConfirm = null;
    target.btnFeimaTakenCancel = null;
    target.tvFeimaAcceptOrderPrice = null;
    target.tvFeimaAcceptOrderStatus = null;
    target.chatView = null;
    target.chatList = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionButton = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.tvDriverPayStatus = null;
    target.btnFeimaEndLocal = null;
    target.rlFeimaAuditNote = null;
    target.tvFeimaAuditNote = null;
  }
}
