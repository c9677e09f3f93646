/*
 * Binds the splash activity's one image view from the layout into its field, and clears that field
 * again on unbind; the lookup fails if iv_splash is absent.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torvedor.tuoche.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.ivSplash = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'"), R.id.iv_splash, "field 'ivSplash'");
  }

  @Override
  public void unbind(T target) {
    target.ivSplash = null;
  }
}
