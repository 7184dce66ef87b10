package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.TopicDetailsIconFragment;

/**
 * Container for a topic shown as app icons (TopicDetailsIconFragment), with the intent's extras (TOPIC_ID) as its arguments.
 */
public class TopicDetailsIconActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(TopicDetailsIconFragment.class, getIntent().getExtras(), TopicDetailsIconFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
