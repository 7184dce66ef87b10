package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.CrackRecommendFragment;

/**
 * Container that shows the crack recommendations for the installed apps (CrackRecommendFragment), with the intent's extras (re-action) as its arguments.
 */
public class MyAppsCrackActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(CrackRecommendFragment.class, getIntent().getExtras(), CrackRecommendFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
