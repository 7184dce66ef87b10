package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.CountryListFragment;

/**
 * Container that shows the per-country top lists (CountryListFragment), with the intent's extras as its arguments.
 */
public class GlobalHomeActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(CountryListFragment.class, getIntent().getExtras(), CountryListFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
