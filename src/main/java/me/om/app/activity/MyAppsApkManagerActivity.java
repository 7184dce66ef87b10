package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ApkManagerFragment;

/**
 * Container that shows only ApkManagerFragment, tagged by its class name.
 */
public class MyAppsApkManagerActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ApkManagerFragment.class, null, ApkManagerFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
