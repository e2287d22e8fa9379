/*
 * Opens DiscoveryDetailActivity for the post behind a tapped grid cell, sending the same extras as
 * SelectionClickListener. Nothing happens if the adapter has no activity.
 */
package com.lorvodex.hk.adapter;

import android.content.Intent;
import android.view.View;

import com.lorvodex.hk.activity.DiscoveryDetailActivity;
import com.lorvodex.hk.bean.SelectionBean;

class  SelectionGridClickListener implements View.OnClickListener{

	final SelectionGridAdapter adapter;
	
	final SelectionBean bean;
	
	
	SelectionGridClickListener (final SelectionGridAdapter adapter,final SelectionBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity != null) {
			Intent intent = new Intent();
			intent.putExtra("id", bean.getId());
			// The "uid" extra is added only when the post has a user, while "id" is always sent.
			if (null != bean.getUser()) {
				intent.putExtra("uid", bean.getUser().getId());
			}
			intent.setClass(adapter.activity, DiscoveryDetailActivity.class);
			adapter.activity.startActivity(intent);
		}
	}
}
