package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.ax.R;
import me.om.app.activity.ImageAcitivityReviewActivity;
import me.om.app.activity.ImageAcitivityRulesActivity;
import me.om.app.activity.ImageActivityImageActivity;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Handles clicks on the header views by view id. Each branch opens a screen or reports an action,
 * then logs an analytics event.
 */
final class ImageActivityHeaderClickListener implements View.OnClickListener {
    ImageActivityFragment fragment;
    ImageActivityHeaderClickListener(ImageActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Same target as activity_home_view_more; the two differ only in the analytics label.
            case R.id.group_more:
                Bundle extras = new Bundle();
                extras.putString("ActivityId", this.fragment.activityId);
				extras.putString("ActivityTitle", this.fragment.activityTitle);
                Intent groupIntent = new Intent(this.fragment.getActivity(), ImageActivityImageActivity.class);
                groupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                groupIntent.putExtras(extras);
                this.fragment.getActivity().startActivity(groupIntent);
				AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "Viewall", "-", 1L);
                break;
            case R.id.btn_share:
            	// isRapidClick runs first and records the click time even when the share is then
            	// skipped because the description or link is missing.
            	if (fragment.isRapidClick() || fragment.shareDescription == null || fragment.shareLink == null || fragment.shareDescription.length()<=0 ||fragment.shareLink.length()<=0) {
                    break;
                }
            	
            	fragment.shareHelper.shareText(fragment.shareDescription,
						fragment.shareLink);
				AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "shareclick", "-", 1L);
				// The report runs on its own thread so the request stays off the click handler.
				Thread ShareReportThread = new Thread(new ShareReportTask(ImageActivityHeaderClickListener.this));
				ShareReportThread.start();
				
            	
                break;
            case R.id.btn_like:
                int likenumInt;
                // likeNum must hold a plain integer; otherwise parseInt throws
                // NumberFormatException. The count is raised locally only, and LikeReportTask
                // informs the server.
                String likeNumStr = fragment.likeNum.getText().toString();
                likenumInt = Integer.parseInt(likeNumStr) + 1;
                fragment.likeNum.setText(String.valueOf(likenumInt));
                String likedIds = fragment.prefs.getString("liked_activity_id", "");
                String[] recentIds = new String[9];
                // Stored ids end with ","; split drops the trailing empty string, so the length is
                // the id count.
                String[] storedIds = likedIds.split(",");
                // keep only the 9 most recent liked ids before appending the new one
                if (storedIds.length > 9) {
                    // Example: with 12 stored ids a..l, slots 0..8 get l, k, ..., d, and the loop
                    // below writes them back as "d,e,...,l,". Appending the new id keeps at most
                    // 10 entries.
                    for (int i = storedIds.length - 1; i >= 0; --i) {
                        int k = storedIds.length - 1 - i;
                        if (k < 9) {
                            recentIds[k] = storedIds[i];
                        }
                    }

                    likedIds = "";

                    for (int j = 8; j >= 0; --j) {
                        System.out.println(recentIds[j]);
                        likedIds = likedIds + recentIds[j] + ",";
                    }
                }

                String newLikedIds = likedIds + fragment.activityId + ",";
                // commit writes synchronously, so updateLikeButton below reads the new list and
                // disables the button.
                fragment.prefs.edit().putString("liked_activity_id", newLikedIds).commit();
                fragment.updateLikeButton(fragment.activityId);
                AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "upclick", "-", 1L);
                Thread LikeReportThread = new Thread(new LikeReportTask(ImageActivityHeaderClickListener.this));
                LikeReportThread.start();
                break;
            case R.id.btn_rev:
                // Opens the review screen only after the details message has set a non-empty image
                // URL.
                if (fragment.image != null && fragment.image.length() > 0) {
                    Bundle reviewExtras = new Bundle();
					reviewExtras.putString("ActivityId", fragment.activityId);
                    reviewExtras.putString("ActivityTitle", fragment.activityTitle);
					reviewExtras.putString("imgUrl",fragment.image);
					Intent reviewIntent = new Intent(fragment.getActivity(), ImageAcitivityReviewActivity.class);
                    reviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    reviewIntent.putExtras(reviewExtras);
                    fragment.getActivity().startActivity(reviewIntent);
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "Comment", "-", 1L);
                }
                break;
            case R.id.id_rule_detail:
                // Opens the rules screen only once the details supplied a summary.
                if (fragment.summary != null && fragment.summary.length() > 0) {
                    
                    Bundle rulesExtras = new Bundle();
                    rulesExtras.putString("summary", fragment.summary);
                    Intent rulesIntent = new Intent(fragment.getActivity(), ImageAcitivityRulesActivity.class);
                    rulesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rulesIntent.putExtras(rulesExtras);
                    fragment.getActivity().startActivity(rulesIntent);
					AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "rulersclick", "-", 1L);
                }
                break;
                
            case R.id.rev_layout:
                // Same screen as btn_rev, logged as "CommentScroll" instead of "Comment".
                if (fragment.image != null && fragment.image.length() > 0) {
                    Bundle reviewExtras = new Bundle();
					reviewExtras.putString("ActivityId", fragment.activityId);
                    reviewExtras.putString("ActivityTitle", fragment.activityTitle);
					reviewExtras.putString("imgUrl",fragment.image);
					Intent reviewIntent = new Intent(fragment.getActivity(), ImageAcitivityReviewActivity.class);
                    reviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    reviewIntent.putExtras(reviewExtras);
                    fragment.getActivity().startActivity(reviewIntent);
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "CommentScroll", "-", 1L);
                }
                break;
            case R.id.activity_home_view_more:
                Bundle moreExtras = new Bundle();
                moreExtras.putString("ActivityId", fragment.activityId);
                moreExtras.putString("ActivityTitle", fragment.activityTitle);
                Intent intent = new Intent(fragment.getActivity(), ImageActivityImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(moreExtras);
                fragment.getActivity().startActivity(intent);
				AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "Viewmore", "-", 1L);
				break;
            default:
                break;
        }

    }
}
