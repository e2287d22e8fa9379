/*
 * Runnable that sets to GONE the progress bar of the activity held by the given
 * ChapterWebViewActivity.ProgressChromeClient.
 */
package com.lorvodex.hk.activity;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final ChapterWebViewActivity.ProgressChromeClient holder;
	HideProgressRunnable(final ChapterWebViewActivity.ProgressChromeClient holder){
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.activity.progressBar.setVisibility(View.GONE);
	}

}
