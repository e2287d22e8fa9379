/*
 * On a failed guide request, shows the localized error as a short toast and ends the refresh
 * animation. It shows the error empty layout only when no chapters are loaded, so a failed refresh
 * keeps the existing list.
 */
package com.lorvodex.hk.activity.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvodex.hk.util.ToastUtils;

class RaidersErrorListener implements Response.ErrorListener {
    final RaidersFragment fragment;

    RaidersErrorListener(RaidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showShortToast(error.getLocalizedMessage());

        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }

        if (fragment.chapterAdapter == null || fragment.chapterAdapter.getCount() == 0) {
            fragment.listView.setDefLayout(PullToRefreshBase.EMPTYLAYOUT_TYPE.TYPE_ERROR);
        }
    }
}
