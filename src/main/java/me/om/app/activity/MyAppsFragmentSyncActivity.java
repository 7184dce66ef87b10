package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.SyncDownloadFragment;

/**
 * Container that shows only SyncDownloadFragment (restore the synced apps), tagged by its class name.
 */
public class MyAppsFragmentSyncActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(SyncDownloadFragment.class, null, SyncDownloadFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

}
