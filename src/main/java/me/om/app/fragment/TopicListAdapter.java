/*
 * Paged grid adapter for a topic list. Each page is fetched by a TopicListLoader whose loader id
 * is the page number, and each item is bound into a card sized from the dimensions
 * TopicListFragment computed in onCreate. The page count comes from the static
 * TopicListFragment.pages, which the loader rewrites after every fetch. Tapping a card opens one
 * of three topic detail activities, chosen by the item's type, and logs an analytics event.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.activity.ContainerActivity;
import me.om.app.activity.TopicDetailsCommentActivity;
import me.om.app.activity.TopicDetailsIconActivity;
import me.om.app.activity.TopicDetailsRelatedActivity;
import me.om.app.base.BaseActivity;
import me.om.app.base.ItemClickCallback;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.beldavia.protobuf.TopicListProto;
import me.beldavia.utility.AnalyticsLogger;

public final class TopicListAdapter extends PagedListAdapter
		 implements ItemClickCallback {
    Activity activity;

	final TopicListFragment fragment;

	public TopicListAdapter(TopicListFragment fragment, Activity activity, int numColumns,
			ListLoadStateListener listener) {
		super(activity, numColumns, listener);
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	protected void bindView(View view, Object o) {
		final TopicListProto.TopicList.TopicListItem item = (TopicListProto.TopicList.TopicListItem) o;

		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = fragment.cellWidth;
		params.height = fragment.cardHeight;
		TopicItemHolder holder;
		if (view.getTag() == null) {
			holder = new TopicItemHolder();
			holder.iconView = (ImageView) view.findViewById(R.id.topic_group_item_icon);
			holder.newBadge = (ImageView) view.findViewById(R.id.topic_group_item_is_new);
			holder.nameView = (TextView) view.findViewById(R.id.topic_group_item_name);
			holder.dateView = (TextView) view.findViewById(R.id.topic_group_item_date);
			view.setTag(holder);
		} else {
			holder = (TopicItemHolder) view.getTag();
		}

		final View finalView = view;
		holder.nameView.setText(item.getName());
		holder.dateView.setText(item.getReleaseTime());
		// The badge is GONE rather than INVISIBLE when the topic is not new, so it takes no space.
		if (item.getIsNew()) {
			holder.newBadge.setVisibility(View.VISIBLE);
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}
		ViewGroup.LayoutParams lp = holder.iconView.getLayoutParams();
		lp.width = fragment.itemWidth;
		lp.height = fragment.iconHeight;
		// The image is loaded only while the fragment is attached, since getActivity is cast to
		// BaseActivity to reach its image loader.
		if (fragment.isAdded()) {
			((BaseActivity) fragment.getActivity()).getImageLoader().loadImage(item.getImage(), holder.iconView,
					fragment.itemWidth, fragment.iconHeight);
		}
		View background = finalView.findViewById(R.id.topic_group_item_bg);
		// A new listener is attached on each bind, so a reused view opens the item it currently
		// shows.
		background.setOnClickListener(new TopicListCardClickListener(this , item));
	}

	@Override
	public int getPageCount() {
		return TopicListFragment.pages;
	}

	@Override
	public Loader<List<TopicListProto.TopicList.TopicListItem>> onCreateLoader(int page, Bundle arg1) {
		return new TopicListLoader(fragment.getActivity(), page, fragment.topicListId);
	}

	@Override
	public void loadPage(int page) {
		if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
			fragment.getLoaderManager().initLoader(page, null, this);
		}
	}

	@Override
	public void refreshPage(int page) {
		fragment.getLoaderManager().restartLoader(page, null, this);
	}

	@Override
	protected View createItemView(int position) {
		return fragment.getLayoutInflater(null).inflate(R.layout.topic_group_item, null);
	}

	@Override
	protected void recycleEmptyView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = fragment.cellWidth;
		params.height = fragment.cardHeight;
	}

	@Override
	public void onItemClick(int position) {
		final TopicListProto.TopicList.TopicListItem item = (TopicListProto.TopicList.TopicListItem) getItems().get(
				position);
		TopicListFragment fragment = this.fragment;
		int type = item.getType();
		int topicId = item.getTopicId();
		String summary = item.getSummary();
		String category = item.getName();
		int total = item.getTotal();
		String releaseTime = item.getReleaseTime();
		
		Bundle bundle = new Bundle();
		bundle.putInt("TOPIC_ID", topicId);
		ContainerActivity containerActivity = (ContainerActivity) fragment.getActivity();
		Intent intent;
		switch (type) {
		case 1:
			intent = new Intent(containerActivity, TopicDetailsIconActivity.class);
			break;
		case 2:
			intent = new Intent(containerActivity, TopicDetailsCommentActivity.class);
			break;
		case 3:
			intent = new Intent(containerActivity, TopicDetailsRelatedActivity.class);
			break;
		default:
			intent = new Intent(containerActivity, TopicDetailsIconActivity.class);
			break;
		}
		intent.putExtras(bundle);
		containerActivity.startActivity(intent);

		String t = this.fragment.title==null?"":this.fragment.title;
		String name = item.getName()==null?"":item.getName();
		AnalyticsLogger.trackEvent(activity, "topicCategory", t+"/"+this.fragment.topicListId, name+"/"+item.getTopicId(), 1L);
	}
}
