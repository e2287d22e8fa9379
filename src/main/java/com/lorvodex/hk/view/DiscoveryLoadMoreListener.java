package com.lorvodex.hk.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoveryLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final DiscoveryListView view;

    DiscoveryLoadMoreListener(DiscoveryListView view) {
        this.view = view;
    }

    /**
     * Requests the next page after the last id (start) and shows the loading footer; skipped
     * while a load is running.
     */
    @Override
    public void onLastItemVisible() {
        if (!view.isLoading) {
            view.isPullUp = false;
            view.loadData(view.oid, view.num,
                    view.start, view.isMy,
                    view.uid, view.isFollow,
                    view.isRecommend, view.isLike);
        }
    }
}
