/*
 * Hosts SettingsFragment: onCreate hands it to showFragment with no arguments, its class name as
 * tag and FragmentOptions.DEFAULT.
 */
package me.om.app.activity;

import android.os.Bundle;

import me.om.app.fragment.SettingsFragment;
import me.om.app.base.FragmentOptions;

public class SettingsActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	showFragment(SettingsFragment.class, null, SettingsFragment.class.getName(),false, FragmentOptions.DEFAULT);
    }

}
