/*
 * Binds AuditListBaseFragment's lvList and xRefreshView to the views R.id.lv_list and
 * R.id.xrefreshview in the source, and clears both fields again on unbind.
 */
package com.torvedor.tuoche.view.account;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torvedor.tuoche.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AuditListBaseFragment$$ViewBinder<T extends com.torvedor.tuoche.view.account.AuditListBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is not found, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.lvList = null;
    target.xRefreshView = null;
  }
}
