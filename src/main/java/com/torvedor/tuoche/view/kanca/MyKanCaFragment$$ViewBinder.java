/*
 * Ties the fragment's two title rows and two grids to their fields when ButterKnife binds the
 * fragment's view, and clears those fields again on unbind so the fragment no longer holds the
 * views.
 */
package com.torvedor.tuoche.view.kanca;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.MyGridView;

public class MyKanCaFragment$$ViewBinder<T extends MyKanCaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in the source and cast to the field's type; the quoted field name
   * is only used in the error ButterKnife raises when a required id is not found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_kan_ca_img_title, "field 'llKanCaImgTitle'");
    target.llKanCaImgTitle = finder.castView(view, R.id.ll_kan_ca_img_title, "field 'llKanCaImgTitle'");
    view = finder.findRequiredView(source, R.id.gv_kan_ca_imgs, "field 'gvKanCaImgs'");
    target.gvKanCaImgs = finder.castView(view, R.id.gv_kan_ca_imgs, "field 'gvKanCaImgs'");
    view = finder.findRequiredView(source, R.id.ll_kan_ca_video_title, "field 'llKanCaVideoTitle'");
    target.llKanCaVideoTitle = finder.castView(view, R.id.ll_kan_ca_video_title, "field 'llKanCaVideoTitle'");
    view = finder.findRequiredView(source, R.id.gv_kan_ca_videos, "field 'gvKanCaVideos'");
    target.gvKanCaVideos = finder.castView(view, R.id.gv_kan_ca_videos, "field 'gvKanCaVideos'");
  }

  /**
   * Nulls exactly the four fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.llKanCaImgTitle = null;
    target.gvKanCaImgs = null;
    target.llKanCaVideoTitle = null;
    target.gvKanCaVideos = null;
  }
}
