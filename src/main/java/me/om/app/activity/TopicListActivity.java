package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.TopicListFragment;

/**
 * Container for one group's topic list (TopicListFragment), with the intent's extras (ID, TITLE) as its arguments.
 */
public class TopicListActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(TopicListFragment.class, getIntent().getExtras(), TopicListFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
