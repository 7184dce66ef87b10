package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.FeaturedAppsFragment;

/**
 * Container that shows the featured groups (FeaturedAppsFragment), with the intent's extras as its arguments.
 */
public class AllFeaturedActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(FeaturedAppsFragment.class, getIntent().getExtras(), FeaturedAppsFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
