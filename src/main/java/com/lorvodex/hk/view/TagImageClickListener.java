/*
 * Click handler for a TagImageView that toggles its tag overlays. It flips the shared tagsVisible
 * flag and animates every non-null TagView in tagViews over mAnimTime. Hiding plays a take-off
 * animation with a HideTagAnimatorListener for each view; showing plays a landing animation and
 * makes the view visible at once.
 */
package com.lorvodex.hk.view;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class TagImageClickListener implements View.OnClickListener {
    final TagImageView tagImageView;

    TagImageClickListener(TagImageView tagImageView) {
        this.tagImageView = tagImageView;
    }

    // toggles the tags between shown and hidden
    @Override
    public void onClick(View v) {
            if (tagImageView.tagsVisible) {
                tagImageView.tagsVisible = false;
                for (int i = 0; i < tagImageView.tagViews.size(); i++) {
                    final TagView view = tagImageView.tagViews.get(i);
                    if (view == null) {
                        continue;
                    }
                    YoYo.with(Techniques.TakingOff)
                            .duration(tagImageView.mAnimTime)
                            .withListener(new HideTagAnimatorListener(this, view))
                            .playOn(view);
                }
            } else {
                tagImageView.tagsVisible = true;
                for (int i = 0; i < tagImageView.tagViews.size(); i++) {
                    TagView view = tagImageView.tagViews.get(i);
                    if (view == null) {
                        continue;
                    }
                    YoYo.with(Techniques.Landing)
                            .duration(tagImageView.mAnimTime)
                            .playOn(view);
                    // Set here because a tag hidden earlier may not be visible, and its landing
                    // animation would otherwise not be seen.
                    view.setVisibility(View.VISIBLE);
                }
            }
    }
}
