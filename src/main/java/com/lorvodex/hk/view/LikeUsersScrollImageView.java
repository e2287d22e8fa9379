/*
 * Shows a row of liker avatars preceded by a like-count view, inside a horizontal container
 * inflated from a layout. The constructors inflate that layout into this view and find the
 * container. initData or initDataNoPadding then compute how many avatars fit in the parent width,
 * place the count view through addMoreBtnView, and append up to that many AvatarImageViews. The
 * count view is created once and kept in mMLikeCountView's field, mLikeCountView, so later calls
 * reuse it and update it through setLike and the updateMoreBtnViewCount overloads.
 */
package com.lorvodex.hk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.LikeUsersBean;
import com.lorvodex.hk.util.DisplayUtils;

import java.util.ArrayList;

public  class LikeUsersScrollImageView extends LinearLayout {
	
	Context context;
	LinearLayout likeContainer;
	/**
	 * Cap on avatars shown; stays 5 until setMaxLikeUser runs.
	 */
	public  int mMaxLikeUser = 5;
	public  LikesCountView mLikeCountView;
	/**
	 * Both values go through dpToPx in setMaxLikeUser.
	 */
	int avatarSize = 40;
	int avatarSpacing = 20;
	LayoutInflater layoutInflater;
	String source;
	boolean liked;
	public LikeUsersScrollImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_likeusers_scrollimage, this);
        this.context = context;
		findViews();
		initSubviews();
		initState();
	}

	public LikeUsersScrollImageView(Context context) {
		super(context);
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_likeusers_scrollimage, this);
        this.context = context;
		findViews();
		initSubviews();
		initState();
	}
	
    private void findViews() {
    	likeContainer = (LinearLayout) findViewById(R.id.ly_frends);
    }
	
	private void initSubviews() {

    }

    private void initState() {
    	
    }
	
    // Number of avatars that fit into the given width
    public void setMaxLikeUser(int width){
    	// Integer division rounds down; if spacing converts to 40 px and the avatar to 80 px, a
    	// 400 px width gives (400-40)/(80+40)+1 = 3+1 = 4 avatars.
    	mMaxLikeUser = ( width - DisplayUtils.dpToPx(avatarSpacing)) / (DisplayUtils.dpToPx(avatarSize)+ DisplayUtils.dpToPx(avatarSpacing)) + 1 ;
    }
    
    public void initData(ArrayList<LikeUsersBean> likeUsers,int likeCount,int parentWidth,String source,boolean liked, boolean defaultLiked){
    	// Clears earlier avatars and the count view so repeated calls rebuild the row from
    	// scratch.
    	likeContainer.removeAllViews();
    	this.source = source;
		this.liked = liked;
    	setMaxLikeUser(parentWidth);
    	// Called after the clear, so the count view becomes the first child and the avatars follow
    	// it.
    	addMoreBtnView(likeCount,false, defaultLiked);
    	int count=0;
		if (likeUsers != null && likeUsers.size() > 0) {
			// The avatar count is the smaller of the list size and mMaxLikeUser.
			if(likeUsers.size()>mMaxLikeUser){
				count = mMaxLikeUser;
			}else{
				count = likeUsers.size();
			}
			for (int i = 0; i < count; i++) {
				AvatarImageView avatarImageView = new AvatarImageView(context);
				// The normal avatar size is passed here; it does not follow avatarSize.
				avatarImageView.initDisplayImage(AvatarImageView.AVATAR_NOMAL, false, likeUsers.get(i).getImage(),XhsApplication.getImageLoader());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.image_avatar), getResources().getDimensionPixelSize(R.dimen.image_avatar));
				// With avatarSpacing 20 the first avatar gets margins 20,20,10,20, middle ones
				// 10,20,10,20 and the last 10,20,20,20, so neighbours sit 20 apart; a single
				// avatar takes the first branch.
				if(i==0){
					lp.setMargins(avatarSpacing, avatarSpacing, avatarSpacing/2, avatarSpacing);
				}else if( i ==(count-1)){
					lp.setMargins(avatarSpacing/2, avatarSpacing, avatarSpacing, avatarSpacing);
				}else{
					lp.setMargins(avatarSpacing/2, avatarSpacing, avatarSpacing/2, avatarSpacing);
				}
				likeContainer.addView(avatarImageView,lp);
			}
		}
    }

    public void setLike(boolean liked) {
        if (mLikeCountView != null) {
            mLikeCountView.setLike(liked);
        }
    }
    public void initDataNoPadding(ArrayList<LikeUsersBean> likeUsers,int likeCount,int parentWidth, boolean liked){
    	// Unlike initData, this does not clear the container or update source and liked; the liked
    	// argument only reaches a count view created here for the first time.
    	setMaxLikeUser(parentWidth);
    	addMoreBtnView(likeCount,true, liked);
    	int count=0;
		if (likeUsers != null && likeUsers.size() > 0) {
			if(likeUsers.size()>mMaxLikeUser){
				count = mMaxLikeUser;
			}else{
				count = likeUsers.size();
			}
			for (int i = 0; i < count; i++) {
				AvatarImageView avatarImageView = new AvatarImageView(context);
				avatarImageView.initDisplayImage(AvatarImageView.AVATAR_NOMAL, false, likeUsers.get(i).getImage(),XhsApplication.getImageLoader());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.image_avatar), getResources().getDimensionPixelSize(R.dimen.image_avatar));
				if(i==0){
					lp.setMargins(0,0, 10, 0);
				}else if( i ==(likeUsers.size()-1)){
					lp.setMargins(0,0, 10, 0);
				}else{
					lp.setMargins(0,0, 10, 0);
				}
				likeContainer.addView(avatarImageView,lp);
			}
		}
		// Resets the cap after building; while the converted sizes are positive, truncating
		// division makes (0 - spacing)/(avatar + spacing) zero, so the cap becomes 1.
		setMaxLikeUser(0);
    }
    
    public void updateMoreBtnViewCount(int likes){
    	if (mLikeCountView != null) {
    		mLikeCountView.setCountText(likes);
    	}
    }
    
    public void updateMoreBtnViewCount(boolean increase){
    	if (mLikeCountView != null) {
    		if(increase){
    			// Steps the displayed count by one from the view's current count, with no lower
    			// bound here.
    			mLikeCountView.setCountText(mLikeCountView.getCount() + 1);
    		}else{
    			mLikeCountView.setCountText(mLikeCountView.getCount() - 1);
            }
        }
    }
    public void addMoreBtnView(int likeCount,boolean noPadding, boolean defaultLiked){
    	if (mLikeCountView == null) {
    		// Built only once; later calls keep the first likeCount, source and liked values and
    		// rely on the update methods instead.
    		mLikeCountView = new LikesCountView(context, likeCount, source, liked, defaultLiked);
    	}
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.image_avatar), getResources().getDimensionPixelSize(R.dimen.image_avatar));
    	if(!noPadding){
    		lp.setMargins(20, 20, 0, 20);
    	}else{
    		lp.setMargins(0,0, 10, 0);
    	}
    	
    	// Removing first avoids adding a view that already has a parent, which Android rejects,
    	// and moves it to the end of the container's children.
    	likeContainer.removeView(mLikeCountView);
    	likeContainer.addView(mLikeCountView,lp);
    }
}
