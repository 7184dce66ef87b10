package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.TopicDetailsFragment2;

/**
 * Container for a topic shown as app icons (TopicDetailsFragment2), with the intent's extras (TOPIC_ID) as its arguments.
 */
public class TopicDetailsIconActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(TopicDetailsFragment2.class, getIntent().getExtras(), TopicDetailsFragment2.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
