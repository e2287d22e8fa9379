/*
 * When the last item becomes visible and no request is running, requests the next discovery page
 * after the start cursor; isPullUp false makes the response append items rather than replace them.
 */
package com.lorvodex.hk.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoverySilentLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final DiscoveryListView view;

    DiscoverySilentLoadMoreListener(DiscoveryListView view) {
        this.view = view;
    }

    @Override
    public void onLastItemVisible() {
        if (!view.isLoading) {
            view.isPullUp = false;
            view.loadData(view.oid, view.num, view.start, view.isMy, view.uid, view.isFollow, view.isRecommend, view.isLike);
        }
    }
}
