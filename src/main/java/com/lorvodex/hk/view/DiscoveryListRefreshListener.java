package com.lorvodex.hk.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoveryListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DiscoveryListView view;

    DiscoveryListRefreshListener(DiscoveryListView view) {
        this.view = view;
    }

    /**
     * Pull-to-refresh restarts from the first page: the last id (category) is cleared and isPullUp
     * tells the response to drop old data.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!view.isLoading) {
            view.isPullUp = true;
            view.category = null;
            view.loadData(view.tabId, view.page,
                    view.category, view.hasFilter,
                    view.filterValue, view.includeLive,
                    view.includeVideo, view.includeAds);
        }
    }
}
