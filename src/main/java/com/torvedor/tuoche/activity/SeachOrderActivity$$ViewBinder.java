/*
 * Builds the search-orders screen by finding each view that SeachOrderActivity needs in the
 * inflated layout and storing it in that activity's fields. For every id that has click handling,
 * it attaches a listener that forwards to the single onClick method on the target. This means
 * every tap on this screen ends up in the activity's switch on view.getId(). The activity calls
 * bind right after setContentView and calls unbind in onDestroy. Once unbind runs, the fields are
 * null again, so the activity's late network callbacks check fields for null before touching them.
 */
package com.torvedor.tuoche.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * Typed on the activity or any subclass of it. The fields are assigned directly, so they must not
 * be private and the binder must stay in the activity's package.
 */
public class SeachOrderActivity$$ViewBinder<T extends SeachOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. Here source is the activity itself, and the Finder resolves each id
   * against it. findRequiredView fails with an error that quotes the description string when the
   * id is missing from the layout, so removing one of these ids from the layout breaks binding
   * inside onCreate.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup and reassigned before each use. The listeners
    // below capture only target, not this variable.
    View view;
    view = finder.findRequiredView(source, R.id.mtv_seach_order_start, "field 'mtvSeachOrderStart'");
    // castView converts the found View to the declared field type. If the layout has another
    // widget class at this id, binding fails here with the field description in the message.
    target.mtvSeachOrderStart = finder.castView(view, R.id.mtv_seach_order_start, "field 'mtvSeachOrderStart'");
    view = finder.findRequiredView(source, R.id.mtv_seach_order_end, "field 'mtvSeachOrderEnd'");
    target.mtvSeachOrderEnd = finder.castView(view, R.id.mtv_seach_order_end, "field 'mtvSeachOrderEnd'");
    view = finder.findRequiredView(source, R.id.nts_seacher_order_type_title, "field 'ntsSeacherOrderTypeTitle'");
    target.ntsSeacherOrderTypeTitle = finder.castView(view, R.id.nts_seacher_order_type_title, "field 'ntsSeacherOrderTypeTitle'");
    view = finder.findRequiredView(source, R.id.lv_search_resout, "field 'lvSearchResout'");
    target.lvSearchResout = finder.castView(view, R.id.lv_search_resout, "field 'lvSearchResout'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    // Ids that need both a field and onClick are looked up once. The stored field and the view
    // that receives the listener are the same object.
    view = finder.findRequiredView(source, R.id.btn_seacher_order_city, "field 'btnSeacherOrderCity' and method 'onClick'");
    target.btnSeacherOrderCity = finder.castView(view, R.id.btn_seacher_order_city, "field 'btnSeacherOrderCity'");
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run. A quick double tap therefore reaches onClick once instead of starting
    // two screens or two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw clicked View is passed on unchanged because the activity tells buttons apart
        // only by their id. A new clickable id needs both a listener here and a case in that
        // switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_seacher_order_province, "field 'btnSeacherOrderProvince' and method 'onClick'");
    target.btnSeacherOrderProvince = finder.castView(view, R.id.btn_seacher_order_province, "field 'btnSeacherOrderProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_seacher_order_no_receive, "field 'btnSeacherOrderNoReceive' and method 'onClick'");
    target.btnSeacherOrderNoReceive = finder.castView(view, R.id.btn_seacher_order_no_receive, "field 'btnSeacherOrderNoReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_seacher_order_receive, "field 'btnSeacherOrderReceive' and method 'onClick'");
    target.btnSeacherOrderReceive = finder.castView(view, R.id.btn_seacher_order_receive, "field 'btnSeacherOrderReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_seacher_order_complete, "field 'btnSeacherOrderComplete' and method 'onClick'");
    target.btnSeacherOrderComplete = finder.castView(view, R.id.btn_seacher_order_complete, "field 'btnSeacherOrderComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_seacher_order_over, "field 'btnSeacherOrderOver' and method 'onClick'");
    target.btnSeacherOrderOver = finder.castView(view, R.id.btn_seacher_order_over, "field 'btnSeacherOrderOver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_seacher_order_time, "field 'btnSeacherOrderTime' and method 'onClick'");
    target.btnSeacherOrderTime = finder.castView(view, R.id.btn_seacher_order_time, "field 'btnSeacherOrderTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time-type spinner and the year, month and day wheels are only stored. The activity
    // attaches their adapters and selection listeners itself.
    view = finder.findRequiredView(source, R.id.sp_seacher_order_time_type, "field 'spSeacherOrderTimeType'");
    target.spSeacherOrderTimeType = finder.castView(view, R.id.sp_seacher_order_time_type, "field 'spSeacherOrderTimeType'");
    view = finder.findRequiredView(source, R.id.seacher_order_year, "field 'seacherOrderYear'");
    target.seacherOrderYear = finder.castView(view, R.id.seacher_order_year, "field 'seacherOrderYear'");
    view = finder.findRequiredView(source, R.id.seacher_order_mouth, "field 'seacherOrderMouth'");
    target.seacherOrderMouth = finder.castView(view, R.id.seacher_order_mouth, "field 'seacherOrderMouth'");
    view = finder.findRequiredView(source, R.id.seacher_order_day, "field 'seacherOrderDay'");
    target.seacherOrderDay = finder.castView(view, R.id.seacher_order_day, "field 'seacherOrderDay'");
    view = finder.findRequiredView(source, R.id.dl_seacher_layout, "field 'dlSeacherLayout'");
    target.dlSeacherLayout = finder.castView(view, R.id.dl_seacher_layout, "field 'dlSeacherLayout'");
    view = finder.findRequiredView(source, R.id.ll_seacher_order_time, "field 'llSeacherOrderTime'");
    target.llSeacherOrderTime = finder.castView(view, R.id.ll_seacher_order_time, "field 'llSeacherOrderTime'");
    view = finder.findRequiredView(source, R.id.iv_seach_order_no_order, "field 'ivSeachOrderNoOrder'");
    target.ivSeachOrderNoOrder = finder.castView(view, R.id.iv_seach_order_no_order, "field 'ivSeachOrderNoOrder'");
    view = finder.findRequiredView(source, R.id.ll_big_customer_template, "field 'llBigCustomerTemplate'");
    target.llBigCustomerTemplate = finder.castView(view, R.id.ll_big_customer_template, "field 'llBigCustomerTemplate'");
    view = finder.findRequiredView(source, R.id.ll_driver_sen_back, "field 'llDriverSendBack'");
    target.llDriverSendBack = finder.castView(view, R.id.ll_driver_sen_back, "field 'llDriverSendBack'");
    // The sliding drawer is only stored here. The activity opens it on start and swaps the handle
    // image in its open and close callbacks.
    view = finder.findRequiredView(source, R.id.msd_seach_order_drawer, "field 'msdSeachOrderDrawer'");
    target.msdSeachOrderDrawer = finder.castView(view, R.id.msd_seach_order_drawer, "field 'msdSeachOrderDrawer'");
    view = finder.findRequiredView(source, R.id.ll_right_seacher, "field 'llRightSeacher'");
    target.llRightSeacher = finder.castView(view, R.id.ll_right_seacher, "field 'llRightSeacher'");
    // The layout id is handle while the field is ivHandle. The description string carries the
    // field name so a binding error names the Java field.
    view = finder.findRequiredView(source, R.id.handle, "field 'ivHandle'");
    target.ivHandle = finder.castView(view, R.id.handle, "field 'ivHandle'");
    view = finder.findRequiredView(source, R.id.btn_right_seacher, "field 'btnRightSeacher'");
    target.btnRightSeacher = finder.castView(view, R.id.btn_right_seacher, "field 'btnRightSeacher'");
    view = finder.findRequiredView(source, R.id.tv_seacher_order_my_city, "field 'tvSeacherOrderMyCity'");
    target.tvSeacherOrderMyCity = finder.castView(view, R.id.tv_seacher_order_my_city, "field 'tvSeacherOrderMyCity'");
    // The title-bar back arrow is both stored and clickable. The activity hides it on the home
    // variant of the screen and finishes on click.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onClick'");
    target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.fl_seacher_layout, "field 'flSeacherLayout'");
    target.flSeacherLayout = finder.castView(view, R.id.fl_seacher_layout, "field 'flSeacherLayout'");
    // From here on the ids are click-only. No field is assigned, the View is used just to attach
    // the listener, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_seach_order_start_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_seach_order_filter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_seacher_order_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_seacher_order_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start and end location rows share one request code in the activity. The activity tells
    // their results apart through its from field, not through the id that was clicked.
    view = finder.findRequiredView(source, R.id.rl_seach_order_end_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_big_customer_template, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right_hand_creat_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_driver_send_back_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right_order_manger, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right_my_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the clickable city button. It is separate from tv_seacher_order_my_city, which was
    // stored above so the activity can write the located or chosen city name into it.
    view = finder.findRequiredView(source, R.id.btn_seacher_order_my_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every stored field back to null so the activity stops holding view references after
   * onDestroy. The listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mtvSeachOrderStart = null;
    target.mtvSeachOrderEnd = null;
    target.ntsSeacherOrderTypeTitle = null;
    target.lvSearchResout = null;
    target.xrefreshview = null;
    target.btnSeacherOrderCity = null;
    target.btnSeacherOrderProvince = null;
    target.btnSeacherOrderNoReceive = null;
    target.btnSeacherOrderReceive = null;
    target.btnSeacherOrderComplete = null;
    target.btnSeacherOrderOver = null;
    target.btnSeacherOrderTime = null;
    target.spSeacherOrderTimeType = null;
    target.seacherOrderYear = null;
    target.seacherOrderMouth = null;
    target.seacherOrderDay = null;
    target.dlSeacherLayout = null;
    target.llSeacherOrderTime = null;
    target.ivSeachOrderNoOrder = null;
    target.llBigCustomerTemplate = null;
    target.llDriverSendBack = null;
    target.msdSeachOrderDrawer = null;
    target.llRightSeacher = null;
    target.ivHandle = null;
    target.btnRightSeacher = null;
    target.tvSeacherOrderMyCity = null;
    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    // This is the last stored field. The click-only ids bound after it have no field, so nothing
    // more needs clearing.
    target.flSeacherLayout = null;
  }
}
