// Stand-in for the animation library's view property animator (com.c.c.a_2), over
// View.animate().
package com.c.c;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.Map;
import java.util.WeakHashMap;

public class a_2 {
    private static final long DEFAULT_DURATION = 300L;
    private static final Map<View, a_2> ANIMATORS = new WeakHashMap<View, a_2>();

    private final ViewPropertyAnimator animator;

    private a_2(View view) {
        this.animator = view.animate();
    }

    /** The animator of view (one per view). */
    public static a_2 a(View view) {
        synchronized (ANIMATORS) {
            a_2 result = ANIMATORS.get(view);
            if (result == null) {
                result = new a_2(view);
                ANIMATORS.put(view, result);
            }
            return result;
        }
    }

    /** Cancels the running animation. */
    public void c() {
        animator.cancel();
    }

    /** Animates translationY to value. */
    public a_2 a(float value) {
        animator.translationY(value);
        return this;
    }

    /** Sets the default duration (300 ms). */
    public a_2 a() {
        animator.setDuration(DEFAULT_DURATION);
        return this;
    }

    /** Starts the animation. */
    public void b() {
        animator.start();
    }
}
