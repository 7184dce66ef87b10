// Stand-in for the animation library's value animator (com.c.a.aj), over
// android.animation.ValueAnimator.
package com.c.a;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class aj extends a_2 {
    final ValueAnimator animator;

    aj(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    Animator animator() {
        return animator;
    }

    /** The current animated value. */
    public Object g() {
        return animator.getAnimatedValue();
    }

    /** Adds a listener called on every frame. */
    public void a(final aq listener) {
        final aj self = this;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(self);
            }
        });
    }
}
