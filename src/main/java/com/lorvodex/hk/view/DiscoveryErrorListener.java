/*
 * Handles a failed Volley request for the discovery list: it toasts the error message, clears
 * isLoading so a new load can start, and stops both refresh spinners and the footer.
 */
package com.lorvodex.hk.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvodex.hk.util.ToastUtils;

class DiscoveryErrorListener implements Response.ErrorListener {
    final DiscoveryListView view;

    DiscoveryErrorListener(DiscoveryListView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showShortToast(error.getMessage());
        view.isLoading = false;
        view.gridRefreshList.onRefreshComplete();
        view.listRefreshList.onRefreshComplete();
        view.footerView.setState(ProgressFootView.FOOTVIEW_STATE.HIDE);

        // The error layout appears only when no items are shown, so items already on screen stay
        // visible after a later page fails.
        if (view.listAdapter == null || view.listAdapter.getCount() == 0) {
            view.getListView().setDefLayout(PullToRefreshBase.EMPTYLAYOUT_TYPE.TYPE_ERROR);
        }
    }
}
