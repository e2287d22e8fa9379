package com.lorvodex.hk.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoveryLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final DiscoveryListView view;

    DiscoveryLoadMoreListener(DiscoveryListView view) {
        this.view = view;
    }

    /**
     * Requests the next page after lastId and shows the loading footer; skipped while a load is
     * running.
     */
    @Override
    public void onLastItemVisible() {
        if (!view.loading) {
            view.refreshing = false;
            view.footView.setState(ProgressFootView.FOOTVIEW_STATE.LOADING);
            view.loadData(view.queryType, view.queryKey,
                    view.lastId, view.queryFilter,
                    view.queryOrder, view.queryTag,
                    view.queryScope, view.queryExtra);
        }
    }
}
