/*
 * Hosts MyAppsMoveToSdFragment in the container, handing it a bundle with TYPE set to 0, and tags
 * it by its class name so it can be found again.
 */
package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MyAppsMoveToSdFragment;

/**
 * Container that shows only MyAppsMoveToSdFragment, tagged by its class name.
 */
public class MyAppsMoveToSdActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        args.putInt("TYPE", 0);
        showFragment(MyAppsMoveToSdFragment.class, args, MyAppsMoveToSdFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
