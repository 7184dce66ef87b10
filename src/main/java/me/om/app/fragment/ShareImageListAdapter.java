/*
 * Feeds the share-image list. It loads pages of ImageDetails through the fragment's loaders and
 * inflates either cached ad cover views or share_list_item_new rows. For each row it binds the
 * header, a sized image area, the GIF controls, the description or tag line and the like, comment
 * and share footer. Row taps go to small listener classes that call back into the fragment held in
 * the package-visible field. Scrolling drives shared fragment state: it pauses or resumes the
 * fragment's ImageLoadQueue and clears playingPosition when the playing row leaves view. The
 * constructor installs that queue, so it must run before any scroll or bind.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class ShareImageListAdapter extends PagedListAdapter {
    /**
     * The owning fragment; the listener classes reach it through this field, and bindView writes
     * its sourceTag and pageName.
     */
    final ShareImageBaseFragment fragment;
    
    /**
     * Screen size in pixels, read once in the constructor and used to size each row's image area.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Size of the image area computed for the most recently bound row; each bind overwrites it.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * 8 dp in pixels, subtracted from the screen side to get imageWidth.
     */
    private int padding;
    
    private NativeAd nativeAd = null;
    /**
     * Id of the last requested page, recorded even when loadPage starts no loader.
     */
    public int loaderId = 0;
    /**
     * Fragment list type captured at construction; the value 1 makes rows show the upload time.
     */
    public int mode = 0;
    
    public ShareImageListAdapter(ShareImageBaseFragment fragment, Activity activity, int loaderId, ListLoadStateListener loadStateListener) {
        super(activity, loaderId, loadStateListener);
        this.fragment = fragment;
        this.padding = BeldaViaUtils.dpToPx(fragment.getActivity(), 8.0F);
        this.mode = fragment.getListType();
        int[] wh = BeldaViaUtils.getScreenSize((Context) activity);
        screenWidth = wh[0];
        screenHeight = wh[1];
        
        // Installs a new load queue on the fragment; GIF downloads queued in bindView and the
        // pause and resume on scroll both act on it.
        fragment.cacheManager = new ImageLoadQueue(activity);
    }
    
    @Override
    public final int getPageCount() {
        return fragment.getEmptyType();
    }
    
    // Resets the playing GIF position once it scrolls out of view
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The test keeps two rows of slack above the first visible one. With firstVisibleItem 10
        // and 5 visible, a playing position from 8 to 14 is kept, while 7 or 15 resets to -1.
        if (fragment.playingPosition < firstVisibleItem - 2) {
            fragment.playingPosition = -1;
        } else if (fragment.playingPosition > (firstVisibleItem + visibleItemCount - 1)) {
            fragment.playingPosition = -1;
        }
    }
    
    // Pauses the GIF load queue while scrolling and resumes it when idle
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // Any other scroll state leaves the queue as it is.
        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_IDLE:
            fragment.cacheManager.resume();
            break;
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        case OnScrollListener.SCROLL_STATE_FLING:
            fragment.cacheManager.pause();
            break;
        }
    }
    
    @Override
    public final Loader<List<ImageDetailsProto.ImageDetails>> onCreateLoader(int id, Bundle args) {
        // The loader for each id comes from the fragment, so the query behind each page is defined
        // there.
        return fragment.createLoader(id);
    }
    
    @Override
    public final void loadPage(int loaderId) {
        this.loaderId = loaderId;
        
        // No loader starts while the fragment is detached or the footer reload group is showing. The id is
        // still recorded.
        if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
            // initLoader reuses an existing loader for this id instead of reloading; refreshPage
            // is the path that forces a fresh load.
            fragment.getLoaderManager().initLoader(loaderId, null, this);
        }
    }
    
    @Override
    public final void refreshPage(int loaderId) {
        // Unlike loadPage, this skips the attach and reload-group checks and restarts the loader
        // even if one already exists for the id.
        fragment.getLoaderManager().restartLoader(loaderId, null, this);
    }
    
    @Override
    @SuppressLint("InflateParams")
    protected final View createItemView(int position) {
        // Ad items keep one view per position in the fragment's viewCache, held only by a weak
        // reference; once that view has been collected it is built again and cached again.
        ImageDetailsProto.ImageDetails item = (ImageDetailsProto.ImageDetails) getItem(position);
        if (item.getIsFacebookAd()) {
            View v;
            WeakReference<View> cachedView = fragment.viewCache.get(position);
            if (cachedView == null) {
                v = null;
            } else {
                v = cachedView.get();
            }
            if (v == null) {
                // The ad item is converted to a home-page item so that the shared ad cover view
                // can render it.
                HomePageListProto.HomePageList.HomePageListItem homePageItem = FacebookAds.toHomePageItem(item, position);
                v = FacebookAdCoverView.createView(fragment, fragment.getLayoutInflater(null), null, homePageItem, true);
                fragment.viewCache.put(position, new WeakReference<View>(v));
            }
            return v;
        } else {
            // Share rows are inflated fresh. The view id is set to the layout id so that
            // canReuseView can recognize the row type later.
            View v = fragment.getLayoutInflater(null).inflate(R.layout.share_list_item_new, null);
            v.setId(R.layout.share_list_item_new);
            return v;
        }
    }
    
    @Override
    protected final boolean canReuseView(View convertView, int position) {
        // A recycled view is reused only when its id matches the layout the item at this position
        // needs, so ad views and share rows are never swapped. An ad view therefore has to carry
        // the ad cover layout id to be reused.
        ImageDetailsProto.ImageDetails item = (ImageDetailsProto.ImageDetails) getItem(position);
        if (item.getIsFacebookAd()) {
            return R.layout.home_facebook_ad_item_cover_img_hub == convertView.getId();
        } else {
            return R.layout.share_list_item_new == convertView.getId();
        }
    }
    
    @Override
    protected final void bindView(View v, Object o) {
        // Only items that are non-null and not ads are bound; anything else returns with the view
        // unchanged.
        final ImageDetailsProto.ImageDetails image = (ImageDetailsProto.ImageDetails) o;
        if (image != null && !image.getIsFacebookAd()) {
            // Each bind overwrites the fragment's sourceTag and pageName, so analytics from any
            // row use the tag of the last item bound.
            fragment.sourceTag = image.getTitleImageList();
            fragment.pageName = "shareImage/" + fragment.sourceTag;
            
            ShareImageListViewHolder holder;
            // A view with no tag is being bound for the first time: its children are looked up
            // once and stored in a holder on the view.
            if (v.getTag() == null) {
                holder = new ShareImageListViewHolder();
                holder.adLayout = (LinearLayout) v.findViewById(R.id.ad_layout);
                holder.hubLayout = (LinearLayout) v.findViewById(R.id.hub_layout);
                holder.contentLayout = (RelativeLayout) v.findViewById(R.id.share_item_content_layout);
                
                holder.authorText = (TextView) v.findViewById(R.id.share_item_header_author_new);
                holder.timeText = (TextView) v.findViewById(R.id.share_item_header_time_new);
                holder.menuButton = (ImageView) v.findViewById(R.id.share_item_header_menu_new);
                holder.contentImage = (ImageView) v.findViewById(R.id.share_item_content_new);
                holder.contentFgImage = (ImageView) v.findViewById(R.id.share_item_content_fg_new);
                holder.descriptionText = (TextView)v.findViewById(R.id.share_item_footer_description_new);
                holder.likeLayout = (RelativeLayout)v.findViewById(R.id.share_item_footer_like_new);
                holder.commentLayout = (RelativeLayout)v.findViewById(R.id.share_item_footer_comment_new);
                holder.shareLayout = (RelativeLayout)v.findViewById(R.id.share_item_footer_share_new);
                holder.likeText = (TextView)v.findViewById(R.id.share_item_footer_like_text_new);
                holder.commentText = (TextView)v.findViewById(R.id.share_item_footer_comment_text_new);
                holder.shareText = (TextView)v.findViewById(R.id.share_item_footer_share_text_new);
                holder.tagView = (TextView)v.findViewById(R.id.tag_view);
                holder.contentProgress = (ProgressBar) v.findViewById(R.id.share_item_content_progress);
                holder.contentImageProgress = (ProgressBar) v.findViewById(R.id.share_item_content_image_progress);
                holder.gifView = (GifImageView) v.findViewById(R.id.share_item_content_gif);
                holder.gifTagImage = (ImageView) v.findViewById(R.id.share_item_gif_tag);
                holder.contentBgImage = (ImageView) v.findViewById(R.id.share_item_content_bg);
                holder.nativeAdContainer = (LinearLayout) v.findViewById(R.id.native_ad_container);
                holder.loadingProgress = (ProgressBar) v.findViewById(R.id.loading_progress);
                
                v.setTag(holder);
            } else {
                holder = (ShareImageListViewHolder) v.getTag();
            }
            
            // Shows the content layout and hides the ad layout in case the recycled view last
            // showed an ad.
            holder.hubLayout.setVisibility(View.VISIBLE);
            holder.adLayout.setVisibility(View.GONE);
            
            ////////////////////////////////
            //////// content layout ////////
            ////////////////////////////////
            float ratio = 1f;
            // The width follows orientation. With a 1080x1920 screen and 24 px padding, portrait
            // gives 1080 - 24 = 1056 and landscape gives 1920 - 24 = 1896.
            int orientation = fragment.getActivity().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                imageWidth = Math.min(screenWidth, screenHeight) - padding;
            } else {
                imageWidth = Math.max(screenWidth, screenHeight) - padding;
            }
            
            // Rows without an author name get blank text and no click listener, which clears any
            // listener left on a recycled row.
            if (!TextUtils.isEmpty(image.getImageAuthorName())) {
                holder.authorText.setText(image.getImageAuthorName());
                holder.authorText.setOnClickListener(new AuthorClickListener(this, image));
            } else {
                holder.authorText.setText("");
                holder.authorText.setOnClickListener(null);
            }
            
            if (mode == 1) {
                holder.timeText.setText(fragment.formatShareTime(image.getUploadTime()));
            }
            
            holder.menuButton.setOnClickListener(new ShareMenuClickListener(this, image));
            
            // The aspect ratio arrives as a string, and a parse failure keeps the ratio at 1
            // (square). Values below 0.25 are raised to 0.25, so the height is at most four times
            // the width. With width 1056, a ratio of "0.5" gives height 2112 and "0.1" gives 4224.
            try {
                ratio = Float.parseFloat(image.getAspectRatio());
                if (ratio < 0.25f) {
                    ratio = 0.25f;
                }
            } catch (Exception e) {}
            imageHeight = (int) (imageWidth / ratio);
            ViewGroup.LayoutParams lp = holder.contentLayout.getLayoutParams();
            lp.width = imageWidth;
            lp.height = imageHeight;
            holder.contentLayout.setLayoutParams(lp);
            
            // GIF rows load the preview image with no progress bar; still images show
            // contentImageProgress while loading.
            if (!TextUtils.isEmpty(image.getImgUrlExplore())) {
                if (image.getIsGif() == 1) {
                    fragment.loadImage(image.getImgUrlExplore(), holder.contentImage, imageWidth, imageHeight, ratio, image.getImageId(), null);
                } else {
                    fragment.loadImage(image.getImgUrlExplore(), holder.contentImage, imageWidth, imageHeight, ratio, image.getImageId(), holder.contentImageProgress);
                }
            }
            
            // The position is looked up from the item, and this value is what the play, stop,
            // detail and comment listeners receive.
            int currentPosition = getPosition(image);
            
            // Stops any GIF still running in a recycled row before the row is rebound.
            if (holder.gifView != null) {
                Drawable drawable = holder.gifView.getDrawable();
                if (drawable != null && drawable instanceof GifDrawable) {
                    ((GifDrawable)drawable).stop();
                }
            }
            
            if (image.getIsGif() == 1) {
                holder.gifView.setImageDrawable(null);
                holder.gifView.setVisibility(View.VISIBLE);
                holder.contentBgImage.setVisibility(View.INVISIBLE);
                
                GifDrawable gifDrawable = null;
                // Cached GIFs are named by the MD5 hex of the full GIF URL. A file that fails to
                // open is deleted, so this and later binds take the download path instead.
                File gifFile = BeldaViaUtils.getGifCacheFile(BeldaViaUtils.md5Hex(image.getImgUrl()) + ".gif");
                if (gifFile.exists()) {
                    try {
                        gifDrawable = new GifDrawable(gifFile);
                    } catch (IOException e) {
                        gifFile.delete();
                        e.printStackTrace();
                    }
                }
                
                // With a cached file, the row plays only if it is the fragment's playingPosition.
                // Otherwise it stays stopped with the play tag showing, and a GIF view is tracked
                // while the fragment is not paused.
                if (gifDrawable != null) {	// gif was downloaded
                    if (fragment.playingPosition == currentPosition) {
                        if (gifDrawable != null) {
                            gifDrawable.start();
                            holder.gifTagImage.setVisibility(View.GONE);
                        }
                        holder.gifView.setVisibility(View.VISIBLE);
                    } else {
                        if (!fragment.isPaused) {
                            
                            AnalyticsLogger.trackView(fragment.getActivity(), fragment.pageName + "/GIF");
                        }
                        if (gifDrawable != null) {
                            gifDrawable.stop();
                        }
                        holder.gifTagImage.setVisibility(View.VISIBLE);	// play
                    }
                    
                    if (gifDrawable != null) {
                        holder.gifTagImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.gif_tag_icon_play));
                        holder.gifView.setImageDrawable(gifDrawable);
                    }
                    
                    holder.contentProgress.setVisibility(View.GONE);
                    
                    final GifImageView gifView = holder.gifView;
                    final ImageView tagView = holder.gifTagImage;
                    // The play tag starts this row through GifTagPlayClickListener and a
                    // foreground tap stops it through GifClickListener, both keyed by
                    // currentPosition.
                    holder.gifTagImage.setOnClickListener(new GifTagPlayClickListener(this, currentPosition, image));
                    holder.contentFgImage.setOnClickListener(new GifClickListener(this, gifDrawable, gifView, tagView, currentPosition, image));
                } else {
                    // No cached file: the row shows the download tag and gets a fresh
                    // GifLoadCallback bound to its progress bar, GIF view, tag and foreground
                    // views.
                    holder.gifTagImage.setVisibility(View.VISIBLE);	// download
                    holder.gifTagImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.gif_tag_icon));
                    holder.contentProgress.setVisibility(View.GONE);
                    
                    GifLoadCallback loader = new GifLoadCallback(fragment);
                    loader.init(holder.contentProgress, holder.gifView, holder.gifTagImage, holder.contentFgImage, currentPosition, image);
                    // The callback is stored on the GIF view through a weak reference, so this tag
                    // alone does not keep it alive.
                    holder.gifView.setTag(new WeakReference<GifLoadCallback>(loader));
                    
                    holder.gifTagImage.setOnClickListener(new GifDownloadClickListener(this, loader, image));
                    // On Wi-Fi the download is queued automatically; otherwise it waits for a tap
                    // on the download tag. The queue itself is paused while the list scrolls.
                    if (BeldaViaUtils.isWifi(fragment.getActivity()) && !loader.isLoading()) {
                        fragment.cacheManager.enqueue(v, loader);
                    }
                }
            } else {
                // Still images hide every GIF control, and a tap on the foreground opens the
                // detail action.
                holder.contentBgImage.setVisibility(View.VISIBLE);
                holder.contentProgress.setVisibility(View.GONE);
                holder.gifView.setVisibility(View.GONE);
                holder.gifTagImage.setVisibility(View.GONE);
                
                holder.contentFgImage.setOnClickListener(new DetailClickListener(this, image, currentPosition));
            }
            ////////////////////////////////
            //////// content layout ////////
            ////////////////////////////////
            
            ////////////////////////////////
            ///// description layout ///////
            ////////////////////////////////
            if (!TextUtils.isEmpty(image.getDescription())) {
                holder.descriptionText.setVisibility(View.VISIBLE);
                holder.descriptionText.setText(image.getDescription());
            } else {
                holder.descriptionText.setVisibility(View.GONE);
            }	
            
            // Only the first tag of type 1 is shown, prefixed with "#"; if no tag has that type
            // the tag view stays hidden. For tags of types 2, 1, 1, the second tag's name is
            // shown.
            if (image.getTagCount() > 0) {
                List<ImageDetailsProto.ImageDetails.Tag> tags = image.getTagList();
                holder.tagView.setVisibility(View.GONE);
                holder.tagView.setOnClickListener(null);
                for (int i=0;i<tags.size();i++) {
                    ImageDetailsProto.ImageDetails.Tag tag = tags.get(i);
                    if (tag.getTagType() == 1) {
                        final String tagName = tag.getTagName();
                        holder.tagView.setVisibility(View.VISIBLE);
                        holder.tagView.setText("#" + tagName);
                        
                        holder.tagView.setOnClickListener(new ShareImageListTagClickListener(this, tagName, tag, image));
                        break;
                    }
                }
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            
            // When exactly one of the description and the tag is showing, it gets 10 dp horizontal
            // and 12 dp vertical padding. With both or neither showing, the paddings are left
            // unchanged.
            if (holder.tagView.getVisibility() == View.GONE && holder.descriptionText.getVisibility() == View.VISIBLE) {
                int padding3 = BeldaViaUtils.dpToPx(fragment.getActivity(), 10.0F);
                int padding2 = BeldaViaUtils.dpToPx(fragment.getActivity(), 12.0F);
                holder.descriptionText.setPadding(padding3, padding2, padding3, padding2);
            } else if (holder.tagView.getVisibility() == View.VISIBLE && holder.descriptionText.getVisibility() == View.GONE) {
                int padding3 = BeldaViaUtils.dpToPx(fragment.getActivity(), 10.0F);
                int padding2 = BeldaViaUtils.dpToPx(fragment.getActivity(), 12.0F);
                holder.tagView.setPadding(padding3, padding2, padding3, padding2);
            }
            ////////////////////////////////
            ///// description layout ///////
            ////////////////////////////////
            
            ////////////////////////////////
            //////// footer layout /////////
            ////////////////////////////////
            if (image.getLoveTimes() > 0) {
                holder.likeText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(image.getLoveTimes())));
                if (image.getIsLike() == 1) {
                    holder.likeText.setTextColor(fragment.getResources().getColor(R.color.home_itme_blue));
                    holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_item_praised, 0, 0, 0);
                } else {
                    holder.likeText.setTextColor(fragment.getResources().getColor(R.color.sync_btn_text_disable));
                    holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_item_praise, 0, 0, 0);
                }
                holder.likeText.setCompoundDrawablePadding(6);
            } else {
                holder.likeText.setText("");
                holder.likeText.setTextColor(fragment.getResources().getColor(R.color.sync_btn_text_disable));
                holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_item_praise, 0, 0, 0);
            }
            holder.likeLayout.setOnClickListener(new ShareImageListLikeClickListener(this, image));
            
            // Comment and share counts arrive as strings. Empty, zero or non-integer values show no count.
            holder.commentText.setText("");
            // A value such as "12.5" or "abc" makes parseInt throw, and the catch leaves the blank
            // text set above.
            if (!TextUtils.isEmpty(image.getRevCount())) {
                try {
                    int comments = Integer.parseInt(image.getRevCount());
                    if (comments > 0) {
                        holder.commentText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(comments)));
                        holder.commentText.setCompoundDrawablePadding(6);
                    }
                } catch (Exception e) {}
            }
            holder.shareText.setText("");
            if (!TextUtils.isEmpty(image.getShareCount())) {
                try {
                    int shares = Integer.parseInt(image.getShareCount());
                    if (shares > 0) {
                        holder.shareText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(shares)));
                        holder.shareText.setCompoundDrawablePadding(6);
                    }
                } catch (Exception e) {}
            }
            // A comment tap triggers the same item action as a detail tap but with the comment
            // flag. A share tap goes through LoadImageClickListener, which uses fragment.loading
            // to refuse a second share while one is running.
            holder.commentLayout.setOnClickListener(new CommentClickListener(this, image, currentPosition));
            holder.shareLayout.setOnClickListener(new LoadImageClickListener(this, image));
            ////////////////////////////////
            //////// footer layout /////////
            ////////////////////////////////
        }
    }
    
    /**
     * Releases the native ad if one is held and clears the field, so a second call does nothing.
     */
    public final void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
