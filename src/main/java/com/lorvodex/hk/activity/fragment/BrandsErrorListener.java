/*
 * On a failed brands request, stops the pull-to-refresh animation and shows the error message as a
 * short toast. It switches the list to its error empty layout only when nothing has loaded yet, so
 * data from an earlier load stays visible after a failed refresh.
 */
package com.lorvodex.hk.activity.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvodex.hk.util.ToastUtils;

class BrandsErrorListener implements Response.ErrorListener {
    final BrandsFragment fragment;

    BrandsErrorListener(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.listView.onRefreshComplete();
        ToastUtils.showShortToast(error.getMessage());
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
        if (fragment.adapter == null || fragment.adapter.getCount() == 0) {
            fragment.listView.setDefLayout(PullToRefreshBase.EMPTYLAYOUT_TYPE.TYPE_ERROR);
        }
    }
}
