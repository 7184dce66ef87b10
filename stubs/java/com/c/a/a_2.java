// Stand-in for the animation library's base animator (com.c.a.a_2), over android.animation.
package com.c.a;

import android.animation.Animator;

public abstract class a_2 {

    abstract Animator animator();

    /** Starts the animation. */
    public void a() {
        animator().start();
    }

    /** Adds a listener told of start, end, cancel and repeat. */
    public void a(final b_2 listener) {
        final a_2 self = this;
        animator().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(self);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(self);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(self);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.d(self);
            }
        });
    }
}
