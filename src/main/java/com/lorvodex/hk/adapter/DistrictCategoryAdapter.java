/*
 * Shows district categories as rows of image, name and count, each row opening its category
 * through DistrictItemClickListener. The list is set with setItems or emptied with clear, both of
 * which notify the view. getItem and getItemId return null and 0, so callers work from positions.
 */
package com.lorvodex.hk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.DistrictCategoryItemBean;

import java.util.List;

public class DistrictCategoryAdapter extends BaseAdapter {

	Activity activity;
	
	List<DistrictCategoryItemBean> items;

	public DistrictCategoryAdapter (Activity activity) {
		this.activity = activity;
	}

	/**
	 * Empties the current list in place, so a caller that passed that list in sees it emptied too.
	 */
	public void clear() {
		if (items != null ) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * The list passed in is kept by reference, not copied. An old list other than the new one is
	 * emptied first, so a caller still holding it sees it cleared.
	 */
	public void setItems(List<DistrictCategoryItemBean> items) {
		if (this.items != null && this.items != items) {
			this.items.clear();
		}
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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

			// The holder is kept in the view's tag, so later binds of a recycled row skip the
			// findViewById lookups.
			ViewGroup v = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.listitem_districtcategory, null);
			
			v.setFocusable(true);
			holder.iv_img = (NetworkImageView) v.findViewById(R.id.iv_img);
			holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
			holder.tv_count = (TextView) v.findViewById(R.id.tv_count);
			v.setTag(holder);
			convertView = v;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DistrictCategoryItemBean item = items.get(position);

		if (null != item) {

			convertView.setOnClickListener(new DistrictItemClickListener(this, item)) ;
			
			holder.iv_img.setImageUrl(item.getImage(), XhsApplication.getImageLoader()); 
			
			holder.tv_title.setText(item.getName());
			
			// The entry whose id equals the first entry's id gets base_print and all others get
			// base_gray. The colour is set on every bind because rows are recycled.
			if(items.get(0).getId().equals(item.getId())) {
				holder.tv_title.setTextColor(activity.getResources().getColor(R.color.base_print));
			} else {
				holder.tv_title.setTextColor(activity.getResources().getColor(R.color.base_gray));
			}
			
			// Appending "" makes a String, so setText shows the total as text instead of treating
			// it as a resource id.
			holder.tv_count.setText(item.getDiscovery_total()+"");
		}

		return convertView;
	}

	public final class ViewHolder {

		public NetworkImageView iv_img;
		public TextView tv_title;
		public TextView tv_count;

	}

}
