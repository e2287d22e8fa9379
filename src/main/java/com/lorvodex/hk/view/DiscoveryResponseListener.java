package com.lorvodex.hk.view;

import com.android.volley.Response;
import com.lorvodex.hk.bean.SelectionBean;

class DiscoveryResponseListener implements Response.Listener {
    final DiscoveryListView view;

    DiscoveryResponseListener(DiscoveryListView view) {
        this.view = view;
    }

    /**
     * Refresh indicators stop and loading is cleared before the result check, so a failed result
     * still frees the next request.
     */
    @Override
    public void onResponse(Object response) {
        SelectionBean.SelectionBeanRequestData selectListResponse = (SelectionBean.SelectionBeanRequestData)response;
        view.altRefreshView.onRefreshComplete();
        view.refreshView.onRefreshComplete();
        view.loading = false;

        if(selectListResponse == null || selectListResponse.getResult() != 0){
            return;
        }

        // Old data is cleared only after a successful result, so a failed refresh keeps the list.
        if(view.refreshing){
            view.clearData();
        }

        if(selectListResponse != null){
            if(selectListResponse.getData() != null && selectListResponse.getData().size() > 0){
                // remember the last item's id for the next page
                view.lastId = selectListResponse.getData().get(
                        selectListResponse.getData().size()-1).getId();
                view.footView.mIsEnd = false;
                view.addData(selectListResponse.getData());
            }else{
                view.footView.mIsEnd = true;
                view.footView.setState(ProgressFootView.FOOTVIEW_STATE.END);
            }
        }
    }
}
