/*
 * Compound view showing a like icon and a count, inflated from view_likes_count. The constructor
 * stores the initial count, text and flags, looks up the child views and then calls updateView,
 * which pushes the count and liked state onto them. findViews must run before updateView because
 * setCountText and setLike use the looked-up children.
 */
package com.lorvodex.hk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvodex.hk.R;
import com.lorvodex.hk.view.sizeadjustingtextview.SizeAdjustingTextView;

public class LikesCountView extends RelativeLayout {

    ImageView likeIcon;
    SizeAdjustingTextView countText;
    int count = 0;
    String text = "";
    boolean liked,enabled;
    LayoutInflater inflater;
    Context context;

    public LikesCountView(Context context,int count,String text,boolean liked,boolean enabled) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_likes_count, this);
        this.context = context;
        this.count = count;
        this.text = text;
        this.liked = liked;
        this.enabled = enabled;
        findViews();
        setupListeners();

        updateView();
    }

    private void findViews() {

        countText = (SizeAdjustingTextView) findViewById(R.id.tv_like_count);
        likeIcon = (ImageView) findViewById(R.id.iv_icon);

    }

    private void setupListeners() {
    }

    public void updateView(){
        setCountText(count);
        if(liked){
            setLike(true);
        }else{
            setLike(false);
        }
    }

    /**
     * Stores the flag and sets the icon's background drawable.
     */
    public void setLike(boolean like) {
        liked = like;
        likeIcon.setBackgroundResource(R.drawable.commentbar_like__press);

    }

    /**
     * Negative counts are clamped to 0, and a count of 0 hides the number, so -3 and 0 both show
     * only the icon; 12 shows "12".
     */
    public void setCountText(int nLikesCountText) {
        if(nLikesCountText < 0){
            nLikesCountText = 0;
        }
        count = nLikesCountText;
        if(count == 0){
            countText.setVisibility(View.GONE);
        }else{
            countText.setVisibility(View.VISIBLE);
            countText.setText(""+nLikesCountText);
        }
    }

    /**
     * Clamps a negative stored count to 0 before returning it.
     */
    public int getCount(){
        if(count < 0){
            count = 0;
        }
        return count;
    }
}
