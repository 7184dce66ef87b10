/*
 * Binds each page of a topic's related groups into list rows, each row a title bar over a grid of
 * app cards. Pages load through the fragment's loader manager: onCreateLoader builds a
 * TopicRelatedLoader per page, loadPage starts it and showPage restarts it, while the page total
 * comes from TopicDetailFragment's static pageCount. getView sizes the grid from screen width and
 * resources, rebuilds the card rows on every bind, and fills each card with name, size, rating,
 * icon and a download-state button. That button's state comes from looking up the app in
 * AppsStatusProvider.statusMap.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.TopicDetailsRelatedProto;
import me.beldavia.protobuf.TopicDetailsRelatedProto;
import me.beldavia.utility.BeldaViaUtils;

public final class TopicDetailsRelatedAdapter extends PagedArrayAdapter<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated> {

	final TopicDetailFragment fragment;
	Activity activity;
	/**
	 * Set from the constructor, but getView reads the orientation from the current configuration,
	 * so this value does not steer the column count.
	 */
	int orientation = 1;
	SparseArray<View> viewCache;
	/**
	 * One recycler shared by every row this adapter binds; card views come from it by layout id
	 * through obtainView.
	 */
	ViewRecycler viewFactory;
	/**
	 * Only handed on to each TopicRelatedLoader.
	 */
	Handler handler;
	
	public TopicDetailsRelatedAdapter(TopicDetailFragment fragment, Activity activity, ListLoadStateListener listLoaderStateListener, int orientation, Handler handler) {
		super(activity, listLoaderStateListener);
		this.fragment = fragment;
		this.activity = activity;
		viewCache = new SparseArray<View>();
		viewFactory = new ViewRecycler();
		this.orientation = orientation;
		this.handler = handler;
	}

	@Override
	public final int getTotalPages() {
		// Static on TopicDetailFragment, so every adapter instance reports the same total.
		return TopicDetailFragment.pageCount;
	}
	
	@Override
	public final Loader<List<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated>> onCreateLoader(int page, Bundle params) {
		// The page number is also the loader id given to initLoader or restartLoader, so the
		// fragment's loader manager holds one loader per page.
		return new TopicRelatedLoader(fragment.getActivity(), page, fragment.topicId, handler);
	}

	@Override
	public final void loadPage(int page) {
		// No load starts while the fragment is detached or its reload group is showing. initLoader
		// reuses an existing loader for this page id.
		if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
			fragment.getLoaderManager().initLoader(page, null, this);
		}
	}

	@Override
	public final void showPage(int page) {
		// restartLoader drops any loader already under this page id and creates a new one, so the
		// page is fetched again even if it was loaded before.
		fragment.getLoaderManager().restartLoader(page, null, this);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated item = getItem(position);
		TopicDetailFragment f = fragment;
		LayoutInflater inflater = fragment.getLayoutInflater(null);
		ViewRecycler factory = viewFactory;
		int topicId = fragment.topicId;
		if (item == null || item.getTopicAppDetailsList() == null){
			convertView.setOnClickListener(null);
			return convertView;
		}
		int appNum = item.getTopicAppDetailsList().size();//该topic分组的总app个数
		Resources res = f.getActivity().getResources();
		int displayWidth = res.getDisplayMetrics().widthPixels;//屏幕宽度
		int orientation = res.getConfiguration().orientation;
		// The column count follows the live configuration, so after a rotation the same adapter
		// lays out a different number of cards per row.
		int MAX_ITEMS_PER_ROW = orientation == Configuration.ORIENTATION_PORTRAIT ? res.getInteger(R.integer.grid_cols_port) : res.getInteger(R.integer.grid_cols_land);

		int ITEM_PADDING = res.getDimensionPixelSize(R.dimen.home_item_padding);//上下左右大的间距
		// For example, a 1080 px screen with 4 columns and 10 px padding gives (1080 - 5 * 10) / 4
		// = 257 px per card: one gap on each side plus three between cards, with integer division
		// dropping the remainder.
		int ItemWidth = (displayWidth - (MAX_ITEMS_PER_ROW + 1) * ITEM_PADDING) / MAX_ITEMS_PER_ROW;//apk image的总宽度、算上边距
		int iconSize = res.getDimensionPixelSize(R.dimen.app_list_icon_size);
		int ITEM_HEIGHT = iconSize + res.getDimensionPixelSize(R.dimen.topic_details_item_related_icon_margin_top) * 2;//边距高度+icon大小
		int line = appNum % MAX_ITEMS_PER_ROW == 0 ? appNum / MAX_ITEMS_PER_ROW : (appNum / MAX_ITEMS_PER_ROW) + 1;//共有行数
		int num = appNum % MAX_ITEMS_PER_ROW == 0 ? MAX_ITEMS_PER_ROW : appNum % MAX_ITEMS_PER_ROW;//最后一行的数目
		// Grid height is the rows of cards plus one padding gap between each pair of rows; 10 apps
		// in 4 columns with 48 px icons, 8 px margins and 10 px padding give 3 rows of 64 px, so
		// 64 * 3 + 10 * 2 = 212 px.
		int ROW_SIZE = ITEM_HEIGHT * line + ITEM_PADDING * (line - 1);
		// Index map used below: 0 group width, 1 zero, 2 group height, 3 card width, 4 card
		// height, 5 and 6 icon width and height, 7 padding, 8 columns, 9 rows, 10 cards in the
		// last row.
		int[] sizes = new int[] { displayWidth, 0, ROW_SIZE, ItemWidth, ITEM_HEIGHT, iconSize, iconSize, ITEM_PADDING, MAX_ITEMS_PER_ROW, line, num };

		AppLayoutHolder holder;
		// The group size is applied on every bind, so a reused view takes the size of the group it
		// now shows.
		if (convertView == null) {
			holder = new AppLayoutHolder();
			convertView = inflater.inflate(R.layout.play_card_cluster_topic_home, parent, false);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.group_title_bar);
			holder.adLayout = (LinearLayout) convertView.findViewById(R.id.group_content);

			convertView.setTag(holder);
		} else {
			holder = (AppLayoutHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams groupParams = holder.adLayout.getLayoutParams();
		groupParams.width = sizes[0];
		groupParams.height = sizes[2];
		holder.adLayout.setLayoutParams(groupParams);
		
		if(item != null && holder != null){
			List<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails> list = item.getTopicAppDetailsList();
			String listTitle = item.getTitle();
			
			// Related groups have no "more" link: the header click is cleared and the more label
			// hidden.
			holder.rootLayout.setOnClickListener(null);
			TextView title = (TextView) holder.rootLayout.findViewById(R.id.group_title);
			TextView moreText = (TextView) holder.rootLayout.findViewById(R.id.group_more);
			if(title != null){
				title.setText(item.getTitle());
			}
			moreText.setVisibility(View.GONE);
			// Rows from the previous bind are removed back to front, so each removal leaves the
			// indexes still to be checked unchanged; children of group_content that are not
			// PlayCardClusterViewContent stay.
			for (int k = holder.adLayout.getChildCount() - 1; k >= 0; k--) {
				if (holder.adLayout.getChildAt(k) instanceof PlayCardClusterViewContent) {
					holder.adLayout.removeViewAt(k);
				}
			}
			
			// With an empty list the title is still updated and the old rows are already gone, so
			// a reused view shows no stale cards.
			if(list == null || list.isEmpty()) {
				convertView.setOnClickListener(null);
				return convertView;
			}
			
			final int nItemsPerRow = sizes[8];
			final int n = sizes[9];
			final int num2 = sizes[10];
			
			// Each pass inflates a new row and inserts it at index i, so the rows keep their order
			// at the top of group_content.
			for (int i = 0; i < n; i++) {
				PlayCardClusterViewContent adv = (PlayCardClusterViewContent) inflater.inflate(R.layout.play_card_cluster_item_content, null);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				// Only rows after the first get a top margin, matching the line - 1 gaps counted
				// in the group height; the first row has no explicit params because it was
				// inflated without a parent.
				if (i > 0) {
					params.topMargin = sizes[7];
					adv.setLayoutParams(params);
				}

				factory.recycleContentChildren(adv, R.layout.play_card_cluster_item_content, nItemsPerRow);

				// 如果计算出的最后一行的个数为0，每一行的个数都一样
				int end = (i == n - 1) ? num2 : nItemsPerRow;
				for (int j = 0; j < end; j++) {

					RelativeLayout view;
					view = (RelativeLayout) factory.obtainView(R.layout.topic_details_list_item_with_related, inflater);
					view.setLayoutParams(new RelativeLayout.LayoutParams(sizes[3], RelativeLayout.LayoutParams.WRAP_CONTENT));

					// Row-major index: with 4 columns, row 2 column 1 reads item 9; the last row
					// stops at num2, so the highest index read is appNum - 1.
					TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails itemV = list.get(i*nItemsPerRow + j);

					TextView itemName = (TextView) view.findViewById(R.id.topic_details_name);
					TextView itemSize = (TextView) view.findViewById(R.id.topic_details_size);
					ImageView itemIcon = (ImageView) view.findViewById(R.id.topic_details_icon);
					ImageView isNew = (ImageView) view.findViewById(R.id.topic_details_is_new);
					ImageView startDownload = (ImageView) view.findViewById(R.id.topic_details_download);
					TextView statusText = (TextView) view.findViewById(R.id.status); 
					RatingBar ratingBar = (RatingBar) view.findViewById(R.id.topic_details_rating);

					AppDetailsProto.AppDetails app = itemV.getApp();

					// Read per app id; it picks the branch for the downloading and paused states
					// below and is also handed to the download listener.
					int boolFlag = BeldaViaUtils.getBooleanFlag(app.getId());
					Context context = fragment.getActivity();
					// Status is looked up by app id in the static map; an app with no entry gets
					// -1, which falls to the default branch.
					Integer appStatus = AppsStatusProvider.statusMap.get(app.getId());
					if (appStatus == null) {
						appStatus = -1;
					}
					// flag value 1 shows the plain download button instead of the download progress
					switch (appStatus) {
					case 100:
					case 190:
						if (boolFlag != 1) {
							startDownload.setImageResource(R.drawable.topic_btn_downloading);
							statusText.setText(R.string.downloading);
							statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
							statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_gray));
							break;
						} else {
							startDownload.setImageResource(R.drawable.topic_btn_download);
							statusText.setText(BeldaViaUtils.getPaymentText(context, app.getMCoin()));
							statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_green));
							break;
						}
					case 130:
					case 800:
						if (boolFlag != 1) {
							startDownload.setImageResource(R.drawable.topic_btn_downloading);
							statusText.setText(R.string.paused);
							statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_gray));
							break;
						} else {
							startDownload.setImageResource(R.drawable.topic_btn_download);
							statusText.setText(BeldaViaUtils.getPaymentText(context, app.getMCoin()));
							statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_green));
							break;
						}
					// From here on the flag is not consulted; each state sets its own icon, label,
					// color and size, and 9 sp is used only for the downloading, verifying and
					// installing labels.
					case 180:
					case 220:
						startDownload.setImageResource(R.drawable.topic_redownload_btn);
						statusText.setText(R.string.retry);
						statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
						break;
					case 140:
						startDownload.setImageResource(R.drawable.topic_report_btn);
						statusText.setText(R.string.report);
						statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
						break;
					case 200:
						startDownload.setImageResource(R.drawable.topic_btn_install);
						statusText.setText(R.string.Install);
						statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
						break;
					case 210:
						startDownload.setImageResource(R.drawable.topic_btn_installing);
						statusText.setText(R.string.download_verifying);
						statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
						statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_gray));
						break;
					case 300:
						startDownload.setImageResource(R.drawable.topic_btn_installing);
						statusText.setText(R.string.installing);
						statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
						statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_gray));
						break;
					case 500:
						startDownload.setImageResource(R.drawable.topic_btn_update);
						statusText.setText(R.string.Update);
						statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
						break;
					case 600:
						startDownload.setImageResource(R.drawable.topic_btn_open);
						statusText.setText(R.string.Open);
						statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_green));
						break;
					// Any other code, including the -1 for a missing entry, shows the download
					// button with the payment text from getPaymentText.
					default:
						startDownload.setImageResource(R.drawable.topic_btn_download);
						statusText.setText(BeldaViaUtils.getPaymentText(context, app.getMCoin()));
						statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						statusText.setTextColor(context.getResources().getColor(R.color.app_list_status_green));
						break;
					}

					// Name, size, rating, icon and listeners are bound only when the obtained card
					// is visible; the status block above is applied either way.
					if(view != null && view.getVisibility() == View.VISIBLE && itemV != null){
						if(app != null){
							itemName.setText(app.getName());
							itemSize.setText(app.getApkSize());
							ratingBar.setRating(app.getRatingAverage());

							// The icon is given the square iconSize from resources before loading,
							// and the same size is passed to loadImage.
							ViewGroup.LayoutParams layoutParams = itemIcon.getLayoutParams();
							layoutParams.width = sizes[5];
							layoutParams.height = sizes[6];

							itemIcon.setLayoutParams(layoutParams);
							TopicSummaryFragment.loadImage(fragment.getActivity(), itemIcon, app.getIconURL(), sizes[5], sizes[6]);
						}
						if(itemV.getIsNew()){
							isNew.setVisibility(View.VISIBLE);
						}else {
							isNew.setVisibility(View.GONE);
						}
						// Listeners are created fresh on each bind, so a recycled card points at
						// the app it now shows, together with the group title and topic id.
						startDownload.setOnClickListener(new DownloadAppListener(f, app, boolFlag, listTitle, topicId));
						view.setOnClickListener(new AppDetailsListener(f, app, listTitle, topicId));
					}

					// These calls repeat for every card with the same values; they give the row's
					// children the card width and height, with the padding on both sides.
					adv.setMutileDuplicateChildMargin(sizes[7], 0, sizes[7], 0);
					adv.setMutileDuplicateChildWidth(sizes[3]);
					adv.setMutileDuplicateChildHeight(sizes[4]);

					adv.addView(view);
					adv.setOnClickListener(null);
				}
				holder.adLayout.addView(adv, i);
			}
		}

		// The row itself has no click action; clicks go to the cards and their download buttons.
		convertView.setOnClickListener(null);
		return convertView;
	}
}
