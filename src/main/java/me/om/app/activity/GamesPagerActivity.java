package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.GamesFragment;

/**
 * Container that shows the games section (GamesFragment), with the intent's extras (DEFAULT_PAGE picks the tab, re-action extras) as its arguments.
 */
public class GamesPagerActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(GamesFragment.class, getIntent().getExtras(), GamesFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
