/*
 * Opens DistrictSortActivity for one district category when its row is tapped, started from the
 * adapter's activity.
 */
package com.lorvodex.hk.adapter;

import android.content.Intent;
import android.view.View;

import com.lorvodex.hk.activity.DistrictSortActivity;
import com.lorvodex.hk.bean.DistrictCategoryItemBean;

class  DistrictItemClickListener implements View.OnClickListener{
	final DistrictCategoryAdapter adapter;
	final DistrictCategoryItemBean item;

	DistrictItemClickListener (final DistrictCategoryAdapter adapter,final DistrictCategoryItemBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The extras use the plain keys "id" and "title", not the constant keys
		// CategorBrandClickListener uses.
		intent.putExtra("id", item.getId());
		intent.putExtra("title", item.getName());
		intent.setClass(adapter.activity, DistrictSortActivity.class);

		adapter.activity.startActivity(intent); 
	}
	
}
