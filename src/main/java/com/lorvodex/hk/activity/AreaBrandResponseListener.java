/*
 * Volley success callback for the area brand request. It casts the response to
 * BrandGetinfo2Bean.RequestData and calls the activity's initView only when the response is
 * non-null, its result is 0 and its data is present.
 */
package com.lorvodex.hk.activity;

import com.android.volley.Response;
import com.lorvodex.hk.bean.BrandGetinfo2Bean;

class AreaBrandResponseListener implements Response.Listener{
	final AreaBrandDetailListActivity activity;
	AreaBrandResponseListener(final AreaBrandDetailListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(final Object response) {
		BrandGetinfo2Bean.RequestData requestData=(BrandGetinfo2Bean.RequestData)response;
		if(requestData!=null){
			if(requestData.getResult()==0){
				if(requestData.getData()!=null){
					activity.initView(requestData.getData());
				}
			}
		}
		
	}

}
