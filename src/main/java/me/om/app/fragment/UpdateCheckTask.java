/*
 * Runs a manual update check for the side menu. onPreExecute swaps the badge for a progress
 * indicator, doInBackground syncs and compares the advertised upgrade with the installed version,
 * and onPostExecute shows the outcome. The outcome passes between these steps through the static
 * SideMenuFragment.updateVersion, because the task result is always null.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.om.ax.service.SyncService;
import me.beldavia.message.notification.UpdateDownloader;
import me.beldavia.model.SearchRequest;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.ConfigManager;
import me.beldavia.utility.BeldaViaUtils;

final class UpdateCheckTask extends BackgroundTask {
	final SideMenuFragment fragment;
	private Context context;
	private View view;
	private TextView badgeView;

	public UpdateCheckTask(SideMenuFragment fragment, Context context, View view) {
		this.fragment = fragment;
		this.context = context;
		this.view = view;
        badgeView = (TextView) view.findViewById(R.id.corner);

	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		SyncService.sync(context, true);

		Context context = this.context;
		ConfigManager cm = ConfigManager.getInstance(context);
		SearchRequest request = cm.getUpgradeInfo();
		// request.count is compared as a version code, and request.title is stored as the version
		// name. With no upgrade info or an empty url, updateVersion keeps its previous value.
		if(request != null && !TextUtils.isEmpty(request.url)){
			int currentVersionCode = BeldaViaUtils.getVersionCode(context);
			if (currentVersionCode >= request.count) {
				SideMenuFragment.updateVersion = null;
			} else {

				SideMenuFragment.updateVersion = request.title;

				SharedPreferences sp = context.getSharedPreferences("BELDAVIA",
						Context.MODE_PRIVATE);
				int downloadId = sp.getInt("SELF_UPDATE_DOWNLOAD_ID", 0);

				// The saved self-update download id, 0 when absent, selects the provider row with
				// that appdownloadingid.
				String selection = "appdownloadingid= '" + downloadId + "'" ;

				Cursor cursor = this.context.getContentResolver().query(AppsStatusProvider.getContentUri(this.context),
						new String[]{"status", "versioncode"}, selection, null, null);

				if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
					int downloadingVersionCode = cursor.getInt(1);
					// With version 40 installed and 42 advertised, a download row at 41 is
					// cancelled, while a row already at 42 is kept.
					if(downloadingVersionCode < request.count){
						// cancel the download of an older version
						SharedPreferences.Editor editor = sp.edit();
						UpdateDownloader.cancelDownload(context, editor , downloadId);
					}
				}

				if(cursor != null){
					cursor.close();
				}
			}
		}

		return null;
	}
	
	@Override
	protected final void onPreExecute() {
        badgeView.setVisibility(View.GONE);
        view.findViewById(R.id.check_update_progress).setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
        // When the fragment is detached nothing is updated, and checkingUpdate stays true.
        if(fragment.isAdded() && view != null)
        {
        	if(SideMenuFragment.updateVersion != null && SideMenuFragment.updateVersion.length() > 0){
        		badgeView.setVisibility(View.VISIBLE);
        		badgeView.setText(R.string.slidingmenu_update_new);
        		fragment.showUpgradeDialog();
        	} else {
        		Toast.makeText(context, context.getResources().getString(R.string.Is_Newest_Version), Toast.LENGTH_SHORT).show();
                badgeView.setVisibility(View.GONE);
        	}
        	view.findViewById(R.id.check_update_progress).setVisibility(View.GONE);
			fragment.checkingUpdate = false;
        }
	}
}
