package com.lorvodex.hk.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoverySilentLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final DiscoveryListView view;

    DiscoverySilentLoadMoreListener(DiscoveryListView view) {
        this.view = view;
    }

    /**
     * Loads the next page like the normal load-more listener but leaves the footer unchanged.
     */
    @Override
    public void onLastItemVisible() {
        if (!view.loading) {
            view.refreshing = false;
            view.loadData(view.queryType, view.queryKey, view.lastId, view.queryFilter, view.queryOrder, view.queryTag, view.queryScope, view.queryExtra);
        }
    }
}
