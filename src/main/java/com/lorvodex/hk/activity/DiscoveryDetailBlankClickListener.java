package com.lorvodex.hk.activity;

import android.view.View;

class DiscoveryDetailBlankClickListener implements View.OnClickListener {
	final DiscoveryDetailActivity activity;
	DiscoveryDetailBlankClickListener(final DiscoveryDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(final View v) {
		//Do nothing
	}

}
