/*
 * Re-requests the guide on each pull-to-refresh; RaidersResponseListener or RaidersErrorListener
 * then ends the refresh animation.
 */
package com.lorvodex.hk.activity.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RaidersRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final RaidersFragment fragment;

    RaidersRefreshListener(RaidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadGuide();
    }
}
