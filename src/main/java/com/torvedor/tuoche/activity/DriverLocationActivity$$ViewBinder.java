/*
 * Connects DriverLocationActivity's annotated view fields and its click handler to the inflated
 * layout, and detaches the fields again. bind looks up each required id in source through the
 * Finder, casts the view to the field's declared type and assigns it to the target. Six ids also
 * get a debouncing click listener, and every one of those listeners forwards to the single
 * target.onClick. unbind nulls the same fields so the activity no longer references its views
 * after teardown.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * The bound T is DriverLocationActivity or a subclass, so the direct writes to its package-visible
 * fields below type-check.
 */
public class DriverLocationActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.DriverLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each string names the field or method to report if the id
    // is absent from source, so a layout missing any of these ids fails inside bind instead of
    // leaving a null field to crash later.
    View view;
    view = finder.findRequiredView(source, R.id.mv_view_location_map, "field 'mvViewLocationMap'");
    target.mvViewLocationMap = finder.castView(view, R.id.mv_view_location_map, "field 'mvViewLocationMap'");
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.nmt_order_start, "field 'nmtOrderStart'");
    target.nmtOrderStart = finder.castView(view, R.id.nmt_order_start, "field 'nmtOrderStart'");
    view = finder.findRequiredView(source, R.id.nmt_order_end, "field 'nmtOrderEnd'");
    target.nmtOrderEnd = finder.castView(view, R.id.nmt_order_end, "field 'nmtOrderEnd'");
    view = finder.findRequiredView(source, R.id.chat_view, "field 'chatView'");
    // chatView and chatInputView are declared as plain View, so they take the found view with no
    // cast step.
    target.chatView = view;
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = finder.castView(view, R.id.chat_list, "field 'chatList'");
    view = finder.findRequiredView(source, R.id.emotion_voice, "field 'emotionVoice'");
    target.emotionVoice = finder.castView(view, R.id.emotion_voice, "field 'emotionVoice'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.voice_text, "field 'voiceText'");
    target.voiceText = finder.castView(view, R.id.voice_text, "field 'voiceText'");
    view = finder.findRequiredView(source, R.id.emotion_button, "field 'emotionButton'");
    target.emotionButton = finder.castView(view, R.id.emotion_button, "field 'emotionButton'");
    view = finder.findRequiredView(source, R.id.emotion_add, "field 'emotionAdd'");
    target.emotionAdd = finder.castView(view, R.id.emotion_add, "field 'emotionAdd'");
    view = finder.findRequiredView(source, R.id.emotion_send, "field 'emotionSend'");
    target.emotionSend = finder.castView(view, R.id.emotion_send, "field 'emotionSend'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.emotion_layout, "field 'emotionLayout'");
    target.emotionLayout = finder.castView(view, R.id.emotion_layout, "field 'emotionLayout'");
    view = finder.findRequiredView(source, R.id.sd_view, "field 'sdView'");
    target.sdView = finder.castView(view, R.id.sd_view, "field 'sdView'");
    view = finder.findRequiredView(source, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    target.ivBottomHandle = finder.castView(view, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    view = finder.findRequiredView(source, R.id.tv_driver_car_plate, "field 'tvDriverCarPlate'");
    target.tvDriverCarPlate = finder.castView(view, R.id.tv_driver_car_plate, "field 'tvDriverCarPlate'");
    view = finder.findRequiredView(source, R.id.tv_driver_car_type, "field 'tvDriverCarType'");
    target.tvDriverCarType = finder.castView(view, R.id.tv_driver_car_type, "field 'tvDriverCarType'");
    view = finder.findRequiredView(source, R.id.tv_accept_order_time, "field 'tvAcceptOrderTime'");
    target.tvAcceptOrderTime = finder.castView(view, R.id.tv_accept_order_time, "field 'tvAcceptOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_driver_status, "field 'tvDriverStatus'");
    target.tvDriverStatus = finder.castView(view, R.id.tv_driver_status, "field 'tvDriverStatus'");
    view = finder.findRequiredView(source, R.id.chat_input_view, "field 'chatInputView'");
    target.chatInputView = view;
    view = finder.findRequiredView(source, R.id.node_progress_bar, "field 'nodeProgressBar'");
    target.nodeProgressBar = finder.castView(view, R.id.node_progress_bar, "field 'nodeProgressBar'");
    view = finder.findRequiredView(source, R.id.ll_end_local, "field 'llEndLocal'");
    target.llEndLocal = finder.castView(view, R.id.ll_end_local, "field 'llEndLocal'");
    // The description names both field and method because this id feeds btnWatchVideo and also
    // gets the onClick listener attached just below.
    view = finder.findRequiredView(source, R.id.btn_watch_video, "field 'btnWatchVideo' and method 'onClick'");
    target.btnWatchVideo = finder.castView(view, R.id.btn_watch_video, "field 'btnWatchVideo'");
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so a fast double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_watch_car_video, "field 'btnWatchCarVideo' and method 'onClick'");
    target.btnWatchCarVideo = finder.castView(view, R.id.btn_watch_car_video, "field 'btnWatchCarVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, call and order buttons have no field, only a listener. All of them land in the
    // activity's one onClick, which dispatches on view.getId().
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_server, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_driver, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_location_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs when the activity calls ButterKnife.unbind in onDestroy. Only the fields are cleared; the
   * listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mvViewLocationMap = null;
    target.tvDriverName = null;
    target.nmtOrderStart = null;
    target.nmtOrderEnd = null;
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
    target.sdView = null;
    target.ivBottomHandle = null;
    target.tvDriverCarPlate = null;
    target.tvDriverCarType = null;
    target.tvAcceptOrderTime = null;
    target.tvDriverStatus = null;
    target.chatInputView = null;
    target.nodeProgressBar = null;
    target.llEndLocal = null;
    target.btnWatchVideo = null;
    target.btnWatchCarVideo = null;
  }
}
