/*
 * Click listener that SelectionAdapter attaches to each row's follow label, holding a reference to
 * that adapter.
 */
package com.lorvodex.hk.adapter;

import android.view.View;

class  FollowClickListener implements View.OnClickListener{
	final SelectionAdapter adapter;

	FollowClickListener (final SelectionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
