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

  HideTagAnimatorListener(TagImageClickListener paramTagImageClickListener, TagView paramTagView)
  {
    this.parent = paramTagImageClickListener;
    this.tagView = paramTagView;
  }

  @Override
  public void onAnimationCancel(Animator paramAnimator)
  {
  }

  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    // The tag stays on screen while the animation runs and leaves the layout when it ends.
    this.tagView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animator paramAnimator)
  {
  }

  @Override
  public void onAnimationStart(Animator paramAnimator)
  {
  }
}
