/*
 * Binds the topic home list, where each row is a topic group. A row has a title bar that opens the
 * whole group and a grid of topic cards that is rebuilt on every bind. Pages load through the
 * fragment's loader manager with TopicHomeLoader, which also writes the static page count that
 * getTotalPages returns. getView works out card width from screen width and column count, and
 * cover height from a width-to-height weight pair. It then lays the group's topics out row by row
 * and gives each card a TopicOpenListener.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.om.ax.R;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.TopicHomeListProto;
import me.beldavia.protobuf.TopicListProto;

public final class TopicHomeAdapter extends PagedArrayAdapter<TopicHomeListProto.TopicHomeList.TopicHomeListItem> {

	final TopicHomeFragment fragment;
	Activity activity;
	/**
	 * Updated by TopicHomeFragment when it reuses the adapter, but getView does not read it.
	 */
	int orientation = 1;
	SparseArray<View> viewCache;
	ViewRecycler viewFactory;
	public TopicHomeAdapter(TopicHomeFragment fragment,
			Activity activity, ListLoadStateListener listLoaderStateListener,
			int orientation) {
		super(activity, listLoaderStateListener);
		this.activity = activity;
		this.fragment = fragment;
		viewCache = new SparseArray<View>();
		this.viewFactory = new ViewRecycler();
		this.orientation = orientation;
	}

	@Override
	public final int getTotalPages() {
		// Written by TopicHomeLoader after each fetch: the response's page count, or 0 when a page
		// comes back empty.
		return TopicHomeFragment.pageCount;
	}

	@Override
	public final Loader<List<TopicHomeListProto.TopicHomeList.TopicHomeListItem>> onCreateLoader(
			int page, Bundle bundle) {
		// The loader id passed to initLoader or restartLoader arrives here as the page to fetch.
		return new TopicHomeLoader(this.fragment.getActivity(), page);
	}
	
	@Override
	public final void loadPage(int page) {
		// No load starts while the fragment is detached or its reload group is showing; initLoader
		// reuses an existing loader for the page id.
		if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
			fragment.getLoaderManager().initLoader(page, null, this);
		}
	}
	
	@Override
	public final void showPage(int page) {
		// restartLoader replaces any loader for this page, forcing a fresh fetch.
		fragment.getLoaderManager().restartLoader(page, null, this);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TopicHomeListProto.TopicHomeList.TopicHomeListItem homeListItem = getItem(position);
		TopicHomeFragment topicPageFragment = fragment;
		LayoutInflater inflater = fragment.getLayoutInflater(null);
		ViewRecycler factory = viewFactory;

		// A null item or topic list skips all binding and returns convertView as given.
		if (homeListItem != null && homeListItem.getTopicList() != null) {
			int nItems = homeListItem.getTopicList().getTopicListItemCount();

			Resources res = topicPageFragment.getActivity().getResources();
			int displayWidth = res.getDisplayMetrics().widthPixels;
			
			// The column count is a single resource value, the same in both orientations.
			int MAX_ITEMS_PER_ROW = res.getInteger(R.integer.topic_home_item_num);
			int ITEM_PADDING = res.getDimensionPixelSize(R.dimen.home_item_padding);
			int ItemWidth = (displayWidth - (MAX_ITEMS_PER_ROW + 1) * ITEM_PADDING)/ MAX_ITEMS_PER_ROW;
			int iconWidthWeight = res.getInteger(R.integer.topic_home_icon_width_weight);
			int iconHeightWeight = res.getInteger(R.integer.topic_home_icon_height_weight);
			// Multiplying before dividing keeps precision: a 525 px card with weights 16 wide and
			// 9 high gives 9 * 525 / 16 = 295 px.
			int iconHeight = iconHeightWeight * ItemWidth / iconWidthWeight;
			int ITEM_HEIGHT = iconHeight + res.getDimensionPixelSize(R.dimen.topic_home_item_exhibition_card_content_height);
			// Rows round up: 7 topics in 3 columns give 3 rows with num = 1 in the last row, while
			// an exact multiple fills the last row.
			int line = nItems % MAX_ITEMS_PER_ROW == 0 ? nItems
					/ MAX_ITEMS_PER_ROW
					: (nItems / MAX_ITEMS_PER_ROW) + 1;
			
			int num = nItems % MAX_ITEMS_PER_ROW == 0 ? MAX_ITEMS_PER_ROW: nItems % MAX_ITEMS_PER_ROW;
			
			// Counts line - 1 padding gaps, matching the top margin given to every row after the
			// first.
			int ROW_SIZE = ITEM_HEIGHT * line + ITEM_PADDING * (line - 1);

			// Same index layout as the related adapter, except that slots 5 and 6 hold the card
			// width and the weighted cover height.
			int sizes[] = { displayWidth, 0, ROW_SIZE, ItemWidth, ITEM_HEIGHT, ItemWidth, iconHeight, ITEM_PADDING, MAX_ITEMS_PER_ROW, line, num };
			
			TopicLayoutHolder holder;
			// The group size is applied on every bind, so a reused view takes the size of the group it
			// now shows.
			if (convertView == null) {
				holder = new TopicLayoutHolder();
				convertView = inflater.inflate(R.layout.play_card_cluster_topic_home, parent, false);
				holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.group_title_bar);
				holder.adLayout = (LinearLayout) convertView.findViewById(R.id.group_content);
				convertView.setTag(holder);
			} else {
				holder = (TopicLayoutHolder) convertView.getTag();
			}
			ViewGroup.LayoutParams groupParams = holder.adLayout.getLayoutParams();
			groupParams.width = sizes[0];
			groupParams.height = sizes[2];
			holder.adLayout.setLayoutParams(groupParams);
			
			if(homeListItem != null && holder != null){
				List<TopicListProto.TopicList.TopicListItem> dataList = homeListItem.getTopicList().getTopicListItemList();
				int id = homeListItem.getId(); 
				String title = homeListItem.getTitle();
				
				// The header opens the whole group by its id and title; a new listener is set on
				// each bind, so a reused row targets its current group.
				holder.rootLayout.setOnClickListener(new TopicMoreClickListener(fragment, id, title));
				TextView textView = (TextView) holder.rootLayout.findViewById(R.id.group_title);
				if(textView != null){
					textView.setText(homeListItem.getTitle());
				}
				
				// Old rows are removed back to front so each removal leaves the indexes still to
				// be checked unchanged.
				for (int k = holder.adLayout.getChildCount() - 1; k >= 0; k--) {
					if (holder.adLayout.getChildAt(k) instanceof PlayCardClusterViewContent) {
						holder.adLayout.removeViewAt(k);
					}
				}

				if(dataList != null && !dataList.isEmpty()){

					final int nItemsPerRow = sizes[8];
					final int n = sizes[9];
					final int num2 = sizes[10];

					for (int i = 0; i < n; i++) {
						PlayCardClusterViewContent adv = (PlayCardClusterViewContent) inflater.inflate(R.layout.play_card_cluster_item_content, null);

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

						if (i > 0) {
							params.topMargin = sizes[7];
							adv.setLayoutParams(params);
						}

						factory.recycleContentChildren(adv, R.layout.play_card_cluster_item_content, nItemsPerRow);

						// 如果计算出的最后一行的个数为0，每一行的个数都一样
						int end = (i == n - 1) ? num2 : nItemsPerRow;
						
						for (int j = 0; j < end; j++) {

							RelativeLayout view = (RelativeLayout) factory.obtainView(R.layout.topic_group_item, inflater);
							view.setLayoutParams(new RelativeLayout.LayoutParams(sizes[3], RelativeLayout.LayoutParams.WRAP_CONTENT));

							// Row-major index; the last row stops at num2, so the highest index
							// read is nItems - 1.
							TopicListProto.TopicList.TopicListItem itemV = dataList.get(i*nItemsPerRow + j);

							ImageView itemIcon = (ImageView) view.findViewById(R.id.topic_group_item_icon);
							TextView itemName = (TextView) view.findViewById(R.id.topic_group_item_name);
							TextView itemDate = (TextView) view.findViewById(R.id.topic_group_item_date);
							ImageView isNew = (ImageView) view.findViewById(R.id.topic_group_item_is_new);

							if(view != null && view.getVisibility() == View.VISIBLE){
								if(itemV != null){
									itemName.setText(itemV.getName());
									itemDate.setText(itemV.getReleaseTime());
									
									if(itemV.getIsNew()){
										isNew.setVisibility(View.VISIBLE);
									}else {
										isNew.setVisibility(View.GONE);
									}
									
									ViewGroup.LayoutParams layoutParams = itemIcon.getLayoutParams();
									layoutParams.width = sizes[5];
									layoutParams.height = sizes[6];
									itemIcon.setLayoutParams(layoutParams);
									// The cover loads at the card width and the weighted height
									// set just above.
									TopicGroupIconLoader.loadImage(fragment.getActivity(), itemIcon, itemV.getImage(), sizes[5], sizes[6]);
									
									int type = itemV.getType();
									int topicId = itemV.getTopicId();
									String summary = itemV.getSummary();
									String name = itemV.getName();
									int total = itemV.getTotal();
									String releaseTime = itemV.getReleaseTime();
									
									// Only the card background is clickable; the listener is given
									// every field it needs, so a click does not read the list
									// again.
									view.findViewById(R.id.topic_group_item_bg).setOnClickListener(new TopicOpenListener(fragment, type, topicId, summary, name, total, releaseTime));
									
								}
							}

							adv.setMutileDuplicateChildMargin(sizes[7], 0, sizes[7], 0);
							adv.setMutileDuplicateChildWidth(sizes[3]);
							adv.setMutileDuplicateChildHeight(sizes[4]);

							adv.addView(view);
							adv.setOnClickListener(null);
						}
						holder.adLayout.addView(adv, i);
					}
				}
			}
		}
		
		// The row itself has no click action; clicks go to the header and the card backgrounds.
		convertView.setOnClickListener(null);
		return convertView;
	}

}
