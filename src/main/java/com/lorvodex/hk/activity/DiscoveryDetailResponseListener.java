/*
 * Volley success callback for the discovery detail request. Whatever the response holds, it first
 * dismisses a showing progress dialog, ends the scroll view's refresh and resets pull mode to
 * pull-from-start. Only a non-null response with result 0 and data is then stored in detailItem,
 * rendered, and followed by a request for the newest comments, so comments are fetched only after
 * a detail has loaded.
 */
package com.lorvodex.hk.activity;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvodex.hk.bean.DiscoveryDetailItem3Bean;

class DiscoveryDetailResponseListener implements Response.Listener{
	final DiscoveryDetailActivity activity;
	DiscoveryDetailResponseListener(final DiscoveryDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(final Object response) {
		DiscoveryDetailItem3Bean.RequestData requestData=(DiscoveryDetailItem3Bean.RequestData)response;
		if(activity.progressDialog!=null && activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		activity.scrollView.onRefreshComplete();
		activity.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		if(requestData!=null){
			if(requestData.getResult()==0){
				if(requestData.getData()!=null){
					activity.detailItem=requestData.getData();
					activity.renderDetail(activity.detailItem);
					activity.requestNewestComments();
				}
			}
		}
		
	}

}
