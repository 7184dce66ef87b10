package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.AboutFragment;

/**
 * Container that shows the about screen (AboutFragment), opened from the side menu.
 */
public class AboutActicity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(AboutFragment.class, getIntent().getExtras(), AboutFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
