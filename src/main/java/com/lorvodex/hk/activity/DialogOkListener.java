/*
 * Dialog button listener that opens the shop address with ACTION_VIEW. The address is a fixed host
 * prefix followed by the activity's main_app_down_url string.
 */
package com.lorvodex.hk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorvodex.hk.R;

class DialogOkListener implements DialogInterface.OnClickListener {
	final DiscoveryDetailActivity activity;
	DialogOkListener(final DiscoveryDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.shop.example"+activity.getString(R.string.main_app_down_url)));
		activity.startActivity(intent);
	}

}
