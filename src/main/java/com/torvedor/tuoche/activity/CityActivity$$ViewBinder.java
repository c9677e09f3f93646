/*
 * Connects CityActivity to its layout. bind stores the title, search box, city list and index
 * layout in the activity's fields and makes the back arrow call the activity's no-argument
 * onClick. unbind nulls those four fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

import qdx.indexbarlayout.IndexLayout;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_city_seach, "field 'etCitySeach'");
    target.etCitySeach = finder.castView(view, R.id.et_city_seach, "field 'etCitySeach'");
    view = finder.findRequiredView(source, R.id.recView, "field 'recView'");
    target.recView = finder.castView(view, R.id.recView, "field 'recView'");
    view = finder.findRequiredView(source, R.id.index_layout, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.index_layout, "field 'indexLayout'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // CityActivity calls ButterKnife.unbind in onDestroy, which leads here.
    target.tvTitleBarTitle = null;
    target.etCitySeach = null;
    target.recView = null;
    target.indexLayout = null;
  }
}
