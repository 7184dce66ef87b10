package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.AppListFragment;

/**
 * Container that shows an app collection (AppListFragment), with the intent's extras (EXTRA_DATA, EXTRA_DATA_TITLE, EXTRA_IS_SET_TITLE) as its arguments.
 */
public class PageableExtraListActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(AppListFragment.class, getIntent().getExtras(), AppListFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
