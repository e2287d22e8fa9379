package com.lorvodex.hk.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Hides the tag once its fade or move animation has finished; the other callbacks do nothing.
 */
class HideTagAnimatorListener implements Animator.AnimatorListener
{
  final TagImageClickListener parent;
  final TagView tagView;

  HideTagAnimatorListener(TagImageClickListener parent, TagView tagView)
  {
    this.parent = parent;
    this.tagView = tagView;
  }

  @Override
  public void onAnimationCancel(Animator animation)
  {
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    // The tag stays on screen while the animation runs and leaves the layout when it ends.
    this.tagView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animator animation)
  {
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
  }
}
