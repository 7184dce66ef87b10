/*
 * Shows one vote activity as the header of a review list that BaseReviewListFragment builds.
 * onCreateView reads the activity id and starts a background VoteDetailsLoadTask, or closes the
 * screen when the id is missing. handleMessage then receives vote details in stages keyed by
 * msg.arg1. The first stage (typeNone) looks up every header widget, sizes the image or icon grid
 * and shows either option buttons or result bars. A later stage (typeOther) clears the refreshing
 * flag, shows the comment count and the ad banner. submitVote starts a VoteSubmitRunnable and
 * swaps the buttons for results; it is gated by the shared refreshing flag.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.Loader;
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

import java.util.List;

import me.om.ax.R;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.MyActivityReviewsListProto;
import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;
import me.beldavia.utility.BeldaViaUtils;

public class VoteDetailFragment extends BaseReviewListFragment {

    /**
     * Button rows by option count: optionsLayout1 holds the two-option buttons, optionsLayout2 the
     * three-option buttons and optionsLayout3 the four-option buttons. At most one row is made
     * visible at a time.
     */
    public LinearLayout optionsLayout1;
    public LinearLayout optionsLayout2;
    public LinearLayout optionsLayout3;
    public TextView optionsLayout1Button1, optionsLayout1Button2;
    public TextView optionsLayout2Button1, optionsLayout2Button2, optionsLayout2Button3;
    public TextView optionsLayout3Button1, optionsLayout3Button2, optionsLayout3Button3, optionsLayout3Button4;

    /**
     * Created once per instance in onCreateView and kept when the view is recreated; it receives
     * this fragment.
     */
    FragmentHandler fragmentHandler;
    /**
     * Static, so one value is shared by every instance; getReviewCount returns it to the base
     * list.
     */
    public static int reviewCount;
    /**
     * Returned by getTitleResId; static like reviewCount, so it is shared across instances.
     */
    static int emptyTextRes;
    public TextView headerTitle;
    public TextView headerSummary;
    public RelativeLayout imageLayout;
    public ImageView image;
    public LinearLayout iconLayout;

    /**
     * Rows three and four of the result block are hidden for two-option votes, and row four is
     * hidden for three-option votes; rows one and two are always filled.
     */
    public RelativeLayout voteResult3Layout;
    public RelativeLayout voteResult4Layout;

    public LinearLayout optionsResult;
    public TextView voteResult1Name;
    public ProgressBar voteResult1Progress;
    public TextView voteResult1Value;
    public TextView voteResult2Name;
    public ProgressBar voteResult2Progress;
    public TextView voteResult2Value;
    public TextView voteResult3Name;
    public ProgressBar voteResult3Progress;
    public TextView voteResult3Value;
    public TextView voteResult4Name;
    public ProgressBar voteResult4Progress;
    public TextView voteResult4Value;

    /**
     * Banner below the results; it is shown only by the typeOther branch, when the details carry
     * an image, a link and a non-zero link type.
     */
    public RelativeLayout adLayout;
    public ImageView adImage;

    /**
     * Assigned in the typeNone branch of handleMessage. It stays null until then, which is why
     * onReviewPosted checks it.
     */
    public TextView commentCountView;
    /**
     * Static comment total written into commentCountView by the typeOther branch; a negative value
     * leaves the label unchanged.
     */
    static int commentCount = 0;

    /**
     * Starts true, so submitVote ignores every tap until the typeOther branch of handleMessage
     * clears it. submitVote sets it back to true for each accepted vote, and in this class only
     * typeOther clears it again.
     */
    public boolean refreshing = true;
    /**
     * Values of msg.arg1 that handleMessage switches on: typeNone builds the header, typeMain only
     * reruns the merge task, typeOther finishes the refresh.
     */
    private final int typeNone = 0;
    private final int typeMain = 1;
    private final int typeOther = 2;
    /**
     * Pool of icon cells reused by bindBodyContent; created once in onCreateView and kept across
     * view recreation.
     */
    private ViewRecycler itemBuilder;

    /**
     * Packs the title, link type and link into a Featured message so FeaturedLinkOpener can route it like
     * any other featured link.
     */
    static void openLink(VoteDetailFragment fragment, String title, int linkType, String link) {
        FeaturedProto.Featured featured = new FeaturedProto.Featured();
        featured.setTitle(title);
        featured.setLinkType(linkType);
        featured.setLink(link);
        FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, null, false);
    }

    /**
     * Static, so callers pass the fragment explicitly. The result block is bound from the
     * voteDetails given here, not from anything the submit thread returns.
     */
    static void submitVote(VoteDetailFragment fragment, VoteActivityDetailsProto.VoteActivityDetails voteDetails, String option, int index) {
        // ignore taps while a previous request is still running
        if (!fragment.refreshing) {
            // The flag is raised before the thread starts, so a second tap that arrives while the
            // request runs is dropped by the check above.
            fragment.refreshing = true;
            new Thread(new VoteSubmitRunnable(fragment, voteDetails, option, index)).start();
            // With zero or one option the request is still sent, but the buttons stay on screen
            // because there is nothing to chart.
            if (voteDetails.getVoteDetailsOptionsCount() > 1) {
                // show results instead of option buttons
                fragment.optionsLayout1.setVisibility(View.GONE);
                fragment.optionsLayout2.setVisibility(View.GONE);
                fragment.optionsLayout3.setVisibility(View.GONE);
                fragment.optionsResult.setVisibility(View.VISIBLE);
                // Counts above four fall to the two-row layout. For example, five options show
                // only the first two results.
                switch (voteDetails.getVoteDetailsOptionsCount()) {
                    case 2:
                        fragment.bindTwoOptionResults(voteDetails);
                        break;
                    case 3:
                        fragment.bindThreeOptionResults(voteDetails);
                        break;
                    case 4:
                        fragment.bindFourOptionResults(voteDetails);
                        break;
                    default:
                        fragment.bindTwoOptionResults(voteDetails);
                        break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The base class builds the list view first; this method only adds arguments, helpers and
        // the load.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The "activityId" string becomes itemId, which getVoteId and the review loader use;
        // without arguments both fields keep their previous values.
        Bundle arg = this.getArguments();
        if (arg != null) {
            itemId = arg.getString("activityId");
            isOver = arg.getBoolean("isOver");
        }

        // The null checks keep the existing handler and recycler when the view is recreated for
        // the same fragment instance.
        if (fragmentHandler == null) {
            fragmentHandler = new FragmentHandler(this);
        }
        if (itemBuilder == null)
            itemBuilder = new ViewRecycler();

        // TextUtils.isEmpty is true for both null and "", so a missing id never starts the load
        // thread.
        if (!TextUtils.isEmpty(itemId)) {
            setHasOptionsMenu(true);
            Thread thread = new Thread(new VoteDetailsLoadTask(this));
            thread.start();
            // log
            AnalyticsLogger.trackView(getActivity(), "voteDetail");

        } else {
            // Without an id there is nothing to show, so the hosting activity is closed instead.
            getActivity().finish();
        }

        return v;
    }

    @Override
    protected final View createHeaderView() {

        // Inflated with a null parent, so the layout params of the XML root are not applied;
        // handleMessage later finds every header widget inside headerView.
        View headerView = getLayoutInflater(null).inflate(R.layout.vote_detail_header, null);

        return headerView;
    }

    @Override
    protected final Loader<List<MyActivityReviewsListProto.MyActivityReviewsList.Review>> createLoader(int page) {
        // Each page of reviews is loaded for the id from getVoteId, so an empty itemId requests
        // reviews for "0".
        return new ReviewListLoader(getActivity(), page, getVoteId());
    }

    @Override
    protected final String getVoteId() {
        // Falls back to the string "0" when itemId is null or empty, so callers never receive
        // null.
        if (!TextUtils.isEmpty(itemId)) {
            return itemId;
        } else {
            return "0";
        }
    }

    @Override
    protected final int getReviewCount() {
        return reviewCount;
    }

    @Override
    protected final int getTitleResId() {
        return emptyTextRes;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar(getString(R.string.vote_detail_title));
        setSlidingEnabled(false);
    }

    /**
     * Filled from the "isOver" argument in onCreateView; the header branches below read
     * voteDetails.getIsOver() instead.
     */
    boolean isOver = false;

    /**
     * Returns early once the fragment is detached, because getActivity() and the header views can
     * no longer be relied on. For msg.arg1 values other than the three types, it does nothing.
     */
    public final void handleMessage(Message msg) {

        // if fragment is already removed
        if (!isAdded()) {
            return;
        }

        // The typeNone branch assigns all the view fields, and the typeOther branch and submitVote
        // use them. That branch must therefore run before either of the others.
        switch (msg.arg1) {
            case typeNone:
                if (msg.obj != null) {
                    VoteActivityDetailsProto.VoteActivityDetails voteDetails = (VoteActivityDetailsProto.VoteActivityDetails) msg.obj;

                    if (isAdded()) {
                        // Every header widget is looked up again on each typeNone message, so the
                        // fields always point at the current headerView.
                        headerTitle = (TextView) headerView.findViewById(R.id.vote_header_title);
                        headerSummary = (TextView) headerView.findViewById(R.id.vote_header_summary);
                        imageLayout = (RelativeLayout) headerView.findViewById(R.id.image_layout);
                        image = (ImageView) headerView.findViewById(R.id.image);
                        iconLayout = (LinearLayout) headerView.findViewById(R.id.icon_layout);
                        optionsLayout1 = (LinearLayout) headerView.findViewById(R.id.options_layout_1);
                        optionsLayout1Button1 = (TextView) headerView.findViewById(R.id.options_layout_1_btn_1);
                        optionsLayout1Button2 = (TextView) headerView.findViewById(R.id.options_layout_1_btn_2);
                        optionsLayout2 = (LinearLayout) headerView.findViewById(R.id.options_layout_2);
                        optionsLayout2Button1 = (TextView) headerView.findViewById(R.id.options_layout_2_btn_1);
                        optionsLayout2Button2 = (TextView) headerView.findViewById(R.id.options_layout_2_btn_2);
                        optionsLayout2Button3 = (TextView) headerView.findViewById(R.id.options_layout_2_btn_3);
                        optionsLayout3 = (LinearLayout) headerView.findViewById(R.id.options_layout_3);
                        optionsLayout3Button1 = (TextView) headerView.findViewById(R.id.options_layout_3_btn_1);
                        optionsLayout3Button2 = (TextView) headerView.findViewById(R.id.options_layout_3_btn_2);
                        optionsLayout3Button3 = (TextView) headerView.findViewById(R.id.options_layout_3_btn_3);
                        optionsLayout3Button4 = (TextView) headerView.findViewById(R.id.options_layout_3_btn_4);
                        optionsResult = (LinearLayout) headerView.findViewById(R.id.options_result);
                        voteResult3Layout = (RelativeLayout) headerView.findViewById(R.id.vote_result_3);
                        voteResult4Layout = (RelativeLayout) headerView.findViewById(R.id.vote_result_4);
                        voteResult1Name = (TextView) headerView.findViewById(R.id.vote_result_1_name);
                        voteResult1Progress = (ProgressBar) headerView.findViewById(R.id.vote_result_1_progress);
                        voteResult1Value = (TextView) headerView.findViewById(R.id.vote_result_1_value);
                        voteResult2Name = (TextView) headerView.findViewById(R.id.vote_result_2_name);
                        voteResult2Progress = (ProgressBar) headerView.findViewById(R.id.vote_result_2_progress);
                        voteResult2Value = (TextView) headerView.findViewById(R.id.vote_result_2_value);
                        voteResult3Name = (TextView) headerView.findViewById(R.id.vote_result_3_name);
                        voteResult3Progress = (ProgressBar) headerView.findViewById(R.id.vote_result_3_progress);
                        voteResult3Value = (TextView) headerView.findViewById(R.id.vote_result_3_value);
                        voteResult4Name = (TextView) headerView.findViewById(R.id.vote_result_4_name);
                        voteResult4Progress = (ProgressBar) headerView.findViewById(R.id.vote_result_4_progress);
                        voteResult4Value = (TextView) headerView.findViewById(R.id.vote_result_4_value);
                        adLayout = (RelativeLayout) headerView.findViewById(R.id.ad_layout);
                        adImage = (ImageView) headerView.findViewById(R.id.ad_image);
                        commentCountView = (TextView) headerView.findViewById(R.id.vote_comment_count);

                        // get screen width/height avaialble for fragment
                        Activity activity = getActivity();
                        // Stays null for content types other than 1 and 2; bindBodyContent reads
                        // it only in those two cases.
                        int[] orientationSize = null;
                        if (voteDetails != null) {
                            Resources res = activity.getResources();
                            DisplayMetrics metrix = res.getDisplayMetrics();
                            // Type 1 is a single image sized to the screen; type 2 is a row of app
                            // icons, four cells across.
                            switch (voteDetails.getContentType()) {
                                case 1:
                                    float imgWidth = 1.0f;
                                    // The aspect ratio is width divided by height; an empty value
                                    // gives a square image. A non-numeric value makes
                                    // Float.parseFloat throw NumberFormatException.
                                    if (!TextUtils.isEmpty(voteDetails.getAspectRatio())) {
                                        imgWidth = Float.parseFloat(voteDetails.getAspectRatio());
                                    }
                                    int width = metrix.widthPixels;
                                    int height = metrix.heightPixels;
                                    int padding = res.getDimensionPixelSize(R.dimen.image_details_padding);
                                    int orientation = activity.getResources().getConfiguration().orientation;
                                    // In landscape the screen height is used as the width, so the
                                    // image matches its portrait size.
                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        // Example: width 1080 and padding 24 give w = 1032; with
                                        // an aspect ratio of "1.5", h = (int) (1032 / 1.5) = 688.
                                        int w = width - padding * 2;
                                        int h = (int) (w / imgWidth);
                                        orientationSize = new int[]{w, h};
                                    } else {
                                        int w = height - padding * 2;
                                        int h = (int) (w / imgWidth);
                                        orientationSize = new int[]{w, h};
                                    }
                                    break;
                                case 2:
                                    // Reuses width, padding and orientation, which were declared
                                    // in case 1 and share the switch scope; each is reassigned
                                    // here before use.
                                    orientation = activity.getResources().getConfiguration().orientation;
                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        width = metrix.widthPixels;
                                    } else {
                                        width = metrix.heightPixels;
                                    }
                                    padding = res.getDimensionPixelSize(R.dimen.image_details_padding);
                                    int defPadding = res.getDimensionPixelSize(R.dimen.vote_width_padding_icon);

                                    // Example: 1080 px with padding 24 gives a cell of (1080 - 48)
                                    // / 4 = 258. With a defPadding of 20, each icon is 238 px
                                    // inside its 258 px square cell.
                                    int w = (width - padding * 2) / 4;
                                    int h = w - defPadding;
                                    orientationSize = new int[]{w, h};
                                    break;
                            }
                        }

                        // data
                        if (voteDetails != null) {
                            headerTitle.setText(voteDetails.getTitle());

                            if (!TextUtils.isEmpty(voteDetails.getActivityDescription())) {
                                headerSummary.setVisibility(View.VISIBLE);
                                headerSummary.setText(voteDetails.getActivityDescription());
                            } else {
                                headerSummary.setVisibility(View.GONE);
                            }

                            // Sizes and fills the image or icon area before the option rows are
                            // chosen; orientationSize comes from the content-type switch above.
                            bindBodyContent(voteDetails, orientationSize);

                            // hide option button layouts
                            optionsLayout1.setVisibility(View.GONE);
                            optionsLayout2.setVisibility(View.GONE);
                            optionsLayout3.setVisibility(View.GONE);

                            // A finished vote shows result bars straight away; an open vote shows
                            // one button row sized to its option count.
                            if (voteDetails.getIsOver()) {
                                // bind result progress bar
                                optionsResult.setVisibility(View.VISIBLE);
                                // With one option or none, the result block is shown but no row is
                                // filled.
                                if (voteDetails.getVoteDetailsOptionsCount() > 1) {
                                    switch (voteDetails.getVoteDetailsOptionsCount()) {
                                        case 2:
                                            bindTwoOptionResults(voteDetails);
                                            break;
                                        case 3:
                                            bindThreeOptionResults(voteDetails);
                                            break;
                                        case 4:
                                            bindFourOptionResults(voteDetails);
                                            break;
                                        default:
                                            bindTwoOptionResults(voteDetails);
                                            break;
                                    }
                                }
                            } else {
                                // bind options buttons
                                optionsResult.setVisibility(View.GONE);
                                // Counts above four fall back to the two-button row, so only the
                                // first two options can be tapped.
                                if (voteDetails.getVoteDetailsOptionsCount() > 1) {
                                    switch (voteDetails.getVoteDetailsOptionsCount()) {
                                        case 2:
                                            bindTwoOptionButtons(voteDetails);
                                            break;
                                        case 3:
                                            bindThreeOptionButtons(voteDetails);
                                            break;
                                        case 4:
                                            bindFourOptionButtons(voteDetails);
                                            break;
                                        default:
                                            bindTwoOptionButtons(voteDetails);
                                            break;
                                    }
                                }
                            }

                            // Started after the header is bound, using the same details; this
                            // fragment and its activity are handed to the task.
                            new MergeVoteDataTask(VoteDetailFragment.this, getActivity(), voteDetails).executeInParallel(new Void[0]);
                        }
                    }

                }
                break;
            case typeMain:
                // Reruns only the merge step for the new details; no header views are touched
                // here.
                if (msg.obj != null) {
                    VoteActivityDetailsProto.VoteActivityDetails voteDetails = (VoteActivityDetailsProto.VoteActivityDetails) msg.obj;

                    new MergeVoteDataTask(VoteDetailFragment.this, getActivity(), voteDetails).executeInParallel(new Void[0]);
                }
                break;
            case typeOther:
                if (msg.obj != null) {
                    // Clearing the flag here is what allows submitVote to accept taps.
                    if (refreshing) {
                        refreshing = false;
                    }

                    // The count comes from the static commentCount, not from msg.obj; a negative
                    // count leaves the previous label.
                    if (commentCount >= 0) {
                        commentCountView.setText("(" + BeldaViaUtils.formatWithCommas(String.valueOf(commentCount)) + ")");
                    }

                    VoteActivityDetailsProto.VoteActivityDetails voteDetails = (VoteActivityDetailsProto.VoteActivityDetails) msg.obj;

                    // Results replace the buttons when the vote is over, or when getIsDO() is 1
                    // and there are at least two options. Otherwise the header is left exactly as
                    // the typeNone branch drew it.
                    if ((voteDetails.getIsDO() == 1 && voteDetails.getVoteDetailsOptionsCount() > 1) || voteDetails.getIsOver()) {
                        // bind result progress bar
                        optionsLayout1.setVisibility(View.GONE);
                        optionsLayout2.setVisibility(View.GONE);
                        optionsLayout3.setVisibility(View.GONE);
                        optionsResult.setVisibility(View.VISIBLE);
                        switch (voteDetails.getVoteDetailsOptionsCount()) {
                            case 2:
                                bindTwoOptionResults(voteDetails);
                                break;
                            case 3:
                                bindThreeOptionResults(voteDetails);
                                break;
                            case 4:
                                bindFourOptionResults(voteDetails);
                                break;
                            default:
                                // The extra count check stops the default case from reading two
                                // options from a list that has one option or none.
                                if (voteDetails.getVoteDetailsOptionsCount() > 1) bindTwoOptionResults(voteDetails);
                                break;
                        }

                        // bind ad banner
                        if (!TextUtils.isEmpty(voteDetails.getAdImage()) && !TextUtils.isEmpty(voteDetails.getAdLink()) && voteDetails.getAdLinkType() != 0) {
                            // get screen width/height avaialble for fragment
                            Activity activity = getActivity();

                            // The banner is as wide as the screen's shorter side in the current
                            // orientation and a third as tall.
                            int[] orientationSize = null;
                            Resources res = activity.getResources();
                            DisplayMetrics metrix = res.getDisplayMetrics();
                            int width = metrix.widthPixels;
                            int height = metrix.heightPixels;
                            res.getDimensionPixelSize(R.dimen.image_details_padding);
                            int orientation = activity.getResources().getConfiguration().orientation;
                            // Example: in portrait with widthPixels 1080, the banner is 1080 x
                            // 360.
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                int w = width;
                                int h = (int) (w / 3f);
                                orientationSize = new int[]{w, h};
                            } else {
                                int w = height;
                                int h = (int) (w / 3f);
                                orientationSize = new int[]{w, h};
                            }
                            // The layout is made visible and sized before the image load starts,
                            // so the image is requested at the banner's pixel size.
                            adLayout.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams adParams = adLayout.getLayoutParams();
                            adParams.width = orientationSize[0];
                            adParams.height = orientationSize[1];
                            adLayout.setLayoutParams(adParams);
                            getImageLoader().loadImage(voteDetails.getAdImage(), adImage, orientationSize[0], orientationSize[1]);

                            // Receives the same details, so the click can use the ad link and link
                            // type checked above.
                            adLayout.setOnClickListener(new AdBannerClickListener(VoteDetailFragment.this, voteDetails));
                        } else {
                            // This hides the banner only when the results branch is taken without
                            // complete ad data; when the branch is skipped, the banner keeps its
                            // earlier visibility.
                            adLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * orientationSize must be non-null for content types 1 and 2, which the typeNone branch
     * guarantees. Other types hide both the image area and the icon area.
     */
    private void bindBodyContent(VoteActivityDetailsProto.VoteActivityDetails voteDetails, int[] orientationSize) {
        switch (voteDetails.getContentType()) {
            case 1:
                imageLayout.setVisibility(View.VISIBLE);
                iconLayout.setVisibility(View.GONE);
                ViewGroup.LayoutParams imageParams = imageLayout.getLayoutParams();
                // The container is forced to the computed pixel size so the image load and the
                // layout agree on dimensions.
                imageParams.width = orientationSize[0];
                imageParams.height = orientationSize[1];
                imageLayout.setLayoutParams(imageParams);

                getImageLoader().loadImage(voteDetails.getImage(), image, orientationSize[0], orientationSize[1]);
                break;
            case 2:
                imageLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.VISIBLE);
                LayoutInflater inflater = getLayoutInflater(null);

                // appDetails count and list are read separately; the loop below uses the count as
                // its bound and indexes the list with it.
                List<AppDetailsProto.AppDetails> appList = null;
                ViewRecycler itemBuilder = this.itemBuilder;
                int itemCount = voteDetails.getAppDetailsCount();
                appList = voteDetails.getAppDetailsList();
                // An empty or null list returns before recycling, so nothing is added to or
                // removed from iconLayout, which stays visible.
                if (appList == null || appList.isEmpty())
                    break;
                // Called before the loop with the number of cells about to be obtained, so
                // obtainView can hand back views from the pool.
                itemBuilder.recycleLayoutChildren(iconLayout, itemCount);
                for (int i = 0; i < itemCount; i++) {
                    RelativeLayout itemContainer = (RelativeLayout) itemBuilder.obtainView(R.layout.home_vote_item_icon, inflater);
                    View groupItemFg = itemContainer.findViewById(R.id.group_item_fg);
                    // Each cell is square with the cell size (orientationSize[0]); the icon inside
                    // uses the smaller orientationSize[1].
                    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(orientationSize[0], orientationSize[0]);

                    itemContainer.setLayoutParams(containerParams);

                    AppDetailsProto.AppDetails appDetails = appList.get(i);

                    TextView itemName = (TextView) itemContainer.findViewById(R.id.item_name);
                    ImageView itemIcon = (ImageView) itemContainer.findViewById(R.id.item_icon);

                    // A null entry still adds an empty cell, with no text, icon or click listener,
                    // which keeps the grid positions aligned with the list.
                    if (appDetails != null) {
                        VoteAppDetailClickListener voteOnClickListener = new VoteAppDetailClickListener(this, appDetails);
                        groupItemFg.setOnClickListener(voteOnClickListener);

                        itemName.setText(appDetails.getName());
                        ViewGroup.LayoutParams iconParams = itemIcon
                                .getLayoutParams();
                        iconParams.width = iconParams.height = orientationSize[1];
                        itemIcon.setLayoutParams(iconParams);

                        //set image
                        getImageLoader().loadImage(appDetails.getIconURL(), itemIcon, orientationSize[1], orientationSize[1]);
                    }
                    // Cells are added in list order, so index i in appDetails is the i-th icon on
                    // screen.
                    iconLayout.addView(itemContainer);
                }
                break;
            default:
                imageLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Expects at least two entries in the option list, and reads only the first two; the button
     * text is each option's key. Each button has its own listener class that receives this
     * fragment, the details and that button's option.
     */
    private void bindTwoOptionButtons(VoteActivityDetailsProto.VoteActivityDetails voteDetails) {
        List<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> voteOptions = voteDetails.getVoteDetailsOptionsList();
        optionsLayout1.setVisibility(View.VISIBLE);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions1 = voteOptions.get(0);
        optionsLayout1Button1.setText(voteOptions1.getOptionKey());
        VoteOptionClickListenerB voteOnClickListener1 = new VoteOptionClickListenerB(VoteDetailFragment.this, voteDetails, voteOptions1);
        optionsLayout1Button1.setOnClickListener(voteOnClickListener1);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions2 = voteOptions.get(1);
        optionsLayout1Button2.setText(voteOptions2.getOptionKey());
        VoteOptionClickListenerC voteOnClickListener2 = new VoteOptionClickListenerC(VoteDetailFragment.this, voteDetails, voteOptions2);
        optionsLayout1Button2.setOnClickListener(voteOnClickListener2);

    }

    /**
     * Same pattern as bindTwoOptionButtons for the three-button row, reading options 0 to 2.
     */
    private void bindThreeOptionButtons(VoteActivityDetailsProto.VoteActivityDetails voteDetails) {
        List<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> voteOptions = voteDetails.getVoteDetailsOptionsList();
        optionsLayout2.setVisibility(View.VISIBLE);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions1 = voteOptions.get(0);
        optionsLayout2Button1.setText(voteOptions1.getOptionKey());
        VoteOptionClickListenerD voteOnClickListener1 = new VoteOptionClickListenerD(VoteDetailFragment.this, voteDetails, voteOptions1);
        optionsLayout2Button1.setOnClickListener(voteOnClickListener1);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions2 = voteOptions.get(1);
        optionsLayout2Button2.setText(voteOptions2.getOptionKey());
        VoteOptionClickListenerE voteOnClickListener2 = new VoteOptionClickListenerE(VoteDetailFragment.this, voteDetails, voteOptions2);
        optionsLayout2Button2.setOnClickListener(voteOnClickListener2);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions3 = voteOptions.get(2);
        optionsLayout2Button3.setText(voteOptions3.getOptionKey());
        VoteOptionClickListenerF voteOnClickListener3 = new VoteOptionClickListenerF(VoteDetailFragment.this, voteDetails, voteOptions3);
        optionsLayout2Button3.setOnClickListener(voteOnClickListener3);

    }

    /**
     * Fills the four-button row from options 0 to 3, so the list must hold at least four entries.
     */
    private void bindFourOptionButtons(VoteActivityDetailsProto.VoteActivityDetails voteDetails) {
        List<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> voteOptions = voteDetails.getVoteDetailsOptionsList();
        optionsLayout3.setVisibility(View.VISIBLE);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions1 = voteOptions.get(0);
        optionsLayout3Button1.setText(voteOptions1.getOptionKey());
        VoteOptionClickListener voteOnClickListener1 = new VoteOptionClickListener(VoteDetailFragment.this, voteDetails, voteOptions1);
        optionsLayout3Button1.setOnClickListener(voteOnClickListener1);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions2 = voteOptions.get(1);
        optionsLayout3Button2.setText(voteOptions2.getOptionKey());
        VoteOptionTapListener voteOnClickListener2 = new VoteOptionTapListener(VoteDetailFragment.this, voteDetails, voteOptions2);
        optionsLayout3Button2.setOnClickListener(voteOnClickListener2);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions3 = voteOptions.get(2);
        optionsLayout3Button3.setText(voteOptions3.getOptionKey());
        VoteOptionClickListener2 voteOnClickListener3 = new VoteOptionClickListener2(VoteDetailFragment.this, voteDetails, voteOptions3);
        optionsLayout3Button3.setOnClickListener(voteOnClickListener3);
        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions4 = voteOptions.get(3);
        optionsLayout3Button4.setText(voteOptions4.getOptionKey());
        VoteOptionTapListener2 voteOnClickListener4 = new VoteOptionTapListener2(VoteDetailFragment.this, voteDetails, voteOptions4);
        optionsLayout3Button4.setOnClickListener(voteOnClickListener4);
    }

    /**
     * Fills one result row from a share of allCount. A count that does not parse is shown as 0,
     * and the finally block still fills the row.
     */
    private static void setResultRow(int allCount, String count, String optionKey, TextView valueName, ProgressBar progressBar, TextView valueView) {
        int count2 = 0;
        try {

            count2 = Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            valueName.setText(optionKey);
            // Integer division rounds down. Example: count "7" with allCount 300 gives 700 / 300 =
            // 2, so the row reads "7 (2%)". An allCount of 0 gives 0% instead of dividing by zero.
            int progress = (allCount == 0 ? 0 : (100 * count2) / allCount);
            progressBar.setProgress(progress);
            // A non-zero count that rounds down to 0%, for example 1 of 300, is shown as "1 (<1%)"
            // so it is not mistaken for no votes.
            if (count2 != 0 && progress == 0) valueView.setText(count2 + " (<1%)");
            else valueView.setText(count2 + " (" + progress + "%)");
        }
    }

    /**
     * allCount is the vote total parsed from getDoCount(). If it cannot be parsed it stays 0, so
     * every bar shows 0%, while the finally block still binds the rows.
     */
    private void bindTwoOptionResults(VoteActivityDetailsProto.VoteActivityDetails voteDetails) {
        List<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> voteOptions = voteDetails.getVoteDetailsOptionsList();
        int allCount = 0;
        try {
            allCount = Integer.parseInt(voteDetails.getDoCount());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Rows three and four are hidden after rows one and two are filled, clearing anything
            // a larger layout showed before.
            setResultRow(allCount, voteOptions.get(0).getOptionCount(), voteOptions.get(0).getOptionKey(), voteResult1Name, voteResult1Progress, voteResult1Value);
            setResultRow(allCount, voteOptions.get(1).getOptionCount(), voteOptions.get(1).getOptionKey(), voteResult2Name, voteResult2Progress, voteResult2Value);
            voteResult3Layout.setVisibility(View.GONE);
            voteResult4Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Like bindTwoOptionResults, but row three is made visible and filled from option index 2; row
     * four is hidden.
     */
    private void bindThreeOptionResults(VoteActivityDetailsProto.VoteActivityDetails voteDetails) {
        List<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> voteOptions = voteDetails.getVoteDetailsOptionsList();
        int allCount = 0;
        try {
            allCount = Integer.parseInt(voteDetails.getDoCount());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setResultRow(allCount, voteOptions.get(0).getOptionCount(), voteOptions.get(0).getOptionKey(), voteResult1Name, voteResult1Progress, voteResult1Value);
            setResultRow(allCount, voteOptions.get(1).getOptionCount(), voteOptions.get(1).getOptionKey(), voteResult2Name, voteResult2Progress, voteResult2Value);
            voteResult3Layout.setVisibility(View.VISIBLE);
            setResultRow(allCount, voteOptions.get(2).getOptionCount(), voteOptions.get(2).getOptionKey(), voteResult3Name, voteResult3Progress, voteResult3Value);
            voteResult4Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills all four rows from options 0 to 3 and makes rows three and four visible; the list must
     * hold at least four entries.
     */
    final void bindFourOptionResults(VoteActivityDetailsProto.VoteActivityDetails voteDetails) {
        List<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> voteOptions = voteDetails.getVoteDetailsOptionsList();
        int allCount = 0;
        try {
            allCount = Integer.parseInt(voteDetails.getDoCount());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setResultRow(allCount, voteOptions.get(0).getOptionCount(), voteOptions.get(0).getOptionKey(), voteResult1Name, voteResult1Progress, voteResult1Value);
            setResultRow(allCount, voteOptions.get(1).getOptionCount(), voteOptions.get(1).getOptionKey(), voteResult2Name, voteResult2Progress, voteResult2Value);
            voteResult3Layout.setVisibility(View.VISIBLE);
            setResultRow(allCount, voteOptions.get(2).getOptionCount(), voteOptions.get(2).getOptionKey(), voteResult3Name, voteResult3Progress, voteResult3Value);
            voteResult4Layout.setVisibility(View.VISIBLE);
            setResultRow(allCount, voteOptions.get(3).getOptionCount(), voteOptions.get(3).getOptionKey(), voteResult4Name, voteResult4Progress, voteResult4Value);
        }
    }

    @Override
    public final void onReviewPosted() {
        // Before the typeNone branch has run there is no label, and the posted review is not
        // counted here.
        if (commentCountView != null) {
            String commentCountStr = commentCountView.getText().toString();
            // The number is recovered from the label by dropping every non-digit, such as the
            // parentheses and any separators formatWithCommas added.
            commentCountStr = commentCountStr.replaceAll("[^0-9]", "");
            // Example: a label holding the digits 1234 becomes 1235; an empty label counts as 0,
            // so the first post shows 1. The static commentCount field is not changed here.
            int commentCount = (commentCountStr.isEmpty() ? 0 : Integer.parseInt(commentCountStr)) + 1;
            commentCountView.setText("(" + BeldaViaUtils.formatWithCommas(String.valueOf(commentCount)) + ")");
        }
    }

}
