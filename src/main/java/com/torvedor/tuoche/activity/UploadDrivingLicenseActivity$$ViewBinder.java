/*
 * Binds UploadDrivingLicenseActivity's title text and license image view into its fields. It
 * routes clicks on that image, on the back icon and on the skip button to the target's onClick,
 * which switches on the view id. The image view is both a field and a click source, so one lookup
 * serves both the cast and the listener.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

public class UploadDrivingLicenseActivity$$ViewBinder<T extends UploadDrivingLicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_add_bank_card, "field 'btnAddBankCard' and method 'onClick'");
    target.btnAddBankCard = finder.castView(view, R.id.btn_add_bank_card, "field 'btnAddBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and skip views are looked up only to attach listeners and are not kept in fields,
    // which is why unbind clears just two fields.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_wheels_skip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.btnAddBankCard = null;
  }
}
