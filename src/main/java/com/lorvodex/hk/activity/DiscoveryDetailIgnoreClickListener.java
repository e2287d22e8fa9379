/*
 * Click handler whose onClick does nothing, so a view it is set on takes taps without reacting.
 */
package com.lorvodex.hk.activity;

import android.view.View;

class DiscoveryDetailIgnoreClickListener implements View.OnClickListener {
	final DiscoveryDetailActivity activity;
	DiscoveryDetailIgnoreClickListener(final DiscoveryDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(final View v) {
		//Do nothing
	}

}
