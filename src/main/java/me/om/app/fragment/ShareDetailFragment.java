/*
 * Shows one shared image in detail: a list header with author, upload time, description, first
 * matching tag, view, like and share counts and the picture or GIF, followed by a list of reviews
 * and a composer for comments and replies. onCreateView builds the review list view, composer and
 * ad area. onActivityCreated builds the header and either binds it straight from the arguments
 * bundle or starts ImageDetailsLoader when no image URL was passed. Background threads and tasks
 * report back through handleMessage using what codes 0 to 3. Share, like and reply state live in
 * package-private fields that the helper listener and task classes read and write.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.om.ax.R;
import me.om.app.activity.ImageShareNewUserActivity;
import me.om.app.activity.UploadImageDetailsActivity;
import me.beldavia.request.ApiClient;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageReviewsListProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShareDetailFragment extends me.om.app.base.BaseListFragment implements
        View.OnClickListener {

    private static final float DEFAULT_ASPECT_RATIO = (float) 1;

    boolean sending = false;
    int shareCount = 0;
    /**
     * Byte count as a string from the arguments; InfoMenuClickListener replaces it with a value
     * ending in " Kb" the first time the info dialog opens.
     */
    String size;
    private String authorName;
    private String authorId;
    private String description;
    int browseTimes;
    int loveTimes = 0;
    int reviewCount = 0;
    /**
     * bindDetails draws 1 as liked and any other value as not liked; handleMessage sets 1 on a
     * liked result and 2 on an unliked one.
     */
    int likeStatus = 0;
    /** The signed-in user's like of this image from image/image_data: 1 liked, 0 not. */
    int imageRating = 0;
    /**
     * 1 marks a GIF, which changes how the picture is loaded and which analytics event names are
     * used; any other value is handled as a still image.
     */
    int isGif = 0;
    private String imageSource;
    private String imgUrlExplore;
    String shareContent;
    String shareLink;
    /**
     * Width divided by height of the picture; stays 1 when the arguments carry no parsable
     * aspectRatio, which gives a square content area.
     */
    private float aspectRatio = DEFAULT_ASPECT_RATIO;
    /**
     * Upload time in seconds since the epoch, since getFormattedUploadTime compares it with
     * currentTimeMillis divided by 1000.
     */
    Long uploadTime;
    private List<ImageDetailsProto.ImageDetails.Tag> tags;

    ImageView sendButton;
    EditText reviewEditText;
    RelativeLayout reviewLayout;
    TextView reviewView;
    private ImageButton cancelButton;
    PopupWindow infoPopup;
    /**
     * Created in onCreateView only if absent, so a handler that already exists is kept across view
     * rebuilds; onDestroy drops it.
     */
    ShareDetailHandler adSlot;
    private View reviewsView;
    private LinearLayout adContainer;

    private CommentAdapter reviewAdapter;
    private ShareTask shareCountTask;
    /**
     * Loads the reviews for imageId; started at the end of bindDetails.
     */
    private ImageDataLoader reviewLoader;
    private ImageDetailsLoader detailsLoader;

    String imageId, imageUrl;
    String shareImageUrlSmall;
    TextView commentCountView, viewCountView;
    RelativeLayout likeLayout;
    TextView likeView;
    TextView shareView;
    private RelativeLayout shareLayout;
    private ImageView menuButton;
    private ImageView contentImage, contentForeground;
    private RelativeLayout contentLayout;
    private TextView descriptionView, authorView, timeView, tagView;

    private final int forbiddenCode = 403, notFoundCode = 404;

    GifImageView gifView;
    ImageView gifTagView;
    private ProgressBar progressBar;
    private ImageView contentBackground;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        reviewsView = inflater.inflate(R.layout.image_shared_details_reviews_list, null);
        sendButton = (ImageView) reviewsView.findViewById(R.id.id_image_shared_button_send_review);
        sendButton.setOnClickListener(this);
        reviewEditText = (EditText) reviewsView.findViewById(R.id.id_image_shared_review_edit_sent);
        reviewEditText.addTextChangedListener(new ReviewTextWatcher(this));
        reviewLayout = (RelativeLayout) reviewsView.findViewById(R.id.id_image_shared_layout_to_review);
        reviewView = (TextView) reviewsView.findViewById(R.id.id_image_shared_review);
        cancelButton = (ImageButton) reviewsView.findViewById(R.id.id_image_shared_cancel_button);
        cancelButton.setOnClickListener(this);

        // 底部评论部分的广告
        if (adSlot == null) {
            adSlot = new ShareDetailHandler(this);
        }
        adContainer = (LinearLayout) reviewsView.findViewById(R.id.adView);
        AdViewLayout adLayout;
        // The ad view goes into the container from the review layout; onDestroy clears the
        // container again.
        adLayout = new AdViewLayout(getActivity(), "YOUR_AD_SLOT_ID");
        adContainer.addView(adLayout);

        return reviewsView;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header is inflated here, but it is added to the list only at the end of bindDetails.
        View headView = getLayoutInflater(savedInstanceState).inflate(
                R.layout.image_details_image_shared_list_head2, null);
        // header items
        menuButton = (ImageView) headView.findViewById(R.id.share_item_header_menu_new);
        likeLayout = (RelativeLayout) headView.findViewById(R.id.share_item_footer_like_new);
        likeView = (TextView) headView.findViewById(R.id.share_item_footer_like_text_new);
        shareLayout = (RelativeLayout) headView.findViewById(R.id.share_item_footer_share_new);
        shareView = (TextView) headView.findViewById(R.id.share_item_footer_share_text_new);
        viewCountView = (TextView) headView.findViewById(R.id.share_item_footer_view_text_new);
        contentLayout = (RelativeLayout) headView.findViewById(R.id.share_item_layout_new);
        contentImage = (ImageView) headView.findViewById(R.id.share_item_content_new);
        contentForeground = (ImageView) headView.findViewById(R.id.share_item_content_fg_new);
        authorView = (TextView) headView.findViewById(R.id.share_item_header_author_new);
        timeView = (TextView) headView.findViewById(R.id.share_item_header_time_new);
        descriptionView = (TextView) headView.findViewById(R.id.share_item_footer_description_new);
        tagView = (TextView) headView.findViewById(R.id.tag_view);
        commentCountView = (TextView) headView.findViewById(R.id.id_detail_head_comment_number);

        progressBar = (ProgressBar) headView.findViewById(R.id.share_item_content_progress);
        gifView = (GifImageView) headView.findViewById(R.id.share_item_content_gif);
        gifTagView = (ImageView) headView.findViewById(R.id.share_item_gif_tag);
        contentBackground = (ImageView) headView.findViewById(R.id.share_item_content_bg);

        Bundle b = getArguments();
        imageId = b.getString("imageId");
        String url = b.getString("imgUrl");

        // With no image URL in the arguments, the details are fetched by imageId in the background
        // and the header view is handed over. With a URL, every field is already in the bundle and
        // is bound at once.
        if (null == url || url.length() == 0) {
            detailsLoader = new ImageDetailsLoader(this, headView);
            detailsLoader.executeInParallel(imageId);
        } else {
            bindDetails(b, headView);
        }
    }

    void bindDetails(Bundle b, View headView) {
        // Field binding and header filling run only while the fragment is attached and a bundle
        // exists. The list header, adapter and loaders below are set up in every case.
        if (isAdded() && b != null) {
            menuButton.setOnClickListener(this);
            shareLayout.setOnClickListener(this);

            imageUrl = b.getString("imgUrl");
            shareImageUrlSmall = b.getString("imageUrlSmall");
            imgUrlExplore = b.getString("imgUrlExplore");
            imageSource = b.getString("ImageSource");
            description = b.getString("description");
            authorName = b.getString("imageAuthorName");
            authorId = b.getString("imageAuthorId");
            shareContent = b.getString("shareContent");
            shareLink = b.getString("shareLink");
            size = b.getString("size");
            // A missing uploadTime defaults to currentTimeMillis, a millisecond value larger than
            // the current time in seconds, so getFormattedUploadTime shows "just now" for it.
            uploadTime = b.getLong("uploadTime", System.currentTimeMillis());
            browseTimes = b.getInt("browseTimes", 0);
            loveTimes = b.getInt("loveTimes", 0);
            likeStatus = b.getInt("isLike", 0);
            isGif = b.getInt("isGif", 0);

            String tagJson = b.getString("tag");
            tags = BeldaViaUtils.jsonToImageTags(tagJson);

            // These three values arrive as strings. A missing or unparsable one throws inside its
            // try, the exception is swallowed, and the field keeps its earlier value: 0 for the
            // counts, 1 for aspectRatio.
            try {
                shareCount = Integer.parseInt(b.getString("shareCount"));
            } catch (Exception e) {
            }

            try {
                aspectRatio = Float.parseFloat(b.getString("aspectRatio"));
            } catch (Exception e) {
            }

            try {
                reviewCount = Integer.parseInt(b.getString("revCount"));
            } catch (Exception e) {
            }

            // header
            if (null != authorName && !authorName.equals("")) {
                // A blank author is hidden with INVISIBLE, which keeps its space in the layout.
                if (authorView.getVisibility() != View.VISIBLE) {
                    authorView.setVisibility(View.VISIBLE);
                }
                authorView.setText(authorName);
                authorView.setOnClickListener(this);
            } else {
                authorView.setVisibility(View.INVISIBLE);
            }
            timeView.setText(getFormattedUploadTime(uploadTime));

            if (null != description && !description.equals("")) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(description);
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            // Only the first tag whose type is 1 is shown, prefixed with "#", and gets a click
            // listener. When tags is non-null but holds no such tag, tagView keeps the visibility
            // the layout gave it.
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    ImageDetailsProto.ImageDetails.Tag imageTag = tags.get(i);
                    if (imageTag.getTagType() == 1) {
                        final String tagName = imageTag.getTagName();
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText("#" + tagName);
                        tagView.setOnClickListener(new ShareDetailTagClickListener(this, tagName, imageTag));

                        break;
                    }
                }
            } else {
                tagView.setVisibility(View.GONE);
            }

            // Counts are written only when positive, so a zero keeps the text from the header
            // layout.
            if (browseTimes > 0) {
                viewCountView.setText(BeldaViaUtils.formatWithCommas(String.valueOf(browseTimes)));
            }
            if (loveTimes > 0) {
                likeView.setText(BeldaViaUtils.formatWithCommas(String.valueOf(loveTimes)));
                if (likeStatus == 1) {
                    likeView.setTextColor(getResources().getColor(R.color.home_itme_blue));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.home_item_praised, 0, 0, 0);
                } else {
                    likeView.setTextColor(getResources().getColor(R.color.sync_btn_text_disable));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.home_item_praise, 0, 0, 0);
                }
                likeView.setCompoundDrawablePadding(4);
            }
            if (shareCount > 0) {
                shareView.setText(BeldaViaUtils.formatWithCommas(String.valueOf(shareCount)));
                shareView.setCompoundDrawablePadding(4);
            }

            likeLayout.setOnClickListener(new ShareDetailLikeClickListener(this, likeView));

            // share img
            int[] screenSize = BeldaViaUtils.getScreenSize((Context) getActivity());

            // Index 0 of the screen size is used in portrait and index 1 otherwise, minus 16dp of
            // margin. The height follows from the aspect ratio: w = 1000 px with aspectRatio 2.0
            // gives h = (int)(1000 / 2.0) = 500.
            int w;
            if (getActivity().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                w = screenSize[0] - BeldaViaUtils.dpToPx(getActivity(), 16.0F);
            } else {
                w = screenSize[1] - BeldaViaUtils.dpToPx(getActivity(), 16.0F);
            }
            int h = (int) (w / aspectRatio);
            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
            lp.width = w;
            lp.height = h;
            contentLayout.setLayoutParams(lp);
            // For GIFs the still preview comes from imgUrlExplore. The animation is looked up in
            // the cache under the MD5 hex of imageUrl plus ".gif".
            if (isGif == 1) {
                contentBackground.setVisibility(View.INVISIBLE);

                getImageLoader().displayImage(imgUrlExplore, contentImage, w, h);
                // Check if we have GIF image cache
                File f = BeldaViaUtils.getGifCacheFile(BeldaViaUtils.md5Hex(imageUrl) + ".gif");
                if (f.exists()) {
                    // Prepare the cached GIF image, stopped
                    GifDrawable gifFromFile = null;
                    // A cache file that fails to decode is deleted, so the next bind takes the
                    // download branch instead.
                    try {
                        gifFromFile = new GifDrawable(f);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        f.delete();
                    }
                    // The GIF view and progress bar start hidden and the drawable is stopped, so
                    // the tag view acts as a play control. The foreground and the tag each get
                    // their own listener over the same drawable.
                    gifView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (gifFromFile != null) {
                        gifFromFile.stop();
                        gifTagView.setVisibility(View.VISIBLE);
                        gifView.setImageDrawable(gifFromFile);

                        contentForeground.setOnClickListener(new ShareDetailGifPlayClickListener(this, gifFromFile));

                        gifTagView.setOnClickListener(new GifPreviewClickListener(this, gifFromFile));
                    }
                } else {
                    // With no cached file the tag view is shown, and a tap on it starts this
                    // GifDownloadTask through ImageDownloadClickListener.
                    gifTagView.setVisibility(View.VISIBLE);
                    gifView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                    GifDownloadTask t = new GifDownloadTask(ShareDetailFragment.this);
                    t.setViews(progressBar, gifView, gifTagView, contentForeground, false);
                    gifTagView.setOnClickListener(new ImageDownloadClickListener(this, t));

                    // Try to show original GIF if Wi-Fi
                    if (BeldaViaUtils.isWifi(getActivity()) && !t.isDownloading()) {
                        // On Wi-Fi the download starts at once. setViews is called again on the
                        // same task object with the last argument true, so the click listener that
                        // already holds this task sees the new setting too.
                        t.setViews(progressBar, gifView, gifTagView, contentForeground, true);
                        ApiClient.request(getActivity(), imageUrl, t);
                    }

                }
            } else {
                // Still images show the full imageUrl, and a tap on the foreground reaches
                // onClick, which opens UploadImageDetailsActivity.
                contentBackground.setVisibility(View.VISIBLE);

                getImageLoader().displayImage(imageUrl, contentImage, w, h);
                progressBar.setVisibility(View.GONE);
                gifView.setVisibility(View.GONE);
                gifTagView.setVisibility(View.GONE);
                contentForeground.setOnClickListener(this);
            }
            BeldaViaUtils.logImageView(getActivity(), imageId);
        }

        // Header and footer are added before setListAdapter, which ListView required on older
        // Android releases.
        getListView().addHeaderView(headView);
        if (null != imageSource && imageSource.equals("internet")) {
            getListView().addFooterView(footerView);
        }
        // The same lazily created adapter serves as list adapter and scroll listener, so it
        // receives the list's scroll events.
        setListAdapter(getReviewAdapter());
        getListView().setOnScrollListener(getReviewAdapter());
        getListView().setHeaderDividersEnabled(false);
        getListView().setFooterDividersEnabled(false);

        // get interact info
        String key = imageId;
        // The signed-in user's interaction info is fetched only when someone is logged in; reviews
        // are loaded for every viewer.
        if (null != getActivity() && SdkLauncher.isLoggedIn(getActivity())) {
            String userId = SdkLauncher.getUserId(getActivity());
            new ImageInfoThread(this, userId, key).start();
        }
        // load comments
        reviewLoader = new ImageDataLoader(this);
        reviewLoader.executeInParallel(imageId);
    }

    /**
     * Creates the adapter on first use and returns that same instance afterwards, so bindDetails,
     * loadPage and handleMessage all work on one adapter.
     */
    private CommentAdapter getReviewAdapter() {
        if (reviewAdapter != null) {
            return reviewAdapter;
        } else {
            reviewAdapter = new CommentAdapter(this, getActivity(), new ListDividerCallback(this));
            return reviewAdapter;
        }
    }

    @Override
    protected final void onReload() {
        // not used
    }

    @Override
    protected final void loadPage(int page) {
        // Whatever page is asked for, this pauses the adapter's loading and takes the footer off
        // the list.
        if (reviewAdapter != null) {
            reviewAdapter.pauseLoading();
        }
        if (footerView != null) {
            getListView().removeFooterView(footerView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_item_header_author_new:
                openAuthorProfile(authorId, authorName);
                // GIF events are logged with imageId and still-image events with imageUrl. The
                // break inside the if keeps the second event from also firing for GIFs.
                if (isGif == 1) {
                    AnalyticsLogger.trackEvent(getActivity(), "shareImage/Detail/GIF", "Username", imageId, 1L);
                    break;
                }
                AnalyticsLogger.trackEvent(getActivity(), "shareImage/Detail", "Username", imageUrl, 1L);
                break;

            case R.id.share_item_header_menu_new:
                Context contents = getActivity();

                // Builds the more-options popup anew on each tap. Its Information and Report rows
                // receive this popup so they can close it, and it is also kept in infoPopup.
                PopupWindow popup = new PopupWindow(getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) contents
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.image_shared_details_more_infos, null);

                RelativeLayout layout1 = (RelativeLayout) view
                        .findViewById(R.id.id_image_shared_detail_layout_information);
                layout1.setOnClickListener(new InfoMenuClickListener(this, popup));

                RelativeLayout layout2 = (RelativeLayout) view
                        .findViewById(R.id.id_image_shared_detail_layout_report);
                layout2.setOnClickListener(new ReportPopupClickListener(this, popup));

                popup.setFocusable(true);
                popup.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.image_shared_more_infos_normal));
                popup.setContentView(view);

                int width = getResources().getDimensionPixelSize(
                        R.dimen.image_share_details_popmenue_width);
                popup.setWidth(width);
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // The x offset puts the popup's right edge 12 px left of the anchor's right edge.
                // An anchor 48 px wide and a popup 300 px wide give 48 - 300 - 12 = -264.
                popup.showAsDropDown(v, v.getWidth() - width - 12, 0);
                infoPopup = popup;

                break;

            case R.id.id_image_shared_cancel_button:
                reviewLayout.setVisibility(View.GONE);
                break;

            case R.id.id_image_shared_button_send_review:
                // Without a signed-in user, the login screen opens with request code 8888 and
                // nothing is sent; an empty review box also sends nothing.
                if (!SdkLauncher.isLoggedIn(getActivity())) {
                    SdkLauncher.launchLogin(getActivity(), 8888);
                    return;
                }
                final String userName = SdkLauncher.getUserName(getActivity());
                final String userId = SdkLauncher.getUserId(getActivity());
                if (TextUtils.isEmpty(reviewEditText.getText())) {
                    return;
                }

                // The send button stays disabled, and the footer stays on the list, until
                // handleMessage case 2 handles the submit result, so a second tap cannot start
                // another submit meanwhile.
                sendButton.setEnabled(false);

                getListView().addFooterView(footerView);
                CommentSubmitThread rp;

                // A hidden reply layout means a new top-level comment, type 0 with no target. A
                // visible one means a reply, type 1, to selectedReview.
                if (reviewLayout.getVisibility() == View.GONE) {
                    rp = new CommentSubmitThread(this, userId, userName, 0, null);
                    if (isGif == 1) {
                        AnalyticsLogger.trackEvent(getActivity(), "shareImage/Detail/GIF", "SendComment", imageId, 1L);
                    } else {
                        AnalyticsLogger.trackEvent(getActivity(), "shareImage/Detail", "SendComment", imageUrl, 1L);
                    }
                } else {
                    rp = new CommentSubmitThread(this, userId, userName, 1, selectedReview);
                    if (isGif == 1) {
                        AnalyticsLogger.trackEvent(getActivity(), "shareImage/Detail/GIF", "Comment/Comment", imageId, 1L);
                    } else {
                        AnalyticsLogger.trackEvent(getActivity(), "shareImage/Detail", "Comment/Comment", imageUrl, 1L);
                    }
                }
                rp.start();

                break;

            case R.id.share_item_content_fg_new:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("imageUploadedUrl", imageUrl);
                intent.setClass(getActivity(), UploadImageDetailsActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.share_item_footer_share_new:
                // While sending is true, further taps start no new ShareTask; onShareFinished
                // sets it back to false.
                if (!sending) {
                    sending = true;
                    shareCountTask = new ShareTask(ShareDetailFragment.this, shareView);
                    // ShareTask is started with an empty ImageDetails message as its argument.
                    shareCountTask.executeInParallel(new ImageDetailsProto.ImageDetails());
                }
                break;
        }
    }

    /**
     * The review being replied to; it is passed to CommentSubmitThread only while reviewLayout is
     * visible.
     */
    ImageReviewsListProto.ImageReviewsList.Reviews selectedReview;

    /**
     * Shows a toast when user authentication failed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so result 110 from any activity this fragment started
        // produces the toast, whatever its request code.
        switch (resultCode) {
            case 110: {
                String userAuthFailedMsg = getString(R.string.user_auth_fail);
                Toast.makeText(getActivity(), userAuthFailedMsg, Toast.LENGTH_LONG).show();
                break;
            }
            default:
                break;
        }
    }

    private String getFormattedUploadTime(Long uploadTime) {
        // Sorts the age in seconds into buckets: up to 60 is "just now", then whole minutes,
        // hours, days and 30-day months. A difference of 7200 gives 2 hours, and 3,456,000 (40
        // days) gives 1 month. From 365 days the date is shown as yyyy-MM-dd after scaling back to
        // milliseconds. Any time at or after now also reads "just now". The bucket bounds such as
        // 365 * 24 * 3600 = 31,536,000 fit in an int.
        long timeNow = System.currentTimeMillis() / 1000;
        String timestamp = null;
        if (uploadTime >= timeNow) {
            timestamp = getString(R.string.just_now);
        } else {
            long difference = timeNow - uploadTime;
            if (difference <= 60) {
                timestamp = getString(R.string.just_now);
            } else if (difference > 60 && difference < 3600) {
                timestamp = getString(R.string.share_time_min, difference
                        / 60);
            } else if (difference >= 3600 && difference < 24 * 3600) {
                timestamp = getString(R.string.share_time_hour, difference
                        / 3600);
            } else if (difference >= 24 * 3600 && difference < 30 * 24 * 3600) {
                timestamp = getString(R.string.share_time_day, difference
                        / (24 * 3600));
            } else if (difference >= 30 * 24 * 3600 && difference < 365 * 24 * 3600) {
                timestamp = getString(R.string.share_time_month, difference
                        / (30 * 24 * 3600));
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(uploadTime * 1000);
                timestamp = sdf.format(date);
            }
        }
        return timestamp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }

        // Cancels the share and details tasks and drops the references to them, the ad container
        // and the handler.
        if (shareCountTask != null) {
            shareCountTask.cancel();
            shareCountTask = null;
        }

        if (detailsLoader != null) {
            detailsLoader.cancel();
            detailsLoader = null;
        }

        if (adSlot != null) {
            adSlot = null;
        }
    }

    void openAuthorProfile(String userId, String userName) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ImageShareNewUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userID", userId);
        bundle.putString("userName", userName);
        bundle.putInt("userType", 1);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    void showReviewActions(int type, String userId, String userName,
            ImageReviewsListProto.ImageReviewsList.Reviews review) {
        new ReportTask(this, getActivity(), type, userId, userName, review).show();
    }

    // Stops a running GIF and shows the tag view that starts it again
    void pauseGif(GifDrawable drawable, GifImageView imageView, ImageView tagView) {
        // Does nothing if the GIF is already stopped. Otherwise it swaps the GIF view for the tag
        // view and gives the tag a GifPlaybackClickListener over the same drawable and views.
        if (drawable.isRunning()) {
            drawable.a();
            drawable.stop();
            tagView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            tagView.setOnClickListener(new GifPlaybackClickListener(this, imageView, tagView, drawable));
        }
    }

    /** Called by ShareTask when a share has finished, whatever its outcome. */
    void onShareFinished() {
        sending = false;
    }

    boolean saveImage(File file, String url) throws FileNotFoundException {
        // Returns false when the image loader has no bitmap for url; otherwise it returns the
        // result of writing that bitmap to file as JPEG. The declared FileNotFoundException is
        // left to the caller.
        Bitmap bitmap = BeldaViaUtils.loadCachedBitmap(getImageLoader(), url);
        return bitmap == null ? false : BeldaViaUtils.saveBitmapAsJpeg(bitmap, file);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is reported under a GIF-specific name when isGif is 1, matching the
        // event names used in onClick.
        if (isGif == 1) {
            AnalyticsLogger.trackView(getActivity(), "shareImage/Detail/GIF");
        } else {
            AnalyticsLogger.trackView(getActivity(), "shareImage/Detail");
        }
    }

    public final void handleMessage(Message msg) {
        // Messages that arrive after the fragment is detached are dropped, since every case below
        // needs the activity or resources.
        if (!isAdded()) {
            return;
        }
        switch (msg.what) {
            // 0 clears the review adapter and starts it loading again.
            case 0:
                CommentAdapter adapter = getReviewAdapter();
                if (adapter != null) {
                    adapter.clear();
                    adapter.startLoad();
                }
                break;
            case 1:
                // obj must be a Boolean here; case 1 only shows the success or failure toast.
                if ((Boolean) msg.obj) {
                    String success = getString(R.string.image_shared_details_submit_review_success);
                    Toast.makeText(getActivity(), success, Toast.LENGTH_SHORT).show();
                } else {
                    String unsuccess = getString(R.string.image_shared_details_submit_review_unsuccess);
                    Toast.makeText(getActivity(), unsuccess, Toast.LENGTH_SHORT).show();
                }
                break;
            // 2 is the comment submit result. The keyboard is hidden, the box cleared, the reply
            // layout closed and the send button re-enabled before the toast. On success
            // StatusCheckThread is also started.
            case 2:
                // hide soft keyboard input
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
                reviewsView.requestFocus();
                reviewEditText.setText(null);

                reviewLayout.setVisibility(View.GONE);
                sendButton.setEnabled(true);

                boolean res = (Boolean) msg.obj;
                if (res) {
                    String success = getString(R.string.image_shared_details_submit_review_success);
                    Toast.makeText(getActivity(), success, Toast.LENGTH_SHORT).show();
                    new StatusCheckThread(this).start();
                } else {
                    String unsuccess = getString(R.string.image_shared_details_submit_review_unsuccess);
                    Toast.makeText(getActivity(), unsuccess, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3: {
                // 3 updates like state. arg1 1 selects the like layout and sets likeStatus to 1,
                // arg1 2 deselects it and sets 2, and any other value changes nothing.
                if (msg.arg1 == 1) {
                    likeLayout.setSelected(true);
                    likeStatus = 1;
                } else if (msg.arg1 == 2) {
                    likeLayout.setSelected(false);
                    likeStatus = 2;
                }
                break;
            }
            default:
                break;
        }
    }

}
