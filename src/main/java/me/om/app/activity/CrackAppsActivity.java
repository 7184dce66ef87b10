package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.CrackHomeFragment;

/**
 * Container that shows the crack area (CrackHomeFragment), with the intent's extras as its arguments.
 */
public class CrackAppsActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(CrackHomeFragment.class, getIntent().getExtras(), CrackHomeFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
