/*
 * Click handler for a topic on the topic home screen: it launches the topic detail activity chosen
 * by the stored type, passes only the topic id under TOPIC_ID, and then logs a "topicHome"
 * analytics event.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.app.activity.ContainerActivity;
import me.om.app.activity.TopicDetailsCommentActivity;
import me.om.app.activity.TopicDetailsIconActivity;
import me.om.app.activity.TopicDetailsRelatedActivity;
import me.beldavia.utility.AnalyticsLogger;

final class TopicOpenListener implements View.OnClickListener {
    final int topicId;
    final int type;
    final String summary;
    final String category;
    final TopicHomeFragment fragment;
    final int total;
    final String releaseTime;

    TopicOpenListener(TopicHomeFragment fragment, int type, int topicId,
            String summary, String category, int total, String releaseTime) {
        this.fragment = fragment;
        this.type = type;
        this.topicId = topicId;
        this.summary = summary;
        this.category = category;
        this.total = total;
        this.releaseTime = releaseTime;
    }

    @Override
    public void onClick(View v) {
        TopicHomeFragment fragment = this.fragment;
        int type = this.type;
        int topicId = this.topicId;
        Bundle bundle = new Bundle();
        bundle.putInt("TOPIC_ID", topicId);
        // The cast requires the hosting activity to be a ContainerActivity; any other host throws
        // ClassCastException.
        ContainerActivity activity = (ContainerActivity) fragment.getActivity();
        Intent intent;
        // Type 1 and any unrecognised value open TopicDetailsIconActivity, type 2 the comment
        // activity and type 3 the related activity, the same mapping as
        // TopicListAdapter.onItemClick.
        switch (type) {
        case 1:
            intent = new Intent(activity, TopicDetailsIconActivity.class);
            break;
        case 2:
            intent = new Intent(activity, TopicDetailsCommentActivity.class);
            break;
        case 3:
            intent = new Intent(activity, TopicDetailsRelatedActivity.class);
            break;
        default:
            intent = new Intent(activity, TopicDetailsIconActivity.class);
            break;
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // A null category is logged as "", so topic 42 gives the label "/42".
        String category = this.category == null ? "" : this.category;
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "topicHome", "topicDetail", category + "/" + this.topicId, 1L);
    }
}
