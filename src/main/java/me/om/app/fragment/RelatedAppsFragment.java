/*
 * Shows apps related to one package as a paged list built by the base list fragment. The package,
 * page count and total count live in static fields. This lets RelatedAppsLoader read the package
 * and write the counts without holding the fragment, so the last package set applies to every
 * instance.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

public class RelatedAppsFragment extends AppListFragment3 {
    
     /**
      * Both are written by the loader: pageCount is returned as the item count and totalCount as
      * the title key.
      */
     static int pageCount;
     static public int totalCount;
     
     static String appPackage;

    @Override
    protected int getDefaultViewType() {
        return 0;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Set again on resume. Without arguments, the package from an earlier instance stays
            // in place.
            appPackage = bundle.getString("APPPKG");
        }
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected Loader<List<AppListItem>> createLoader(int pageNumber) {
        return new RelatedAppsLoader(getActivity(), pageNumber);
    }

    @Override
    protected int getItemCount() {
        return pageCount;
    }
    
    @Override
    protected int getTitleKey() {
        return totalCount;
    }

    /**
     * Re-reads this instance's package before any reload on resume, then sets the action bar
     * title.
     */
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            appPackage = bundle.getString("APPPKG");
        }
        setupActionBar(getResources().getString(R.string.related_apps_title));
    
    }
    
    @Override
    protected String getPageName() {
        return "relative_dev_list";
    }
    
    public void onDestroy() {
        super.onDestroy();

    }
    
}
