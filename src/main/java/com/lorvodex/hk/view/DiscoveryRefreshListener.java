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
        if (!view.loading) {
            view.refreshing = true;
            view.lastId = null;
            view.loadData(view.queryType, view.queryKey,
                    view.lastId, view.queryFilter,
                    view.queryOrder, view.queryTag,
                    view.queryScope, view.queryExtra);
        }
    }
}
