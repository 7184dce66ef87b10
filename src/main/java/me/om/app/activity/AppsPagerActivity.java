package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MainPagerFragment;

/**
 * Container that shows the apps section (MainPagerFragment), with the intent's extras (DEFAULT_PAGE picks the tab, re-action extras) as its arguments.
 */
public class AppsPagerActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(MainPagerFragment.class, getIntent().getExtras(), MainPagerFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
