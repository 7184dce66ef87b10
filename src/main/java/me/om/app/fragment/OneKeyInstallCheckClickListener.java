package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppDetailsProto.AppDetails;

final class OneKeyInstallCheckClickListener implements View.OnClickListener {
    final OneKeyInstallAdapter adapter;
    final OneKeyInstallItemHolder viewHolder;
    final AppDetails details;

    OneKeyInstallCheckClickListener(OneKeyInstallAdapter adapter, OneKeyInstallItemHolder viewHolder, AppDetails details) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        // The row is toggled first, and the new state is then read from checkView.
        viewHolder.itemLayout.toggle();
        
        // An unparsable size counts as 0 bytes, so the app is still selectable but adds nothing to
        // the total.
        int size = 0; // bytes
        try {
            size = Integer.valueOf(details.getApkSizeRaw());
        } catch (NumberFormatException e) {
        }
        
        String id = details.getId();
        
        if (id != null) {
            // The map changes only when it disagrees with the check state, so repeated clicks
            // never double-add an id. A null id changes nothing, but the summary still refreshes.
            if (!OneKeyInstallFragment.selectedApps.containsKey(id)) {
                if (viewHolder.checkView.isChecked()) {
                    OneKeyInstallFragment.selectedApps.put(id, size);
                }
            } else {
                if (!viewHolder.checkView.isChecked()) {
                    OneKeyInstallFragment.selectedApps.remove(id);
                }
            }
        }
        
        int[] selections = OneKeyInstallFragment.getSelectionTotals();
        OneKeyInstallFragment.refreshSummary(adapter.owner, selections);
        
        // Same rule as handleStatusMessage: install is enabled only with at least one selection.
        if(selections[0] == 0 ){
        	adapter.owner.installButton.setClickable(false);
    		adapter.owner.installButton.setEnabled(false);
		}else{
			adapter.owner.installButton.setClickable(true);
    		adapter.owner.installButton.setEnabled(true);
		}
    }
}
