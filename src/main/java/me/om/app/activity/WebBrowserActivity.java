package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ClientUpdatesFragment;

/**
 * A web page in the app: the URL extra shown by ClientUpdatesFragment, which also turns the
 * store's own links (beldavia://upgrade, beldavia://download?id=, details) into store actions.
 */
public class WebBrowserActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ClientUpdatesFragment.class, getIntent().getExtras(), ClientUpdatesFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
