/*
 * Listener for the guide's last animation. Its start shows the red flag view, and its end starts
 * the downloads and then cancels the remaining guide animations. Repeat does nothing.
 */
package me.om.app.activity;

import android.view.View;
import android.view.animation.Animation;

final class GuideEndAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    final WrapperGuideActivity activity;

    GuideEndAnimListener(WrapperGuideActivity wrapperGuideActivity)
    {
        activity = wrapperGuideActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Downloads are started before the animations are cancelled, so cancelling cannot prevent
        // this call.
        activity.startDownloads();
        WrapperGuideActivity.cancelAnimations(activity);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        activity.redFlag.setVisibility(View.VISIBLE);
    }
}
