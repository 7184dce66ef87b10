package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.SameDevAppsFragment;

/**
 * Container that shows SameDevAppsFragment, tagged by its class name, with the intent's extras
 * (APPPKG, APPNAME) as its arguments.
 */
public class DevApplistActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(SameDevAppsFragment.class, getIntent().getExtras(), SameDevAppsFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
