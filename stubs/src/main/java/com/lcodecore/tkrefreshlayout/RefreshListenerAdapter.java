/* Stand-in for tkrefreshlayout's RefreshListenerAdapter: the refresh and load-more callbacks of
   TwinklingRefreshLayout, both empty until a screen overrides them. */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /**
     * Called when the user pulls the list down far enough, or when startRefresh is called.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * Called when the user pulls the list up past its last row.
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
