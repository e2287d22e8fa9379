/*
 * Lists the brands of a district category in rank order, each row showing a numbered badge, the
 * name and a formatted summary, and opening the brand through CategorBrandClickListener. Brands
 * accumulate through addBrands until clear empties the list. getItem and getItemId return null and
 * 0.
 */
package com.lorvodex.hk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvodex.hk.R;
import com.lorvodex.hk.bean.CategorBrandBean;

import java.util.ArrayList;
import java.util.List;

public class DistrictCategorySortAdapter extends BaseAdapter {

	Activity activity;
	
	List<CategorBrandBean> brands;
	
	/**
	 * Badge images for ranks 1 to 20, indexed by list position, so position 0 shows the first
	 * badge.
	 */
	private int[] rankDrawables = {
			R.drawable.tag_rate_no1,
			R.drawable.tag_rate_no2,
			R.drawable.tag_rate_no3,
			R.drawable.tag_rate_no4,
			R.drawable.tag_rate_no5,
			R.drawable.tag_rate_no6,
			R.drawable.tag_rate_no7,
			R.drawable.tag_rate_no8,
			R.drawable.tag_rate_no9,
			R.drawable.tag_rate_no10,
			R.drawable.tag_rate_no11,
			R.drawable.tag_rate_no12,
			R.drawable.tag_rate_no13,
			R.drawable.tag_rate_no14,
			R.drawable.tag_rate_no15,
			R.drawable.tag_rate_no16,
			R.drawable.tag_rate_no17,
			R.drawable.tag_rate_no18,
			R.drawable.tag_rate_no19,
			R.drawable.tag_rate_no20
	};

	public DistrictCategorySortAdapter (Activity activity) {
		this.activity = activity;
	}

	public void clear() {
		if (brands != null ) {
			brands.clear();
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Appends rather than replaces, creating the list on first use. A null argument is ignored and
	 * the view is not notified.
	 */
	public void addBrands(List<CategorBrandBean> brands) {
		if(null != brands) {
			if (this.brands == null) {
				this.brands = new ArrayList<CategorBrandBean>();
			}
			this.brands.addAll(brands);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();

			View v = activity.getLayoutInflater().inflate(R.layout.listitem_districtcategoryitem, null);
			
			v.setFocusable(true);
			holder.rank = (ImageView) v.findViewById(R.id.ranke);
			holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
			holder.tv_desc = (TextView) v.findViewById(R.id.tv_desc);
			v.setTag(holder);
			convertView = v;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The badge depends only on position, so it is set before the null check and refreshed on
		// every bind of a recycled row.
		final CategorBrandBean brand = brands.get(position);

		// Rows past the twentieth get no badge.
		if (position < rankDrawables.length) {
			holder.rank.setImageResource(rankDrawables[position]);
		} else {
			holder.rank.setImageDrawable(null);
		}
		
		if (null != brand) {

			// A new listener is made on each bind, so a recycled row opens the brand it now shows.
			convertView.setOnClickListener(new CategorBrandClickListener(this, brand)) ;
			
			holder.tv_title.setText(brand.getName());
			// The area_brand_desc_info string is formatted with the brand's discovery total and
			// fans count, in that argument order.
			holder.tv_desc.setText(activity.getString(R.string.area_brand_desc_info, brand.getDiscovery_total(), brand.fans));
		}

		return convertView;
	}

	public final class ViewHolder {

		public ImageView rank;
		public TextView tv_title;
		public TextView tv_desc;
		
	}

}
