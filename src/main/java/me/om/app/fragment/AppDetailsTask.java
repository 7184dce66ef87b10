/*
 * Loads app details for AppDetailsFragment. onPreExecute puts a progress view in the refresh menu
 * item, doInBackground fetches details for owner.appPkg and stores them on the fragment, and
 * onPostExecute removes the progress view and then either shows and binds the details or hides the
 * header. The two later steps check isAdded, so a fragment detached before they run is left
 * untouched.
 */
package me.om.app.fragment;

import android.support.v4.view.MenuItemCompat;
import android.view.View;

import me.om.ax.R;
import me.beldavia.api.request.AppDetailsRequest;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.BackgroundTask;

final class AppDetailsTask extends BackgroundTask {
	
	final AppDetailsFragment owner;

	AppDetailsTask(AppDetailsFragment owner){
		this.owner = owner;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		if (owner.isAdded()) {
			AppDetailsProto.AppDetails details = (AppDetailsProto.AppDetails) AppDetailsRequest.create(owner.getActivity()).fetch(owner.appPkg);
			
			// Only a response with a non-empty id replaces appDetails, so an empty or failed fetch
			// keeps any earlier details.
			if (details != null && details.getId() != null && details.getId().length() != 0) {
				owner.requestStatusUpdate();
				owner.appDetails = details;
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		
		if (owner.isAdded()) {
		
			// stop progress bar
			try {
				MenuItemCompat.setActionView(owner.refreshMenuItem, null);
				if (owner.internalFlag || owner.loadingDone) {
					owner.showDetails(0, false);
					owner.bindDetails(true);
					if (owner.adHelper != null) {
						owner.adHelper.notifySuccess();
					}
				} else {
					owner.headerLayout.setVisibility(View.GONE);
					owner.updateButtonState();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (owner.refreshMenuItem != null) {
			// show progress while loading
			MenuItemCompat.setActionView(owner.refreshMenuItem, R.layout.actionbar_loading_proress);
		}
	}
	
}
