/*
 * Builds or rebinds a horizontal app card cluster in the home list. createClusterView takes its
 * card sizes from BeldaViaUtils.getHomeGroupCardSizes. On first use it inflates play_card_cluster
 * and caches the title bar and content in a PlayCardClusterHolder tag. It then binds the title,
 * summary and a title click listener, hands old cards to the ViewRecycler and adds up to
 * exhibition_card_num app cards. Each card gets an action icon, name, rating, icon image, and item
 * and download click listeners.
 */
package me.om.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.BeldaViaUtils;

public final class PlayCardClusterHelper extends HomeHelper {
	/**
	 * The sizes array is read by index: 0 and 2 size the content box, 3 and 4 each card, 5 the
	 * icon, and 6 the side margin between cards.
	 */
	public static View createClusterView(BaseListFragment fragment,LayoutInflater inflater,View convertView,int groupPosition,ViewGroup parent,HomePageListItem homeItem, ViewRecycler recycler,int sectionType){
		int [] sizes = BeldaViaUtils.getHomeGroupCardSizes(fragment.getActivity());

		PlayCardClusterHolder holder;

		if (convertView == null) {
			holder = new PlayCardClusterHolder();
			// The row is inflated against parent without attaching it, so its root gets params of
			// the parent's type while the list still adds the view itself.
			convertView = inflater.inflate(R.layout.play_card_cluster, parent,false);
			convertView.setPadding(0,0,0,convertView.getPaddingBottom());
			holder.titleBar = (LinearLayout) convertView.findViewById(R.id.group_title_bar);
			holder.content = (PlayCardClusterViewContent)convertView.findViewById(R.id.group_content);

			// The content size is set only when the row is created; recycled rows keep the size
			// from their first bind.
			ViewGroup.LayoutParams params = holder.content.getLayoutParams();
			params.width = sizes[0];
			params.height = sizes[2];
			holder.content.setLayoutParams(params);

			convertView.setTag(holder);
		} else {
			holder = (PlayCardClusterHolder) convertView.getTag();
		}
		if(homeItem==null||holder==null) return convertView;

		List<AppListItem> apps;

		int listId = homeItem.getListId();
		final String title = homeItem.getTitle();

		// A new listener is set on every bind, so the title click always uses the current item's
		// list id and title.
		holder.titleBar.
				setOnClickListener(
						new MainPageMoreClickListener(
								sectionType,
								fragment,
								listId,
								title,
								groupPosition,
								homeItem));

		TextView tvtitle =(TextView)holder.titleBar.findViewById(R.id.group_title);
		TextView summary =(TextView)holder.titleBar.findViewById(R.id.group_summary);
		if(tvtitle != null)tvtitle.setText(homeItem.getTitle());
		// The summary is shown only when it is non-null and non-empty. Otherwise it is hidden, so
		// a recycled row does not show an old summary.
		if(homeItem.getSummary()!=null&&homeItem.getSummary().length()>0){
			summary.setVisibility(View.VISIBLE);
			summary.setText(homeItem.getSummary());
		}else	summary.setVisibility(View.GONE);

		// This is the number of card slots per row, taken from a resource integer.
		int columnNumber = fragment.getResources().getInteger(R.integer.exhibition_card_num);
		apps = homeItem.getAppList();
		int state = 0;
		// When the app list is null or empty, recycling and adding are skipped, and the content
		// view is left as it was.
		if(apps!=null&&!apps.isEmpty()){
			// This runs once per bind, before the loop's obtainView calls, with the same layout id
			// and slot count.
			recycler.recycleContentChildren(holder.content, R.layout.home_group_item_app_new, columnNumber);

			for(int i=0;i<columnNumber;++i){
				RelativeLayout item = (RelativeLayout)recycler.obtainView(R.layout.home_group_item_app_new, inflater);
				View groupItemFg = item.findViewById(R.id.group_item_fg);
				// Each card gets new RelativeLayout params of sizes[3] by sizes[4].
				item.setLayoutParams(new RelativeLayout.LayoutParams(sizes[3],sizes[4]));
				// For example, with 4 columns and 2 apps, slots 0 and 1 are bound and added, while
				// slots 2 and 3 are made INVISIBLE and never added to content.
				if(i<apps.size()){
					item.setVisibility(View.VISIBLE);

					TextView appName;
					ImageView appImage;
					ImageView itemDL;
					RatingBar appRating;

					AppListItem app = apps.get(i);

					appName = (TextView)item.findViewById(R.id.group_item_name);
					appImage = (ImageView)item.findViewById(R.id.group_item_icon);
					itemDL = (ImageView)item.findViewById(R.id.group_item_download);
					appRating = (RatingBar)item.findViewById(R.id.group_item_rating);
					// This one state value feeds both setActionIcon and the download listener, so
					// the icon shown and the click action agree.
					state = BeldaViaUtils.getBooleanFlag(app.getId());
					if (item != null && item.getVisibility() == View.VISIBLE) {
						if (app != null) {
							String appID = app.getId();
							setActionIcon(fragment, itemDL, app, state);
							groupItemFg.
									setOnClickListener(
											new MainPageItemClickListener(
													sectionType,
													fragment,
													app,
													groupPosition,
													i,
													homeItem,
													appID));
							appName.setText(app.getName());
							// Five stars are set before the average is applied.
							appRating.setNumStars(5);
							appRating.setRating(app.getRatingAverage());
							itemDL.
									setOnClickListener(new MainPageDownloadClickListener(groupPosition,fragment,app,state,sectionType,i,homeItem,appID));
							// The icon is square: its view size and the requested image size are
							// both sizes[5].
							ViewGroup.LayoutParams params = appImage.getLayoutParams();
							params.width = params.height = sizes[5];
							appImage.setLayoutParams(params);
							loadImage(fragment.getActivity(),appImage,app.getIconURL(),sizes[5], sizes[5]);
						}
					}

					// Margin, width and height are set on content before each card is added, with
					// the same values each time.
					holder.content.setMutileDuplicateChildMargin(sizes[6],0,sizes[6],0);
					holder.content.setMutileDuplicateChildWidth(sizes[3]);
					holder.content.setMutileDuplicateChildHeight(sizes[4]);
					holder.content.addView(item);
				}else{
					item.setVisibility(View.INVISIBLE);
				}
			}
		}

		return convertView;
	}
}
