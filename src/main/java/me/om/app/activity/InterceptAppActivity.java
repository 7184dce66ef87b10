package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.InterceptedUrlFragment;

/**
 * Container that shows InterceptedUrlFragment with the intent's extras (URL) as its arguments: the store's apps offered in place of an intercepted APK link.
 */
public class InterceptAppActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(InterceptedUrlFragment.class, getIntent().getExtras(), InterceptedUrlFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
