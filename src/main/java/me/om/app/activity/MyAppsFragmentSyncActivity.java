package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.SyncFragment;

/**
 * Container that shows only SyncFragment, tagged by its class name.
 */
public class MyAppsFragmentSyncActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(SyncFragment.class, null, SyncFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

}
