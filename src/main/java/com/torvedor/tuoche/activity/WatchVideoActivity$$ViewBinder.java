/*
 * Puts the video screen's views into WatchVideoActivity's fields and sends clicks on the play
 * button, the pause button and the back icon to its onViewClicked. bind looks up each view by id
 * with findRequiredView, which fails if the id is missing from the source. It then casts the view
 * to the field's type, so a layout element of another type also fails at bind time. unbind later
 * nulls the same eight fields. bind has to run after the content view is set, because it reads the
 * views from that layout.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class WatchVideoActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.WatchVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.btn_start_play, "field 'btnStartPlay' and method 'onViewClicked'");
    target.btnStartPlay = finder.castView(view, R.id.btn_start_play, "field 'btnStartPlay'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, then forwards to onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
    target.btnPause = finder.castView(view, R.id.btn_pause, "field 'btnPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_play_time, "field 'tvPlayTime'");
    target.tvPlayTime = finder.castView(view, R.id.tv_play_time, "field 'tvPlayTime'");
    view = finder.findRequiredView(source, R.id.tv_progess, "field 'tvProgess'");
    target.tvProgess = finder.castView(view, R.id.tv_progess, "field 'tvProgess'");
    view = finder.findRequiredView(source, R.id.tv_play_total_time, "field 'tvPlayTotalTime'");
    target.tvPlayTotalTime = finder.castView(view, R.id.tv_play_total_time, "field 'tvPlayTotalTime'");
    view = finder.findRequiredView(source, R.id.rl_controll, "field 'rlControll'");
    target.rlControll = finder.castView(view, R.id.rl_controll, "field 'rlControll'");
    // The back icon gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.videoView = null;
    target.btnStartPlay = null;
    target.btnPause = null;
    target.tvPlayTime = null;
    target.tvProgess = null;
    target.tvPlayTotalTime = null;
    target.rlControll = null;
  }
}
