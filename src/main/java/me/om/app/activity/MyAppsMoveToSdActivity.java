package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MoveToSdFragment;

/**
 * Container that shows only MoveToSdFragment, tagged by its class name.
 */
public class MyAppsMoveToSdActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(MoveToSdFragment.class, null, MoveToSdFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
