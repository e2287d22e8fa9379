package com.lorvodex.hk.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoveryListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DiscoveryListView view;

    DiscoveryListRefreshListener(DiscoveryListView view) {
        this.view = view;
    }

    /**
     * Pull-to-refresh restarts from the first page: lastId is cleared and refreshing tells the
     * response to drop old data.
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
