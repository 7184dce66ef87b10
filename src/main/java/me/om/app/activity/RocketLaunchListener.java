package me.om.app.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Follows the rocket's flight towards the download manager: when it lands, the rocket is hidden
 * and the point animation plays on the download manager it landed on (its listener shows the red
 * flag and queues the downloads).
 */
final class RocketLaunchListener implements Animation.AnimationListener {

    final WrapperGuideActivity activity;
    private final Animation pointAnim;

    RocketLaunchListener(WrapperGuideActivity activity, Animation pointAnim) {
        this.activity = activity;
        this.pointAnim = pointAnim;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.downloadLayout.setVisibility(View.INVISIBLE);
        activity.managerGroup.startAnimation(pointAnim);
    }
}
