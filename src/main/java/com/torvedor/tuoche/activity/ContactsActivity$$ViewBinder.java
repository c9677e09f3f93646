/*
 * Wires ContactsActivity's annotated fields to views looked up by resource id when bind runs, and
 * clears those fields again in unbind. Each lookup goes through findRequiredView, so a missing id
 * makes binding fail instead of leaving the field null. The back icon gets a debounced click
 * listener that calls the activity's onClick.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;

import qdx.indexbarlayout.IndexLayout;

public class ContactsActivity$$ViewBinder<T extends ContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recView, "field 'recView'");
    target.recView = finder.castView(view, R.id.recView, "field 'recView'");
    view = finder.findRequiredView(source, R.id.index_layout, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.index_layout, "field 'indexLayout'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_contacts_seach, "field 'etContactsSeach'");
    target.etContactsSeach = finder.castView(view, R.id.et_contacts_seach, "field 'etContactsSeach'");
    view = finder.findRequiredView(source, R.id.iv_constacts_no_info, "field 'ivConstactsNoInfo'");
    target.ivConstactsNoInfo = finder.castView(view, R.id.iv_constacts_no_info, "field 'ivConstactsNoInfo'");
    // The back icon only gets a listener and no field holds it, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls only the five field references, so the activity stops holding these views; the listener
   * set on the back icon stays on that view.
   */
  @Override public void unbind(T target) {
    target.recView = null;
    target.indexLayout = null;
    target.tvTitleBarTitle = null;
    target.etContactsSeach = null;
    target.ivConstactsNoInfo = null;
  }
}
