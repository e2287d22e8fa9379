/*
 * Shared request error handler that only shows the error message as a long toast; it leaves the
 * fragment's views, and any loading indicator, as they are.
 */
package com.lorvodex.hk.activity.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvodex.hk.util.ToastUtils;

class FragmentErrorListener implements Response.ErrorListener {
    final BaseFragment fragment;

    FragmentErrorListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showLongToast(error.getMessage());
    }
}
