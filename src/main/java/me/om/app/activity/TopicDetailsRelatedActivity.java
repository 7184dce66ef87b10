package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.TopicDetailFragment;

/**
 * Container for a topic shown as related app groups (TopicDetailFragment), with the intent's extras (TOPIC_ID) as its arguments.
 */
public class TopicDetailsRelatedActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(TopicDetailFragment.class, getIntent().getExtras(), TopicDetailFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
