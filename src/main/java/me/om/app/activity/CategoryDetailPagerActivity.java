package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.CategoryTabFragment;

/**
 * Container that shows one category's pager (CategoryTabFragment), with the intent's extras (CATER, CATER_DETAIL) as its arguments.
 */
public class CategoryDetailPagerActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(CategoryTabFragment.class, getIntent().getExtras(), CategoryTabFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
