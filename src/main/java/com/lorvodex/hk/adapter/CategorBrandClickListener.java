/*
 * Click handler for one brand row: on tap it opens AreaBrandDetailListActivity from the owning
 * adapter's activity, passing the brand's name as the title and an id built from the brand id.
 */
package com.lorvodex.hk.adapter;

import android.content.Intent;
import android.view.View;

import com.lorvodex.hk.activity.AreaBrandDetailListActivity;
import com.lorvodex.hk.bean.CategorBrandBean;

class  CategorBrandClickListener implements View.OnClickListener{
	final DistrictCategorySortAdapter adapter;
	final CategorBrandBean brand;

	CategorBrandClickListener (final DistrictCategorySortAdapter adapter,final CategorBrandBean brand) {
		this.adapter = adapter;
		this.brand = brand;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The id carries a fixed prefix, so a brand whose id is 42 is sent as "district_brand.42".
		intent.putExtra(AreaBrandDetailListActivity.KEY_OID, "district_brand."+brand.getId());
		intent.putExtra(AreaBrandDetailListActivity.KEY_TITLE, brand.getName());
		intent.setClass(adapter.activity, AreaBrandDetailListActivity.class);
		
		adapter.activity.startActivity(intent); 
	}
	
}
