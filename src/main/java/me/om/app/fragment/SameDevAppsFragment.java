/*
 * Lists the apps made by the same developer as a given package, with SameDevAppsLoader doing the
 * fetch. The package name travels from the fragment's APPPKG argument to the loader through a
 * static field. The loader writes the total count and page count back into static fields, which
 * getTitleKey and getItemCount return.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.AppListItemProto;

public class SameDevAppsFragment extends AppListFragment3 {

    /**
     * Written by SameDevAppsLoader on every load and returned by getTitleKey.
     */
    public static int totalCount = 0;
    /**
     * Static so SameDevAppsLoader can read it. The last fragment created or resumed sets it, and
     * without arguments the previous value stays.
     */
    static String packageName = null;
    /**
     * Updated only when a load returns apps, so an empty result keeps the earlier count.
     */
    static int pageCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Set before the superclass builds the view.
            packageName = bundle.getString("APPPKG");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int type) {

        // The view type is passed to the loader, which sends it as the page.
        return new SameDevAppsLoader(getActivity(), type);
    }

    @Override
    protected final int getDefaultViewType() {

        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Set again on resume so the static field matches this fragment once it is back in
            // front.
            packageName = bundle.getString("APPPKG");
        }

        setupActionBar(getResources().getString(R.string.dev_apps_title));
    }

    @Override
    protected final int getTitleKey() {

        return totalCount;
    }

    @Override
    protected final int getItemCount() {

        return pageCount;
    }

    @Override
    protected final String getPageName() {

        return "same_dev_list";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
