/*
 * Opens DiscoveryDetailActivity for a feed post when its row in SelectionAdapter is tapped; it
 * does nothing if the adapter has no activity.
 */
package com.lorvodex.hk.adapter;

import android.content.Intent;
import android.view.View;

import com.lorvodex.hk.activity.DiscoveryDetailActivity;
import com.lorvodex.hk.bean.SelectionBean;

class  SelectionClickListener implements View.OnClickListener{

	final SelectionAdapter adapter;
	
	final SelectionBean item;
	
	
	SelectionClickListener (final SelectionAdapter adapter,final SelectionBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity != null) {
			Intent intent = new Intent();
			intent.putExtra("id", item.getId());
			// The author id is added as "uid" only when the post has a user, so the detail screen
			// may receive only "id".
			if (null != item.getUser()) {
				intent.putExtra("uid", item.getUser().getId());
			}
			intent.setClass(adapter.activity, DiscoveryDetailActivity.class);
			adapter.activity.startActivity(intent);
		}
	}
}
