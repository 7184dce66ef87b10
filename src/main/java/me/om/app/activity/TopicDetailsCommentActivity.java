package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.TopicDetailsFragment;

/**
 * Container for a topic shown as apps with comments (TopicDetailsFragment), with the intent's extras (TOPIC_ID) as its arguments.
 */
public class TopicDetailsCommentActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(TopicDetailsFragment.class, getIntent().getExtras(), TopicDetailsFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
