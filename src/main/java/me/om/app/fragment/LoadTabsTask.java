/*
 * Loads the image tab list off the main thread and applies it to its ShareImageFragment.
 * onPreExecute shows the spinner and tab strip, and doInBackground fetches the list unless the
 * fragment is detached. onPostExecute either stores the list and rebuilds the tabs or, on a null
 * result, swaps the spinner and tab strip for the reload layout, and then attaches a
 * TabReadyListener to the tab strip.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.ax.R;
import me.beldavia.api.request.ImageTabListRequest;
import me.beldavia.protobuf.ImageTabListProto;
import me.beldavia.utility.BackgroundTask;

final class LoadTabsTask extends BackgroundTask {
    final ShareImageFragment fragment;

    LoadTabsTask(ShareImageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // A detached fragment has no activity to build the request from, so the fetch is skipped
        // and null is returned.
        if (!this.fragment.isAdded())
            return null;
        return (ImageTabListProto.ImageTabList)ImageTabListRequest.create(this.fragment.getActivity()).fetch(new String[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ImageTabListProto.ImageTabList tabList = (ImageTabListProto.ImageTabList)result;
        // Checked again because the fragment may have been removed while the fetch ran.
        if (!this.fragment.isAdded())
            return;

        // setupTabs builds pages from the tabList field, so the field must be assigned first.
        if (tabList != null) {
            this.fragment.tabList = tabList;
            this.fragment.setupTabs();
            this.fragment.viewPager.setPageMarginDrawable(R.drawable.page_margin);
            fragment.refreshTabs();
            
            if ((this.fragment.reloadLayout != null && this.fragment.reloadLayout.getVisibility() == View.VISIBLE) || (this.fragment.mProgressBar != null && this.fragment.mProgressBar.getVisibility() == View.VISIBLE)) {
                if (this.fragment.mProgressBar != null && this.fragment.mProgressBar.getVisibility() == View.VISIBLE) {
                	this.fragment.mProgressBar.setVisibility(View.GONE);
                }
                if (this.fragment.reloadLayout != null && this.fragment.reloadLayout.getVisibility() == View.VISIBLE) {
                    this.fragment.reloadLayout.setVisibility(View.GONE);
                }
            }
        } else if (View.GONE == this.fragment.reloadLayout.getVisibility())
        {
            // Reached on a null result only while the reload layout is hidden, so a repeated
            // failure does not redo this.
            if ((this.fragment.mProgressBar != null) && (this.fragment.mProgressBar.getVisibility() == View.VISIBLE))
                this.fragment.mProgressBar.setVisibility(View.GONE);
            this.fragment.reloadLayout.setVisibility(View.VISIBLE);
            this.fragment.tabStrip.setVisibility(View.GONE);
        }
        
        // Attached after both success and failure whenever the tab strip exists.
        if (this.fragment.tabStrip != null)
          this.fragment.tabStrip.setTabListener(new TabReadyListener(this));
    }

    @Override
    protected final void onPreExecute()
    {
        // Runs before the fetch and shows the spinner and tab strip while hiding the reload
        // layout.
        if (fragment.mProgressBar != null)
          fragment.mProgressBar.setVisibility(View.VISIBLE);
        if ((this.fragment.reloadLayout != null) && (this.fragment.reloadLayout.getVisibility() == View.VISIBLE))
          this.fragment.reloadLayout.setVisibility(View.GONE);
        if (this.fragment.tabStrip != null)
          this.fragment.tabStrip.setVisibility(View.VISIBLE);
    }
}
