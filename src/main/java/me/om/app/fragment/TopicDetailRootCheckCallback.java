package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;

/**
 * Continues after the root check by calling onAppAction again with animated=true, so an app with
 * no known status downloads directly.
 */
final class TopicDetailRootCheckCallback implements me.beldavia.utility.DoneCallback
{
    final AppDetailsProto.AppDetails details;
    final int position;
    final me.om.app.fragment.TopicDetailFragment fragment;

    TopicDetailRootCheckCallback(me.om.app.fragment.TopicDetailFragment topicFragment, AppDetailsProto.AppDetails appdetails1, int i)
    {
        fragment = topicFragment;
        details = appdetails1;
        position = i;
    }

	@Override
	public final void onDone() {
		// Skipped if the fragment was detached in the meantime.
		if (fragment.isAdded()) {
            fragment.onAppAction(details, true, position);
        }
	}
}
