/*
 * Re-runs the brands request on each pull-to-refresh gesture; the response or error listener later
 * ends the refresh animation.
 */
package com.lorvodex.hk.activity.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BrandsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BrandsFragment fragment;

    BrandsRefreshListener(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadBrands();
    }
}
