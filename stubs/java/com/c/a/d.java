// Stand-in for the animation library's animator set (com.c.a.d), over
// android.animation.AnimatorSet.
package com.c.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

public class d extends a_2 {
    private final AnimatorSet set = new AnimatorSet();

    public d() {
    }

    @Override
    Animator animator() {
        return set;
    }

    /** Plays the animators together. */
    public void a(a_2... animators) {
        set.playTogether(unwrap(animators));
    }

    /** Plays the animators one after another. */
    public void b(a_2... animators) {
        set.playSequentially(unwrap(animators));
    }

    /** Sets the duration of every child animator. */
    public d b(long duration) {
        set.setDuration(duration);
        return this;
    }

    private static Animator[] unwrap(a_2[] animators) {
        Animator[] result = new Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            result[i] = animators[i].animator();
        }
        return result;
    }
}
