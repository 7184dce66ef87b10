package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.TopicHomeFragment;

/**
 * Container for the topic home (TopicHomeFragment), with the intent's extras (EXTRA_DATA) as its arguments.
 */
public class TopicHomeActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(TopicHomeFragment.class, getIntent().getExtras(), TopicHomeFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
