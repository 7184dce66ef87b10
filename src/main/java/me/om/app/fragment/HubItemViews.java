/*
 * Builds and binds the home-page list row for a hub item and handles taps on it. getHubItemView
 * picks a landscape or portrait layout from the item's aspect ratio and reuses a recycled row only
 * if its HubViewHolder holds the same layout. It sizes the image box with computeImageSize, then
 * fills in text, counts, like state and image, and gives each area its own click listener. Gif
 * items play from a cached file or are downloaded, on tap or at once on wifi. openHubDetail opens
 * an item's link, logs the click and reports it on a background thread.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import java.io.File;
import java.io.IOException;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.request.ApiClient;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;
import me.beldavia.utility.ImageUtils;
import me.beldavia.utility.BeldaViaUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class HubItemViews extends HomeHelper {
	/**
	 * Wraps the title, link type and link in a Featured for FeaturedLinkOpener and tags the
	 * fragment arguments with a source name per section: 0 mainpage, 1 mainpageCrack, 2
	 * mainpageApp, 3 mainpageGame. Any other section opens nothing and sends no click event, yet
	 * the three calls after the chain still run.
	 */
	static void openHubDetail(String title, int linkType, String link, BaseListFragment fragment, HomePageListProto.HomePageList.HomePageListItem item, int position, int section) {
		FeaturedProto.Featured featured = new FeaturedProto.Featured();
		featured.setTitle(title);
		featured.setLinkType(linkType);
		featured.setLink(link);
		if (section == 0) {
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpage"), false);
			// The event label joins link type and link with a plus, so link type 3 and link abc
			// give 3+abc, and the position is sent as its decimal string.
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageHub", String.valueOf(position), linkType + "+" + link, "mainpage", DownloadEventTracker.extractReAction(fragment.getArguments()));
		} else if (section == 1) {
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageCrack"), false);
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageHub", String.valueOf(position), linkType + "+" + link, "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments()));
		} else if (section == 2) {
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageApp"), false);
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageHub", String.valueOf(position), linkType + "+" + link, "mainpageApp", DownloadEventTracker.extractReAction(fragment.getArguments()));
		} else if (section == 3) {
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageGame"), false);
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageHub", String.valueOf(position), linkType + "+" + link, "mainpageGame", DownloadEventTracker.extractReAction(fragment.getArguments()));
		}
		syncAndRefresh(fragment, item.getId(), item.getType());
		// HubLinkTask calls ImageApi.recordClick for the link on a fresh thread, so this method
		// does not wait for that report.
		new Thread(new HubLinkTask(fragment, link)).start();
		AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "Hub", "Hub_detail", 1L);
	}

	// stops a running gif and shows the preview that restarts it
	static void pauseGif(GifDrawable drawable, GifImageView gifView, ImageView preview) {
		if (drawable.isRunning()) {
			drawable.a();
			drawable.stop();
			preview.setVisibility(View.VISIBLE);
			// The new listener replaces whatever the preview had, such as the GifShowClickListener
			// or HubGifDownloadClickListener set when the row was bound.
			preview.setOnClickListener(new GifToggleListener(gifView, preview, drawable));
		}
	}

	/**
	 * Returns {width, height} in pixels for the image box. A null item, an empty ratio or any
	 * exception while parsing or measuring falls back to getDefaultImageSize.
	 */
	private static int[] computeImageSize(Activity activity, HomePageListProto.HomePageList.HomePageListItem item) {
		int[] result;

		if (item != null && !TextUtils.isEmpty(item.getAspectRatio())) {
			try {
				// compute image size
				float aspectRatio = Float.parseFloat(item.getAspectRatio());
				// Ratios below 0.5, negative ones included, are clamped, so the box is at most
				// twice as tall as it is wide. getHubItemView still sees the raw ratio and crops
				// such images.
				if (aspectRatio < 0.5f)
					aspectRatio = 0.5f;
				Resources resources = activity.getResources();
				DisplayMetrics metrics = resources.getDisplayMetrics();
				int screenWidth = metrics.widthPixels;
				int screenHeight = metrics.heightPixels;
				int padding = resources.getDimensionPixelSize(R.dimen.home_item_padding);

				int width;
				int height;
				// Boxes with a ratio up to 1 lose the padding on both sides, and wider ones take
				// the full width. On a 1080 pixel wide portrait screen with 24 pixel padding,
				// ratio 0.8 gives 1080 - 48 = 1032 wide and 1032 / 0.8 = 1290 high, while ratio 2
				// gives 1080 by 540. The cast drops any fraction.
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					width = screenWidth;
					if (!(aspectRatio > 1))
						width -= padding * 2;
					height = (int) (width / aspectRatio);
				} else {
					// landscape sizes from the screen height
					width = screenHeight;
					if (!(aspectRatio > 1))
						width -= padding * 2;
					height = (int) (width / aspectRatio);
				}

				result = new int[] { width, height };
			} catch (Exception e) {
				result = getDefaultImageSize(activity);
			}
		} else {
			result = getDefaultImageSize(activity);
		}

		return result;
	}

	/**
	 * Height comes from the home_item_image_height dimension and width keeps a 344:168 ratio,
	 * multiplying before the integer division; a height of 336 gives 344 * 336 / 168 = 688.
	 */
	private static int[] getDefaultImageSize(Activity activity) {
		int height = activity.getResources().getDimensionPixelSize(R.dimen.home_item_image_height);
		return new int[] { 344 * height / 168, height };
	}

	/**
	 * Returns a row for list reuse: a recycled convertView is rebound in place, otherwise a new
	 * one is inflated. Visibility and count texts are set on each bind because a recycled row
	 * still shows the state of the item it held before.
	 */
	public static View getHubItemView(final BaseListFragment fragment, LayoutInflater mInflater, View convertView, final int position, final HomePageListProto.HomePageList.HomePageListItem item, final int sectionIndex) {
		HubViewHolder holder;
		int[] widthHeight = computeImageSize(fragment.getActivity(), item);
		int id;
		float aspectRatio = 0;
		// A ratio above 1 selects home_hub_item_land. Anything else, including an empty or
		// unparsable value, selects home_hub_item_port, and on those last two aspectRatio stays 0.
		if (!TextUtils.isEmpty(item.getAspectRatio())) {
			try {
				aspectRatio = Float.parseFloat(item.getAspectRatio());
				if (aspectRatio > 1) {
					id = R.layout.home_hub_item_land;
				} else {
					id = R.layout.home_hub_item_port;
				}
			} catch (Exception e) {
				e.printStackTrace();
				id = R.layout.home_hub_item_port;
			}
		} else {
			id = R.layout.home_hub_item_port;
		}

		// The holder's itemType records the layout id it came from, so a portrait row is never
		// rebound as a landscape one. On a mismatch or an untagged view, a fresh row is inflated.
		if (convertView == null || convertView.getTag() == null || ((HubViewHolder) convertView.getTag()).itemType != id) {
			convertView = mInflater.inflate(id, null);
			holder = new HubViewHolder();
			holder.itemType = id;
			holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.image_layout);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			holder.playButton = (ImageView) convertView.findViewById(R.id.image_fg);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.group_title_bar);
			holder.moreContainer = (RelativeLayout) convertView.findViewById(R.id.home_hub_praise);
			holder.moreText = (TextView) convertView.findViewById(R.id.home_hub_praise_count);
			holder.commentContainer = (RelativeLayout) convertView.findViewById(R.id.home_hub_comment);
			holder.commentText = (TextView) convertView.findViewById(R.id.home_hub_comment_count);
			holder.shareContainer = (RelativeLayout) convertView.findViewById(R.id.home_hub_share);
			holder.shareText = (TextView) convertView.findViewById(R.id.home_hub_share_count);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.image_gif_progress);
			holder.gifView = (GifImageView) convertView.findViewById(R.id.image_gif);
			holder.gifPreview = (ImageView) convertView.findViewById(R.id.image_gif_tag);
			holder.rootView = convertView.findViewById(R.id.image_bg);

			// Fires only when a row is inflated, not on each rebind.
			AnalyticsLogger.trackView(fragment.getActivity(), "MainPage_Hub");

			convertView.setTag(holder);
		} else {
			holder = (HubViewHolder) convertView.getTag();
		}

		// always cancel top padding
		convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(), convertView.getPaddingBottom());

		if (item != null && holder != null) {
			String imageTitle = item.getTitle();
			final int linkType = item.getLinkType();
			final String linkValue = item.getLink();

			LinearLayout actionLayout = holder.actionLayout;
			LinearLayout header1 = (LinearLayout) actionLayout.findViewById(R.id.home_group_header1);
			header1.setOnClickListener(new HubMoreClickListener(fragment, sectionIndex, position, item));
			LinearLayout header2 = (LinearLayout) actionLayout.findViewById(R.id.home_group_header2);
			// header2 is made visible on every bind before the author check may hide it again,
			// since a recycled row can still have it hidden.
			header2.setVisibility(View.VISIBLE);
			header2.setOnClickListener(new HubItemClickListener(item, fragment, position, sectionIndex));

			TextView title = (TextView) actionLayout.findViewById(R.id.group_title);
			TextView title2 = (TextView) actionLayout.findViewById(R.id.group_title2);
			TextView author = (TextView) actionLayout.findViewById(R.id.group_author);
			title.setText(fragment.getActivity().getString(R.string.hub_title));
			String description = item.getImageDescription();
			if (!TextUtils.isEmpty(description)) {
				title2.setVisibility(View.VISIBLE);
				title2.setText(description);
			} else {
				title2.setVisibility(View.GONE);
			}
			String authorTextValue = item.getImageAuthor();
			if (!TextUtils.isEmpty(authorTextValue)) {
				author.setText(authorTextValue);
			} else {
				// With no author, the whole second header row is hidden, not just the author text.
				header2.setVisibility(View.GONE);
			}

			// add click listener for author
			author.setOnClickListener(new HubAuthorClickListener(fragment, item, position, sectionIndex));

			// set image container size
			ViewGroup.LayoutParams layoutParams = holder.imageContainer.getLayoutParams();
			layoutParams.width = widthHeight[0];
			layoutParams.height = widthHeight[1];
			holder.imageContainer.setLayoutParams(layoutParams);

			// Counts are cleared first, so a missing or zero count shows nothing instead of the
			// old item's number. A nonzero count also gets 6 pixels between icon and text.
			holder.moreText.setText("");
			String praiseCountValue = item.getPraiseCount();
			if (!TextUtils.isEmpty(praiseCountValue)) {
				int praiseCount = Integer.parseInt(praiseCountValue);
				if (praiseCount != 0) {
					holder.moreText.setCompoundDrawablePadding(6);
					holder.moreText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(praiseCount)));
				}
			}

			holder.commentText.setText("");
			String commentCountValue = item.getCommentCount();
			if (!TextUtils.isEmpty(commentCountValue)) {
				final int commentCount = Integer.parseInt(commentCountValue);
				if (commentCount != 0) {
					holder.commentText.setCompoundDrawablePadding(6);
					holder.commentText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(commentCount)));
				}
			}
			holder.shareText.setText("");
			String shareCountValue = item.getShareCount();
			int shareCount = 0;
			// A share count that fails to parse is caught and stays 0, so its text is left empty.
			if (!TextUtils.isEmpty(shareCountValue)) {
				try {
					shareCount = Integer.parseInt(shareCountValue);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (shareCount != 0) {
					holder.shareText.setCompoundDrawablePadding(6);
					holder.shareText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(shareCount)));
				}
			}

			// Only an isLike of exactly 1 counts as liked and picks the blue colour with the
			// praised icon; any other value picks the disabled colour with the plain icon.
			boolean isLike = item.getIsLike() == 1;
			if (isLike) {
				holder.moreText.setTextColor(fragment.getResources().getColor(R.color.home_itme_blue));
				Drawable draw = fragment.getResources().getDrawable(R.drawable.home_item_praised);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set
				// first; otherwise the icon would have empty bounds.
				draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
				holder.moreText.setCompoundDrawables(draw, null, null, null);
			} else {
				holder.moreText.setTextColor(fragment.getResources().getColor(R.color.sync_btn_text_disable));
				Drawable draw = fragment.getResources().getDrawable(R.drawable.home_item_praise);
				draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
				holder.moreText.setCompoundDrawables(draw, null, null, null);
			}
			TextView countView = holder.moreText;
			// The listener keeps the like state as bound now, so taps choose like or unlike from
			// this value until the row is bound again.
			holder.moreContainer.setOnClickListener(new ReactionClickListener(isLike, fragment, item, countView, sectionIndex, position));

			holder.commentContainer.setOnClickListener(new HubCommentClickListener(imageTitle, linkType, linkValue, fragment, item, position, sectionIndex));

			holder.shareContainer.setOnClickListener(new HubShareClickListener(fragment, item, sectionIndex, position));

			// Any nonzero ratio below 0.5, negative ones included, takes the crop path. The box
			// was clamped by computeImageSize, so the image is requested at the box size and
			// handed with the thumbnail to CroppedImageListener. A ratio of 0 means missing or
			// unparsable and takes the normal path.
			if (aspectRatio != 0 && aspectRatio < 0.5f) {
				// set crop image
				FragmentActivity activity = fragment.getActivity();
				ImageView imageView = holder.thumbnail;
				String image = item.getImage();
				int width = widthHeight[0];
				int height = widthHeight[1];
				String link = item.getLink();
				// Loading is skipped while the fragment has no activity; otherwise the activity
				// must be a BaseActivity for the cast.
				if (activity != null) {
					com.d.a.b.a.f size = new com.d.a.b.a.f(width, height);
					((BaseActivity) activity).getImageLoader().a(image, size, null, new CroppedImageListener(height, width, imageView, activity, link));
				}
			} else {
				// set normal image
				FragmentActivity activity = fragment.getActivity();
				ImageView imageView = holder.thumbnail;
				String image = item.getImage();
				int width = widthHeight[0];
				int height = widthHeight[1];
				String link = item.getLink();
				if (activity != null) {
					d_2 options = new e_2().a(0).a(true).b(true).b().a(R.color.image_defalt_bg).a().d();
					com.d.a.b.a.f size = new com.d.a.b.a.f(width, height);
					((BaseActivity) activity).getImageLoader().a(image, imageView, options, new ImageLoadCallback(activity, link), null, size);
				}
			}

			// Only gifType 1 uses the gif views. Every other value hides them and makes the play
			// button open the item through HubDetailClickListener.
			if (item.getGifType() == 1) {
				holder.gifView.setImageDrawable(null);
				// The cache file name is md5Hex of the gif URL with .gif appended.
				File f = BeldaViaUtils.getGifCacheFile(BeldaViaUtils.md5Hex(item.getGifUrl()) + ".gif");
				holder.gifView.setVisibility(View.VISIBLE);
				GifDrawable drawable = null;
				if (f.exists()) {
					try {
						drawable = new GifDrawable(f);
					} catch (IOException e) {
						e.printStackTrace();
						// A cached file that GifDrawable cannot read is deleted, so a later bind
						// downloads it again. This bind falls through to the download branch
						// because drawable stays null.
						f.delete();
					}
				}
				if (drawable != null) {
					// A cached gif is shown stopped with the preview on top. Play starts it
					// through HubGifPlayClickListener, and the preview starts it through
					// GifShowClickListener.
					drawable.stop();
					holder.gifPreview.setVisibility(View.VISIBLE);
					holder.gifView.setImageDrawable(drawable);
					holder.progressBar.setVisibility(View.GONE);
					holder.playButton.setOnClickListener(new HubGifPlayClickListener(drawable, holder.gifView, holder.gifPreview));
					holder.gifPreview.setOnClickListener(new GifShowClickListener(holder.gifView, holder.gifPreview, drawable));
				} else {
					holder.gifPreview.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.GONE);
					// The callback is first bound with false, and tapping the preview hands it to
					// HubGifDownloadClickListener. On wifi, unless it is already loading, it is
					// bound again with true and the download starts right away.
					HubGifLoadCallback callBack = new HubGifLoadCallback();
					callBack.bind(holder.progressBar, holder.gifView, holder.gifPreview, holder.playButton, false, item.getGifUrl());
					holder.gifPreview.setOnClickListener(new HubGifDownloadClickListener(callBack, fragment, item));

					// load gif when in wifi
					if (BeldaViaUtils.isWifi(fragment.getActivity()) && !callBack.isLoading()) {
						callBack.bind(holder.progressBar, holder.gifView, holder.gifPreview, holder.playButton, true, item.getGifUrl());
						ApiClient.request(fragment.getActivity(), item.getGifUrl(), callBack);
					}
				}
			} else {
				holder.progressBar.setVisibility(View.GONE);
				holder.gifView.setVisibility(View.GONE);
				holder.gifPreview.setVisibility(View.GONE);
				holder.playButton.setOnClickListener(new HubDetailClickListener(imageTitle, linkType, linkValue, fragment, item, position, sectionIndex));
			}

			String bgColor = item.getBgColor();
			if (!TextUtils.isEmpty(bgColor)) {
				// The colour is stored without a hash, so ff3366 becomes #ff3366 before parsing.
				// An empty value leaves the background the view already has.
				holder.rootView.setBackgroundColor(ImageUtils.parseColorSafe("#" + bgColor));
			}
		}

		return convertView;
	}
}
