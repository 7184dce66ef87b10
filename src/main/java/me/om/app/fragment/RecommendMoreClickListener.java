/*
 * Opens MyAppsCrackActivity when the body of the single-app row is tapped, with the same steps as
 * the header listener. For tab indices 0 to 3, it adds the fragment's arguments, with an appended
 * source label, as the intent extras and sends a matching "click" tracking event. Any other index
 * starts the activity plainly.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.MyAppsCrackActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;

final class RecommendMoreClickListener implements View.OnClickListener {
  final BaseListFragment fragment;
  final int tabIndex;
  final int position;

  RecommendMoreClickListener(final BaseListFragment fragment, final int tabIndex, final int position) {
    this.fragment = fragment;
    this.tabIndex = tabIndex;
    this.position = position;
  }

  @Override
  public final void onClick(final View view) {
    final Intent intent = new Intent(this.fragment.getActivity(), MyAppsCrackActivity.class);
    // Labels by tab index: 0 mainpage, 1 mainpageCrack, 2 mainpageApp, 3 mainpageGame; the same
    // labels are used by the header and app listeners.
    if (tabIndex == 0) {
      intent.putExtras(DownloadEventTracker.appendReAction(this.fragment.getArguments(), "mainpage"));
      DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", 
          "mainpageCrackRecommend", String.valueOf(position), "mycrack_activity", 
          "mainpage", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
    } else if (tabIndex == 1) {
      intent.putExtras(DownloadEventTracker.appendReAction(this.fragment.getArguments(), "mainpageCrack"));
      DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", 
          "mainpageCrackRecommend", String.valueOf(position), "mycrack_activity", 
          "mainpageCrack", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
    } else if (tabIndex == 2) {
      intent.putExtras(DownloadEventTracker.appendReAction(this.fragment.getArguments(), "mainpageApp"));
      DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", 
          "mainpageCrackRecommend", String.valueOf(position), "mycrack_activity", 
          "mainpageApp", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
    } else if (tabIndex == 3) {
      intent.putExtras(DownloadEventTracker.appendReAction(this.fragment.getArguments(), "mainpageGame"));
      DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", 
          "mainpageCrackRecommend", String.valueOf(position), "mycrack_activity", 
          "mainpageGame", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
    }
    // The activity starts after the branches, and the analytics event follows it on every tap.
    this.fragment.startActivity(intent);
    AnalyticsLogger.trackEvent(this.fragment.getActivity(), "crack_app/mainpage", 
        "Recommend_mainpage", "enter_Recommend", 1L);
  }
}
