package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto;

/**
 * The "top" app list of one category; categoryId, pageCount and totalCount are static, so all
 * instances share them.
 */
public class CategoryGlobalTopFragment extends AppListFragment3 {
	static int pageCount = 0;
	static int categoryId = 0;
	private String categoryName;

	public CategoryGlobalTopFragment() {
		super();
	}

	@Override
	protected final int getDefaultViewType() {
		return 0;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final Bundle args = getArguments();
		if (args != null) {
			// The arguments of the last created view decide which category TopAppsLoader fetches;
			// the id is -1 when the key is missing.
			categoryId = args.getInt("DETAIL_CHILD_CATER_ID", -1);
			categoryName = args.getString("GA_CATEGORY_NAME");
		}
		final View view = super
				.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	public static int totalCount = 0;

	@Override
	protected final int getItemCount() {
		// Stays 0 until a load returns at least one app.
		return pageCount;
	}

	@Override
	protected final String getPageName() {
		// For example "category_Games/Global Top"; a missing name gives "category_null/Global
		// Top".
		return "category_" + categoryName + "/Global Top";
	}

	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(
			final int whichMode) {
		return new TopAppsLoader(getActivity(), whichMode);
	}

	@Override
	protected final int getTitleKey() {
		return totalCount;
	}
}
