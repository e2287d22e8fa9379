package com.lorvodex.hk.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoveryListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DiscoveryListView view;

    DiscoveryListRefreshListener(DiscoveryListView view) {
        this.view = view;
    }

    /**
     * Pull-to-refresh restarts from the first page: the last id (start) is cleared and isPullUp
     * tells the response to drop old data.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!view.isLoading) {
            view.isPullUp = true;
            view.start = null;
            view.loadData(view.oid, view.num,
                    view.start, view.isMy,
                    view.uid, view.isFollow,
                    view.isRecommend, view.isLike);
        }
    }
}
