/*
 * Shows one app's details screen. onActivityCreated draws a header from the fragment arguments and
 * starts a background details load. bindDetails then fills description, screenshots, ratings,
 * comments, certification flags, related cards and compatibility tips into views cached once in
 * onCreateView. The header buttons work as a state machine keyed on the integer status that
 * AppsStatusProvider.statusMap holds for the app id: updateButtonState picks one show...State
 * method, then posts message 0, and updateDownloadStatus handles that message by re-reading the
 * provider row for progress. Taps go through onClick to AppActions and AppDownloader, with
 * compatibility, root, storage and mobile-network checks before a download is queued, while
 * onDestroyView and onDestroy release views, the observer and every loader started here.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import analytics.event.sdk.AnalyticsManager;
import analytics.event.sdk.AnalyticsTracker;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.beldavia.ads.aggregationads.core.AdConfigManager;
import com.beldavia.ads.aggregationads.core.AdViewLayout;
import com.beldavia.ads.aggregationads.config.Ration;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.om.app.base.AppActions;
import me.om.app.base.AppManager;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseFragment;
import me.om.app.base.FragmentOptions;
import me.om.app.base.FrameActivity;
import me.myapps.AppsStatusProvider;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.customview.ScrollTextView;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.protobuf.AppCommentListProto;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.ChannelHelper;
import me.beldavia.utility.RatingDao;
import me.beldavia.utility.CommentDialog;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.PaymentHelper;

/**
 * Acts as click listener for every header button, each registered with this in onCreateView, and
 * as interstitial listener so onAdLoaded can show the ad once it is ready.
 */
public class AppDetailsFragment extends BaseFragment
        implements View.OnClickListener, InterstitialAdListener {

    /**
     * Zero has three meanings in this class: "not yet measured" for iconSize, "no status entry" in
     * updateButtonState, and the "app id missing" error code in showLoadError, where it turns the
     * reload button into a close button.
     */
    private static final int NONE = 0;

    /**
     * Argument keys written by newArgsFromItem and newArgsFromDetails and read in
     * onActivityCreated to build a header-only AppDetails before the full load returns.
     * onActivityCreated also reads the package through the literal "APPPKG", which equals this
     * key's value.
     */
    public static String ARG_APP_PKG = "APPPKG";

    public static String ARG_NAME = "NAME";

    public static String ARG_AUTHOR = "AUTHOR";

    /**
     * Copied into the certification flag. Both argument builders store 0 here, so showDetails
     * never turns on the small certification image from arguments alone.
     */
    public static String ARG_AUTHOR_IS_TOP = "AUTHOR_IS_TOP";

    public static String ARG_ICON = "ICON";

    public static String ARG_RATING_AVERAGE = "RATING_AVE";

    public static String ARG_RATING_NUM = "RATING_NUM";

    /**
     * Asks for the comment dialog to open after details are bound. onActivityCreated copies it
     * into commentsDialogOpen and writes false back into the arguments, so the same bundle cannot
     * reopen the dialog on a later onActivityCreated.
     */
    private static final String KEY_COMMENTS_DIALOG_OPEN = "IS_COMMENTS_DIALOG_OPEN";

    /**
     * The digit-packed compatibility reason built in bindDetails. It is reset before each
     * compatibility check and in onDestroyView.
     */
    int compatReasonCode = 0;

    /**
     * True when at least one of the three checks in bindDetails failed. checkCompatAndDownload
     * reuses it to choose the analytics reason and whether the tips bar shows.
     */
    boolean hasCompatTips = false;

    /**
     * Set in onActivityCreated with only id, name, author, certification flag, icon and ratings
     * filled from arguments. Most methods return early or skip work while it is null.
     */
    AppDetailsProto.AppDetails appDetails;

    /**
     * Package from the arguments. Null or empty makes onActivityCreated show the not-found error.
     * updateButtonState reads the per-item flag only when this is non-empty.
     */
    String appPkg = "";

    /**
     * Read from the icon dimension on the first showDetails call made while the fragment is added;
     * NONE means it has not been read yet.
     */
    private int iconSize = NONE;

    private boolean updateDescExpanded = false;

    /**
     * Static, so it counts details pages across all instances in the process. Because it starts at
     * 1 and onActivityCreated tests it before incrementing, the test passes on the third, sixth
     * and ninth page.
     */
    public static int adShowCount = 1;

    /**
     * Collapsed line limit for the what's-new text. setUpdateDescriptionLines and
     * toggleUpdateDescription compare the measured line count against it.
     */
    int updateDescMaxLines = 5;

    int defaultMaxLines = 5;

    private boolean headerFlag = false;

    /**
     * Expanded state of the description. Only toggleDescription flips it, and only when the text
     * has more lines than descMaxLines.
     */
    private boolean descExpanded = false;

    /**
     * Pixel size of each screenshot request, set in onCreateView from display density.
     * showScreenshots passes width and height to the image request and uses the height for each
     * gallery item.
     */
    public int screenshotWidth;

    public int screenshotHeight;

    /**
     * Collapsed line limit for the description, read by setDescriptionLines and toggleDescription.
     */
    int descMaxLines = 6;

    int briefMaxLines = 6;

    /**
     * Whether the full certification list is open. toggleCertification flips it.
     */
    private boolean certExpanded = false;

    /**
     * Dialog built by openCommentDialog; each call builds a new one.
     */
    CommentDialog commentSubmitter;

    /**
     * The user's saved rating for this app. showComments reloads it from RatingDao on every call,
     * openCommentDialog passes it to the dialog, and onDestroy clears it.
     */
    AppCommentListProto.AppCommentList.Comment myComment;

    /**
     * Pending dialog request from the arguments. bindDetails consumes it only on a non-refresh
     * bind: it opens the dialog, then clears the flag.
     */
    boolean commentsDialogOpen = false;

    /**
     * showDetails hides the loading overlay only when this is true.
     */
    boolean loadingDone = false;

    boolean internalFlag = false;

    /**
     * From the SEARCH argument. When it is true and the app type is non-zero, a download tap also
     * runs SearchDownloadEventRunnable on a new cached thread pool.
     */
    private boolean searchFlag = false;

    View rootView;

    AppActions appActions;

    /**
     * Created in onCreate so it outlives views. requestStatusUpdate posts message 0 to it.
     */
    private DetailsStatusHandler messageHandler;

    /**
     * Progress bar of the downing group. updateDownloadStatus sets its max to the total byte count
     * on every refresh.
     */
    ProgressBar downloadProgress;

    /**
     * --UI --.
     */
    RelativeLayout headerLayout;

    private ScrollTextView appNamesText;

    private TextView publisherText;

    private ImageView detailImage;

    private RelativeLayout devGroup;

    private TextView downloadPercentText;

    private TextView appPrice;

    ImageView certSmallImage;

    TextView totalCurrentText;

    private Button ratingButton;

    TextView ratingAvgText;

    private TextView ratingTitleText;

    RatingBar ratingAvgBar;

    TextView ratingTotalText;

    TextView ratingNum1Text;

    TextView ratingNum2Text;

    TextView ratingNum3Text;

    TextView ratingNum4Text;

    TextView ratingNum5Text;

    ProgressBar ratingProgress1;

    ProgressBar ratingProgress2;

    ProgressBar ratingProgress3;

    ProgressBar ratingProgress4;

    ProgressBar ratingProgress5;

    RelativeLayout comment1stLayout;

    RelativeLayout comment2ndLayout;

    RelativeLayout comment3rdLayout;

    /**
     * A new loader is started on every bindDetails call, refreshes included. onDestroy cancels the
     * one held here.
     */
    CommentListLoader ratingUpdateTask;

    TextView commentsMoreText;

    RelativeLayout commentsTitleLayout;

    ImageView descriptionMoreButton;

    LinearLayout galleryLayout;

    TextView loadGalleryText;

    ProgressBar galleryLoading;

    private MenuItem shareMenuItem;

    MenuItem refreshMenuItem;

    /**
     * The running refresh from the menu. A new refresh tap cancels the previous one before
     * starting another, and onDestroyView cancels it too.
     */
    private BackgroundTask refreshTask;

    RelativeLayout appInfoLayout;

    TextView descriptionText;

    private TextView descriptionTitleText;

    RelativeLayout certificationLayout;

    RelativeLayout updateDescLayout;

    View updateDescDivider;

    TextView updateDescText;

    private TextView updateDescTitleText;

    ImageView updateDescMoreButton;

    RelativeLayout briefLayout;

    TextView briefText;

    private TextView briefTitleText;

    private ImageView certPopupListButton;

    private ImageView certPopupIconButton;

    private View certDividerIcon;

    ScrollView detailsScrollView;

    private LinearLayout detailContainer;

    private LinearLayout adContainer;

    private RelativeLayout certRelativeLayout;

    List<AppListItemProto.AppListItem> recommendList;

    LinearLayout certLayout;

    LinearLayout certLayoutIcon;

    LinearLayout relatedLayout;

    LinearLayout devAppsGroup;

    /**
     * This field holds the RelatedAppsCardLoader, while relatedTask holds the DevAppsLoader. Both
     * start only on the first, non-refresh bind, and both are cancelled in onDestroy.
     */
    RelatedAppsCardLoader devAppsTask;

    DevAppsLoader relatedTask;

    /* app item view holders */
    Map<ImageView, AppListItemProto.AppListItem> imageToItem;

    private d_2 imageOptions;

    /**
     * Banner added under the recommendations on the first bind only. onDestroyView empties its
     * container and drops this reference.
     */
    AdViewLayout recommendAd;

    LinearLayout recommendAdLayout;

    /**
     * Compatibility tips bar. bindDetails and checkCompatAndDownload show it when any check
     * failed; taps go to TipsPopupClickListener.
     */
    View tipsView;

    View popupLayout;

    ImageView popupButton;

    TextView sysLimitText;

    TextView brandLimitText;

    TextView googleServiceText;

    /* payment */
    PaymentHelper adHelper;

    /* AnalyticsTracker */
    AnalyticsTracker analyticsTracker;

    /* all buttons */
    private View buttonsGroup;

    private TextView downloadText;

    private Button installButton;

    private Button cancelButton;

    private Button uninstallButton;

    private TextView updateText;

    private Button openButton;

    private Button installingButton;

    private Button pauseButton;

    private Button resumeButton;

    private Button retryButton;

    private Button reportButton;

    private Button googlePlayButton;

    private Button alternativeButton;

    private TextView googlePlayNotice;

    private TextView googlePaidPrice;

    private RelativeLayout downingGroup;

    private LinearLayout singleButtonGroup;

    private LinearLayout loadingView;

    private DetailsContentObserver statusObserver;

    /**
     * Started once in onActivityCreated, after the header is drawn; onDestroy cancels it.
     */
    DetailsLoadTask detailsLoadTask;

    private RatingBar headRatingBar;

    private TextView headRatingNumText;

    /**
     * Created only on pages where adShowCount is a multiple of three and a ration with adPlatId 9
     * and a non-empty key2 exists. onAdLoaded shows it and onDestroyView destroys it.
     */
    InterstitialAd interstitialAd;

    /**
     * Refreshes the progress area and buttons from this app's provider row. Only message 0 does
     * work, and only while the fragment is added with details and a progress bar. A failed query
     * is logged and returns without touching views. A missing row leaves all five values at 0,
     * which reaches the default case and shows the download state.
     */
    void updateDownloadStatus(Message message) {
        if (!isAdded()) {
            return;
        }
        switch (message.what) {
            case 0:
                if (appDetails != null && downloadProgress != null) {
                    Cursor cursor = null;
                    int currentBytes = 0;
                    int totalBytes = 0;
                    int status = 0;
                    int updateApkSize = 0;
                    int backgroundUpdate = 0;
                    try {
                        // The row is matched on the app id, not the package name used for
                        // launching. Columns are read by position, in the order of this
                        // projection.
                        cursor = getActivity().getContentResolver().query(
                                AppsStatusProvider.getContentUri(getActivity()),
                                new String[]{"current_bytes", "total_bytes", "status",
                                        "update_apk_size", "background_update"},
                                "package = ?", new String[]{String.valueOf(appDetails.getId())}, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                currentBytes = cursor.getInt(0);
                                totalBytes = cursor.getInt(1);
                                status = cursor.getInt(2);
                                updateApkSize = cursor.getInt(3);
                                backgroundUpdate = cursor.getInt(4);
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // The max is set before any setProgress call, so the byte count below is
                    // measured against this app's total.
                    downloadProgress.setMax(totalBytes);
                    totalCurrentText.setVisibility(View.VISIBLE);
                    if (status == 160) {
                        totalCurrentText.setText(R.string.checking);
                    }
                    // background updates do not change the visible state
                    if (backgroundUpdate == 0) {
                        switch (status) {
                            case 100:
                                // A determinate bar needs both counts. For example, 2,000,000 of
                                // 8,000,000 bytes gives a quarter-full bar with formatProgress
                                // text. A zero total, before the size is known, gives an
                                // indeterminate bar and the prepare-to-download text.
                                if (currentBytes > 0 && totalBytes > 0) {
                                    totalCurrentText.setText(BeldaViaUtils.formatProgress(totalBytes,
                                            currentBytes, updateApkSize));
                                    downloadProgress.setIndeterminate(false);
                                    downloadProgress.setProgress(currentBytes);
                                } else {
                                    downloadProgress.setIndeterminate(true);
                                    downloadProgress.setProgress(currentBytes);
                                    totalCurrentText.setText(R.string.prepare_to_download);
                                }
                                downloadProgress.setVisibility(View.VISIBLE);
                                setErrorTextColor(totalCurrentText, false);
                                showDownloadingState();
                                break;
                            // Status 130 hides the bar, shows the no-network text in the error
                            // colour and offers Resume through the paused layout.
                            case 130:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setText(R.string.download_no_network);
                                showPausedState();
                                setErrorTextColor(totalCurrentText, true);
                                break;
                            // Status 140 shows the report layout, where Report takes the place of
                            // Pause next to Cancel.
                            case 140:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setText(R.string.download_click_to_report);
                                showReportState();
                                setErrorTextColor(totalCurrentText, true);
                                break;
                            case 160:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setVisibility(View.GONE);
                                setErrorTextColor(totalCurrentText, false);
                                showWaitingState();
                                break;
                            // Statuses 180 and 220 both show Retry. onClick later tells them apart
                            // through statusMap and restarts from scratch only for 220.
                            case 180:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setText(R.string.download_timeout);
                                showRetryState();
                                setErrorTextColor(totalCurrentText, true);
                                break;
                            // Status 190 shows the waiting text but keeps the downloading buttons,
                            // so Pause and Cancel stay reachable.
                            case 190:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setText(R.string.download_waiting);
                                showDownloadingState();
                                setErrorTextColor(totalCurrentText, false);
                                break;
                            case 200:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setVisibility(View.GONE);
                                setErrorTextColor(totalCurrentText, false);
                                showInstallState();
                                break;
                            case 210:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setText(R.string.download_verifying);
                                showVerifyingState();
                                setErrorTextColor(totalCurrentText, false);
                                break;
                            case 220:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setText(R.string.download_verifying_error);
                                showRetryState();
                                setErrorTextColor(totalCurrentText, true);
                                break;
                            case 300:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setVisibility(View.GONE);
                                setErrorTextColor(totalCurrentText, false);
                                showInstallingState();
                                break;
                            case 400:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setVisibility(View.GONE);
                                setErrorTextColor(totalCurrentText, false);
                                showUninstallingState();
                                break;
                            case 500:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setVisibility(View.GONE);
                                setErrorTextColor(totalCurrentText, false);
                                showUpdateState();
                                break;
                            case 600:
                                downloadProgress.setVisibility(View.GONE);
                                totalCurrentText.setVisibility(View.GONE);
                                setErrorTextColor(totalCurrentText, false);
                                // Status 600 alone does not offer Open: the installed signature
                                // must match the one in the details, otherwise the download layout
                                // shows. The package name is checked, or the id when the package
                                // name is empty.
                                if (BeldaViaUtils.isSignatureMatch(getActivity(),
                                        TextUtils.isEmpty(appDetails.getPkgName()) ? appDetails.getId()
                                                : appDetails.getPkgName(), appDetails.getSignature())) {
                                    showOpenState();
                                    break;
                                }
                                showDownloadState();
                                break;
                            // Status 800 keeps the bar visible at the saved byte count, unlike the
                            // 130 network pause, which hides it.
                            case 800:
                                downloadProgress.setIndeterminate(false);
                                downloadProgress.setProgress(currentBytes);
                                downloadProgress.setVisibility(View.VISIBLE);
                                totalCurrentText.setText(R.string.download_paused);
                                setErrorTextColor(totalCurrentText, false);
                                showPausedState();
                                break;
                            default:
                                showDownloadState();
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills up to three comment slots: first the user's own comment when it has stars, then the
     * loaded comments in the order given. Null input counts as none. For example, a saved 4-star
     * rating plus 5 loaded comments fills the slots with the user's comment and the first two
     * loaded ones, and the merged size of 6 brings up the more-comments header.
     */
    void showComments(List<AppCommentListProto.AppCommentList.Comment> comments) {
        List<AppCommentListProto.AppCommentList.Comment> allComments =
                new ArrayList<AppCommentListProto.AppCommentList.Comment>();
        // Read on every call, so a rating saved through the dialog appears the next time the
        // comments are shown.
        myComment = RatingDao.getRating(getActivity(), appDetails.getId());
        if (myComment != null && myComment.getComStars() > 0) {
            allComments.add(myComment);
        }
        if (comments != null) {
            allComments.addAll(comments);
        }
        RelativeLayout[] commentLayouts = {comment1stLayout, comment2ndLayout, comment3rdLayout};
        int shownCount;
        if (allComments.size() > 3) {
            shownCount = 3;
        } else {
            shownCount = allComments.size();
        }
        // Slots beyond shownCount are hidden, so a shorter list after a refresh leaves no stale
        // rows.
        for (int i = 0; i < 3; i++) {
            if (i < shownCount) {
                commentLayouts[i].setVisibility(View.VISIBLE);
                RelativeLayout layout = commentLayouts[i];
                AppCommentListProto.AppCommentList.Comment comment = allComments.get(i);
                TextView byText = (TextView) layout.findViewById(R.id.comment_by);
                TextView bodyText = (TextView) layout.findViewById(R.id.comment_body);
                TextView timeText = (TextView) layout.findViewById(R.id.comment_time);
                RatingBar yellowBar = (RatingBar) layout.findViewById(R.id.ratingbar_yellow);
                RatingBar grayBar = (RatingBar) layout.findViewById(R.id.ratingbar_gray);
                // the user's own comment is shown first and highlighted
                if (myComment != null && myComment.getComStars() > 0 && layout.getId() == R.id.comment_1st) {
                    byText.setTextColor(getResources().getColor(R.color.theme_color));
                    yellowBar.setVisibility(View.VISIBLE);
                    grayBar.setVisibility(View.INVISIBLE);
                    yellowBar.setRating(comment.getComStars());
                } else {
                    byText.setTextColor(getResources().getColor(R.color.comment_list_body));
                    yellowBar.setVisibility(View.GONE);
                    grayBar.setVisibility(View.VISIBLE);
                    grayBar.setRating(comment.getComStars());
                }
                byText.setText(comment.getComBy());
                bodyText.setText(comment.getComBody());
                // The comment time is turned into a Date as epoch milliseconds and printed as
                // year.month.day in the device's default locale and time zone.
                timeText.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                        .format(new Date(comment.getComTime())));
                layout.setVisibility(View.VISIBLE);
            } else {
                commentLayouts[i].setVisibility(View.GONE);
            }
            // The last filled slot loses its divider so no line trails the list; with two
            // comments, index 1 hides it.
            if (shownCount > 0) {
                commentLayouts[shownCount - 1].findViewById(R.id.app_details_review_divider)
                        .setVisibility(View.GONE);
            }
        }
        // More comments are offered only when the merged list, including the user's own comment,
        // has more than three entries.
        if (allComments.size() > 3) {
            commentsTitleLayout.setVisibility(View.VISIBLE);
            commentsMoreText.setOnClickListener(new MoreCommentsClickListener(this));
        } else {
            commentsTitleLayout.setVisibility(View.GONE);
            commentsTitleLayout.setOnClickListener(null);
        }
        // The reviews placeholder may be absent from the inflated layout, hence the null test
        // before hiding it.
        View loadPage = rootView.findViewById(R.id.reviews_load_page);
        if (loadPage != null) {
            loadPage.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one app card and appends it to the cluster, or appends an ad view in its place.
     * Only sizes[3] to sizes[6] are read: 3 and 4 are the card width and height, 5 is the square
     * icon size and 6 is the horizontal child margin. Nothing is added once the fragment is
     * detached.
     */
    void addAppCard(PlayCardClusterViewContent content, AppListItemProto.AppListItem item, String category,
            String source, int[] sizes) {
        if (isAdded()) {
            RelativeLayout card = (RelativeLayout) getLayoutInflater(null)
                    .inflate(R.layout.home_group_item_app, null, false);
            View foreground = card.findViewById(R.id.group_item_fg);
            card.setLayoutParams(new RelativeLayout.LayoutParams(sizes[3], sizes[4]));
            TextView nameText = (TextView) card.findViewById(R.id.group_item_name);
            ImageView iconView = (ImageView) card.findViewById(R.id.group_item_icon);
            ImageView downloadIcon = (ImageView) card.findViewById(R.id.group_item_download);
            RatingBar ratingBar = (RatingBar) card.findViewById(R.id.group_item_rating);
            if (card != null && card.getVisibility() == View.VISIBLE && item != null) {
                item.getId();
                foreground.setOnClickListener(new AppCardClickListener(this, source, item));
                // The per-item flag decides how the icon looks during active downloads and is
                // passed unchanged to the download listener.
                int downloadFlag = BeldaViaUtils.getBooleanFlag(item.getId());
                setDownloadButtonImage(downloadIcon, item, downloadFlag);
                // Registering the icon lets onResume redraw it after statuses change while the
                // screen was paused.
                imageToItem.put(downloadIcon, item);
                downloadIcon.setOnClickListener(
                        new AppCardDownloadListener(this, item, downloadIcon, category, downloadFlag));
                nameText.setText(item.getName());
                ratingBar.setNumStars(5);
                ratingBar.setRating(item.getRatingAverage());
                ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
                iconParams.width = iconParams.height = sizes[5];
                iconView.setLayoutParams(iconParams);
                getImageLoader().a(item.getIconURL(), iconView, sizes[5], sizes[5]);
            }
            content.setMutileDuplicateChildMargin(sizes[6], 0, sizes[6], 0);
            content.setMutileDuplicateChildWidth(sizes[3]);
            content.setMutileDuplicateChildHeight(sizes[4]);
            // For ad items the prepared card is not added. An AdViewLayout built from the item's
            // position id and type takes its slot, and CardAdDataListener receives the cluster,
            // the card and the ad view.
            if (item.hasIsAd() && item.getIsAd()) {
                AdViewLayout adLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID",
                        Integer.valueOf(item.getAdPosId()).intValue(), Integer.valueOf(item.getAdType()).intValue());
                adLayout.setOmDateLister(new CardAdDataListener(this, content, card, adLayout));
                content.addView(adLayout);
            } else {
                content.addView(card);
            }
        }
    }

    void openItemDetails(AppListItemProto.AppListItem item) {
        BeldaViaUtils.openAppDetailsFromItem(getActivity(), item);
    }

    /**
     * Binds the full details into the body. With isRefresh false, which is the first bind, it also
     * starts the related and developer loaders, adds the recommendation banner and opens a pending
     * comment dialog; none of these repeat on refresh. Text sections, ratings, comments and
     * compatibility tips are rebuilt each time, and one details_compat event is logged per call.
     */
    void bindDetails(boolean isRefresh) {
        if (appDetails == null) {
            return;
        }
        int certIconSize = getResources().getDimensionPixelSize(R.dimen.app_detail_certification_icon);
        // Both certification views are shown only when the details carry at least one identifier
        // flag.
        if (appDetails.getIdentifierFlagCount() == 0) {
            certificationLayout.setVisibility(View.GONE);
            certSmallImage.setVisibility(View.GONE);
        } else {
            certificationLayout.setVisibility(View.VISIBLE);
            certSmallImage.setVisibility(View.VISIBLE);
        }
        // Every flag gets a full row appended to certLayout; rows are added, never replaced here.
        // showDetails is where certLayout and certLayoutIcon are emptied, and only when the icon
        // strip has children.
        for (int i = 0; i < appDetails.getIdentifierFlagCount(); i++) {
            AppDetailsProto.AppDetails.IdentifierFlag flag =
                    appDetails.getIdentifierFlagList().get(i);
            LinearLayout row = new LinearLayout(getActivity());
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Margins and padding in these rows are raw pixel values, not density-scaled units.
            rowParams.topMargin = 8;
            row.setPadding(0, 8, 0, 8);
            row.setLayoutParams(rowParams);
            ImageView flagIcon = new ImageView(getActivity());
            flagIcon.setLayoutParams(new LinearLayout.LayoutParams(certIconSize, certIconSize));
            getImageLoader().a(flag.getIcon(), flagIcon, certIconSize, certIconSize);
            TextView flagInfo = new TextView(getActivity());
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            infoParams.setMargins(12, 0, 0, 0);
            infoParams.gravity = Gravity.CENTER_VERTICAL;
            flagInfo.setGravity(Gravity.CENTER);
            flagInfo.setLayoutParams(infoParams);
            flagInfo.setText(flag.getInfo());
            row.addView(flagIcon);
            row.addView(flagInfo);
            certLayout.addView(row);
        }
        // at most two flags in the collapsed summary
        for (int i = 0; i < appDetails.getIdentifierFlagCount() && i < 2; i++) {
            AppDetailsProto.AppDetails.IdentifierFlag flag =
                    appDetails.getIdentifierFlagList().get(i);
            RelativeLayout flagItem = (RelativeLayout) getLayoutInflater(null)
                    .inflate(R.layout.crack_list_flag_identifier_item, null);
            flagItem.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            flagItem.setGravity(Gravity.CENTER_VERTICAL);
            ImageView flagIcon = (ImageView) flagItem.findViewById(R.id.identifier_group_item_icon);
            TextView flagName = (TextView) flagItem.findViewById(R.id.identifier_group_item_name);
            String info = flag.getInfo();
            // An empty info or icon string leaves the inflated defaults in place. The icon request
            // is also skipped once the fragment is detached.
            if (!TextUtils.isEmpty(info)) {
                flagName.setText(info);
            }
            String icon = flag.getIcon();
            if (!TextUtils.isEmpty(icon) && isAdded()) {
                getImageLoader().a(icon, flagIcon);
            }
            certLayoutIcon.addView(flagItem);
        }
        descriptionText.setText(appDetails.getDescription());
        // The movement method and Linkify make web URLs in the description tappable. The line
        // count is only known after layout, so DescriptionLinesRunnable is posted to the view's
        // queue rather than run now.
        descriptionText.setMovementMethod(new DescriptionLinkMovementMethod(this));
        Linkify.addLinks(descriptionText, Linkify.WEB_URLS);
        descriptionText.post(new DescriptionLinesRunnable(this));
        String whatsNew = appDetails.getWhatsNew();
        // The what's-new section stays hidden for null, empty or the literal text "null"; the
        // overview below uses the same test.
        if (whatsNew != null && whatsNew.length() > 0 && !whatsNew.equals("null")) {
            updateDescLayout.setVisibility(View.VISIBLE);
            updateDescDivider.setVisibility(View.VISIBLE);
            updateDescText.setText(whatsNew);
            updateDescText.setMovementMethod(new UpdateDescriptionLinkMovementMethod(this));
            Linkify.addLinks(updateDescText, Linkify.WEB_URLS);
            updateDescText.post(new UpdateDescriptionLinesRunnable(this));
        }
        String overview = appDetails.getOverview();
        if (overview != null && overview.length() > 0 && !overview.equals("null")) {
            briefLayout.setVisibility(View.VISIBLE);
            briefText.setText(overview);
        }
        View infoView = appInfoLayout;
        AppDetailsProto.AppDetails details = appDetails;
        TextView versionText = (TextView) infoView.findViewById(R.id.app_version);
        TextView updateDateText = (TextView) infoView.findViewById(R.id.app_update_date);
        TextView downloadsText = (TextView) infoView.findViewById(R.id.app_downloads);
        TextView sizeText = (TextView) infoView.findViewById(R.id.app_size);
        versionText.setText(getString(R.string.Version) + " " + details.getVersion());
        updateDateText.setText(details.getUpdateTime());
        downloadsText.setText(getString(R.string.Downloads) + " "
                + BeldaViaUtils.formatWithCommas(details.getDownloadTimes()));
        sizeText.setText(details.getApkSize());
        // With load_pic_by_hand set to false, the gallery waits for a tap and the label shows the
        // small-picture count, for example 5 gives the click-to-load text with 5. With the default
        // true, screenshots load at once when the list has an http or https URL.
        if (!PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("load_pic_by_hand", true)) {
            galleryLayout.setVisibility(View.GONE);
            loadGalleryText.setText(getString(R.string.click_to_load_pic,
                    Integer.valueOf(appDetails.getSmallPicCount())));
            galleryLoading.setVisibility(View.GONE);
        } else if (!hasHttpScreenshot(appDetails.getSmallPicList())) {
            galleryLayout.setVisibility(View.GONE);
            loadGalleryText.setVisibility(View.GONE);
            galleryLoading.setVisibility(View.GONE);
        } else {
            showScreenshots(appDetails);
        }
        /* ratings */
        ratingAvgText.setText(String.valueOf(details.getRatingAverage()));
        ratingAvgBar.setRating(details.getRatingAverage());
        ratingTotalText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(details.getRatingCounts())));
        ratingNum5Text.setText(String.valueOf(details.getStar5()));
        ratingNum4Text.setText(String.valueOf(details.getStar4()));
        ratingNum3Text.setText(String.valueOf(details.getStar3()));
        ratingNum2Text.setText(String.valueOf(details.getStar2()));
        ratingNum1Text.setText(String.valueOf(details.getStar1()));
        // A sorted copy puts the largest count at index 4. For example, counts 10, 0, 5, 20 and 40
        // for one to five stars give bars of 25, 0, 12, 50 and 100, because 5 of 40 is 12.5, which
        // truncates to 12.
        int[] starCounts = {details.getStar1(), details.getStar2(), details.getStar3(), details.getStar4(),
                details.getStar5()};
        Arrays.sort(starCounts);
        // bars are relative to the most frequent rating
        int maxCount = starCounts[4];
        ratingProgress5.setProgress(percentOf(maxCount, details.getStar5()));
        ratingProgress4.setProgress(percentOf(maxCount, details.getStar4()));
        ratingProgress3.setProgress(percentOf(maxCount, details.getStar3()));
        ratingProgress2.setProgress(percentOf(maxCount, details.getStar2()));
        ratingProgress1.setProgress(percentOf(maxCount, details.getStar1()));
        // A fresh comment loader starts on every bind, including refreshes.
        ratingUpdateTask = new CommentListLoader(this);
        ratingUpdateTask.start();
        if (!isRefresh) {
            devAppsTask = new RelatedAppsCardLoader(this);
            devAppsTask.start();
            recommendAd = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID", 100006, 22);
            if (recommendAd != null) {
                recommendAdLayout.addView(recommendAd);
            }
            // The developer-apps loader gets the package name, or the id when the details have no
            // package name.
            String pkg = TextUtils.isEmpty(appDetails.getPkgName()) ? appDetails.getId() : appDetails.getPkgName();
            relatedTask = new DevAppsLoader(this, pkg);
            relatedTask.start();
            // The pending dialog waits for the first full bind, because openCommentDialog reads
            // the version code, name and icon from appDetails.
            if (commentsDialogOpen) {
                openCommentDialog();
                commentsDialogOpen = false;
            }
        }
        /* compatibility: hundreds = system version, tens = brand, ones = Google services */
        hasCompatTips = false;
        compatReasonCode = 0;
        // The system check adds its tip and the hundreds digit only when the SDK is too low and
        // getPaymentTextPlaceholder returns a non-null name for the minimum version.
        int minSdkVersion = appDetails.getMinSdkVersion();
        if (Build.VERSION.SDK_INT < minSdkVersion) {
            String versionName = BeldaViaUtils.getPaymentTextPlaceholder(minSdkVersion);
            if (versionName != null) {
                sysLimitText.setText(getActivity().getString(R.string.check_dialog_system_limit, versionName));
                sysLimitText.setVisibility(View.VISIBLE);
                compatReasonCode += 100;
                hasCompatTips = true;
            }
        }
        String brand = appDetails.getBrand();
        // Null or empty brands skip the check. The comparison ignores case, so a brand of "Abc"
        // passes on a device whose Build.BRAND is "abc".
        if (brand != null && !brand.equals("") && !brand.equalsIgnoreCase(Build.BRAND)) {
            brandLimitText.setText(getActivity().getString(R.string.check_dialog_brand_limit, brand));
            brandLimitText.setVisibility(View.VISIBLE);
            compatReasonCode += 10;
            hasCompatTips = true;
        }
        // Google services are required only when needGS is exactly 1.
        if (appDetails.getNeedGS() == 1 && !BeldaViaUtils.hasGoogleServices(getActivity())) {
            googleServiceText.setVisibility(View.VISIBLE);
            compatReasonCode++;
            hasCompatTips = true;
        }
        // The code is left-padded to three digits. A brand failure alone gives 10, sent as "010";
        // brand plus Google services gives 11, sent as "011"; all three checks failing gives
        // "111".
        String reason = String.valueOf(compatReasonCode);
        if (reason.length() == 1) {
            reason = "00" + reason;
        }
        if (reason.length() == 2) {
            reason = "0" + reason;
        }
        // The same dimensions as in checkCompatAndDownload, except downClick is 0 here and 1
        // there.
        Map<String, String> dimensions = new HashMap<String, String>();
        if (hasCompatTips) {
            dimensions.put("compatTips", "1");
            dimensions.put("reason", reason);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            dimensions.put("compatTips", "0");
            dimensions.put("reason", "000");
            tipsView.setVisibility(View.GONE);
        }
        dimensions.put("pkg", appDetails.getId());
        dimensions.put("clientVersion", String.valueOf(AppManager.versionCode));
        dimensions.put("channel", ChannelHelper.getChannel(getActivity()));
        dimensions.put("downClick", "0");
        dimensions.put("dialogClick", "0");
        analyticsTracker.logEvent("details_compat", dimensions);
    }

    /**
     * Queues a download or an update through AppActions from the same details fields. The branches
     * differ in the method called, the extra 0 argument to downloadApp and the constant before 5,
     * which is 1 for update and 2 for download. Paid details pass 1 in the pricing slot and free
     * ones pass 0. The toast appears only when AppActions reports the task started.
     */
    void addDownloadTask(boolean isUpdate, boolean allowMobileNetwork) {
        boolean started;
        if (isUpdate) {
            started = appActions.checkAndUpdateApp(appDetails.getName(), appDetails.getId(),
                    appDetails.getDownloadURL(), appDetails.getIconURL(), appDetails.getVersion(),
                    appDetails.getVersionCode(), appDetails.getSignature(), allowMobileNetwork,
                    BeldaViaUtils.isFreeDetails(appDetails) ? 0 : 1, false, 1, 5, appDetails.getPkgName(),
                    appDetails.getFileType());
        } else {
            started = appActions.downloadApp(appDetails.getName(), appDetails.getId(),
                    appDetails.getDownloadURL(), appDetails.getIconURL(), appDetails.getVersion(),
                    appDetails.getVersionCode(), appDetails.getSignature(), 0, allowMobileNetwork,
                    BeldaViaUtils.isFreeDetails(appDetails) ? 0 : 1, false, 2, 5, appDetails.getPkgName(),
                    appDetails.getFileType());
        }
        if (started) {
            Toast.makeText(getActivity(), getString(R.string.Start_download) + " " + appDetails.getName(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fits the description to its measured line count when that count is within the limit. For
     * example, 4 lines with a limit of 6 shows all 4 and hides the more button. A count of 0, as
     * before layout, or of 9 clamps to 6 lines and shows the more button in its expand form.
     */
    void setDescriptionLines(int lineCount) {
        if (lineCount > 0 && lineCount <= descMaxLines) {
            descriptionMoreButton.setVisibility(View.GONE);
            descriptionText.setLines(lineCount);
        } else {
            descriptionMoreButton.setImageResource(R.drawable.more_show);
            descriptionMoreButton.setVisibility(View.VISIBLE);
            descriptionText.setLines(descMaxLines);
        }
    }

    /**
     * Same rule for the what's-new text with its limit of 5: 3 lines are shown as 3, while 0 or 8
     * lines clamp to 5 with the expand button visible.
     */
    void setUpdateDescriptionLines(int lineCount) {
        if (lineCount > 0 && lineCount <= updateDescMaxLines) {
            updateDescMoreButton.setVisibility(View.GONE);
            updateDescText.setLines(lineCount);
        } else {
            updateDescMoreButton.setImageResource(R.drawable.more_show);
            updateDescMoreButton.setVisibility(View.VISIBLE);
            updateDescText.setLines(updateDescMaxLines);
        }
    }

    /**
     * Manual screenshot path. It reveals the gallery and builds its items, then hides the tap
     * label, which showScreenshots has already hidden, and shows the spinner.
     */
    void loadScreenshotsManually() {
        if (appDetails != null) {
            galleryLayout.setVisibility(View.VISIBLE);
            showScreenshots(appDetails);
            loadGalleryText.setVisibility(View.GONE);
            galleryLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when statusMap holds 500 for the app id; a missing entry counts as 0, and null
     * details give false.
     */
    boolean isUpdatable() {
        return appDetails != null && (AppsStatusProvider.statusMap.get(appDetails.getId()) != null
                ? AppsStatusProvider.statusMap.get(appDetails.getId()).intValue() : 0) == 500;
    }

    void finishActivity() {
        if (isAdded()) {
            getActivity().finish();
        }
    }

    /**
     * Creates state that outlives any view: the status handler, the card-icon map, the screenshot
     * request options, the analytics tracker and the action helper. The host is cast to
     * BaseActivity without a check, so any other host throws ClassCastException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageHandler = new DetailsStatusHandler(this);
        setHasOptionsMenu(true);
        appActions = ((BaseActivity) getActivity()).getSearchController();
        imageToItem = new HashMap<ImageView, AppListItemProto.AppListItem>();
        imageOptions = new e_2().a(0).a(false).b(true).b().a()
                .d();
        analyticsTracker = AnalyticsManager.getInstance(getActivity()).getTracker();
        recommendList = new ArrayList<AppListItemProto.AppListItem>();
    }

    /**
     * Inflates the layout and caches every view that the other methods use. bindDetails,
     * showDetails and the show...State methods read these fields directly, so they must not run
     * before this method. Header buttons route to onClick; other sections get their own listener
     * objects.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.app_details, container, false);
        View view = rootView;
        float density = getResources().getDisplayMetrics().density;
        // Screenshot cells start from a 288 by 180 base scaled by display density; at density 2.0
        // with factor 1.0 that gives 576 by 360 pixels.
        screenshotWidth = (int) (288.0F * density * (galleryLayout != null ? 1.0 : 1.2));
        screenshotHeight = (int) (180.0F * density * (galleryLayout != null ? 1.0 : 1.2));

        /* header */
        headerLayout = (RelativeLayout) view.findViewById(R.id.app_details_header_layout);
        appNamesText = (ScrollTextView) view.findViewById(R.id.app_names);
        publisherText = (TextView) view.findViewById(R.id.app_publisher);
        detailImage = (ImageView) view.findViewById(R.id.detail_image);
        devGroup = (RelativeLayout) view.findViewById(R.id.dev_group);
        headRatingBar = (RatingBar) rootView.findViewById(R.id.ratingbar_head);
        headRatingNumText = (TextView) rootView.findViewById(R.id.ratingbar_head_num);
        // buttons
        buttonsGroup = view.findViewById(R.id.buttons_group);
        downloadText = (TextView) view.findViewById(R.id.download);
        installButton = (Button) view.findViewById(R.id.install);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        uninstallButton = (Button) view.findViewById(R.id.uninstall);
        updateText = (TextView) view.findViewById(R.id.update);
        openButton = (Button) view.findViewById(R.id.open);
        installingButton = (Button) view.findViewById(R.id.installing);
        pauseButton = (Button) view.findViewById(R.id.pause);
        resumeButton = (Button) view.findViewById(R.id.resume);
        retryButton = (Button) view.findViewById(R.id.retry);
        reportButton = (Button) view.findViewById(R.id.report);
        googlePlayButton = (Button) view.findViewById(R.id.google_play);
        alternativeButton = (Button) view.findViewById(R.id.alternative);
        googlePlayNotice = (TextView) view.findViewById(R.id.app_details_google_play_notice);
        googlePaidPrice = (TextView) view.findViewById(R.id.google_paid_price);
        downloadText.setOnClickListener(this);
        installButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        uninstallButton.setOnClickListener(this);
        updateText.setOnClickListener(this);
        openButton.setOnClickListener(this);
        installingButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        resumeButton.setOnClickListener(this);
        googlePlayButton.setOnClickListener(this);
        alternativeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        downloadProgress = (ProgressBar) view.findViewById(R.id.app_progress);
        totalCurrentText = (TextView) view.findViewById(R.id.app_total_current);
        downloadPercentText = (TextView) view.findViewById(R.id.app_download_percent);
        loadingView = (LinearLayout) view.findViewById(R.id.loading_view);
        // In landscape the loading overlay is sized to the whole screen, with the larger reported
        // dimension as width. A 1080 by 1920 report becomes 1920 wide and 1080 high, whichever
        // order getScreenSize returns the values in.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int[] grids = BeldaViaUtils.getScreenSize((Context) getActivity());
            int r = Math.max(grids[0], grids[1]);
            int c = Math.min(grids[0], grids[1]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(r, c);
            loadingView.setLayoutParams(lp);
        }
        downingGroup = (RelativeLayout) view.findViewById(R.id.downing_group);
        singleButtonGroup = (LinearLayout) view.findViewById(R.id.sigle_btn_group);
        appPrice = (TextView) view.findViewById(R.id.app_price);
        // The strike-through flag is set here, and showDetails sets it again whenever it shows a
        // price.
        appPrice.getPaint().setFlags(appPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        certSmallImage = (ImageView) view.findViewById(R.id.app_certification_small_img);

        /* content */
        detailsScrollView = (ScrollView) view.findViewById(R.id.app_details_scrollview);
        detailContainer = (LinearLayout) view.findViewById(R.id.app_detail_container);
        appInfoLayout = (RelativeLayout) view.findViewById(R.id.app_detail_info);
        descriptionText = (TextView) view.findViewById(R.id.app_description);
        descriptionTitleText = (TextView) view.findViewById(R.id.app_description_title);
        descriptionMoreButton = (ImageView) view.findViewById(R.id.app_description_popup);
        certificationLayout = (RelativeLayout) view
                .findViewById(R.id.app_detail_certification_layout);
        certPopupListButton = (ImageView) view.findViewById(R.id.app_certification_popup_list);
        certPopupListButton.setOnClickListener(new CertificationListClickListener(this));
        certPopupIconButton = (ImageView) view.findViewById(R.id.app_certification_popup_icon);
        certPopupIconButton.setOnClickListener(new CertificationHeaderClickListener(this));
        certDividerIcon = view.findViewById(R.id.app_certification_divider_icon);
        updateDescLayout = (RelativeLayout) view.findViewById(R.id.app_updatedescription_layout);
        updateDescDivider = view.findViewById(R.id.app_update_descr_divider);
        updateDescText = (TextView) view.findViewById(R.id.app_update_description);
        updateDescTitleText = (TextView) view.findViewById(R.id.app_updatedescription_title);
        updateDescMoreButton = (ImageView) view.findViewById(R.id.app_update_description_popup);
        updateDescMoreButton.setOnClickListener(new SecondaryClickListener(this));
        briefLayout = (RelativeLayout) view.findViewById(R.id.app_brief_layout);
        briefText = (TextView) briefLayout.findViewById(R.id.app_brief);
        briefTitleText = (TextView) briefLayout.findViewById(R.id.app_brief_title);
        galleryLayout = (LinearLayout) view.findViewById(R.id.gallery);
        loadGalleryText = (TextView) view.findViewById(R.id.load_gallery);
        loadGalleryText.setOnClickListener(new LoadScreenshotsClickListener(this));
        galleryLoading = (ProgressBar) view.findViewById(R.id.gallery_loading);
        descriptionMoreButton.setOnClickListener(new PrimaryClickListener(this));
        view.findViewById(R.id.app_report).setOnClickListener(new DeveloperClickListener(this));
        // The cannot-find-app entry is always made visible, whatever the load result.
        View notFoundAppGroup = view.findViewById(R.id.cant_find_app_group);
        notFoundAppGroup.setVisibility(View.VISIBLE);
        notFoundAppGroup.setOnClickListener(new NameClickListener(this));
        /* ratings */
        ratingButton = (Button) view.findViewById(R.id.rating_btn);
        ratingButton.setOnClickListener(new RatingClickListener(this));
        ratingAvgText = (TextView) view.findViewById(R.id.rating_avg);
        ratingTitleText = (TextView) view.findViewById(R.id.rating_title);
        ratingAvgBar = (RatingBar) view.findViewById(R.id.rating_avg_ratingbar);
        ratingTotalText = (TextView) view.findViewById(R.id.rating_total);
        ratingNum1Text = (TextView) view.findViewById(R.id.rating_num_1);
        ratingNum2Text = (TextView) view.findViewById(R.id.rating_num_2);
        ratingNum3Text = (TextView) view.findViewById(R.id.rating_num_3);
        ratingNum4Text = (TextView) view.findViewById(R.id.rating_num_4);
        ratingNum5Text = (TextView) view.findViewById(R.id.rating_num_5);
        ratingProgress1 = (ProgressBar) view.findViewById(R.id.rating_progress_1);
        ratingProgress2 = (ProgressBar) view.findViewById(R.id.rating_progress_2);
        ratingProgress3 = (ProgressBar) view.findViewById(R.id.rating_progress_3);
        ratingProgress4 = (ProgressBar) view.findViewById(R.id.rating_progress_4);
        ratingProgress5 = (ProgressBar) view.findViewById(R.id.rating_progress_5);
        comment1stLayout = (RelativeLayout) view.findViewById(R.id.comment_1st);
        comment2ndLayout = (RelativeLayout) view.findViewById(R.id.comment_2nd);
        comment3rdLayout = (RelativeLayout) view.findViewById(R.id.comment_3rd);
        commentsMoreText = (TextView) view.findViewById(R.id.comments_more);
        commentsTitleLayout = (RelativeLayout) view.findViewById(R.id.comments_title);
        /* recommendations and related */
        relatedLayout = (LinearLayout) view.findViewById(R.id.related_layout);
        recommendAdLayout = (LinearLayout) view.findViewById(R.id.app_details_recommendations_ad);
        devAppsGroup = (LinearLayout) view.findViewById(R.id.dev_apps_group);
        /* tips */
        tipsView = view.findViewById(R.id.app_details_tips);
        popupLayout = view.findViewById(R.id.popup_layout);
        popupButton = (ImageView) view.findViewById(R.id.popup);
        sysLimitText = (TextView) view.findViewById(R.id.check_dialog_system);
        brandLimitText = (TextView) view.findViewById(R.id.check_dialog_brand);
        googleServiceText = (TextView) view.findViewById(R.id.check_dialog_google_service);
        /** 控制安全认证 */
        certLayout = (LinearLayout) view.findViewById(R.id.app_certication_layout);
        // The full list and the header row share listener types with the two popup buttons, so
        // tapping either area acts like the matching button.
        certLayout.setOnClickListener(new CertificationListClickListener(this));
        certLayoutIcon = (LinearLayout) view.findViewById(R.id.app_certication_layout_icon);
        certRelativeLayout = (RelativeLayout) view
                .findViewById(R.id.app_certification_relativelayout);
        certRelativeLayout.setOnClickListener(new CertificationHeaderClickListener(this));
        tipsView.setOnClickListener(new TipsPopupClickListener(this));
        adContainer = (LinearLayout) rootView
                .findViewById(R.id.adView);

        // A banner is added to the ad container on every view creation; onDestroyView empties the
        // container.
        AdViewLayout mAdViewLayout = new AdViewLayout(getActivity(),
                "YOUR_AD_APP_ID");
        adContainer.addView(mAdViewLayout);

        // analytics
        AnalyticsLogger.trackView(getActivity(), "app_details");
        return view;
    }

    /**
     * Reads the arguments, draws the header and starts the full load. An empty package shows the
     * not-found error with a close button instead. The payment helper and interstitial setup run
     * in both cases, and adShowCount advances on every call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (isAdded() && args != null) {
            commentsDialogOpen = args.getBoolean(KEY_COMMENTS_DIALOG_OPEN, false);
            // Writing false back means a second onActivityCreated with the same argument bundle
            // finds no pending request.
            args.putBoolean(KEY_COMMENTS_DIALOG_OPEN, false);
            appPkg = args.getString("APPPKG");
            internalFlag = args.getBoolean("INTERNAL");
            searchFlag = args.getBoolean("SEARCH");
            if (appPkg == null || appPkg.length() == 0) {
                showLoadError(NONE);
            } else {
                /* load from intent */
                Bundle newArgs = this.getArguments();
                if (newArgs != null) {
                    appDetails = new AppDetailsProto.AppDetails();
                    appDetails.setId(newArgs.getString(ARG_APP_PKG));
                    appDetails.setName(newArgs.getString(ARG_NAME));
                    appDetails.setAuthor(newArgs.getString(ARG_AUTHOR));
                    appDetails.setCertificationFlag(newArgs.getInt(ARG_AUTHOR_IS_TOP));
                    appDetails.setIconURL(newArgs.getString(ARG_ICON));
                    appDetails.setRatingAverage(newArgs.getFloat(ARG_RATING_AVERAGE));
                    appDetails.setRatingCounts(newArgs.getInt(ARG_RATING_NUM));
                }

                // onlyHeader true stops after the name, publisher and rating, leaving buttons and
                // price for a later call. The 200 code matters only if the id is empty, where
                // showLoadError(200) falls to its last branch and shows the connection error.
                showDetails(200, true);
                detailsLoadTask = new DetailsLoadTask(this);
                detailsLoadTask.start();
            }
        }
        adHelper = new PaymentHelper(getActivity());
        adHelper.setCallback(new AppDetailsCallback(this));
        // an interstitial is shown on every third details page
        if (adShowCount % 3 == 0) {
            List<Ration> rations = AdConfigManager.loadRations(getActivity(),
                    "YOUR_AD_APP_ID", null);
            if (rations != null && rations.size() > 0) {
                for (Ration ration : rations) {
                    try {
                        // The first ration whose adPlatId parses to 9 and has a non-empty key2 is
                        // used. A non-numeric adPlatId is logged and the loop moves on to the next
                        // ration.
                        if (9 == Integer.parseInt(ration.adPlatId) && !TextUtils.isEmpty(ration.key2)) {
                            interstitialAd = new InterstitialAd(this.getActivity(), ration.key2);
                            interstitialAd.setAdListener(this);
                            interstitialAd.loadAd();
                            break;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Incremented whether or not an ad was requested, so the cycle counts pages, not ads.
        adShowCount++;
    }

    /**
     * Only shows items already in the host menu; a missing refresh or share item is skipped.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        refreshMenuItem = menu.findItem(R.id.menu_refresh);
        if (refreshMenuItem != null) {
            refreshMenuItem.setVisible(true);
        }
        shareMenuItem = menu.findItem(R.id.menu_share);
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Refresh cancels any running AppDetailsTask and starts a new one on the parallel executor.
     * Share passes the name and id to AppActions only when both the helper and the details exist.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                if (refreshTask != null) {
                    refreshTask.cancel();
                }
                refreshTask = new AppDetailsTask(this).executeInParallel(new Void[0]);
                AnalyticsLogger.trackEvent(getActivity(), "app_details",
                        "refresh", "-", 1L);
                break;
            case R.id.menu_share:
                if (appActions != null && appDetails != null) {
                    appActions.shareAppLink(appDetails.getName(), appDetails.getId());
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Provider changes stop reaching this screen while it is paused; onResume registers the
     * observer again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (statusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
        }
    }

    /**
     * Sets the action bar title and turns sliding off, then brings the screen up to date with
     * statuses that changed while it was paused: card icons first, then the header buttons once
     * details exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActionBar(getString(R.string.details));
        setSlidingEnabled(false);
        // The observer is created once per view and registered on every resume. It is
        // unregistered on every pause and dropped in onDestroyView.
        if (statusObserver == null) {
            statusObserver = new DetailsContentObserver(this);
        }
        // Each registered card icon is redrawn with its item's current status and per-item flag.
        if (imageToItem != null && imageToItem.size() > 0) {
            Set<Entry<ImageView, AppListItemProto.AppListItem>> entries = imageToItem
                    .entrySet();
            if (entries != null) {
                for (Entry<ImageView, AppListItemProto.AppListItem> imageToItem : entries) {
                    ImageView image = imageToItem.getKey();
                    AppListItemProto.AppListItem item = imageToItem.getValue();
                    setDownloadButtonImage(image, item,
                            BeldaViaUtils.getBooleanFlag(item.getId()));
                }
            }
        }
        getActivity().getContentResolver().registerContentObserver(
                AppsStatusProvider.getContentUri(getActivity()), true, statusObserver);
        if (appDetails != null) {
            updateButtonState();
        }
    }

    /**
     * Releases view-bound pieces: the ad and certification containers, the refresh task, the
     * observer, the compatibility code and the interstitial. The observer is set to null so
     * onResume creates a new one for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        if (recommendAdLayout != null) {
            recommendAdLayout.removeAllViews();
            recommendAdLayout = null;
        }
        if (certLayout != null) {
            certLayout.removeAllViews();
            certLayout = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        if (recommendAd != null) {
            recommendAd = null;
        }
        if (statusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
            statusObserver = null;
        }
        compatReasonCode = 0;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Cancels every loader that may still deliver results and clears the card map. The map is then
     * set to null, which onResume's null test allows for.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        myComment = null;
        if (ratingUpdateTask != null) {
            ratingUpdateTask.cancel();
        }
        if (detailsLoadTask != null) {
            detailsLoadTask.cancel();
        }
        if (devAppsTask != null) {
            devAppsTask.cancel();
        }
        if (relatedTask != null) {
            relatedTask.cancel();
        }
        if (adHelper != null) {
            adHelper.cancelCheck();
        }
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(false);
        }
        if (imageToItem != null) {
            imageToItem.clear();
            imageToItem = null;
        }
        System.gc();
    }

    /**
     * Forwards every activity result to the payment helper, which gets the activity plus the
     * request and result codes but not the data intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adHelper != null) {
            adHelper.onPayResult(getActivity(), requestCode, resultCode);
        }
    }

    /**
     * Dispatches the header buttons registered in onCreateView. Most branches read
     * appDetails.getId for analytics without a null test, so they need loaded details.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                // The requirement check is started first; the scroll, tracking and search steps
                // below run right after it, whatever its result.
                checkCompatAndDownload(false);
                // The first download tap scrolls to the related section after the next layout
                // pass. The flag is saved in the "BELDAVIA" preferences, so this happens once
                // until Cancel clears it.
                if (!isMoveTop()) {
                    int orientation = getActivity().getResources().getConfiguration().orientation;
                    if (relatedLayout != null && relatedLayout.getVisibility() == View.VISIBLE) {
                        ViewTreeObserver vto = relatedLayout.getViewTreeObserver();
                        vto.addOnGlobalLayoutListener(new ScrollAfterLayoutListener(this, vto));
                    }
                    setMoveTop(true);
                }
                if (!TextUtils.isEmpty(appDetails.getId())) {
                    AnalyticsLogger.trackEvent(getActivity(), "app_details",
                            "download_app", appDetails.getId(), 1L);
                }

                DownloadEventTracker.trackEvent(getActivity(), "download", "detial_head",
                        null, appDetails.getId(), "app_detial",
                        DownloadEventTracker.extractReAction(this.getArguments()));

                // The search event runs off the UI thread, and only for pages opened from search
                // whose app type is non-zero.
                if (this.searchFlag && appDetails.getAppType() != 0)
                    Executors.newCachedThreadPool().execute(new SearchDownloadEventRunnable(this));

                break;
            case R.id.install:
                onInstallApplication(v);
                AnalyticsLogger.trackEvent(getActivity(), "app_details",
                        "install_app", appDetails.getId(), 1L);
                break;
            case R.id.uninstall:
                uninstallApp();
                AnalyticsLogger.trackEvent(getActivity(), "app_details",
                        "uninstall_app", appDetails.getId(), 1L);
                break;
            // The installing button shares the uninstall action, so a tap while it reads
            // installing, uninstalling or verifying requests an uninstall.
            case R.id.installing:
                uninstallApp();
                AnalyticsLogger.trackEvent(getActivity(), "app_details",
                        "uninstall_app", appDetails.getId(), 1L);
                break;
            // Cancel opens the package info through AppActions and clears the scroll-once flag, so
            // the next download tap scrolls again.
            case R.id.cancel:
                if (appDetails != null && appActions != null) {
                    appDetails.getName();
                    appActions.openPackageInfo(appDetails.getId());
                }
                if (isMoveTop()) {
                    setMoveTop(false);
                }
                AnalyticsLogger.trackEvent(getActivity(), "app_details",
                        "cancel_download_app", appDetails.getId(), 1L);
                break;
            case R.id.open:
                if (appDetails != null && appActions != null) {
                    appActions.launchApp(TextUtils.isEmpty(appDetails.getPkgName()) ? appDetails.getId()
                            : appDetails.getPkgName());
                }
                break;
            case R.id.update:
                onUpdateApplication(v);
                DownloadEventTracker.trackEvent(getActivity(), "upgrade", "detial_head",
                        null, appDetails.getId(), "app_detial",
                        DownloadEventTracker.extractReAction(this.getArguments()));
                AnalyticsLogger.trackEvent(getActivity(), "app_details",
                        "update_app", appDetails.getId(), 1L);
                break;
            case R.id.pause:
                if (appDetails != null) {
                    AppDownloader.pauseDownloadsByPackage(getActivity(), appDetails.getId());
                }
                AnalyticsLogger.trackEvent(getActivity(), "app_details",
                        "pause_download_app", appDetails.getId(), 1L);
                break;
            case R.id.resume:
                resumeDownload();
                AnalyticsLogger.trackEvent(getActivity(), "app_details",
                        "resume_download_app", appDetails.getId(), 1L);
                break;
            // Retry restarts from scratch only for status 220. Any other status, such as 180, and
            // a missing entry both resume the partial download. A null status map or missing id
            // does nothing.
            case R.id.retry:
                if (AppsStatusProvider.statusMap != null && appDetails != null && appDetails.getId() != null) {
                    Integer status = AppsStatusProvider.statusMap.get(appDetails.getId());
                    if (status != null && status.intValue() == 220) {
                        if (appDetails != null) {
                            AppDownloader.restartDownloadFromScratch(getActivity(), appDetails.getId());
                        }
                        AnalyticsLogger.trackEvent(getActivity(),
                                "app_details", "retry_download_parse_error",
                                appDetails.getId(), 1L);
                    } else {
                        resumeDownload();
                        AnalyticsLogger.trackEvent(getActivity(),
                                "app_details", "retry_download_timeout",
                                appDetails.getId(), 1L);
                    }
                }
                break;
            case R.id.report:
                if (appDetails != null) {
                    appDetails.getName();
                    appActions.reportDownload(appDetails.getId(), -1);
                    AnalyticsLogger.trackEvent(getActivity(), "app_details",
                            "report", appDetails.getId(), 1L);
                }
                break;
            case R.id.google_play:
                if (appDetails != null) {
                    AppDownloader.openMarketDetails(getActivity(),
                            TextUtils.isEmpty(appDetails.getPkgName()) ? appDetails.getId()
                                    : appDetails.getPkgName());
                    AnalyticsLogger.trackEvent(getActivity(),
                            "app_details",
                            "to_google_play", appDetails.getId(), 1L);
                }
                break;
            // The alternatives screen is pushed with the package name, or the id when there is
            // none, under the APPPKG key.
            case R.id.alternative:
                Bundle args = new Bundle();
                args.putString("APPPKG",
                        TextUtils.isEmpty(appDetails.getPkgName()) ? appDetails.getId()
                                : appDetails.getPkgName());
                ((FrameActivity) getActivity()).showFragment(AlternativeAppsFragment.class,
                        args, AlternativeAppsFragment.class.getName(), true,
                        FragmentOptions.PUSH);
                AnalyticsLogger.trackEvent(getActivity(),
                        "app_details", "alternative",
                        appDetails.getId(), 1L);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the header from appDetails and, unless onlyHeader is true, the buttons, price and pay
     * info. It first empties the certification containers, then falls back to showLoadError when
     * the details or id are missing or no root view exists yet.
     */
    void showDetails(int errorCode, boolean onlyHeader) {
        if (certLayoutIcon.getChildCount() != 0) {
            certLayoutIcon.removeAllViews();
            certLayout.removeAllViews();
        }

        if (appDetails == null || appDetails.getId() == null || appDetails.getId().length() == 0
                || rootView == null) {
            showLoadError(errorCode);
            return;
        }

        ImageView remoteImageView = detailImage;
        String url = appDetails.getIconURL();
        if (isAdded()) {
            if (iconSize == NONE) {
                iconSize = getResources().getDimensionPixelSize(R.dimen.app_details_icon_size);
            }
            getImageLoader().a(url, remoteImageView, iconSize,
                    iconSize);
        }

        appNamesText.setText(appDetails.getName());

        if (appDetails.getAuthor() != null && appDetails.getAuthor().length() != 0) {
            publisherText.setText(appDetails.getAuthor());
        } else {
            publisherText.setVisibility(View.GONE);
        }

        // The badge is only turned on here, never off; bindDetails sets it from the flag list.
        if (appDetails.getCertificationFlag() == 1) {
            certSmallImage.setVisibility(View.VISIBLE);
        }

        headRatingBar.setRating(appDetails.getRatingAverage());
        headRatingNumText.setText(
                "(" + BeldaViaUtils.formatWithCommas(String.valueOf(appDetails.getRatingCounts())) + ")");

        if (onlyHeader) {
            return;
        }

        updateButtonState();
        downloadText
                .setText(BeldaViaUtils.getPaymentText(getActivity(), appDetails.getMCoin()));

        if (loadingDone) {
            loadingView.setVisibility(View.GONE);
        }

        googlePaidPrice.setText(appDetails.getPrice());
        // The struck-through price shows only for source type 4 with a price that does not contain
        // FREE in any letter case, so "$1.99" shows and "Free" does not.
        if (appDetails.getSourceType() == 4 && !TextUtils.isEmpty(appDetails.getPrice())
                && !appDetails.getPrice().toUpperCase().contains("FREE")) {
            appPrice.setVisibility(View.VISIBLE);
            appPrice.setText(appDetails.getPrice());
            appPrice.getPaint().setFlags(appPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            appPrice.setVisibility(View.GONE);
        }

        // A non-empty lite URL puts the icon_gp drawable left of the download text, bounded to its
        // own minimum size.
        if (appDetails.getLiteDownloadURL() != null && appDetails.getLiteDownloadURL().length() != 0) {
            Drawable gp = getActivity().getResources().getDrawable(R.drawable.icon_gp);
            gp.setBounds(0, 0, gp.getMinimumWidth(), gp.getMinimumHeight());
            downloadText.setCompoundDrawables(gp, null, null, null);
        }

        if (!BeldaViaUtils.isFreeDetails(appDetails)) {
            // The original update label is saved in the tag once, so every call appends the price
            // to that label. For example, "Update" with 0.99 stays "Update 0.99" rather than
            // growing to "Update 0.99 0.99".
            if (updateText.getTag() == null) {
                updateText.setTag(updateText.getText());
            }
            updateText.setText(updateText.getTag() + " " + appDetails.getPrice());
            if (appDetails.getLiteDownloadURL() != null) {
                appDetails.getLiteDownloadURL().length();
            }
            // Pay info goes only to non-free apps and needs the adHelper created in
            // onActivityCreated.
            adHelper.setPayInfo(BeldaViaUtils.buildAppKey(appDetails), appDetails.getMCoin(),
                    appDetails.getName());
        }
    }

    /**
     * Shows the reload panel and picks its text by code. NONE reports a missing app id and turns
     * the button into Close. A negative code, or one from 1 to 200, gives the connection error,
     * and a code above 200 gives the timeout text, so 200 gives the connection error and 408 the
     * timeout. Every non-NONE code gets HideAndLoadClickListener with the panel.
     */
    void showLoadError(int errorCode) {
        View reload = loadingView.findViewById(R.id.reload_layout);
        TextView warningText = (TextView) loadingView.findViewById(R.id.warning_text);
        Button reloadBtn = (Button) loadingView.findViewById(R.id.btn_reload);
        reload.setVisibility(View.VISIBLE);
        if (errorCode == NONE) {
            reloadBtn.setText(R.string.close);
            reloadBtn.setOnClickListener(new DetailsCloseClickListener(this));
        } else {
            reloadBtn.setOnClickListener(new HideAndLoadClickListener(this, reload));
        }

        String msg = "";
        // getString needs an attached fragment, so a detached one shows an empty message.
        if (!isAdded()) {
            msg = "";
        } else if (errorCode == NONE) {
            msg = getString(R.string.Appid_is_inexistant);
        } else if (errorCode < 0) {
            getString(R.string.network_conn_error);
            msg = getString(R.string.network_conn_error);
        } else if (errorCode > 200) {
            msg = getString(R.string.network_response_timeout);
        } else {
            msg = getString(R.string.network_conn_error);
        }
        warningText.setText(msg);
    }

    /**
     * False for null details, because the last two tests need them non-null; so it is true exactly
     * for app type 0 with source type 4.
     */
    private boolean isGooglePlayApp() {
        return (appDetails == null || appDetails.getAppType() == 0) && appDetails != null
                && appDetails.getSourceType() == 4;
    }

    /**
     * Chooses one show...State layout from statusMap, then posts a progress refresh. Store-listed
     * apps (isGooglePlayApp) skip both and get the store and alternative buttons instead. A
     * missing entry counts as NONE and shows the download state.
     */
    void updateButtonState() {
        if (isGooglePlayApp()) {
            reportButton.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            buttonsGroup.setVisibility(View.GONE);
            publisherText.setVisibility(View.VISIBLE);
            devGroup.setVisibility(View.VISIBLE);
            downingGroup.setVisibility(View.GONE);
            downloadText.setVisibility(View.GONE);
            installButton.setVisibility(View.GONE);
            openButton.setVisibility(View.GONE);
            updateText.setVisibility(View.GONE);
            uninstallButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            resumeButton.setVisibility(View.GONE);
            installingButton.setVisibility(View.GONE);
            singleButtonGroup.setVisibility(View.GONE);
            googlePaidPrice.setVisibility(View.VISIBLE);
            googlePlayButton.setVisibility(View.VISIBLE);
            alternativeButton.setVisibility(View.VISIBLE);
            if (AppDownloader.isPlayStoreInstalled(getActivity())) {
                googlePlayButton.setBackgroundResource(R.drawable.detail_btn_googleplay);
                googlePlayButton.setClickable(true);
                googlePlayNotice.setVisibility(View.GONE);
            } else {
                googlePlayButton.setBackgroundResource(R.drawable.detail_btn_gray);
                googlePlayButton.setClickable(false);
                googlePlayNotice.setVisibility(View.VISIBLE);
            }
            return;
        }

        // A per-item flag of 1 turns active or paused downloads into the update layout. For
        // example, status 100 with flag 1 shows Update and Uninstall instead of Pause.
        int booleanFlag = 0;
        /* based on the current status of app, display right state */
        if (appPkg != null && appPkg.length() > 0) {
            booleanFlag = BeldaViaUtils.getBooleanFlag(appDetails.getId());
        }

        Integer statusInteger = AppsStatusProvider.statusMap.get(appDetails.getId());
        int status = statusInteger != null ? statusInteger.intValue() : NONE;
        switch (status) {
            case 100:
                if (booleanFlag == 1) {
                    showUpdateState();
                } else {
                    showDownloadingState();
                }
                break;
            case 130:
            case 800:
                if (booleanFlag == 1) {
                    showUpdateState();
                } else {
                    showPausedState();
                }
                break;
            case 140:
                showReportState();
                break;
            case 160:
                showWaitingState();
                break;
            case 180:
            case 220:
                showRetryState();
                break;
            case 200:
                showInstallState();
                break;
            case 210:
                showVerifyingState();
                break;
            case 300:
                showInstallingState();
                break;
            case 400:
                showUninstallingState();
                break;
            case 500:
                showUpdateState();
                break;
            case 600:
                showOpenState();
                break;
            default:
                showDownloadState();
                break;
        }
        // Every non-store path ends by posting message 0, so the bar and text match the provider
        // row right after the layout switch.
        requestStatusUpdate();
    }

    /**
     * Each show...State method sets most of the header views itself, and a view it leaves out
     * keeps what the previous state set; for example, showInstallState leaves Pause and Resume as
     * they were. Here the downing group shows Report and Cancel, and the publisher and developer
     * rows are hidden.
     */
    final void showReportState() {
        reportButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.VISIBLE);
        publisherText.setVisibility(View.GONE);
        devGroup.setVisibility(View.GONE);
        downingGroup.setVisibility(View.VISIBLE);
        downloadText.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.GONE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Same as the report layout, with Retry in place of Report.
     */
    final void showRetryState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        buttonsGroup.setVisibility(View.VISIBLE);
        publisherText.setVisibility(View.GONE);
        devGroup.setVisibility(View.GONE);
        downingGroup.setVisibility(View.VISIBLE);
        downloadText.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.GONE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Pause and Cancel in the downing group; the store notice is hidden as well.
     */
    final void showDownloadingState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.VISIBLE);
        publisherText.setVisibility(View.GONE);
        devGroup.setVisibility(View.GONE);
        downingGroup.setVisibility(View.VISIBLE);
        downloadText.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        resumeButton.setVisibility(View.GONE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.GONE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * A single Install button in singleButtonGroup, with the publisher and developer rows shown.
     */
    final void showInstallState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.GONE);
        publisherText.setVisibility(View.VISIBLE);
        devGroup.setVisibility(View.VISIBLE);
        downingGroup.setVisibility(View.GONE);
        downloadText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        installButton.setVisibility(View.VISIBLE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.VISIBLE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * The default layout: the single download text in singleButtonGroup, labelled by showDetails
     * from the coin price.
     */
    final void showDownloadState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.GONE);
        publisherText.setVisibility(View.VISIBLE);
        devGroup.setVisibility(View.VISIBLE);
        downingGroup.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        downloadText.setVisibility(View.VISIBLE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.VISIBLE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Open plus Uninstall in the buttons group; the publisher row is left as it was.
     */
    final void showOpenState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.VISIBLE);
        downloadText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        openButton.setVisibility(View.VISIBLE);
        uninstallButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        downingGroup.setVisibility(View.GONE);
        devGroup.setVisibility(View.VISIBLE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.GONE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Update plus Uninstall. updateButtonState also uses it for active or paused downloads when
     * the per-item flag is 1.
     */
    final void showUpdateState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.VISIBLE);
        publisherText.setVisibility(View.VISIBLE);
        devGroup.setVisibility(View.VISIBLE);
        downingGroup.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        downloadText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        updateText.setVisibility(View.VISIBLE);
        uninstallButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        updateText.setVisibility(View.VISIBLE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.GONE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * installingButton doubles as a status label for installing, uninstalling and verifying; only
     * its text changes between them.
     */
    final void showInstallingState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.GONE);
        downloadText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        downingGroup.setVisibility(View.GONE);
        devGroup.setVisibility(View.VISIBLE);
        installingButton.setVisibility(View.VISIBLE);
        installingButton.setText(R.string.installing);
        singleButtonGroup.setVisibility(View.VISIBLE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Same view set as installing, labelled uninstalling.
     */
    final void showUninstallingState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.GONE);
        downloadText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        downingGroup.setVisibility(View.GONE);
        devGroup.setVisibility(View.VISIBLE);
        installingButton.setVisibility(View.VISIBLE);
        installingButton.setText(R.string.uninstalling);
        singleButtonGroup.setVisibility(View.VISIBLE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Same view set as installing, labelled with the verifying text.
     */
    final void showVerifyingState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.GONE);
        downloadText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        downingGroup.setVisibility(View.GONE);
        devGroup.setVisibility(View.VISIBLE);
        installingButton.setVisibility(View.VISIBLE);
        installingButton.setText(R.string.download_verifying);
        singleButtonGroup.setVisibility(View.VISIBLE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Resume replaces Pause. It is used both for user pauses (800) and for network pauses (130).
     */
    final void showPausedState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.VISIBLE);
        downloadText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        installButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.VISIBLE);
        downingGroup.setVisibility(View.VISIBLE);
        devGroup.setVisibility(View.GONE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.GONE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Only the downing group stays visible, with no buttons to press, while the item waits.
     */
    final void showWaitingState() {
        reportButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.GONE);
        publisherText.setVisibility(View.GONE);
        devGroup.setVisibility(View.GONE);
        downingGroup.setVisibility(View.VISIBLE);
        downloadText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        installingButton.setVisibility(View.GONE);
        singleButtonGroup.setVisibility(View.GONE);
        googlePlayButton.setVisibility(View.GONE);
        alternativeButton.setVisibility(View.GONE);
        googlePlayNotice.setVisibility(View.GONE);
        googlePaidPrice.setVisibility(View.GONE);
    }

    /**
     * Restarts every download for this app id. Resume and Retry for statuses other than 220 both
     * call it.
     */
    private void resumeDownload() {
        if (appDetails != null) {
            AppDownloader.restartDownloadsByPackage(getActivity(), appDetails.getId());
        }
    }

    public void onInstallApplication(View buttonInstall) {
        if (appDetails != null && appActions != null) {
            appActions.installDownloadedApp(appDetails.getId());
        }
    }

    /**
     * With forceCellularDownload true, skips the requirement dialog and goes straight to
     * startDownload as a fresh download with limitation tips on. Otherwise the requirement check
     * gets the stored compatReasonCode and a callback adapter, and a details_compat event is
     * logged with downClick 1.
     */
    public final void checkCompatAndDownload(boolean forceCellularDownload) {
        if (appDetails == null)
            return;

        if (forceCellularDownload) {
            startDownload(false, true);
        } else {
            BeldaViaUtils.checkRequirements(getActivity(),
                    new AppDetailsCallbackAdapter(this), appDetails.getMinSdkVersion(),
                    appDetails.getBrand(), appDetails.getNeedGS(),
                    appDetails.getName(), compatReasonCode, appDetails.getId());

            // Padded like bindDetails so both events share one format. compatReasonCode is
            // whatever the last bind computed, or 0 if the view was destroyed after it.
            Map<String, String> dimensions = new HashMap<String, String>();
            String reason = String.valueOf(compatReasonCode);

            if (reason.length() == 1) {
                reason = "00" + reason;
            }
            if (reason.length() == 2) {
                reason = "0" + reason;
            }
            if (hasCompatTips) {
                dimensions.put("compatTips", "1");
                dimensions.put("reason", reason);
                tipsView.setVisibility(View.VISIBLE);
            } else {
                dimensions.put("compatTips", "0");
                dimensions.put("reason", "000");
                tipsView.setVisibility(View.GONE);
            }
            dimensions.put("pkg", appDetails.getId());
            dimensions.put("clientVersion", String.valueOf(AppManager.versionCode));
            dimensions.put("channel", ChannelHelper.getChannel(getActivity()));
            dimensions.put("downClick", "1");
            dimensions.put("dialogClick", "0");
            analyticsTracker.logEvent("details_compat", dimensions);
        }
    }

    /**
     * An update tap goes straight to startDownload as an update with tips on, skipping the
     * requirement check that downloads go through.
     */
    public void onUpdateApplication(View buttonUpdate) {
        startDownload(true, true);
    }

    /**
     * The package name is used for uninstall, or the id when the package name is empty.
     */
    private void uninstallApp() {
        if (appDetails != null && appActions != null) {
            appActions.uninstallApp(TextUtils.isEmpty(appDetails.getPkgName()) ? appDetails.getId()
                    : appDetails.getPkgName());
        }
    }

    /**
     * Posts message 0 only when the handler and details exist and the app is not store-listed,
     * since the store layout has no progress area.
     */
    final void requestStatusUpdate() {
        if (messageHandler != null && appDetails != null && !isGooglePlayApp()) {
            Message msg = messageHandler.obtainMessage(0, null);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * The flag is stored in the "BELDAVIA" preferences, so it survives restarts until
     * setMoveTop(false) runs.
     */
    private boolean isMoveTop() {
        SharedPreferences sp = getActivity()
                .getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        return sp.getBoolean("isMoveTop", false);
    }

    /**
     * commit writes synchronously, so isMoveTop reads the new value right after this returns.
     */
    private void setMoveTop(boolean isMoveTop) {
        SharedPreferences sp = getActivity()
                .getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean("isMoveTop", isMoveTop).commit();
    }

    private void setErrorTextColor(TextView textView, boolean isErrorText) {
        if (isErrorText) {
            textView.setTextColor(getResources().getColor(R.color.myapps_downloading_error_text));
        } else {
            textView.setTextColor(getResources().getColor(R.color.myapps_downloading_default_text));
        }
    }

    /**
     * Runs the storage, root and mobile-network checks in that order. The storage check takes the
     * apk size string. checkRootOnce gets a FlagPromptCallback carrying both flags; when tips are
     * on and it returns true, this call stops there. Otherwise the network check runs with a
     * LiteDownloadClickCallback that carries the update flag.
     */
    void startDownload(boolean allowDownloadByUpdate, final boolean showLimitationTips) {
        if (appDetails != null && appActions != null
                && appActions.checkStorageSpaceFor(appDetails.getApkSize())) {
            boolean prompted = BeldaViaUtils.checkRootOnce(getActivity(),
                    new FlagPromptCallback(this, showLimitationTips, allowDownloadByUpdate));
            if (!showLimitationTips || !prompted) {
                // The size text becomes a long for the mobile-network check.
                long fileSize = BeldaViaUtils.parseSizeString(appDetails.getApkSize());
                BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), fileSize,
                        new LiteDownloadClickCallback(this, allowDownloadByUpdate));
            }
        }
    }

    /**
     * Rebuilds the gallery from the full screenshot list, one item per URL in list order, and each
     * click listener gets the list and its index. Items keep wrap-content width and the fixed
     * screenshot height. A detached fragment skips the image request for an item but still adds
     * the item.
     */
    private void showScreenshots(AppDetailsProto.AppDetails appDetails) {
        loadGalleryText.setVisibility(View.GONE);
        galleryLayout.removeAllViews();
        List<String> urls = appDetails.getScreenshotList();
        for (int i = 0; i < urls.size(); i++) {
            View item = getLayoutInflater(null).inflate(R.layout.app_details_screenshot_item,
                    galleryLayout, false);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            ImageView fgView = (ImageView) item.findViewById(R.id.image_fg);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = screenshotHeight;
            item.setLayoutParams(lp);
            fgView.setOnClickListener(
                    new ScreenshotClickListener(this, urls, appDetails, i));
            String imgUrl = urls.get(i);
            int w = screenshotWidth;
            int h = screenshotHeight;
            if (isAdded()) {
                ImageView imgView = (ImageView) item.findViewById(R.id.screenshot);
                getImageLoader().a(imgUrl, imgView,
                        imageOptions,
                        new ScreenshotImageLoadListener(this, item),
                        null,
                        new com.d.a.b.a.f(w, h));
            }
            galleryLayout.addView(item, ViewGroup.LayoutParams.WRAP_CONTENT, screenshotHeight);
        }
    }

    /**
     * Does nothing unless the text is longer than the collapsed limit, so short descriptions
     * cannot be toggled. With 10 lines and a limit of 6, it switches between 10 and 6 lines and
     * swaps the arrow.
     */
    public final void toggleDescription() {
        if (isAdded() && descriptionText.getLineCount() > descMaxLines) {
            if (!descExpanded) {
                descriptionText.setLines(descriptionText.getLineCount());
                descriptionMoreButton.setImageResource(R.drawable.more_hide);
                descExpanded = true;
            } else {
                descriptionText.setLines(descMaxLines);
                descriptionMoreButton.setImageResource(R.drawable.more_show);
                descExpanded = false;
            }
            AnalyticsLogger.trackEvent(getActivity(), "app_details",
                    "click_button",
                    "click_more_description", 1L);
        }
    }

    /**
     * Shows or hides the full certification list and its divider and swaps the arrow; collapsing
     * also shows the header row. The analytics label is the same as for the description toggle.
     */
    public final void toggleCertification() {
        if (isAdded()) {
            if (!certExpanded) {
                certLayout.setVisibility(View.VISIBLE);
                certPopupIconButton.setImageDrawable(getResources().getDrawable(R.drawable.more_hide));
                certDividerIcon.setVisibility(View.VISIBLE);
                certExpanded = true;
            } else {
                certLayout.setVisibility(View.GONE);
                certDividerIcon.setVisibility(View.GONE);
                certPopupIconButton.setImageDrawable(getResources().getDrawable(R.drawable.more_show));
                certRelativeLayout.setVisibility(View.VISIBLE);
                certExpanded = false;
            }
            AnalyticsLogger.trackEvent(getActivity(), "app_details",
                    "click_button",
                    "click_more_description", 1L);
        }
    }

    /**
     * Same toggle as the description, for the what's-new text with its limit of 5.
     */
    public final void toggleUpdateDescription() {
        if (isAdded() && updateDescText.getLineCount() > updateDescMaxLines) {
            if (!updateDescExpanded) {
                updateDescText.setLines(updateDescText.getLineCount());
                updateDescMoreButton.setImageResource(R.drawable.more_hide);
                updateDescExpanded = true;
            } else {
                updateDescText.setLines(updateDescMaxLines);
                updateDescMoreButton.setImageResource(R.drawable.more_show);
                updateDescExpanded = false;
            }
            AnalyticsLogger.trackEvent(getActivity(), "app_details",
                    "click_button",
                    "click_more_description", 1L);
        }
    }

    private static boolean hasHttpScreenshot(List<String> urls) {
        for (String url : urls) {
            if (url != null && url.trim().length() > 0
                    && (url.startsWith("http://") || url.startsWith("https://"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Percentage of total, truncated by BigDecimal.intValue, so 5 of 40 gives 12 (from 12.5). A
     * total of 0 or less returns 0 instead of dividing. Using 100.0 makes the product a double, so
     * a large child count does not overflow an int.
     */
    private static int percentOf(int total, int child) {
        if (total <= 0) {
            return 0;
        }
        return new BigDecimal(child * 100.0D / total).intValue();
    }

    /**
     * Builds a fresh dialog from the app id, version code, name, icon and the user's saved
     * comment, which is null until showComments has found one. Needs appDetails to be set.
     */
    final void openCommentDialog() {
        commentSubmitter = new CommentDialog(getActivity(), appDetails.getId(),
                appDetails.getVersionCode(), appDetails.getName(),
                appDetails.getIconURL(), myComment);
        commentSubmitter.setResultListener(new CommentSelectedCallback(this));
        commentSubmitter.setCancelListener(new CommentDialogCancelListener(this));
        commentSubmitter.show();
    }

    /**
     * Acts on a tapped card by its status. Active, failed, verifying, installing and paused
     * statuses cancel the download only when install_on_home is 1. Status 200 installs, 500
     * downloads as an update and logs, and 600 launches. A missing or other status downloads. The
     * card icon is redrawn at the end in every case.
     */
    public final void handleItemClick(AppListItemProto.AppListItem appListItem, ImageView image, String from,
            String category, String action, long value, boolean isGoogleAppInstalled,
            int install_on_home) {
        // A new AppActions is created for each tap instead of using the host's appActions.
        AppActions actions = AppActions.create(getActivity());
        Integer status = AppsStatusProvider.statusMap.get(appListItem.getId());
        switch (status == null ? -1 : status.intValue()) {
            case 100:
            case 130:
            case 140:
            case 180:
            case 190:
            case 210:
            case 220:
            case 300:
            case 800:
                if (1 == install_on_home) {
                    AppDownloader.cancelDownloadsByPackage(getActivity(),
                            appListItem.getId());
                }
                break;
            case 200:
                actions.installDownloadedApp(appListItem.getId());
                break;
            case 500:
                downloadItem(appListItem, true, image, from, category, action, value, 0);
                AnalyticsLogger.trackEvent(getActivity(), from, category, action, value);
                break;
            case 600:
                actions.launchApp(TextUtils.isEmpty(appListItem.getPkgName()) ? appListItem.getId()
                        : appListItem.getPkgName());
                break;
            default:
                // When isGoogleAppInstalled is true, the item is downloaded directly. Otherwise
                // the requirement check runs first, titled with the tapped item's name.
                if (isGoogleAppInstalled) {
                    downloadItem(appListItem, false, image, from, category, action, value, install_on_home);
                    break;
                }
                // This requirement check gets no reason code or id, unlike the one in
                // checkCompatAndDownload.
                BeldaViaUtils.checkRequirements(getActivity(),
                        new ItemInstallDialogCallback(this, appListItem, image, from,
                                category, action, value, install_on_home),
                        appListItem.getMinSdkVersion(), appListItem.getBrand(),
                        appListItem.getNeedGS(), appListItem.getName());
                break;
        }
        setDownloadButtonImage(image, appListItem, install_on_home);
    }

    /**
     * Free items pass a storage check and then checkRootOnce; only when that returns false does
     * the network check run with LiteDownloadCheckCallback. Paid items open their own details page
     * instead.
     */
    public final void downloadItem(AppListItemProto.AppListItem item, boolean isUpdate, ImageView image,
            String from, String category, String action, long value, int install_on_home) {
        AppActions actions = AppActions.create(getActivity());
        if (BeldaViaUtils.isFreeItem(item)) {
            if (actions.checkStorageSpaceFor(item.getApkSize())
                    && !BeldaViaUtils.checkRootOnce(getActivity(),
                    new ItemDownloadDialogCallback(this, item, image, from, category, action, value,
                            install_on_home))) {
                long fileSize = BeldaViaUtils.parseSizeString(item.getApkSize());
                BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), fileSize,
                        new LiteDownloadCheckCallback(this, item, isUpdate, actions));
            }
        } else {
            BeldaViaUtils.openAppDetailsFromItem(getActivity(), item);
        }
    }

    /**
     * Maps a status to a card icon. 100, 130, 190 and 800 show downloading only when
     * install_on_home is 1, and the plain download icon otherwise. 140, 180 and 220 always show
     * downloading; 200 install; 210 and 300 installing; 500 update; 600 open. A missing entry (-1)
     * or any other value shows download.
     */
    static void setDownloadButtonImage(ImageView downloadButton,
            AppListItemProto.AppListItem appListItem, int install_on_home) {
        Integer status = AppsStatusProvider.statusMap.get(appListItem.getId());
        switch (status == null ? -1 : status.intValue()) {
            case 100:
            case 130:
            case 190:
            case 800:
                if (1 == install_on_home) {
                    downloadButton.setImageResource(R.drawable.home_downloading);
                    break;
                }
                downloadButton.setImageResource(R.drawable.home_btn_download);
                break;
            case 140:
                downloadButton.setImageResource(R.drawable.home_downloading);
                break;
            case 180:
            case 220:
                downloadButton.setImageResource(R.drawable.home_downloading);
                break;
            case 200:
                downloadButton.setImageResource(R.drawable.home_btn_install);
                break;
            case 210:
            case 300:
                downloadButton.setImageResource(R.drawable.home_installing);
                break;
            case 500:
                downloadButton.setImageResource(R.drawable.home_btn_update);
                break;
            case 600:
                downloadButton.setImageResource(R.drawable.home_btn_open);
                break;
            default:
                downloadButton.setImageResource(R.drawable.home_btn_download);
                break;
        }
    }

    /**
     * Builds the bundle onActivityCreated reads for the header. The author-is-top flag is always
     * 0, and no dialog, INTERNAL or SEARCH keys are set, so they read as false.
     */
    public static Bundle newArgsFromItem(AppListItemProto.AppListItem item) {
        Bundle args = new Bundle();
        args.putString(ARG_APP_PKG, item.getId());
        args.putString(ARG_NAME, item.getName());
        args.putString(ARG_AUTHOR, item.getAuthor());
        args.putInt(ARG_AUTHOR_IS_TOP, 0);
        args.putString(ARG_ICON, item.getIconURL());
        args.putFloat(ARG_RATING_AVERAGE, item.getRatingAverage());
        args.putInt(ARG_RATING_NUM, item.getRatingCounts());
        return args;
    }

    /**
     * Same bundle as newArgsFromItem, filled from full details.
     */
    public static Bundle newArgsFromDetails(AppDetailsProto.AppDetails details) {
        Bundle args = new Bundle();
        args.putString(ARG_APP_PKG, details.getId());
        args.putString(ARG_NAME, details.getName());
        args.putString(ARG_AUTHOR, details.getAuthor());
        args.putInt(ARG_AUTHOR_IS_TOP, 0);
        args.putString(ARG_ICON, details.getIconURL());
        args.putFloat(ARG_RATING_AVERAGE, details.getRatingAverage());
        args.putInt(ARG_RATING_NUM, details.getRatingCounts());
        return args;
    }

    /**
     * The display, dismissal, error and click callbacks are empty, so a failed load simply leaves
     * no ad.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    /**
     * Shows the interstitial as soon as it has loaded; any exception from show is logged so the
     * details screen keeps running.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (interstitialAd != null) {
            try {
                interstitialAd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

}
