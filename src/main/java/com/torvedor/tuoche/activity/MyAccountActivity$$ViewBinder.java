/*
 * Connects MyAccountActivity's annotated view fields and its single onClick handler to views in
 * the inflated layout. bind looks up each id through the Finder. Where the activity has a field
 * for that id, it casts the view and stores it there. Where the id is listed for onClick, it
 * attaches a debouncing listener that forwards the tap to target.onClick, which branches on the
 * view id. unbind clears the 17 stored fields and leaves the listeners in place. The activity's
 * network callbacks check some of those fields for null to tell that the screen has already been
 * torn down.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

/**
 * T is bounded by MyAccountActivity so bind and unbind can write its package-private view fields
 * directly, without reflection.
 */
public class MyAccountActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every id that needs both a field and a listener, so the same lookup result feeds
    // both the cast and setOnClickListener.
    View view;
    // findRequiredView fails with this description in its message when the id is absent from the
    // layout, so a layout change that drops any of these ids breaks bind at startup rather than
    // later.
    view = finder.findRequiredView(source, R.id.iv_my_header, "field 'ivMyHeader' and method 'onClick'");
    // castView casts to the type of the field being assigned, here ImageView, and reports this
    // description if the view in the layout has another type.
    target.ivMyHeader = finder.castView(view, R.id.iv_my_header, "field 'ivMyHeader'");
    // ButterKnife's DebouncingOnClickListener turns off every such listener after a click until a
    // re-enable post runs on the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same method; the activity tells the taps apart
        // with view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_driver_head, "field 'ivDriverHead' and method 'onClick'");
    target.ivDriverHead = finder.castView(view, R.id.iv_driver_head, "field 'ivDriverHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed, never tapped, are found and cast in one expression, and no
    // listener is attached.
    target.tvMyAccountName = finder.castView(finder.findRequiredView(source, R.id.tv_my_account_name, "field 'tvMyAccountName'"), R.id.tv_my_account_name, "field 'tvMyAccountName'");
    target.tvMyAccountVersion = finder.castView(finder.findRequiredView(source, R.id.tv_my_account_version, "field 'tvMyAccountVersion'"), R.id.tv_my_account_version, "field 'tvMyAccountVersion'");
    view = finder.findRequiredView(source, R.id.rl_my_account_change_up, "field 'rlMyAccountChangeUp' and method 'onClick'");
    target.rlMyAccountChangeUp = finder.castView(view, R.id.rl_my_account_change_up, "field 'rlMyAccountChangeUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_account_add_back_card, "field 'rlMyAccountAddBackCard' and method 'onClick'");
    target.rlMyAccountAddBackCard = finder.castView(view, R.id.rl_my_account_add_back_card, "field 'rlMyAccountAddBackCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_account_day_submit, "field 'rlMyAccountDaySubmit' and method 'onClick'");
    target.rlMyAccountDaySubmit = finder.castView(view, R.id.rl_my_account_day_submit, "field 'rlMyAccountDaySubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account-type label is clickable as well as displayed; the activity acts on that tap only
    // when no user is loaded.
    view = finder.findRequiredView(source, R.id.tv_my_account_type, "field 'tvMyAccountType' and method 'onClick'");
    target.tvMyAccountType = finder.castView(view, R.id.tv_my_account_type, "field 'tvMyAccountType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUpdateDriver = finder.castView(finder.findRequiredView(source, R.id.tv_update_driver, "field 'tvUpdateDriver'"), R.id.tv_update_driver, "field 'tvUpdateDriver'");
    target.llMyAccount = finder.castView(finder.findRequiredView(source, R.id.ll_my_account, "field 'llMyAccount'"), R.id.ll_my_account, "field 'llMyAccount'");
    target.llMyAccountDriver = finder.castView(finder.findRequiredView(source, R.id.ll_my_account_driver, "field 'llMyAccountDriver'"), R.id.ll_my_account_driver, "field 'llMyAccountDriver'");
    target.tvAccountDriverName = finder.castView(finder.findRequiredView(source, R.id.tv_account_driver_name, "field 'tvAccountDriverName'"), R.id.tv_account_driver_name, "field 'tvAccountDriverName'");
    target.tvDriverStatus = finder.castView(finder.findRequiredView(source, R.id.tv_driver_status, "field 'tvDriverStatus'"), R.id.tv_driver_status, "field 'tvDriverStatus'");
    target.tvDriverTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tv_account_driver_total_money, "field 'tvDriverTotalMoney'"), R.id.tv_account_driver_total_money, "field 'tvDriverTotalMoney'");
    target.tvDriverTotalOrders = finder.castView(finder.findRequiredView(source, R.id.tv_driver_total_orders, "field 'tvDriverTotalOrders'"), R.id.tv_driver_total_orders, "field 'tvDriverTotalOrders'");
    // The cash pledge row gets both a field, used to show it for drivers, and a click route.
    view = finder.findRequiredView(source, R.id.rl_my_account_cash_pledge, "field 'rlMyAccountCashPledge' and method 'onClick'");
    target.rlMyAccountCashPledge = finder.castView(view, R.id.rl_my_account_cash_pledge, "field 'rlMyAccountCashPledge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnMyAllOrder is a TextView in the activity even though the id suggests a button; castView
    // checks against the field's declared type, not the id.
    view = finder.findRequiredView(source, R.id.btn_my_all_order, "field 'btnMyAllOrder' and method 'onClick'");
    target.btnMyAllOrder = finder.castView(view, R.id.btn_my_all_order, "field 'btnMyAllOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the ids have no matching field: each view is looked up only to attach a
    // listener and is then dropped, but it must still exist in the layout or bind fails.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_account_push, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_account_do, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_account_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_account_over, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_account_change_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_account_change_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_account_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_account_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit label routes to onClick like the rest; the logout request itself runs in the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_my_account_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_account_feed_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_account_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both driver money buttons are bound regardless of role; whether they are reachable depends
    // on the activity showing the driver panel.
    view = finder.findRequiredView(source, R.id.btn_driver_cash_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_driver_money_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this runs, the activity's update and driver-amount callbacks see null view fields and
    // skip their UI work.
    target.ivMyHeader = null;
    target.ivDriverHead = null;
    target.tvMyAccountName = null;
    target.tvMyAccountVersion = null;
    target.rlMyAccountChangeUp = null;
    target.rlMyAccountAddBackCard = null;
    target.rlMyAccountDaySubmit = null;
    target.tvMyAccountType = null;
    target.tvUpdateDriver = null;
    target.llMyAccount = null;
    target.llMyAccountDriver = null;
    target.tvAccountDriverName = null;
    target.tvDriverStatus = null;
    target.tvDriverTotalMoney = null;
    target.tvDriverTotalOrders = null;
    target.rlMyAccountCashPledge = null;
    target.btnMyAllOrder = null;
  }
}
