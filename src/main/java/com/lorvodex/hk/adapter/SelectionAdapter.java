/*
 * Binds selection posts into feed rows. Each row has a header with avatar, name, optional time and
 * follow label, followed by the address, description, clickable hashtags and a square image as
 * wide as the screen. Each bind attaches a SelectionClickListener that opens the post, and a
 * FollowClickListener on the follow label. The flags set through setShowHead, setShowTime and
 * setShowFollow decide which header parts appear and take effect as rows are next bound. setItems
 * swaps the list and refreshes the view.
 */
package com.lorvodex.hk.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.SelectionBean;
import com.lorvodex.hk.bean.UserBean;
import com.lorvodex.hk.util.DisplayUtils;
import com.lorvodex.hk.util.LinkTextUtils;
import com.lorvodex.hk.util.TimeUtils;
import com.lorvodex.hk.view.AvatarImageView;
import com.lorvodex.hk.view.DiscoveryListView;
import com.lorvodex.hk.view.TextViewFixTouchConsume;
import com.lorvodex.hk.view.clicktextview.CustomizedClickableSpan;

import java.util.List;

public class SelectionAdapter extends BaseAdapter {

	Activity activity;
	
	PullToRefreshListView listView;
	
	DiscoveryListView discoveryListView;
	
	List<SelectionBean> items;

	private boolean showTime = false;
	
	boolean showFollow = true;
	
	boolean showHead = true;

	/**
	 * Side length of the square post image in pixels; it is 0 until the constructor calls
	 * updateImageSize.
	 */
	int imageSize = 0;
	
	public SelectionAdapter(Activity activity, DiscoveryListView discoveryListView, PullToRefreshListView listView, List<SelectionBean> items) {
		this.activity = activity;
		this.listView = listView;
		this.discoveryListView = discoveryListView;
		this.items = items;
		
		updateImageSize();
	}
	
	/**
	 * Only rows inflated after a call pick up the new size, because the image layout params are
	 * set once, when a row is inflated.
	 */
	public void updateImageSize() {
		imageSize = DisplayUtils.getScreenWidth();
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
			
	        ViewGroup v = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.listitem_home_selection, null);
	        v.setFocusable(true);
	        holder.rl_head = (RelativeLayout) v.findViewById(R.id.rl_head);
	        
			holder.iv_avatar = (AvatarImageView) v.findViewById(R.id.iv_avatar);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
			holder.tv_addr = (TextView) v.findViewById(R.id.tv_addr);
			holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			holder.tv_fouce = (TextView) v.findViewById(R.id.tv_fouce);
			holder.iv_image = (NetworkImageView) v.findViewById(R.id.iv_image);
			holder.tv_content = (TextViewFixTouchConsume) v.findViewById(R.id.tv_content);
			holder.tv_tab = (TextView) v.findViewById(R.id.tv_tab);
			holder.iv_driver = v.findViewById(R.id.iv_driver);
			
			holder.iv_image.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
			v.setTag(holder);
			convertView = v;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The divider view is hidden on the first row and shown on every other row. It is set on
		// each bind because rows are recycled.
		if(position == 0) {
			holder.iv_driver.setVisibility(View.GONE);
		} else {
			holder.iv_driver.setVisibility(View.VISIBLE);
		}
		
		final SelectionBean item = items.get(position);
		if (null != item) {
			
			convertView.setOnClickListener(new SelectionClickListener(this, item)) ;
			
			// Turning the header off hides the whole rl_head block, so the user, time and follow
			// settings are skipped.
			if (!this.showHead) {
				holder.rl_head.setVisibility(View.GONE);
			} else {
				
				final UserBean user = item.getUser();
				// With no user, the name and avatar of the recycled row are cleared.
				if (null == user) {
					holder.tv_name.setText("");
					holder.iv_avatar.setImageUrl(null, XhsApplication.getImageLoader());
				} else {
					
					holder.iv_avatar.initDisplayImage(AvatarImageView.AVATAR_NOMAL, true, user.getImage(), XhsApplication.getImageLoader());
					holder.tv_name.setText(user.getNickname());
					
					// The time is shown only after setShowTime(true), as a relative difference
					// from the post's time computed by TimeUtils.
					if (showTime) {
						holder.tv_time.setVisibility(View.VISIBLE);
						holder.tv_time.setText(TimeUtils.getDiffTime(item.getTime()));
					} else {
						holder.tv_time.setVisibility(View.GONE);
					}
					
					if (showFollow) {
						// The label is made visible either way; only its text switches between
						// follow_it and has_follow, based on the user's follow state.
						if (!user.isFollowed()) {
							holder.tv_fouce.setVisibility(View.VISIBLE);
							holder.tv_fouce.setText(R.string.follow_it);
						} else {
							holder.tv_fouce.setVisibility(View.VISIBLE);
							holder.tv_fouce.setText(R.string.has_follow);
						}
						holder.tv_fouce.setOnClickListener(new FollowClickListener(this)) ;
					}
				}
			}
			
			// The address line appears only for a non-empty geo value and is hidden otherwise, so
			// a recycled row doesn't keep an old address.
			if (LinkTextUtils.isNotEmpty(item.getGeo())) {
				holder.tv_addr.setVisibility(View.VISIBLE);
				holder.tv_addr.setText(item.getGeo());
			} else {
				holder.tv_addr.setVisibility(View.GONE);
			}
			
			holder.tv_content.setVisibility(View.VISIBLE);
			holder.tv_content.setText(item.getDesc());
			//添加标签
			if(item.getTags() != null && item.getTags().size() > 0) {
				// Clearing first matters because tags are appended; without it a recycled row
				// would keep the previous post's tags.
				holder.tv_tab.setText("");
				holder.tv_tab.setVisibility(View.VISIBLE);
				for(int i=0; i<item.getTags().size(); i++) {
					// Each tag becomes "#name" plus two spaces, so tags a and b read "#a  #b  ".
					// Each span covers its whole piece, spaces included.
					String ss = "#" + item.getTags().get(i).getName() + "  ";
					SpannableString sp = new SpannableString(ss);
					CustomizedClickableSpan custom = new CustomizedClickableSpan(activity,
							ss,
							CustomizedClickableSpan.ClickableSpanFuncType.TAG,
							item.getTags().get(i).getId());
					// INCLUSIVE_EXCLUSIVE lets text inserted at a piece's start join its span but
					// keeps text appended after it out, so the next tag stays separate.
					sp.setSpan(custom, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					holder.tv_tab.append(sp);
					// LinkMovementMethod delivers taps inside the text to the
					// CustomizedClickableSpan that carries that tag's id.
					holder.tv_tab.setMovementMethod(LinkMovementMethod.getInstance());
				}
			} else {
				holder.tv_tab.setVisibility(View.GONE);
			}
			
			// The background colour shows until the image loads, and the error drawable replaces
			// the image if loading fails.
			holder.iv_image.setBackgroundResource(R.color.pic_back);
			holder.iv_image.setErrorImageResId(R.drawable.common_bg_rectangleimg_fail);
			holder.iv_image.setImageUrl(item.getImageb(), XhsApplication.getImageLoader()); 
		}

		return convertView;
	}
	
	public final class ViewHolder {
		public RelativeLayout rl_head;
		public AvatarImageView iv_avatar;
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_fouce;
		public TextView tv_addr;
		public TextViewFixTouchConsume tv_content;
		public NetworkImageView iv_image;
		public TextView tv_tab;
		public View iv_driver;
	}

	public void setShowFollow(boolean showFollow) {
		this.showFollow = showFollow;
	}

	public void setShowHead(boolean showHead) {
		this.showHead = showHead;
	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}
	
	/**
	 * Keeps the caller's list by reference, without copying it, and refreshes the view.
	 */
	public void setItems(List<SelectionBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
