/*
 * Volley success callback for DistrictSortActivity. It dismisses a showing progress dialog and
 * ends the list refresh first. Then, only when the result is 0 and data is present, it clears the
 * adapter before adding the new brands, so each load replaces the list instead of appending to it.
 */
package com.lorvodex.hk.activity;

import com.android.volley.Response;
import com.lorvodex.hk.bean.CategorBrandBean;

class DistrictSortResponseListener implements Response.Listener{
	final DistrictSortActivity activity;
	DistrictSortResponseListener(final DistrictSortActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(final Object response) {
		if(activity.progressDialog!=null && activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		activity.listView.onRefreshComplete();
		CategorBrandBean.RequestData requestData=(CategorBrandBean.RequestData)response;
		if(requestData!=null){
			if(requestData.getResult()==0){
				if(requestData.getData()!=null){
					activity.adapter.clear();
					activity.adapter.addBrands(requestData.getData());
				}
			}
		}
	}

}
