package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.CrackCategoryFragment;

/**
 * Container that shows one crack category (CrackCategoryFragment) with the intent's extras (CATER, CATER_DETAIL) as its arguments.
 */
public class CrackCategoryDetailPagerActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(CrackCategoryFragment.class, getIntent().getExtras(), CrackCategoryFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
