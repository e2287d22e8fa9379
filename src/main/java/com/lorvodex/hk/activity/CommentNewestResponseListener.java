/*
 * Volley success callback that passes the comments and count of a CommentNewestBean to
 * DiscoveryDetailActivity.renderComments. It does so only when the count is positive and the list
 * is non-null, so a zero count leaves the view untouched.
 */
package com.lorvodex.hk.activity;

import com.android.volley.Response;
import com.lorvodex.hk.bean.CommentNewestBean;

class CommentNewestResponseListener implements Response.Listener {
	final DiscoveryDetailActivity activity;
	CommentNewestResponseListener(final DiscoveryDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(final Object response) {
		CommentNewestBean newestBean=(CommentNewestBean)response;
		if(newestBean!=null){
			if(newestBean.getCount()>0 && newestBean.getComments()!=null){
				activity.renderComments(newestBean.getComments(),newestBean.getCount());
			}
		}
	}

}
