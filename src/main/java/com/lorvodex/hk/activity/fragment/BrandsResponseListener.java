/*
 * Ends the refresh animation on every response. It replaces the adapter's contents with the
 * returned categories only when the result code is zero and data is present, so any other response
 * keeps the old list.
 */
package com.lorvodex.hk.activity.fragment;

import com.android.volley.Response;
import com.lorvodex.hk.bean.DistrictCategoryBean;

class BrandsResponseListener implements Response.Listener<DistrictCategoryBean.RequestData> {
    final BrandsFragment fragment;

    BrandsResponseListener(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DistrictCategoryBean.RequestData requestData) {
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }

        if (requestData != null) {
            if (requestData.getResult() == 0) {
                if (requestData.getData() != null) {
                    fragment.adapter.clear();
                    fragment.adapter.setItems(requestData.getData().getCategories());
                }
            }
        }
    }
}
