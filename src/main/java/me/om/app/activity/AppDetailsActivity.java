package me.om.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.AppDetailsFragment;

/**
 * Container that shows AppDetailsFragment, tagged by its class name. The intent's extras (APPPKG,
 * INTERNAL, SEARCH, the header keys and re-action extras) become its arguments; a
 * appstore://details?id= link (the widget's) gives the id as APPPKG.
 */
public class AppDetailsActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle args = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        Uri data = intent.getData();
        if (data != null && data.getQueryParameter("id") != null) {
            args.putString(AppDetailsFragment.ARG_APP_PKG, data.getQueryParameter("id"));
        }
        showFragment(AppDetailsFragment.class, args, AppDetailsFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
