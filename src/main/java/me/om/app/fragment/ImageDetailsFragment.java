/*
 * List fragment of image details for one tab, configured from its TAB_ID, POSITION and TAB_TITLE
 * arguments before the base class builds the view. refresh cancels any running ImageTabLoadTask
 * before starting a new one, and createLoader passes the tab data to ImageTabListLoader. A
 * position selected in the base class is refreshed through RefreshItemTask on resume, and that
 * task is cancelled and dropped on pause.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.ImageDetailsProto;

public class ImageDetailsFragment extends ShareImageBaseFragment {
    /**
     * Static, so every instance shares one value; getPageIndex returns it.
     */
    public static int pageIndex;
    static int layoutType;
    int tabId;
    /** The tab's place in the hub (POSITION); the first tab's first page carries the ads. */
    int tabPosition;
    String tabTitle;
    private ImageTabLoadTask loadTask;
    private RefreshItemTask positionTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the tab fields keep their defaults of 0 and null.
        if (args != null) {
            tabId = args.getInt("TAB_ID");
            tabPosition = args.getInt("POSITION");
            tabTitle = args.getString("TAB_TITLE");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final int getHeaderType() {
        return tabId;
    }

    @Override
    protected final void refresh() {
        if (this.loadTask != null) {
            this.loadTask.cancel();
        }
        this.loadTask = new ImageTabLoadTask(this, this);
        this.loadTask.executeInParallel(new Void[0]);
    }

    @Override
    protected final int getEmptyType() {
        return layoutType;
    }

    @Override
    protected final Loader<List<ImageDetailsProto.ImageDetails>> createLoader(int reqType) {
        return new ImageTabListLoader(this, getActivity(), reqType, tabId, tabTitle, tabPosition);
    }

    @Override
    protected final int getPageIndex() {
        return pageIndex;
    }

    @Override
    protected final int getListType() {
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.positionTask != null) {
            this.positionTask.cancel();
            this.positionTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A selectedPosition of -1 means there is nothing to refresh; it is reset after the task
        // starts, so a later resume does not refresh it again.
        if (this.selectedPosition >= 0) {
            int position = this.selectedPosition;
            // The task is reused across resumes until onPause cancels it and clears the field.
            if (this.positionTask == null) {
                this.positionTask = new RefreshItemTask(this);
            }
            this.positionTask.executeInParallel(new Integer[]{Integer.valueOf(position)});
            this.selectedPosition = -1;
        }
    }

    @Override
    protected final int getRefreshId() {
        // Offsets the tab id to give each tab its own refresh id, e.g. tabId 3 gives 10004.
        return this.tabId + 10001;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
