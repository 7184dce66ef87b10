package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MyAppsFragment2;

/**
 * Container that shows only MyAppsFragment2 (the installed apps), tagged by its class name.
 */
public class MyAppsInstalledActivity extends ContainerActivity {
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        showFragment(MyAppsFragment2.class, null, MyAppsFragment2.class.getName(), false, FragmentOptions.DEFAULT);
	}
}
