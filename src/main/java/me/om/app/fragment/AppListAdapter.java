/*
 * Shows paged app items, each with a check box, and keeps the checked set in the fragment's
 * selectedApps, so a selection survives row recycling. Pages are fetched through the fragment's
 * LoaderManager, with the page number used as the loader id. loadPage starts a loader only when
 * none exists for that id, showPage restarts it, and onCreateLoader builds an AppListLoader for
 * the page. Row listeners call toggleSelection, which changes the shared set, redraws the list and
 * notifies the fragment.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.beldavia.protobuf.AppListItemProto;

public final class AppListAdapter extends PagedArrayAdapter<AppListItemProto.AppListItem> {
    public AppListAdapter(SyncDownloadFragment fragment, Activity activity, ListLoadStateListener listener) {
        super(activity, listener);
        this.fragment = fragment;
        iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
    }

    // Adds or removes the item from the selection and refreshes the list.
    void toggleSelection(AppListItemProto.AppListItem item) {
        if (fragment.selectedApps.contains(item)) {
            fragment.selectedApps.remove(item);
        } else {
            fragment.selectedApps.add(item);
        }
        // Redraws the rows so check boxes reflect the change; updateSelection is then called on the
        // fragment.
        notifyDataSetChanged();
        SyncDownloadFragment.updateSelection(fragment);
    }
    
    @Override
    public final int getTotalPages() {
        // Uses the fragment's page count rather than keeping a count of its own.
        return fragment.getPageCount();
    }
    
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        AppListItemProto.AppListItem item = getItem(position);
        AppListViewHolder holder;
        
        // A recycled view is reused only if it was inflated here, because the layout resource id
        // is stamped onto it as its view id below; any other view is replaced.
        if (view == null || view.getId() != R.layout.myapps_list_item_checkbox) {
            view = this.fragment.getLayoutInflater(null).inflate(R.layout.myapps_list_item_checkbox, null);
            view.setId(R.layout.myapps_list_item_checkbox);
            holder = new AppListViewHolder();
            holder.checkBox = (CheckBox)view.findViewById(R.id.checkbox);
            holder.icon = (ImageView)view.findViewById(R.id.app_icon);
            holder.name = (TextView)view.findViewById(R.id.app_name);
            holder.size = (TextView)view.findViewById(R.id.app_size);
            holder.version = (TextView)view.findViewById(R.id.app_version);
            // The holder is stored as the tag, so later reuse skips the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (AppListViewHolder)view.getTag();
        }
        
        holder.name.setText(item.getName());
        holder.size.setText(item.getApkSize());
        holder.version.setText(this.fragment.getString(R.string.Version)
                + " " + item.getVersion());
        
        this.fragment.getActivity();
        SyncDownloadFragment.trackAppShown(fragment, item);
        
        // The checked state is recomputed on every bind, because a recycled row still shows the
        // previous item's state; a null selection set reads as unchecked.
        holder.checkBox.setChecked(this.fragment.selectedApps != null
                && this.fragment.selectedApps.contains(item));
        
        // New listeners are set on each bind, so a recycled row acts on its current item and not
        // on the one it showed before.
        holder.checkBox.setOnClickListener(new AppCheckClickListener(this, item));
        
        view.setOnClickListener(new AppItemClickListener(this, item));

        SyncDownloadFragment.loadIcon(fragment, item.getIconURL(), holder.icon);

        if (page > fragment.getPageCount())
            fragment.batchCheck.setVisibility(View.VISIBLE);
        
        return view;
    }

    @Override
    public final Loader<List<AppListItemProto.AppListItem>> onCreateLoader(
            int id, Bundle bundle) {
        return new AppListLoader(
                fragment.getActivity(), fragment.packageNames, id, fragment.getPageCount());
    }

    @Override
    public final void loadPage(int page) {
        // Loading is skipped while the fragment is detached or its loading layout is visible, and
        // initLoader reuses an existing loader for the same page id instead of fetching again.
        if (fragment.isAdded() && (fragment.loadingLayout.getVisibility() != View.VISIBLE))
            fragment.getLoaderManager().initLoader(page, null, this);
    }

    @Override
    public final void showPage(int page) {
        // restartLoader discards any loader already held for this page id and starts a fresh load.
        fragment.getLoaderManager().restartLoader(page, null, this);
    }
    
    final SyncDownloadFragment fragment;
    private int iconSize;
}
