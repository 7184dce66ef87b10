// Stand-in for the animation library's property animator (com.c.a.q), over
// android.animation.ObjectAnimator.
package com.c.a;

import android.animation.ObjectAnimator;

public class q extends aj {
    static final long DEFAULT_DURATION = 300L;

    private q(ObjectAnimator animator) {
        super(animator);
    }

    /** Animates the float property of target through values. */
    public static q a(Object target, String property, float... values) {
        return new q(ObjectAnimator.ofFloat(target, property, values));
    }

    /** Sets the default duration (300 ms) and returns this animator. */
    public q e() {
        animator.setDuration(DEFAULT_DURATION);
        return this;
    }
}
