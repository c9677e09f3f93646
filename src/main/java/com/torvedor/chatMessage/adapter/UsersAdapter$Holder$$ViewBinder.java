/*
 * Fills a UsersAdapter.Holder's name text view and head image view from the views with ids
 * tv_item_name and iv_item_head in the source view. unbind clears both fields again.
 */
package com.torvedor.chatMessage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvedor.tuoche.R;

public class UsersAdapter$Holder$$ViewBinder<T extends UsersAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field text appears only in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_item_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_item_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_item_head, "field 'ivHead'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.ivHead = null;
  }
}
