/*
 * Binds selection posts into grid cells that show a square image and the post description, each
 * cell opening its post through SelectionGridClickListener. The list comes from the constructor or
 * from setItems. getItem and getItemId return null and 0.
 */
package com.lorvodex.hk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.SelectionBean;
import com.lorvodex.hk.util.DisplayUtils;
import com.lorvodex.hk.view.AvatarImageView;
import com.lorvodex.hk.view.DiscoveryListView;
import com.lorvodex.hk.view.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

public class SelectionGridAdapter extends BaseAdapter {

	Activity activity;
	
	DiscoveryListView discoveryListView;
	
	List<SelectionBean> items;

	public SelectionGridAdapter(Activity activity, DiscoveryListView discoveryListView, List<SelectionBean> items) {
		this.activity = activity;
		this.discoveryListView = discoveryListView;
		
		// A null list is replaced by an empty ArrayList here, but setItems stores whatever it is
		// given, so getCount still checks for null.
		if (null == items) {
			items = new ArrayList<SelectionBean>();
		}
		this.items = items;
	}
	
	public void setItems(List<SelectionBean> items) {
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
			
	        ViewGroup v = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.listitem_home_selection_grid, null);
	        v.setFocusable(true);
	        holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
	        holder.iv_image = (NetworkImageView) v.findViewById(R.id.iv_image);
	        
	        // Two cells per row with three 10 dp gaps. At 1080 px with 30 px per 10 dp, the image
	        // is (1080 - 90) / 2 = 495 px square, the same width ColumnWrapperAdapter gives two
	        // columns at its default spacing.
	        int imgWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(10.0F) * 3) / 2;
	        holder.iv_image.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgWidth));
	        
	        v.setTag(holder);
	        
			convertView = v;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final SelectionBean item = items.get(position);
		if (null != item) {
			
			// A fresh listener on each bind makes a recycled cell open the post it now shows.
			convertView.setOnClickListener(new SelectionGridClickListener(this, item)) ;
			
			holder.tv_name.setText(item.getDesc());
			// The background colour fills the square until the image loads.
			holder.iv_image.setBackgroundResource(R.color.pic_back);
			holder.iv_image.setImageUrl(item.getImageb(), XhsApplication.getImageLoader()); 
		}

		return convertView;
	}
	
	public final class ViewHolder {
		public AvatarImageView iv_avatar;
		public TextView tv_name;
		public TextView tv_addr;
		public TextViewFixTouchConsume tv_content;
		public NetworkImageView iv_image;
	}
}
