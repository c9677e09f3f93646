/*
 * Points the shared audit list request at the orderpay select endpoint with payStatus 5; paging is
 * added by the base fragment.
 */
package com.torvedor.tuoche.view.account;

import com.torvedor.tuoche.manager.Const;

import org.xutils.http.RequestParams;

public class AuditPassListFragment extends AuditListBaseFragment {


    @Override
    public void intRequestParams() {
        params = new RequestParams(Const.getURL() + "/api/app/orderpay/select");
        params.addBodyParameter("payStatus", "5");
    }
}
