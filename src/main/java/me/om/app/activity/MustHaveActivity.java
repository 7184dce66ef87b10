package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MustHaveFragment;

/**
 * Container that shows the must-have apps (MustHaveFragment), with the intent's extras as its arguments.
 */
public class MustHaveActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(MustHaveFragment.class, getIntent().getExtras(), MustHaveFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
