/*
 * Listener on the first guide animation that makes the first cloud icon visible as the animation
 * starts. End and repeat do nothing, so this listener never hides the icon again.
 */
package me.om.app.activity;

import android.view.View;
import android.view.animation.Animation;

final class GuideFirstAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    final WrapperGuideActivity activity;

    GuideFirstAnimListener(WrapperGuideActivity wrapperGuideActivity)
    {
        activity = wrapperGuideActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        activity.cloudIcon1.setVisibility(View.VISIBLE);
    }
}
