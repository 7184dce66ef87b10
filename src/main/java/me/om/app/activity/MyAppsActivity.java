package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MyAppsMainFragment;

/**
 * Container that shows only MyAppsMainFragment (the manage hub), tagged by its class name.
 */
public class MyAppsActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(MyAppsMainFragment.class, null, MyAppsMainFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
