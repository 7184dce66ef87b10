/*
 * Shows a single-page list of alternative apps for the package name passed in the "APPPKG"
 * argument, with an expandable description footer under the list. onCreateView stores the package
 * name in a static field and inflates the footer, and onActivityCreated wires both footer views to
 * toggleDescription and attaches the footer. createLoader hands loading to AlternativeAppsLoader,
 * which reads the static packageName and writes the static totalCount that getTitleKey returns, so
 * both values are shared by every instance.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.AppListItemProto;

public class AlternativeAppsFragment extends AppListFragment3 {

	/**
	 * Written by AlternativeAppsLoader after each fetch and kept until the next one.
	 */
	public static int totalCount;
	static String packageName;
	private TextView descriptionView;
	private ImageView popupView;
	/**
	 * False means the next toggle expands the description.
	 */
	boolean expanded = false;
	private RelativeLayout footerView2;

	/**
	 * Switches the description between 16 and 3 lines and swaps the icon to match; while detached
	 * nothing changes, including this flag.
	 */
	public final void toggleDescription() {
		if (isAdded()) {
			if (!expanded) {
				descriptionView.setLines(16);
				popupView.setImageResource(R.drawable.more_hide);
				expanded = true;
			} else {
				descriptionView.setLines(3);
				popupView.setImageResource(R.drawable.more_show);
				expanded = false;
			}
		}
	}

	@Override
	protected final int getDefaultViewType() {
		return 0;
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        Bundle args = getArguments();
        if ( args != null ){
        	// Static so AlternativeAppsLoader can read it; without arguments the previous value is
        	// kept.
        	packageName = args.getString("APPPKG");
        }
        // Inflated without a parent so it can be attached as a list footer in onActivityCreated.
        footerView2 = (RelativeLayout) inflater.inflate(R.layout.alternative_app_list_footer, null);
        descriptionView = (TextView) footerView2
                .findViewById(R.id.alternative_description);
        popupView = (ImageView) footerView2
                .findViewById(R.id.alternative_description_popup);
        return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		popupView.setOnClickListener(new AlternativeDescriptionClickListener(this));
		descriptionView.setOnClickListener(new AlternativePopupClickListener(this));

		getListView().addFooterView(footerView2);
	}
	
	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int pageIndex) {
		return new AlternativeAppsLoader(getActivity(), pageIndex);
	}
	
	@Override
	protected final int getTitleKey() {
		return totalCount;
	}

	@Override
	protected final int getItemCount() {
		return 1;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setupActionBar(getResources().getString(R.string.google_paid_alternative_list_title));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// these menus need to be removed in AlternativeApps
		menu.removeItem(R.id.menu_settings);
		menu.removeItem(R.id.menu_share);
		menu.removeItem(R.id.menu_search);
	}

	@Override
	protected final String getPageName() {
		return null;
	}
}
