// Stand-in for daimajia's AndroidViewAnimations Techniques: the animations the app plays, built on
// nineoldandroids property animators.
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Only four values here; the library's Techniques has many more, such as Bounce and Pulse.
 */
public enum Techniques {
    /** Shakes sideways and comes back to rest. */
    Shake {
        @Override
        Animator[] animators(View target) {
            return new Animator[]{
                    ObjectAnimator.ofFloat(target, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)};
        }
    },
    /** Flips in about the horizontal axis while fading in. */
    FlipInX {
        @Override
        Animator[] animators(View target) {
            return new Animator[]{
                    ObjectAnimator.ofFloat(target, "rotationX", 90, -15, 15, 0),
                    ObjectAnimator.ofFloat(target, "alpha", 0.25f, 0.5f, 0.75f, 1)};
        }
    },
    /** Grows and fades out. */
    TakingOff {
        @Override
        Animator[] animators(View target) {
            return new Animator[]{
                    ObjectAnimator.ofFloat(target, "scaleX", 1, 1.5f),
                    ObjectAnimator.ofFloat(target, "scaleY", 1, 1.5f),
                    ObjectAnimator.ofFloat(target, "alpha", 1, 0)};
        }
    },
    /** Shrinks back to size and fades in: the reverse of TakingOff. */
    Landing {
        @Override
        Animator[] animators(View target) {
            return new Animator[]{
                    ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 1),
                    ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 1),
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1)};
        }
    };

    abstract Animator[] animators(View target);
}
