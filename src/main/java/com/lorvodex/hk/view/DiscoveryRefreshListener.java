package com.lorvodex.hk.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoveryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DiscoveryListView view;

    DiscoveryRefreshListener(DiscoveryListView view) {
        this.view = view;
    }

    /**
     * Same reset as the other refresh listener: first page, and old data cleared when the response
     * arrives.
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
