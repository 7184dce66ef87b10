/*
 * Opens app details when a grid cell is clicked. Only rows of type 2 react, using the app's id;
 * null data is ignored, and a cast or other failure is caught and printed.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.model.AppListRow;
import me.beldavia.ui.ItemClickListener;
import me.beldavia.utility.BeldaViaUtils;

final class GridItemClickListener implements ItemClickListener {

	private final AppGridFragment fragment;

	GridItemClickListener(AppGridFragment appGridFragment) {
		super();
		this.fragment = appGridFragment;
	}

	@Override
	public void onItemClick(View v, Object data) {
		if(data != null) 
		{
			try {
				AppListRow appListRow = (AppListRow)data;
				if(appListRow.type == 2) 
				{
					BeldaViaUtils.openAppDetails(fragment.getActivity(), appListRow.appItem.getId());
				}
			} catch(Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
}
