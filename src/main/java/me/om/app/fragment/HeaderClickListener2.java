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
final class HeaderClickListener2 implements View.OnClickListener {
    ImageActivityFragment fragment;
    HeaderClickListener2(ImageActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Same target as activity_home_view_more; the two differ only in the analytics label.
            case R.id.group_more:
                Bundle _b = new Bundle();
                _b.putString("ActivityId", this.fragment.activityId);
				_b.putString("ActivityTitle", this.fragment.activityTitle);
                Intent groupIntent = new Intent(this.fragment.getActivity(), ImageActivityImageActivity.class);
                groupIntent.setFlags(268435456);
                groupIntent.putExtras(_b);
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
				Thread ShareReportThread = new Thread(new ShareReportTask(HeaderClickListener2.this));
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
                String activityid = fragment.prefs.getString("liked_activity_id", "");
                String[] likeActid1 = new String[9];
                // Stored ids end with ","; split drops the trailing empty string, so the length is
                // the id count.
                String[] likeactid = activityid.split(",");
                // keep only the 9 most recent liked ids before appending the new one
                if (likeactid.length > 9) {
                    // Example: with 12 stored ids a..l, slots 0..8 get l, k, ..., d, and the loop
                    // below writes them back as "d,e,...,l,". Appending the new id keeps at most
                    // 10 entries.
                    for (int i = likeactid.length - 1; i >= 0; --i) {
                        int k = likeactid.length - 1 - i;
                        if (k < 9) {
                            likeActid1[k] = likeactid[i];
                        }
                    }

                    activityid = "";

                    for (int j = 8; j >= 0; --j) {
                        System.out.println(likeActid1[j]);
                        activityid = activityid + likeActid1[j] + ",";
                    }
                }

                String likeActid = activityid + fragment.activityId + ",";
                // commit writes synchronously, so updateLikeButton below reads the new list and
                // disables the button.
                fragment.prefs.edit().putString("liked_activity_id", likeActid).commit();
                fragment.updateLikeButton(fragment.activityId);
                AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "upclick", "-", 1L);
                Thread LikeReportThread = new Thread(new LikeReportTask(HeaderClickListener2.this));
                LikeReportThread.start();
                break;
            case R.id.btn_rev:
                // Opens the review screen only after the details message has set a non-empty image
                // URL.
                if (fragment.image != null && fragment.image.length() > 0) {
                    Bundle line = new Bundle();
					line.putString("ActivityId", fragment.activityId);
                    line.putString("ActivityTitle", fragment.activityTitle);
					line.putString("imgUrl",fragment.image);
					Intent activityId1 = new Intent(fragment.getActivity(), ImageAcitivityReviewActivity.class);
                    activityId1.setFlags(268435456);
                    activityId1.putExtras(line);
                    fragment.getActivity().startActivity(activityId1);
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "Comment", "-", 1L);
                }
                break;
            case R.id.id_rule_detail:
                // Opens the rules screen only once the details supplied a summary.
                if (fragment.summary != null && fragment.summary.length() > 0) {
                    
                    Bundle line1 = new Bundle();
                    line1.putString("summary", fragment.summary);
                    Intent activityId = new Intent(fragment.getActivity(), ImageAcitivityRulesActivity.class);
                    activityId.setFlags(268435456);
                    activityId.putExtras(line1);
                    fragment.getActivity().startActivity(activityId);
					AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "rulersclick", "-", 1L);
                }
                break;
                
            case R.id.rev_layout:
                // Same screen as btn_rev, logged as "CommentScroll" instead of "Comment".
                if (fragment.image != null && fragment.image.length() > 0) {
                    Bundle line = new Bundle();
					line.putString("ActivityId", fragment.activityId);
                    line.putString("ActivityTitle", fragment.activityTitle);
					line.putString("imgUrl",fragment.image);
					Intent activityId1 = new Intent(fragment.getActivity(), ImageAcitivityReviewActivity.class);
                    activityId1.setFlags(268435456);
                    activityId1.putExtras(line);
                    fragment.getActivity().startActivity(activityId1);
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "CommentScroll", "-", 1L);
                }
                break;
            case R.id.activity_home_view_more:
                Bundle _bun = new Bundle();
                _bun.putString("ActivityId", fragment.activityId);
                _bun.putString("ActivityTitle", fragment.activityTitle);
                Intent intent = new Intent(fragment.getActivity(), ImageActivityImageActivity.class);
                intent.setFlags(268435456);
                intent.putExtras(_bun);
                fragment.getActivity().startActivity(intent);
				AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "Viewmore", "-", 1L);
				break;
            default:
                break;
        }

    }
}
