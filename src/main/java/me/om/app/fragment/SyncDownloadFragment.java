package me.om.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.api.request.AppSync;
import me.beldavia.json.JsonArray;
import me.beldavia.model.NamedCount;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;

/**
 * Restores the apps synced to the account: fetches their package names (sync/fetch), lists them
 * 20 a page through AppListAdapter / AppListLoader (sync/apps), and downloads the ticked ones.
 */
public final class SyncDownloadFragment extends BaseListFragment {

    /** Page total of the list: from the number of names first, then as the server reports it. */
    static int totalPages = 0;

    List<AppListItem> selectedApps = new ArrayList<AppListItem>();
    List<String> packageNames = new ArrayList<String>();
    AppListAdapter adapter;
    CheckBox batchCheck;
    LinearLayout loadingLayout;
    private Button batchButton;
    private TextView emptyView;
    int iconSize;

    /** The names of ids[start, end) as the sync/apps package list. */
    static JsonArray buildSyncList(List<String> ids, int start, int end) {
        JsonArray list = new JsonArray();
        for (int i = start; i < end; i++) {
            list.put(ids.get(i));
        }
        return list;
    }

    /** Batch button and check-all box follow the selection. */
    static void updateSelection(SyncDownloadFragment fragment) {
        if (!fragment.isAdded() || fragment.batchButton == null) {
            return;
        }
        int selected = fragment.selectedApps.size();
        fragment.batchButton.setEnabled(selected > 0);
        fragment.batchButton.setText(selected > 0
                ? fragment.getString(R.string.Download) + "(" + selected + ")"
                : fragment.getString(R.string.Download));
        fragment.batchCheck.setChecked(selected > 0 && fragment.adapter != null
                && selected == fragment.adapter.getCount());
    }

    static void loadIcon(SyncDownloadFragment fragment, String iconUrl, ImageView view) {
        fragment.getImageLoader().loadImage(iconUrl, view, fragment.iconSize, fragment.iconSize);
    }

    static void trackAppShown(SyncDownloadFragment fragment, AppListItem item) {
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_sync_to_device", "show_app", item.getId(), 1L);
    }

    final int getPageCount() {
        return totalPages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.trackView(getActivity(), "myapps_sync_to_device");
        iconSize = getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.myapps_fragment_sync, container, false);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        batchCheck = (CheckBox) view.findViewById(R.id.batch_check);
        batchCheck.setVisibility(View.GONE);
        batchCheck.setOnClickListener(new SyncDownloadCheckAllClickListener(this));
        batchButton = (Button) view.findViewById(R.id.batch);
        batchButton.setOnClickListener(new BatchDownloadClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AppListAdapter(this, getActivity(), new ListLoadStateListener(this));
        setListAdapter(adapter);
        getListView().setOnScrollListener(adapter);
        updateSelection(this);
        loadingLayout.setVisibility(View.VISIBLE);
        new FetchTask(this, getActivity().getApplicationContext()).executeInParallel();
    }

    /** The names came back: the first page is loaded, or the empty text shows. */
    final void onNamesFetched(List<String> names) {
        if (!isAdded()) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        packageNames = names;
        if (names.isEmpty()) {
            emptyView.setText(R.string.no_synced_apps);
            return;
        }
        totalPages = (names.size() + 19) / 20;
        // a first page asked for while the names were loading is dropped and loaded again
        adapter.reset();
        adapter.reloadCurrentPage();
    }

    @Override
    protected void onReload() {
        adapter.reloadCurrentPage();
    }

    @Override
    protected void loadPage(int page) {
        adapter.loadPage(page);
    }

    /** Fetches the package names synced to the signed-in account. */
    static final class FetchTask extends BackgroundTask<Void, Void, List<String>> {
        private final SyncDownloadFragment fragment;
        private final Context context;

        FetchTask(SyncDownloadFragment fragment, Context context) {
            this.fragment = fragment;
            this.context = context;
        }

        @Override
        protected List<String> doInBackground(Void... params) {
            List<String> names = new ArrayList<String>();
            List<NamedCount> apps = AppSync.fetchApps(context, SdkLauncher.getUserId(context));
            if (apps != null) {
                for (NamedCount app : apps) {
                    if (app.getName() != null && app.getName().length() > 0) {
                        names.add(app.getName());
                    }
                }
            }
            return names;
        }

        @Override
        protected void onPostExecute(List<String> names) {
            fragment.onNamesFetched(names);
        }
    }
}
