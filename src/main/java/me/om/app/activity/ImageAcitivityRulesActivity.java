package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ImageRulesFragment;

/**
 * A photo contest's rules (ImageRulesFragment), with the intent's extras (summary) as its
 * arguments.
 */
public class ImageAcitivityRulesActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ImageRulesFragment.class, getIntent().getExtras(), ImageRulesFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
