package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MyAppsInstalledFragment;

/**
 * Container that shows only MyAppsInstalledFragment (the installed apps), tagged by its class name.
 */
public class MyAppsInstalledActivity extends ContainerActivity {
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        showFragment(MyAppsInstalledFragment.class, null, MyAppsInstalledFragment.class.getName(), false, FragmentOptions.DEFAULT);
	}
}
