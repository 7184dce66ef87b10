/*
 * Shows one category's local-new app list on top of NewAppListFragment, and LocalNewAppsLoader
 * does the fetch. onCreateView stores the category id in the static categoryId, which the loader
 * reads. The loader writes the static pageCount and totalCount, which getHeaderLayoutId and
 * getPageType return, so every instance shares these values.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto;

public class CategoryLocalNewFragment extends NewAppListFragment {
	static int pageCount = 0;
	static int categoryId = 0;
	private String categoryName;
	
	public CategoryLocalNewFragment() {
		super();
	}


	@Override
	protected final int getEmptyLayoutId() {
		return 0;
	}


	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
	{
		final Bundle args = getArguments();
		if (args != null) {
			// A missing id becomes -1. When there are no arguments at all, the static keeps its
			// earlier value.
			categoryId = args.getInt("DETAIL_CHILD_CATER_ID", -1);
			categoryName = args.getString("GA_CATEGORY_NAME");
		}
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	protected final int getHeaderLayoutId(){
		return pageCount;
	}

	
	public static int totalCount = 0;

	@Override
	protected final String getCategoryName() {		
		// A null categoryName gives the text "category_null/Local New".
		return "category_"+categoryName+"/Local New";
	}


	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(final int whichMode) {
		return new LocalNewAppsLoader(getActivity(),whichMode);
	}

	@Override
	protected final int getPageType() {
		return totalCount;
	}
}
