package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.UpdateFragment;

/**
 * Container that shows only UpdateFragment, tagged by its class name. The intent's extras
 * (PACKAGE, TYPE and the re-action extras) become the fragment's arguments; an intent without
 * extras (such as ACTION_FROM_UPDATES_NOTIFICATION) shows the default list.
 */
public class MyAppsUpdateActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(UpdateFragment.class, getIntent().getExtras(), UpdateFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
