/*
 * Binds a home-page list row that shows one app with its rating and two clouds of good and bad
 * comment tags. createItemView inflates the row once and stores a HomeSingleItemHolder as the
 * view's tag, so later calls with a recycled view reuse the cached children. Only the first app in
 * the home item's app list is shown. Its button, content area and tag clouds each get a listener
 * from this package that carries the fragment, app, item and source type.
 */
package me.om.app.fragment;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.ui.TagCloudLinkView;
import me.beldavia.ui.TagEntry;
import me.beldavia.utility.BeldaViaUtils;

public final class HomeItemFactory extends HomeHelper {

	/* single app item with good and bad comment tags */
	public static View createItemView(BaseListFragment fragment, LayoutInflater layoutInflater, View view, final int position, HomePageListProto.HomePageList.HomePageListItem homeItem, final int sourceType) {

		Resources resource = fragment.getActivity().getResources();
		int iconMargin = resource.getDimensionPixelSize(R.dimen.home_item_manager_icon_margin);
		int iconSize = resource.getDimensionPixelSize(R.dimen.home_item_manager_icon); 

		// The single entry serves as both width and height. For example, an icon dimension of 48
		// px plus a margin of 8 px gives a 56 px square, which is also the size handed to
		// loadImage.
		final int[] iconSizes = {
				iconSize + iconMargin,		};

		HomeSingleItemHolder holder;
		if (view == null) {
			holder = new HomeSingleItemHolder();
			view = layoutInflater.inflate(R.layout.home_single_item, null); 
			holder.contentLayout = (LinearLayout) view.findViewById(R.id.home_single_content);
			holder.icon = (ImageView) view.findViewById(R.id.app_icon);
			holder.name = (TextView) view.findViewById(R.id.app_name);
			holder.rating = (RatingBar) view.findViewById(R.id.app_rating);
			holder.ratingCount = (TextView) view.findViewById(R.id.ratingbar_num);
			holder.button = (ImageView) view.findViewById(R.id.app_botton);
			holder.goodCount = (TextView) view.findViewById(R.id.good_count);
			holder.badCount = (TextView) view.findViewById(R.id.bad_count);
			holder.goodComments = (TagCloudLinkView) view.findViewById(R.id.good_comment);
			holder.badComments = (TagCloudLinkView) view.findViewById(R.id.bad_comment);
			view.setTag(holder);
		} else {
			holder = (HomeSingleItemHolder) view.getTag();
		}
		// The top padding is forced to 0 on every call, for new and recycled views alike, while
		// the other sides keep their values.
		view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
		
		// A null home item still returns the view, inflated or recycled, without binding any data
		// to it.
		if (homeItem == null || holder == null) {
			return view;
		}
		
		ViewGroup.LayoutParams iconParams = holder.icon.getLayoutParams();
		iconParams.width = iconSizes[0];
		iconParams.height = iconSizes[0];
		holder.icon.setLayoutParams(iconParams);
				
		final List<AppListItemProto.AppListItem> appList = homeItem.getAppList();
		if (appList != null && appList.size() > 0){
			final AppListItemProto.AppListItem app = appList.get(0);
			// The same flag goes to setActionIcon and to AppButtonClickListener, where the value 1
			// enables download cancelling.
			final int rowIndex = BeldaViaUtils.getBooleanFlag(app.getId());
			setActionIcon(fragment, holder.button, app, rowIndex);
			loadImage(fragment.getActivity(), holder.icon, app.getIconURL(), iconSizes[0], iconSizes[0]);

			holder.name.setText(app.getName());
			holder.rating.setNumStars(5);
			holder.rating.setRating(app.getRatingAverage());
			// The count is turned into a decimal string, passed to formatWithCommas, and then
			// shown wrapped in parentheses.
			String numRate = BeldaViaUtils.formatWithCommas(String.valueOf(app.getRatingCounts()));
			holder.ratingCount.setText("(" + numRate + ")");

			holder.button.setOnClickListener(new AppButtonClickListener(position, fragment, app, rowIndex, sourceType, homeItem));
			holder.contentLayout.setOnClickListener(new HomeSingleItemDetailClickListener(sourceType, fragment, app, position, homeItem));


			HomePageListProto.HomePageList.HomePageListItem.AppComment good = homeItem.getCommentGood();
			// Clearing first matters for a recycled view, whose cloud still holds the tags of the
			// row last bound to it. Good tags are added with type 1 here, and the tag listener is
			// attached only when the list is non-empty.
			holder.goodComments.clearTags();
			if (good != null) {
				holder.goodCount.setText(BeldaViaUtils.formatWithCommas(String.valueOf(good.getCount())));
				List<String> goodCommentList = good.getCommentList();

				if (goodCommentList != null && goodCommentList.size() != 0){

					for (int i = 0; i < goodCommentList.size(); ++i) {
						holder.goodComments.addTag(new TagEntry(1, goodCommentList.get(i)));
					}
					holder.goodComments.showTags();
					holder.goodComments.setOnTagSelectListener(new GoodCommentSelectListener(fragment, app, homeItem, goodCommentList, sourceType));
				}
			}

			HomePageListProto.HomePageList.HomePageListItem.AppComment bad = homeItem.getCommentBad();
			// Mirrors the good-comment block, but with tag type 2 and BadCommentSelectListener.
			holder.badComments.clearTags();
			if (bad != null) {
				holder.badCount.setText(BeldaViaUtils.formatWithCommas(String.valueOf(bad.getCount())));
				List<String> badCommentList = bad.getCommentList();

				if (badCommentList != null && badCommentList.size() != 0){

					for (int i = 0; i < badCommentList.size(); ++i) {
						holder.badComments.addTag(new TagEntry(2, badCommentList.get(i)));
					}
					holder.badComments.showTags();
					holder.badComments.setOnTagSelectListener(new BadCommentSelectListener(fragment, app, homeItem, badCommentList, sourceType));
				}
			}

		}
		return view;
	}

}
