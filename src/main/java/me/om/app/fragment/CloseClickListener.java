/*
 * Closes the activity when the one-key install screen's close control is tapped, then logs a close
 * event under must_have_up for that activity.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class CloseClickListener implements View.OnClickListener {
    final OneKeyInstallFragment fragment;

    CloseClickListener(OneKeyInstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().finish();
        AnalyticsLogger.trackEvent(fragment.getActivity(), "must_have_up", "close", "close", 0L);
    }
}
