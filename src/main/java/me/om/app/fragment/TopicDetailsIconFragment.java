package me.om.app.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppDetailsListProto.AppDetailsList;
import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.protobuf.TopicDetailsIconProto.TopicDetailsIcon;
import me.beldavia.protobuf.TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Topic details screen: a header with topic info above a grid of app cards grouped under titled
 * headers. pageCount and totalPages are static, so every instance shares whatever the last
 * TopicDetailsIconLoader wrote.
 */
public class TopicDetailsIconFragment extends BaseListFragment {
    static int pageCount = 1;
    static int totalPages = 0;
    private String totalText;
    private TextView topicNameView;
    private TextView summaryView;
    private TextView totalView;
    private TextView dateView;
    private int screenWidth = 320;
    int itemWidth;
    int itemHeight;
    int iconSize;
    private int iconPadding;
    protected TopicItemAdapter adapter;
    private MenuItem shareMenuItem;
    int topicId = -1;
    String topicName;
    String summary;
    String releaseTime;
    private TopicDetailsIconStatusObserver appStatusObserver;
    private int weightSum;
    private int itemPadding = 0;
    private LinearLayout adContainer;
    private Handler messageHandler = new WeakMessageHandler(this);

    /**
     * Runs on the handler's thread with the page-1 payload. It is skipped when detached, because
     * getResources needs an attached fragment. A null payload leaves the header text as it is.
     */
    public final void onTopicInfoReceived(Message message) {
        if (isAdded()) {
            TopicDetailsIcon details = (TopicDetailsIcon) message.obj;
            if (details != null) {
                this.totalText = getResources().getString(R.string.topic_details_item_summary_total,
                        new Object[]{String.valueOf(details.getTotal())});
                this.topicName = details.getTopicName();
                this.summary = details.getSummary();
                this.releaseTime = details.getReleaseTime();

                this.topicNameView.setText(this.topicName);
                this.summaryView.setText(this.summary);
                this.totalView.setText(this.totalText);
                this.dateView.setText(this.releaseTime);
                // A null topic name is logged as an empty segment, for example Topic/detail//42.
                String str = this.topicName == null ? "" : this.topicName;
                AnalyticsLogger.trackView(getActivity(), "Topic/detail/" + str + "/" + this.topicId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Resources resource = getResources();
        this.screenWidth = resource.getDisplayMetrics().widthPixels;
        this.weightSum = resource.getInteger(R.integer.exhibition_weight_sum);
        this.iconPadding = resource.getDimensionPixelSize(R.dimen.home_item_exhibition_card_icon_padding);
        this.itemPadding = resource.getDimensionPixelSize(R.dimen.home_item_padding);
        // Splits the screen into weightSum columns, with itemPadding on both outer edges and
        // between columns. Example: width 720, weightSum 3 and padding 10 give paddingTotal 40 and
        // itemWidth 226. With iconPadding 8, iconSize is (720 - 88) / 3 = 210. weightSum must not
        // be 0.
        int paddingTotal = (this.weightSum + 1) * this.itemPadding;
        this.itemWidth = (this.screenWidth - paddingTotal) / this.weightSum;
        this.iconSize = (this.screenWidth - (paddingTotal + ((this.iconPadding * 2) * this.weightSum))) / this.weightSum;
        // Card height stacks the padded icon, two lines of name, the margins, the line space and
        // the rating bar.
        this.itemHeight = this.iconSize + (this.iconPadding * 2) + (resource.getDimensionPixelSize(R.dimen.home_item_exhibition_card_name_size) * 2) + (resource.getDimensionPixelSize(R.dimen.home_item_exhibition_card_name_actual_margin_top) + (resource.getDimensionPixelSize(R.dimen.home_item_exhibition_card_name_line_space) + resource.getDimensionPixelSize(R.dimen.home_item_exhibition_card_rating_margin_top))) + resource.getDimensionPixelSize(R.dimen.home_item_exhibition_card_rating_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.topic_home_list, container, false);
        this.adContainer = (LinearLayout) v.findViewById(R.id.adView);
        this.adContainer.addView(new AdViewLayout(getActivity(), "YOUR_AD_UNIT_ID"));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments topicId stays -1 and is still passed to the loaders.
            this.topicId = bundle.getInt("TOPIC_ID", -1);
        }
        // Restored texts fill the header until page 1 delivers fresh topic info.
        if (savedInstanceState != null) {
            this.topicName = savedInstanceState.getString("topicName");
            this.summary = savedInstanceState.getString("summary");
            this.releaseTime = savedInstanceState.getString("releaseTime");
            this.totalText = savedInstanceState.getString("total");
        }
        View topicView = getLayoutInflater(null).inflate(R.layout.topic_details_summary, null);
        this.topicNameView = (TextView) topicView.findViewById(R.id.topic_details_info_group_name);
        this.summaryView = (TextView) topicView.findViewById(R.id.topic_details_info_group_summary);
        this.totalView = (TextView) topicView.findViewById(R.id.topic_details_info_group_total);
        this.dateView = (TextView) topicView.findViewById(R.id.topic_details_info_group_date);
        this.topicNameView.setText(this.topicName);
        this.summaryView.setText(this.summary);
        this.totalView.setText(this.totalText);
        this.dateView.setText(this.releaseTime);
        // Adds home_item_padding on top of the layout's own bottom padding.
        topicView.setPadding(topicView.getPaddingLeft(), topicView.getPaddingTop(), topicView.getPaddingRight(),
                topicView.getPaddingBottom() + getResources().getDimensionPixelSize(R.dimen.home_item_padding));
        topicView.setOnClickListener(null);
        ListView listView = getListView();
        // The header and footer are added before setListAdapter, because older ListView versions
        // reject addHeaderView once an adapter is set.
        listView.addHeaderView(topicView);
        listView.addFooterView(this.footerView);
        // The adapter outlives view recreation and keeps its loaded pages. Only items-per-row is
        // refreshed.
        if (this.adapter == null) {
            this.adapter = new TopicItemAdapter(this, getActivity(), this.weightSum, new ListLoadStateListener(this), this.messageHandler);
        } else {
            this.adapter.setItemsPerRow(this.weightSum);
        }
        this.adapter.setPadding(this.itemPadding, this.itemPadding, this.itemPadding);
        this.adapter.setChildMargin(this.itemPadding);
        listView.setOnScrollListener(this.adapter);
        setListAdapter(this.adapter);
        // Created here, registered in onResume, unregistered in onPause, and dropped in onDestroyView.
        this.appStatusObserver = new TopicDetailsIconStatusObserver(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("topicName", this.topicName);
        outState.putString("summary", this.summary);
        outState.putString("releaseTime", this.releaseTime);
        outState.putString("total", this.totalText);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar(getString(R.string.topic_list_details_title));
        setSlidingEnabled(false);
        if (this.appStatusObserver != null) {
            // notifyForDescendants is true, so a change under any descendant URI refreshes the
            // cards.
            getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, this.appStatusObserver);
            // Changes made while paused were not observed.
            this.appStatusObserver.onChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer = null;
        }
        // Nulled so a repeated onDestroyView does not unregister again. onActivityCreated builds a
        // new one.
        if (this.appStatusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(this.appStatusObserver);
            this.appStatusObserver = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.shareMenuItem = menu.findItem(R.id.menu_share);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_share:
                if (!(this.actionBarHelper == null || this.topicName == null)) {
                    this.actionBarHelper.shareTopic(this.topicName);
                }
                // Sharing waits for the topic name to arrive, and the method reports false either
                // way.
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected final void onReload() {
        this.adapter.reloadCurrentPage();
    }

    @Override
    protected final void loadPage(int nextPage) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.appStatusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(this.appStatusObserver);
        }
    }

    @Override
    public final String getErrorMessage() {
        // totalPages holds the status of the last TopicDetailsIconLoader request.
        return errorMessageFor(totalPages);
    }

    /**
     * Flattens groups into rows: one header (state 0) per group, then one row per app (state 1).
     * Example: groups with 3 and 0 apps give 5 rows. Null or empty input returns null.
     */
    protected static List<RelatedAppItem> buildItems(List<TopicDetailsItemIcon> relatedLists) {
        List<RelatedAppItem> itemSet = null;
        if (relatedLists != null && relatedLists.size() > 0) {
            itemSet = new ArrayList();
            for (TopicDetailsItemIcon relatedApp : relatedLists) {
                RelatedAppItem groupItem = new RelatedAppItem();
                groupItem.state = 0;
                groupItem.title = relatedApp.getTitle();
                groupItem.selected = relatedApp.getIsNew();
                itemSet.add(groupItem);
                AppDetailsList appsList = relatedApp.getAppList();
                if (appsList != null && appsList.getAppCount() > 0) {
                    for (AppDetails simple : appsList.getAppList()) {
                        RelatedAppItem childItem = new RelatedAppItem();
                        childItem.state = 1;
                        childItem.details = simple;
                        itemSet.add(childItem);
                    }
                }
            }
        }
        return itemSet;
    }

    public final void loadIcon(ImageView image, String icon) {
        // Only runs while attached, because getActivity is null otherwise. The icon is requested
        // as an iconSize square.
        if (isAdded()) {
            ((BaseActivity) getActivity()).getImageLoader().displayImage(icon, image, this.iconSize, this.iconSize);
        }
    }

    /**
     * Picks the action from the app's local status. A missing statusMap entry becomes -1 and takes
     * the default branch. checkFilterRead true skips the requirement check and downloads directly.
     * The adapter is refreshed after every branch so the status icon follows.
     */
    public final void onAppAction(AppDetails details, boolean checkFilterRead, int source) {
        Integer localStatus = AppsStatusProvider.statusMap.get(details.getId());
        int localApkStatus = localStatus == null ? -1 : localStatus.intValue();
        switch (localApkStatus) {
            case 100:
            case 130:
            case 190:
            case 210:
            case 300:
            case 800:
                // These statuses only cancel when source is 1. Any other source does nothing here.
                if (source == 1) {
                    AppDownloader.cancelDownloadsByPackage(getActivity(), details.getId());
                    break;
                }
                break;
            case 140:
                this.actionBarHelper.reportDownload(details.getId(), -1);
                break;
            case 180:
                AppDownloader.restartDownloadsByPackage(getActivity(), details.getId());
                break;
            case 200:
                this.actionBarHelper.installDownloadedApp(details.getId());
                break;
            case 220:
                AppDownloader.restartDownloadsByPackage(getActivity(), details.getId());
                break;
            case 500:
                downloadApp(details, true, source);
                break;
            case 600:
                this.actionBarHelper.launchApp(TextUtils.isEmpty(details.getPkgName()) ? details.getId() : details.getPkgName());
                break;
            default:
                if (checkFilterRead) {
                    downloadApp(details, false, source);
                    break;
                } else {
                    // TopicDetailsIconDownloadCallback goes on to downloadApp even when this check is
                    // cancelled.
                    BeldaViaUtils.checkRequirements(getActivity(), new TopicDetailsIconDownloadCallback(this, details, source), details.getMinSdkVersion(),
                            details.getBrand(), details.getNeedGS(), details.getName());
                    break;
                }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Apps that are not free open their details screen instead. For free apps storage is checked
     * first. When checkRootOnce returns true, the download waits for ApkSizeCheckCallback.
     * succeeded is passed on as DownloadConfirmCallback's autoStart.
     */
    final void downloadApp(AppDetails details, boolean succeeded, int source) {
        if (BeldaViaUtils.isFreeDetails(details)) {
            if (this.actionBarHelper.checkStorageSpaceFor(details.getApkSize())
                    && !BeldaViaUtils.checkRootOnce(getActivity(), new ApkSizeCheckCallback(this, details, source))) {
                BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), BeldaViaUtils.parseSizeString(details.getApkSize()),
                        new DownloadConfirmCallback(this, details, succeeded));
            }
        } else {
            BeldaViaUtils.openAppDetailsFromDetails(getActivity(), details);
        }
    }
}
