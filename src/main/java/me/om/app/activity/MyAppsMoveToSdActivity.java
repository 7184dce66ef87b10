package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MoveToSdFragment2;

/**
 * Container that shows only MoveToSdFragment2, tagged by its class name.
 */
public class MyAppsMoveToSdActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        args.putInt("TYPE", 0);
        showFragment(MoveToSdFragment2.class, args, MoveToSdFragment2.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
