/*
 * Lists backed-up APKs with per-row selection, a check-all box, a batch install button and storage
 * usage figures. Loading runs in BackupLoaderThread, which posts messages whose what/arg codes
 * dispatchMessage turns into list inserts or redraws. Selections are stored as list positions in
 * selectedPositions, which the adapter and listeners share. updateBatchState recomputes the
 * check-all box and button from apps and that set, and runs after most changes. A content observer
 * registered in onResume and removed in onPause triggers RefreshHandler to rerun it while the
 * fragment is visible.
 */
package me.om.app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.HashSet;
import java.util.LinkedList;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.model.LocalApkInfo;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public final class MyAppsFragment extends BaseListFragment {

    private TextView usedSpaceText;
    private TextView availableSpaceText;
    private ProgressBar loadingBar;
    BackupListAdapter adapter;
    /**
     * Backups in display order. Its indices are the values kept in selectedPositions, so inserting
     * at the head requires shifting the selection.
     */
    LinkedList<LocalApkInfo> apps = new LinkedList<LocalApkInfo>();
    /**
     * true after a batch install was started; the list statuses are reloaded
     * on the next resume
     */
    boolean autoInstallPending = false;
    Handler handler = new MyAppsHandler(this);
    BackupLoaderThread loaderThread;
    /**
     * Holds indices into apps rather than apk objects; BatchDeleteRunnable locks this set while
     * iterating it.
     */
    HashSet<Integer> selectedPositions = new HashSet<Integer>();
    Button batchButton;
    CheckBox checkAllBox;
    MyAppsObserver observer = new MyAppsObserver(this);
    RefreshHandler refreshHandler = new RefreshHandler(this);
    private LinearLayout adContainer;
    ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.google.android.gms.analytics.f.a(getActivity());
        AnalyticsLogger.trackView(getActivity(), "myapps_backup_already");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.myapps_fragment, container, false);
        TextView emptyText = (TextView)root.findViewById(android.R.id.empty);
        emptyText.setText(R.string.myapps_empty_installed_hint);
        View headBar = root.findViewById(R.id.blocks_head);
        headBar.setVisibility(View.VISIBLE);
        usedSpaceText = (TextView)root.findViewById(R.id.apks_space_usage);
        availableSpaceText = (TextView)root.findViewById(R.id.available_space);
        loadingBar = (ProgressBar)root.findViewById(R.id.loading_apks);
        loadingBar.setVisibility(View.GONE);
        batchButton = (Button)root.findViewById(R.id.batch);
        batchButton.setText(R.string.Install);
        batchButton.setOnClickListener(new BackupBatchInstallClickListener(this));
        checkAllBox = (CheckBox)root.findViewById(R.id.batch_check);
        checkAllBox.setOnClickListener(new CheckAllClickListener(this));
        // Runs after the space views are found because updateSpaceUsage writes into them. On first
        // creation apps is still empty, so used space shows a formatted 0.
        updateSpaceUsage();

        adContainer = (LinearLayout)root.findViewById(R.id.adView);
        AdViewLayout adViewLayout = new AdViewLayout(getActivity(),
                "AD_ID_PLACEHOLDER");
        adContainer.addView(adViewLayout);
        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new BackupListAdapter(this, getActivity());
        ListView listView = getListView();
        // Adds a zero-height, non-clickable header. Because it occupies list index 0, ListView
        // positions run one ahead of adapter positions.
        View header = new View(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 0);
        header.setLayoutParams(params);
        header.setClickable(false);
        header.setOnClickListener(null);
        header.setBackgroundColor(getResources().getColor(R.color.background_default));
        listView.addHeaderView(header);
        setListAdapter(adapter);
        // The initial load uses the false constructor, so it scans the whole backup directory and
        // appends each apk as its message arrives.
        loaderThread = new BackupLoaderThread(this, false);
        loaderThread.start();
        autoInstallPending = false;
        BackupFragment fragment = (BackupFragment)getParentFragment();
        // From here the parent can report new backup names, which are loaded and inserted at the
        // head of the list.
        fragment.registerCallback(new ListCallbackAdapter(this));
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (observer != null) {
            getActivity().getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateBatchState();

        if (observer == null) {
            observer = new MyAppsObserver(this);
        }

        if (refreshHandler == null) {
            refreshHandler = new RefreshHandler(this);
        }

        getActivity().getContentResolver().registerContentObserver(
                AppsStatusProvider.getContentUri(getActivity()),
                true, observer);

        // After a batch install, every apk is reloaded in place to refresh its status, unless the
        // AUTO_INSTALL preference is on. The flag is reset either way.
        if (autoInstallPending) {
            boolean autoInst = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(
                    "AUTO_INSTALL",
                    false);

            if (!autoInst) {
                loaderThread = new BackupLoaderThread(this, true);
                loaderThread.start();
            }

            autoInstallPending = false;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        selectedPositions.clear();

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }

        if (loaderThread != null) {
            loaderThread.interrupt();
        }

        // With refreshHandler null, MyAppsObserver posts nothing; onResume recreates both objects
        // if null.
        observer = null;
        refreshHandler = null;
        batchButton = null;
    }

    /**
     * Sums fileSize over all apps. For example, backups of 1,000,000 and 500,000 bytes pass
     * 1,500,000 to formatBytes. The free-space text is refreshed at the same time.
     */
    final void updateSpaceUsage() {
        long total = 0;

        for (LocalApkInfo backup : apps) {
            total += backup.fileSize;
        }

        usedSpaceText.setText(BeldaViaUtils.formatBytes(total));
        availableSpaceText.setText(BeldaViaUtils.getExternalStorageSizeText());
    }

    final void updateBatchState() {
        // Skipped until the adapter exists and whenever the fragment is detached, since it touches
        // views and getString.
        if (adapter == null || !isAdded()) {
            return;
        }

        int size = 0;

        if (selectedPositions != null) {
            size = selectedPositions.size();
        }

        // number of backups that are not installed or have a newer version
        int needInstall = 0;

        if (apps != null && apps.size() > 0) {
            for (LocalApkInfo apk : apps) {
                if (apk.versionStatus == 0 || apk.versionStatus == 2) {
                    ++needInstall;
                }
            }
        }

        if (needInstall == 0) {
            checkAllBox.setVisibility(View.GONE);
        } else {
            checkAllBox.setVisibility(View.VISIBLE);
        }

        // Check-all shows ticked only when the selection count equals the number of installable
        // backups. For example, statuses [0,1,2] with selection {0,2} give 2 equal to 2. An empty
        // selection always unticks it.
        if (size != 0 && size == needInstall) {
            checkAllBox.setChecked(true);
        } else {
            checkAllBox.setChecked(false);
        }

        if (batchButton != null) {
            if (size == 0) {
                batchButton.setEnabled(false);
            } else {
                batchButton.setEnabled(true);
            }

            // The count suffix appears only when something is selected and something is
            // installable, for example Install(2); otherwise the plain label is shown.
            if (size == 0 || needInstall == 0) {
                batchButton.setText(R.string.Install);
            } else {
                batchButton.setText(getString(R.string.Install) + "(" + size + ")");
            }
        }
    }

    @Override
    protected final void onReload() {
    }

    @Override
    protected final void loadPage(int page) {
    }

    /**
     * Messages that arrive after the fragment is detached are dropped. For what=0 with arg1=0, the
     * apk is added at the head when arg2=1 and at the tail otherwise; arg1=1 only redraws. what=1
     * redraws and hides the progress dialog.
     */
    public final void dispatchMessage(Message msg) {
        if (!isAdded()) {
            return;
        }

        switch (msg.what) {
            case 0:
                if (msg.arg1 == 0) {
                    if (msg.arg2 == 1) {
                        apps.addFirst((LocalApkInfo)msg.obj);
                        // Every selected index moves up by one so it still points at the same apk
                        // after the head insert; for example, {0,3} becomes {1,4}. A separate set
                        // is filled so the original is not modified while being iterated.
                        HashSet<Integer> shifted = new HashSet<Integer>();
                        for (Integer pos : selectedPositions) {
                            shifted.add(pos + 1);
                        }
                        selectedPositions.clear();
                        selectedPositions.addAll(shifted);
                    } else {
                        apps.add((LocalApkInfo)msg.obj);
                    }
                }

                adapter.notifyDataSetChanged();
                updateSpaceUsage();
                break;
            case 1:
                adapter.notifyDataSetChanged();

                if (progressDialog != null) {
                    progressDialog.hide();
                }

                break;
            default:
                break;
        }

        updateBatchState();
    }
}
