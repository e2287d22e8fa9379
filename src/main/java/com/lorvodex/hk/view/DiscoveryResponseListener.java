/*
 * Applies a successful Volley response to the discovery list. It first stops both refresh spinners
 * and clears isLoading, then ignores responses that are null or carry a non-zero result. A pull
 * refresh (isPullUp) clears the old items before the new page is added. The id of the page's last
 * item becomes start, the cursor the next request continues from.
 */
package com.lorvodex.hk.view;

import com.android.volley.Response;
import com.lorvodex.hk.bean.SelectionBean;

class DiscoveryResponseListener implements Response.Listener {
    final DiscoveryListView view;

    DiscoveryResponseListener(DiscoveryListView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        SelectionBean.SelectionBeanRequestData selectListResponse = (SelectionBean.SelectionBeanRequestData)response;
        view.gridRefreshList.onRefreshComplete();
        view.listRefreshList.onRefreshComplete();
        view.isLoading = false;

        if(selectListResponse == null || selectListResponse.getResult() != 0){
            view.footerView.setState(ProgressFootView.FOOTVIEW_STATE.HIDE);
            return;
        }

        if(view.isPullUp){
            view.clearData();
        }

        if(selectListResponse != null){
            if(selectListResponse.getData() != null && selectListResponse.getData().size() > 0){
                // remember the last item's id for the next page
                view.start = selectListResponse.getData().get(
                        selectListResponse.getData().size()-1).getId();
                view.footerView.mIsEnd = false;
                view.addData(selectListResponse.getData());
            }else{
                // An empty page marks the end; with mIsEnd true, later HIDE calls leave the footer
                // showing its end state.
                view.footerView.mIsEnd = true;
                view.footerView.setState(ProgressFootView.FOOTVIEW_STATE.END);
            }
        }
    }
}
