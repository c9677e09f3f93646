/*
 * Connects an OrderManagementActivity to its layout. bind looks up each view by id with
 * findRequiredView and casts it into the activity's field. Clickable views get a
 * DebouncingOnClickListener that passes the tapped view to the single onClick(View) handler, which
 * tells them apart by id. Four views are both fields and click targets, and five are click targets
 * only: the back icon, the previous and next month icons, reset and search. unbind nulls the ten
 * fields so the activity drops its view references.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.flyco.tablayout.CommonTabLayout;
import com.othershe.calendarview.weiget.CalendarView;

public class OrderManagementActivity$$ViewBinder<T extends OrderManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, and each lookup is followed by its cast
        // or listener before the next one overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.st_order_manager_title, "field 'slidingTabLayout'");
        target.slidingTabLayout = (CommonTabLayout) finder.castView(view, R.id.st_order_manager_title, "field 'slidingTabLayout'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'frameLayout'");
        target.frameLayout = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'frameLayout'");
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = (TextView) finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        // The view with id iv_title_bar_right goes into the field ivTitleTimeSerch, and
        // iv_title_bar_msg goes into ivTitleBarRight below. The field names do not follow the ids,
        // so check the id when changing either one.
        view = finder.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleTimeSerch' and method 'onClick'");
        target.ivTitleTimeSerch = (ImageView) finder.castView(view, R.id.iv_title_bar_right, "field 'ivTitleTimeSerch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_bar_msg, "field 'ivTitleBarRight' and method 'onClick'");
        target.ivTitleBarRight = (ImageView) finder.castView(view, R.id.iv_title_bar_msg, "field 'ivTitleBarRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Tapping either date text passes that view to onClick. Its id then decides whether the
        // next calendar choice fills the start date or the end date.
        view = finder.findRequiredView(source, R.id.tv_order_manager_start_date, "field 'tvOrderManagerStartDate' and method 'onClick'");
        target.tvOrderManagerStartDate = (TextView) finder.castView(view, R.id.tv_order_manager_start_date, "field 'tvOrderManagerStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_manager_end_date, "field 'tvOrderManagerEndDate' and method 'onClick'");
        target.tvOrderManagerEndDate = (TextView) finder.castView(view, R.id.tv_order_manager_end_date, "field 'tvOrderManagerEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_manager_bottom_title, "field 'orderManagerBottomTitle'");
        target.orderManagerBottomTitle = (TextView) finder.castView(view, R.id.order_manager_bottom_title, "field 'orderManagerBottomTitle'");
        view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
        target.calendar = (CalendarView) finder.castView(view, R.id.calendar, "field 'calendar'");
        view = finder.findRequiredView(source, R.id.ll_order_manager_bottom, "field 'llOrderManagerBottom'");
        target.llOrderManagerBottom = (LinearLayout) finder.castView(view, R.id.ll_order_manager_bottom, "field 'llOrderManagerBottom'");
        // From here on the views are click targets only, with no field in the activity, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_order_manager_bottom_last, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_order_manager_bottom_next, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_manager_reset, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_manager_seach, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the ten fields are cleared; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.slidingTabLayout = null;
        target.frameLayout = null;
        target.tvTitleBarTitle = null;
        target.ivTitleTimeSerch = null;
        target.ivTitleBarRight = null;
        target.tvOrderManagerStartDate = null;
        target.tvOrderManagerEndDate = null;
        target.orderManagerBottomTitle = null;
        target.calendar = null;
        target.llOrderManagerBottom = null;
    }
}
