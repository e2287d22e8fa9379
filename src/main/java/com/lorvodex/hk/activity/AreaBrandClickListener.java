/*
 * Confirms before leaving the app. Any click on the view shows a dialog built from string
 * resources. Only the positive button opens an ACTION_VIEW intent, whose URL is a fixed host
 * followed by the main_app_down_url string.
 */
package com.lorvodex.hk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvodex.hk.R;

class AreaBrandClickListener implements View.OnClickListener {
	final AreaBrandDetailListActivity activity;
	AreaBrandClickListener(final AreaBrandDetailListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(final View v) {
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		builder.setTitle(R.string.wanzheng_title)
		.setMessage(R.string.wanzheng_msg);
		builder.setPositiveButton(R.string.wanzheng_ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.shop.example"+activity.getString(R.string.main_app_down_url)));
				activity.startActivity(intent);
			}
		});
		// A null listener means the negative button only closes the dialog.
		builder.setNegativeButton(R.string.wanzheng_cancel, null);
		builder.show();
	}
	
}
