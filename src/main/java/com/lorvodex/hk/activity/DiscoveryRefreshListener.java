/*
 * Pull-to-refresh listener on a ScrollView that reloads the discovery detail through the
 * activity's showLoadingAndLoad each time the user pulls.
 */
package com.lorvodex.hk.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoveryRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final DiscoveryDetailActivity activity;
	DiscoveryRefreshListener(final DiscoveryDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
		activity.showLoadingAndLoad();
	}

}
