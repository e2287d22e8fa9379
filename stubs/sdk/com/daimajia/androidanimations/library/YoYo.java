// Stand-in for daimajia's AndroidViewAnimations YoYo: plays a Techniques animation on a view with
// nineoldandroids, telling the listener when it starts and ends.
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public class YoYo {
    private final Techniques technique;
    /**
     * 0 unless set; the library's YoYo defaults to 1000 ms.
     */
    private long duration;
    private Animator.AnimatorListener listener;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYo withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(technique.animators(target));
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
