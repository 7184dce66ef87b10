/*
 * Listener on the second guide animation that makes the third cloud icon visible as the animation
 * starts. End and repeat are ignored, and this listener never hides the icon again.
 */
package me.om.app.activity;

import android.view.View;
import android.view.animation.Animation;

final class GuideSecondAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    final WrapperGuideActivity activity;

    GuideSecondAnimListener(WrapperGuideActivity wrapperGuideActivity)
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
        activity.cloudIcon3.setVisibility(View.VISIBLE);
    }
}
