/*
 * Shows the results for one search query as a list with an optional keyword header, a spacer, a
 * footer and an ad container, and turns each row's download or install status into a button image,
 * a label and a tap action. The query comes from the arguments or, when nested, from the parent
 * SearchFragment, whose autoFocus flag this fragment sets and clears across its lifecycle. Small
 * listener and callback classes hold this fragment and call back into performAction,
 * startDownload, showAppDetail and its package-visible fields. updateStatusView and performAction
 * read the same status map entry, so a row's label and tap action match only while both switches
 * handle the same codes.
 */
package me.om.app.fragment;

import android.app.SearchManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.om.ax.search.BeldaViaSuggestionProvider;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public class SearchResultFragment extends BaseListFragment {
    /**
     * Static, so the flag is shared by every instance; while true, getErrorMessage turns the
     * reload button into a keyword-edit button, and onDestroyView sets it back to false.
     */
    public static boolean keywordEditMode = false;
    static int displayMode = 1;
    protected SearchResultAdapter adapter;

    /**
     * Search text read by the helper classes for analytics labels and by KeywordEditClickListener;
     * set in onCreateView from the QUERY argument, then from the parent's keywords when nested.
     */
    String query;
    public int offset = 0;
    static int pendingCount;

    public Handler handler = new SearchResultWeakHandler(this);

    LinearLayout adContainer;

    /**
     * Static resource id handed to errorMessageFor when keyword edit mode is off.
     */
    public static int hintResId;

    private ListView listView;

    private View headerView;
    TextView searchKeyText;

    private Button reloadButton3;
    /**
     * Created in onCreate only when missing, and emptied rather than dropped in onDestroyView, so
     * it lasts for the fragment instance; the weak references let cached views be collected once
     * nothing else holds them.
     */
    Map<Integer, WeakReference<View>> viewCache;

    void loadScaledImage(Object url, ImageView view, int width, int height) {
        if (isAdded()) {
            getImageLoader().displayScaledImage(String.valueOf(url), view, width, height);
        }
    }

    void loadImage(String url, ImageView view) {
        if (isAdded()) {
            getImageLoader().displayImage(url, view);
        }
    }

    // Shows the action button and label that match the item's current download/install status
    void updateStatusView(AppItemViewHolder holder, AppListItemProto.AppListItem item, int listType) {
        if (isAdded()) {
            Integer status = AppsStatusProvider.statusMap.get(item.getId());
            // An item with no entry in the status map becomes -1 and takes the default case.
            switch (status == null ? -1 : status) {
                case 100:
                case 190:
                    // For 100 and 190, list type 1 shows the update button and label instead.
                    // Example: status 190 with list type 2 gives topic_btn_downloading and the
                    // downloading text at 9sp in gray.
                    if (listType == 1) {
                        holder.operation.setImageResource(R.drawable.topic_btn_update);
                        holder.status.setText(R.string.Update);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
                        break;
                    }
                    holder.operation.setImageResource(R.drawable.topic_btn_downloading);
                    holder.status.setText(R.string.downloading);
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
                    break;
                case 130:
                case 800:
                    // Same list type 1 rule for 130 and 800; otherwise they keep the downloading
                    // image but show the paused label at 14sp.
                    if (listType == 1) {
                        holder.operation.setImageResource(R.drawable.topic_btn_update);
                        holder.status.setText(R.string.Update);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
                        break;
                    }
                    holder.operation.setImageResource(R.drawable.topic_btn_downloading);
                    holder.status.setText(R.string.paused);
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
                    break;
                case 140:
                    holder.operation.setImageResource(R.drawable.topic_report_btn);
                    holder.status.setText(R.string.report);
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
                    break;
                case 180:
                case 220:
                    holder.operation.setImageResource(R.drawable.topic_redownload_btn);
                    holder.status.setText(R.string.retry);
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
                    break;
                case 200:
                    holder.operation.setImageResource(R.drawable.topic_btn_install);
                    holder.status.setText(R.string.Install);
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
                    break;
                case 210:
                    holder.operation.setImageResource(R.drawable.topic_btn_installing);
                    holder.status.setText(R.string.download_verifying);
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
                    break;
                case 300:
                    holder.operation.setImageResource(R.drawable.topic_btn_installing);
                    holder.status.setText(R.string.installing);
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
                    break;
                case 500:
                    holder.operation.setImageResource(R.drawable.topic_btn_update);
                    holder.status.setText(R.string.Update);
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
                    break;
                // Status 600 shows the open button only when isSignatureMatch accepts the item
                // signature for the package name, or for the id when the package name is empty;
                // otherwise it falls through to the same choice as the default case.
                case 600:
                    if (BeldaViaUtils.isSignatureMatch(getActivity(),
                            TextUtils.isEmpty(item.getPkgName()) ? item.getId() : item.getPkgName(),
                            item.getSignature())) {
                        holder.operation.setImageResource(R.drawable.topic_btn_open);
                        holder.status.setText(R.string.Open);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(getResources().getColor(R.color.app_list_status_green));
                        break;
                    }
                    // A non-empty lite download URL sets only the selector image, not the label;
                    // otherwise the download image is shown with the payment text built from
                    // getMCoin.
                    if (item.getLiteDownloadURL() != null && item.getLiteDownloadURL().length() != 0) {
                        holder.operation.setImageResource(R.drawable.download_type_selector);
                        break;
                    }
                    holder.operation.setImageResource(R.drawable.topic_btn_download);
                    holder.status.setText(BeldaViaUtils.getPaymentText(getActivity(), item.getMCoin()));
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_green));
                    break;
                default:
                    if (item.getLiteDownloadURL() != null && item.getLiteDownloadURL().length() != 0) {
                        holder.operation.setImageResource(R.drawable.download_type_selector);
                        break;
                    }
                    holder.operation.setImageResource(R.drawable.topic_btn_download);
                    holder.status.setText(BeldaViaUtils.getPaymentText(getActivity(), item.getMCoin()));
                    holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    holder.status.setTextColor(getResources().getColor(R.color.app_list_status_green));
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewCache == null) {
            viewCache = new HashMap<Integer, WeakReference<View>>();
        }
        AnalyticsLogger.trackView(this.getActivity(), "search_result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.app_list, container, false);
        reloadButton3 = (Button) v.findViewById(R.id.btn_reload);

        // The QUERY argument is only a fallback: inside a SearchFragment its keywords replace it,
        // even when they are null, and the parent's autoFocus is turned on.
        Bundle args = getArguments();
        if (args != null) {
            String q = args.getString(SearchManager.QUERY);
            if (q != null) {
                query = q;
            }
        }
        if (this.getParentFragment() instanceof SearchFragment) {
            query = ((SearchFragment)this.getParentFragment()).keywords;
            ((SearchFragment)this.getParentFragment()).autoFocus = true;
        }

        // A non-null query is saved as a recent suggestion under the provider's authority; the
        // mode passed here has to match the mode the provider was set up with.
        if (query != null) {
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this.getActivity(), BeldaViaSuggestionProvider.getAuthority(),1);
            suggestions.saveRecentQuery(query, null);
        }

        adContainer = (LinearLayout)v.findViewById(R.id.adView);

        FragmentActivity activity = this.getActivity();
        AdViewLayout adView = new AdViewLayout(activity, "YOUR_AD_UNIT_ID");
        adContainer.addView(adView);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // footerView comes from the base class; header and footer views are added before
        // setListAdapter, which older ListView versions require.
        listView = getListView();
        listView.addFooterView(footerView);

        int cols = (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? AppManager.gridColsPortrait : AppManager.gridColsLandscape;

        // The adapter and header are built once per instance, so when the view is recreated the
        // same adapter and its loaded items are reused.
        if (adapter == null) {
            adapter = new SearchResultAdapter(this, getActivity(), cols, new ListLoadStateListener(this));
            adapter.setMarginRight(getResources().getDimensionPixelSize(R.dimen.list_item_margin));
        }

        if (headerView == null) {
            headerView = getLayoutInflater(null).inflate(R.layout.search_result_list_head, null);
            View searchHead = headerView.findViewById(R.id.search_result_head);

            searchKeyText = (TextView) headerView.findViewById(R.id.search_key);
            searchHead.setOnClickListener(new HeaderClickListener(this));
        }

        // After a state restore the keyword header is added only when the saved SUGGEST_KEY text
        // is non-empty, and that text is put back; with no saved state it is added when the
        // adapter is empty, or else only when the header already shows text.
        if (savedInstanceState != null) {
            String suggest = savedInstanceState.getString("SUGGEST_KEY");
            if (suggest != null && suggest.length()>0) {
                listView.addHeaderView(headerView);
                searchKeyText.setText(suggest);
            }
        } else if (adapter.getCount() == 0) {
            listView.addHeaderView(headerView);

        }  else {
            if (searchKeyText.getText() != null && searchKeyText.getText().toString().length() > 0) {
                listView.addHeaderView(headerView);
            }
        }

        // Non-clickable spacer header, half of list_item_margin tall with integer division; a 15px
        // margin gives a 7px spacer. It is added after the keyword header, so it sits below it.
        View v = new View(this.getActivity());
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_item_margin)/2));
        v.setClickable(false);
        v.setOnClickListener(null);
        v.setBackgroundColor(getResources().getColor(R.color.background_default));
        listView.addHeaderView(v);

        // The adapter doubles as the scroll listener, and the touch listener hides the soft
        // keyboard whenever the list is touched.
        setListAdapter(adapter);
        listView.setOnScrollListener(adapter);
        listView.setOnTouchListener(new SearchResultTouchListener(this));

        adapter.setOnItemClickListener(new SearchResultItemClickListener(this));

        // Created here, registered in onResume and unregistered in onPause and onDestroyView.
        statusObserver = new DataChangeObserver(this);
    }

    /**
     * Runs the tap action for a row, keyed by the same status lookup as updateStatusView with a
     * missing entry read as -1. Each case breaks to the final notifyDataSetChanged, so rows redraw
     * even when a case does nothing.
     */
    public final void performAction(AppListItemProto.AppListItem item, boolean installChecked, int listType, int position) {
        Integer status = AppsStatusProvider.statusMap.get(item.getId());
        int statusType = (status != null ? status : -1);
        switch (statusType) {
            case 100:
            case 130:
            case 190:
            case 210:
            case 300:
            case 800:
                // These statuses act only in list type 1, where they cancel the package's
                // downloads; in any other list type the tap only refreshes the list.
                if (listType == 1) {
                    AppDownloader.cancelDownloadsByPackage(getActivity(), item.getId());
                }
                break;
            case 140:
                actionBarHelper.reportDownload(item.getId(), -1);
                break;
            case 180:
                AppDownloader.restartDownloadsByPackage(getActivity(), item.getId());
                break;
            case 200:
                actionBarHelper.installDownloadedApp(item.getId());
                break;
            case 220:
                AppDownloader.restartDownloadsByPackage(getActivity(), item.getId());
                break;
            // Status 500 calls startDownload with installChecked true, which UpdateResultCallback
            // turns into downloadListItem with an app updates label.
            case 500:
                startDownload(item, true, listType, position);
                break;
            case 600:
                // Launches by package name, falling back to the id when the name is empty, as
                // updateStatusView does for its signature check.
                actionBarHelper.launchApp(TextUtils.isEmpty(item.getPkgName()) ? item.getId() : item.getPkgName());
                break;
            default:
                // A lite download URL is opened with ACTION_VIEW only when isPackageInstalled
                // finds the checked package; otherwise an options dialog is shown, and that early
                // break also skips the tracking task below.
                if (item.getLiteDownloadURL() != null && item.getLiteDownloadURL().length() != 0) {
                    if (BeldaViaUtils.isPackageInstalled(this.getActivity(), "com.google.android.gsf") == false) {
                        BeldaViaUtils.showOptionsDialog(getActivity());
                        break;
                    } else {
                        Intent action = new Intent();
                        action.setAction(Intent.ACTION_VIEW);
                        action.setData(Uri.parse(item.getLiteDownloadURL()));
                        startActivity(action);
                    }
                } else {
                    // Without a lite URL, a tap with installChecked false goes through
                    // checkRequirements with a DownloadCallback, whose onCancel starts the
                    // download; installChecked true goes straight to startDownload.
                    if (installChecked) {
                        startDownload(item, false, listType, position);
                    } else {
                        BeldaViaUtils.checkRequirements(getActivity(), new DownloadCallback(this, item, listType, position),
                                item.getMinSdkVersion(), item.getBrand(), item.getNeedGS(),
                                item.getName());
                    }
                }
                // Nonzero app types submit a DownloadTrackTask to a new cached thread pool on each
                // tap.
                if (item.getAppType() != 0) {
                    Executors.newCachedThreadPool().execute(new DownloadTrackTask(this, item));
                }
                break;
        }
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Free items pass three gates in order: enough storage for the APK size, then checkRootOnce,
     * where true stops here and hands over an InstallCallback that re-enters performAction when
     * done, then a mobile-network check on the parsed size that runs UpdateResultCallback. Other
     * items open the detail page instead.
     */
    final void startDownload(AppListItemProto.AppListItem item, boolean installChecked,
            int listType, int position) {
        if (BeldaViaUtils.isFreeItem(item)) {
            if (!actionBarHelper.checkStorageSpaceFor(item.getApkSize())) {
                return;
            }
            if (BeldaViaUtils.checkRootOnce(getActivity(), new InstallCallback(this, item, listType, position))) {
                return;
            }
            long size = BeldaViaUtils.parseSizeString(item.getApkSize());
            UpdateResultCallback updateCallback = new UpdateResultCallback(this, installChecked, item, position);
            
            BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), size, updateCallback);
        } else {
            showAppDetail(item);
        }
    }
    
    /**
     * Opens the detail page with this fragment's arguments and the searchResult source label;
     * skipped when detached.
     */
    void showAppDetail(AppListItemProto.AppListItem item) {
        if (isAdded()) {
            BeldaViaUtils.openAppDetailsFromSearch(getActivity(), item, getArguments(), "searchResult");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(statusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getParentFragment() instanceof SearchFragment) {
            ((SearchFragment)this.getParentFragment()).autoFocus = true;
            ((SearchFragment)this.getParentFragment()).clearFocusAndHideKeyboard();
            Log.e("SoftInput", " onResume ");
        }

        // Rows are redrawn because statuses can change while the observer is unregistered between
        // onPause and onResume.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Registered on every resume with descendants included; unregistered in onPause and
        // onDestroyView.
        if(statusObserver != null) {
            getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, statusObserver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the view-bound state: the parent's autoFocus, the ad view, the observer, which is
        // nulled here and rebuilt in onActivityCreated, and the cached views.
        if (this.getParentFragment() instanceof SearchFragment) {
            ((SearchFragment)this.getParentFragment()).autoFocus = false;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }

        if(statusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
            statusObserver = null;
        }

        if (viewCache != null) {
            viewCache.clear();
        }
        
        // keywordEditMode is static, so this reset also applies to any other instance.
        keywordEditMode = false;
    }

    private DataChangeObserver statusObserver;

    @Override
    protected final void onReload() {
        if (adapter != null) {
            adapter.reloadCurrentPage();
        }
    }

    @Override
    protected final void loadPage(int skip) {

        if (this.getParentFragment() instanceof SearchFragment) {
            ((SearchFragment)this.getParentFragment()).autoFocus = false;
        }
    }

    @Override
    public final String getErrorMessage() {
        // Reads reloadButton3, so it needs the view from onCreateView. In edit mode the button is
        // relabeled and rewired to KeywordEditClickListener and the suggestion text is returned;
        // otherwise the text comes from hintResId.
        if (keywordEditMode) {
            reloadButton3.setText(R.string.change_keyword);
            reloadButton3.setOnClickListener(new KeywordEditClickListener(this));
            return this.getString(R.string.suggest_1);
        }
        return errorMessageFor(hintResId);
    }

    public final void handleUiMessage(Message message) {
        if (isAdded()) {
            // what 0 makes the header visible with obj as its text, where a null obj shows as
            // null; what -1 hides the header and removes it from the list; other codes and a
            // detached fragment change nothing. A later what 0 does not re-add a removed header.
            if (message.what == 0) {
                headerView.setVisibility(View.VISIBLE);
                searchKeyText.setText(String.valueOf(message.obj));
            } else if (message.what == -1) {
                headerView.setVisibility(View.GONE);
                listView.removeHeaderView(headerView);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, gets the portrait column
        // count; the adapter is kept and just redrawn.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adapter.setColumnCount(AppManager.gridColsLandscape);
        } else {
            adapter.setColumnCount(AppManager.gridColsPortrait);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }

        // The header text saved under SUGGEST_KEY is what onActivityCreated reads to decide
        // whether to add the header; an empty text is saved too, but then adds no header.
        if (searchKeyText != null && searchKeyText.getText() != null) {
            outState.putString("SUGGEST_KEY", searchKeyText.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }
}
