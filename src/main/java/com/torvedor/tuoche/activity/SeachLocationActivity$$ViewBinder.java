/*
 * Connects the views of the location search screen to the activity. bind looks up each required
 * view in the source by id, casts it to the field's type and stores it in the matching field of
 * the target. Clicks on the back view and the speak view go to target.onClick through debouncing
 * listeners. unbind clears the six view fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.torvedor.tuoche.R;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

public class SeachLocationActivity$$ViewBinder<T extends com.torvedor.tuoche.activity.SeachLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs this view, so a lookup or cast
    // failure points at the right member.
    view = finder.findRequiredView(source, R.id.et_seach_location_seach, "field 'etSeachLocationSeach'");
    target.etSeachLocationSeach = (EditText) finder.castView(view, R.id.et_seach_location_seach, "field 'etSeachLocationSeach'");
    view = finder.findRequiredView(source, R.id.lv_seach_loaction, "field 'lvSeachLoaction'");
    target.lvSeachLoaction = (ContentListView) finder.castView(view, R.id.lv_seach_loaction, "field 'lvSeachLoaction'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
    target.slidingDrawer = (ScrollLayout) finder.castView(view, R.id.sd_customer_bottom_slidingdrawer, "field 'slidingDrawer'");
    view = finder.findRequiredView(source, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    target.ivBottomHandle = (ImageView) finder.castView(view, R.id.iv_bottom_handle, "field 'ivBottomHandle'");
    view = finder.findRequiredView(source, R.id.bottom_handle, "field 'bottom_handle'");
    target.bottom_handle = (RelativeLayout) finder.castView(view, R.id.bottom_handle, "field 'bottom_handle'");
    // Both click bindings call the same target.onClick, which tells the two views apart by their
    // id.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_seach_loaction_speak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared here; the views and the click listeners set in bind
    // are left as they are.
    target.etSeachLocationSeach = null;
    target.lvSeachLoaction = null;
    target.mapView = null;
    target.slidingDrawer = null;
    target.ivBottomHandle = null;
    target.bottom_handle = null;
  }
}
