/*
 * Handles a chapter answer by storing the chapter and its url on the given activity and loading
 * that url in the activity's web view.
 */
package com.lorvodex.hk.activity;

import com.android.volley.Response;
import com.lorvodex.hk.bean.guide.Chapter;

class ChapterResponseListener implements Response.Listener<Chapter.Result> {
	final ChapterWebViewActivity activity;
	ChapterResponseListener(final ChapterWebViewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(final Chapter.Result result) {
		// A null result or a null chapter leaves the activity unchanged.
		if(result!=null && result.chapter!=null){
			activity.chapter=result.chapter;
			activity.url=result.chapter.url;
			activity.webView.loadUrl(activity.url);
		}
	}

}
