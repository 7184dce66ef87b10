package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.RelatedAppsFragment;

/**
 * Container that shows RelatedAppsFragment, tagged by its class name, with the intent's extras
 * (APPPKG, APPNAME) as its arguments.
 */
public class RelatedAppListActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(RelatedAppsFragment.class, getIntent().getExtras(), RelatedAppsFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
