/*
 * Attached to the view-more button in DownloadingFragment.onCreateView; a tap opens the main
 * activity through AppActions and logs a view_more_apps event.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.AppActions;
import me.beldavia.utility.AnalyticsLogger;

final class ViewMoreClickListener implements View.OnClickListener {

        final DownloadingFragment fragment;

        ViewMoreClickListener(DownloadingFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            AppActions.create(fragment.getActivity()).openMainActivity();
            AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_downloading", "click_button", "view_more_apps", 1L);
        }

    }
