/*
 * Listener on the third guide animation that makes the second cloud icon visible as the animation
 * starts. The end and repeat callbacks do nothing, so the icon is not hidden here.
 */
package me.om.app.activity;

import android.view.View;
import android.view.animation.Animation;

final class GuideThirdAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    final WrapperGuideActivity activity;

    GuideThirdAnimListener(WrapperGuideActivity wrapperGuideActivity)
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
        activity.cloudIcon2.setVisibility(View.VISIBLE);
    }
}
