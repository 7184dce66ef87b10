/*
 * Builds or reuses the view for one home-page group card, made of a title bar, a banner image and
 * a row of app cards. createView inflates the layout only when no recycled view is given. It
 * caches the child views in a holder kept as the view's tag and sizes them from
 * BeldaViaUtils.getHomeGroupCardSizes. It then binds the HomePageListItem's title, summary, colour
 * and banner and attaches click listeners. Finally bindAppList fills the content container with
 * app cards taken from the shared ViewRecycler. The size array is read at indexes 0 to 6, so it
 * must hold at least seven entries.
 */
package me.om.app.fragment;

import android.text.TextUtils;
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
import me.beldavia.utility.ImageUtils;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Holds static helpers only. loadImage and setActionIcon are called unqualified and are not
 * declared here, so they resolve to members inherited from HomeHelper.
 */
public final class HomePageCardViews extends HomeHelper {

    /**
     * Returns the inflated or recycled row view. When homeItem is null the view comes back with no
     * data bound. source is handed unchanged to every listener, where it picks the page label used
     * for navigation and tracking.
     */
    public static View createView(BaseListFragment fragment, LayoutInflater inflater,
            View convertView, int groupPosition, ViewGroup parent,
            HomePageListItem homeItem, ViewRecycler viewRecycler, int source) {

        // Index use in this file: 0 is the width of content, background and foreground image; 1 is
        // the banner width; 2 is their common height; 3 and 4 are an app card's width and height;
        // 5 is the icon side; 6 is the horizontal margin between app cards.
        final int[] homeSize = BeldaViaUtils.getHomeGroupCardSizes(fragment.getActivity());

		View v = null;
        HomeGroupCardViewHolder viewHolder = null;
        // The holder is built and the sizes are applied only on first inflation. A recycled view
        // keeps the sizes set when it was created and skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new HomeGroupCardViewHolder();
            v = inflater.inflate(R.layout.play_card_cluster_image, parent, false);
            viewHolder.container = (LinearLayout) v.findViewById(R.id.group_title_bar);
            viewHolder.content = (PlayCardClusterViewContent) v.findViewById(R.id.group_content);
            viewHolder.itemView = v.findViewById(R.id.image_bg);
            viewHolder.iconView = (ImageView) v.findViewById(R.id.image_fg);
            viewHolder.bannerView = (ImageView) v.findViewById(R.id.image);
            
            // The layout was inflated with a parent and attachToRoot false, so each child already
            // has LayoutParams that setViewSize can change in place.
            setViewSize(viewHolder.content, homeSize[0], homeSize[2]);
            setViewSize(viewHolder.itemView, homeSize[0], homeSize[2]);
            setViewSize(viewHolder.iconView, homeSize[0], homeSize[2]);
            setViewSize(viewHolder.bannerView, homeSize[1], homeSize[2]);
            
            v.setTag(viewHolder);
        } else {
            v = convertView;
            // Assumes convertView was produced by this method. A view with some other tag type
            // would fail the cast, and one with no tag yields a null holder, which is caught by
            // the check below.
            viewHolder = (HomeGroupCardViewHolder) v.getTag();
        }

        fragment.getActivity();
        // Returns the view unbound rather than binding a null item or a missing holder.
        if (homeItem == null || viewHolder == null) {
            return v;
        }

        final int listId = homeItem.getListId();
        final String listName = homeItem.getTitle();
        // A click on the title bar goes to GroupImageClickListenerAlt, while the foreground image,
        // wired below, uses GroupImageClickListener. Both get the same list id and title.
        viewHolder.container.setOnClickListener(new GroupImageClickListenerAlt(source, fragment, listId, listName, groupPosition, homeItem));
        TextView title = (TextView) viewHolder.container.findViewById(R.id.group_title);
        TextView summary = (TextView) viewHolder.container.findViewById(R.id.group_summary);
        if (title != null) {
        	title.setText(homeItem.getTitle());
        }
        // Hides the summary when it is empty, so the title bar takes only the title's height.
        if (homeItem.getSummary() != null && homeItem.getSummary().length() > 0) {
        	summary.setVisibility(View.VISIBLE);
            summary.setText(homeItem.getSummary());
        } else {
        	summary.setVisibility(View.GONE);
        }
        
        final int listId2 = homeItem.getListId();
        final String listName2 = homeItem.getTitle();
        viewHolder.iconView.setOnClickListener(new GroupImageClickListener(source, fragment, listId2, listName2, groupPosition, homeItem));

        String bgColor = homeItem.getBgColor();
        // The colour string is stored without '#', so it is prefixed before parsing; for example
        // "ff8800" becomes "#ff8800". When the string is empty, neither background is set here.
        if (!TextUtils.isEmpty(bgColor)) {
        	viewHolder.itemView.setBackgroundColor(ImageUtils.parseColorSafe("#"+bgColor));
        	viewHolder.container.setBackgroundColor(ImageUtils.parseColorSafe("#"+bgColor));
        }

        // Load Image
        loadImage(fragment.getActivity(), viewHolder.bannerView, homeItem.getImage(), homeSize[1], homeSize[2]);
		
		// Filled last, after the title bar and banner are bound.
		bindAppList(groupPosition, viewHolder, homeItem, fragment, inflater, viewRecycler, source, homeSize);
		
		return v;
	}
	
	/**
	 * Overwrites both dimensions of the existing LayoutParams and skips a null view. The view must
	 * already have LayoutParams.
	 */
	private static void setViewSize(View view, int width, int height) {
	    if (view != null) {
	        ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
	    }
	}
	
	/**
	 * Lays out exactly cardNum slots. The first skipImageCardNum slots are added but GONE; the
	 * rest show items from the start of the app list. For example, with cardNum 4 and 3 cards per
	 * image background, skip is 1: slot 0 is gone and slots 1 to 3 show items 0 to 2. With only
	 * two items, slot 3 is made INVISIBLE.
	 */
	private static void bindAppList(int groupPosition, HomeGroupCardViewHolder viewHolder, HomePageListItem homeItem, BaseListFragment fragment,
			LayoutInflater inflater, ViewRecycler viewRecycler, int source, int... homeSize) {
	    List<AppListItem> itemList = homeItem.getAppList();
	    int cardNum = fragment.getResources().getInteger(R.integer.exhibition_card_num);
        int cardNumWithoutImage = fragment.getResources().getInteger(R.integer.exhibition_card_num_of_imageBg);
        int skipImageCardNum = cardNum - cardNumWithoutImage;
        
		if (itemList != null && !itemList.isEmpty()) {
			// Hands the container's current children back to the recycler before obtaining new
			// ones, so repeated binds reuse card views. With a null or empty list, the container's
			// children are neither recycled nor replaced.
			viewRecycler.recycleContentChildren(viewHolder.content, R.layout.home_group_item_app_bg, cardNum);
            for (int i = 0; i < cardNum; i++) {
                RelativeLayout view = (RelativeLayout) viewRecycler.obtainView(R.layout.home_group_item_app_bg, inflater);
                final View iv_fg = view.findViewById(R.id.group_item_fg);
                view.setLayoutParams(new RelativeLayout.LayoutParams(homeSize[3], homeSize[4]));
                // Slots reserved for the image are added with GONE, so they take no space.
                if (i < skipImageCardNum) {
                    view.setVisibility(View.GONE);
                } else if (i - skipImageCardNum >= itemList.size()) {
                    view.setVisibility(View.INVISIBLE);
                    continue;
                } else {
                    view.setVisibility(View.VISIBLE);
                    // i - skipImageCardNum is the item's index in the app list. The same value is
                    // passed to both listeners as the item position.
                    final AppListItem item = itemList.get(i - skipImageCardNum);

                    TextView name = (TextView) view.findViewById(R.id.group_item_name);
                    ImageView iconImage = (ImageView) view.findViewById(R.id.group_item_icon);
                    ImageView downladButton = (ImageView) view.findViewById(R.id.group_item_download);
                    RatingBar ratingBar = (RatingBar) view.findViewById(R.id.group_item_rating);

                    if (view != null && view.getVisibility() == View.VISIBLE && item != null) {
                        final String clickTag =  item.getId();
                        // The flag looked up by app id decides, inside setActionIcon, which icon
                        // the download button shows.
                        int downloadFlag = BeldaViaUtils.getBooleanFlag(item.getId());
                        setActionIcon(fragment, downladButton, item, downloadFlag);

                        // A tap on the card's foreground goes to MainPageImageClickListener, which
                        // opens the app's details.
                        iv_fg.setOnClickListener(
                                new MainPageImageClickListener(source, fragment, item, groupPosition, (i-skipImageCardNum), homeItem, clickTag));

                        name.setText(item.getName());
                        ratingBar.setNumStars(5);
                        ratingBar.setRating(item.getRatingAverage());

                        // download button action
                        downladButton.setOnClickListener(
                                new HomeGroupDownloadClickListener(groupPosition, fragment, item, source, (i-skipImageCardNum), homeItem, clickTag));

                        // load image
                        ViewGroup.LayoutParams params = iconImage.getLayoutParams();
                        // The icon is forced to a square of homeSize[5] on each side, and the
                        // image is loaded at that same size.
                        params.width = homeSize[5];
                        params.height = homeSize[5];
                        iconImage.setLayoutParams(params);
                        loadImage(fragment.getActivity(), iconImage, item.getIconURL(), homeSize[5], homeSize[5]);
                    }
                }

                // The container's spacing and child size are set again on every pass with the same
                // values, so each added card gets margin homeSize[6] on both sides.
                viewHolder.content.setMutileDuplicateChildMargin(homeSize[6], 0, homeSize[6], 0);
                viewHolder.content.setMutileDuplicateChildWidth(homeSize[3]);
                viewHolder.content.setMutileDuplicateChildHeight(homeSize[4]);
                viewHolder.content.addView(view);
			}
		}
	}
}
