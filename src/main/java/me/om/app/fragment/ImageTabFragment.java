/*
 * Image list fragment that shows either a given user's uploads or the signed-in user's own
 * uploads, chosen by the "userType" argument. For userType 1 the user comes from the arguments;
 * otherwise it comes from the SDK login state, which onResume checks again. refresh() runs a
 * UserUploadTask that reloads page 1, and createLoader builds one UserUploadLoader per page. Those
 * loaders write counts into static fields, which this fragment then returns to its base class.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;

public class ImageTabFragment extends ShareImageBaseFragment {
    /**
     * Total count reported by the last UserUploadLoader fetch. It is static, so every instance
     * shares it, and getPageIndex returns it.
     */
    public static int itemCount = 0;

    /**
     * Page count from the last non-empty response, shared by all instances. UserUploadTask uses it
     * to clear cached pages and destroy loaders 1 through pageCount.
     */
    static int pageCount = 0;

    private UserUploadTask userUploadTask;

    private RefreshItemTask pageTask = null;

    private int tabId;

    private boolean loggedIn = false;

    public ImageTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt("TAB_ID");
            userType = bundle.getInt("userType");
            // For userType 1 the method returns early, skipping the login lookup, so userName and
            // userId stay as passed in the arguments.
            if (userType == 1) {
                userName = bundle.getString("userName");
                userId = bundle.getString("userID");
                AnalyticsLogger.trackView(getActivity(), "shareImage/user_list");
                return view;
            }
        }
        loggedIn = SdkLauncher.isLoggedIn(getActivity());
        if (loggedIn) {
            userName = SdkLauncher.getUserName(getActivity());
            userId = SdkLauncher.getUserId(getActivity());
        }
        return view;
    }

    @Override
    protected final int getHeaderType() {
        return tabId;
    }

    @Override
    protected final void refresh() {
        // Any earlier task is cancelled before a new one is created, so this field tracks at most
        // one reload.
        if (userUploadTask != null) {
            userUploadTask.cancel();
        }
        userUploadTask = new UserUploadTask(this,this);
        // The order userId then userName matches names[0] and names[1] in
        // UserUploadTask.loadUserUploads.
        userUploadTask.executeInParallel(new String[] { userId, userName });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only applies to the own-uploads view. If the user has signed in since the view was
        // created, it takes the SDK identity and shows the content.
        if (userType != 1 && !loggedIn && SdkLauncher.isLoggedIn(getActivity())) {
            loggedIn = true;
            userName = SdkLauncher.getUserName(getActivity());
            userId = SdkLauncher.getUserId(getActivity());
            showContent();
        }
        // "AUTO_REFRESH" requests one full reload, and the tag is then cleared so the next resume
        // does not reload again. Otherwise a pending selectedPosition of 0 or more is refreshed
        // once and then reset to -1.
        if (tag != null && tag.equals("AUTO_REFRESH")) {
            refresh();
            tag = null;
        } else if (selectedPosition >= 0) {
            int position = selectedPosition;
            // The same task object is reused across resumes until onPause cancels it and drops it.
            if (pageTask == null) {
                pageTask = new RefreshItemTask(this);
            }
            pageTask.executeInParallel(new Integer[] { Integer.valueOf(position) });
            selectedPosition = -1;
        }
    }

    @Override
    protected final int getEmptyType() {
        return pageCount;
    }

    @Override
    protected final Loader<List<ImageDetailsProto.ImageDetails>> createLoader(int page) {
        return new UserUploadLoader(this, getActivity(), page, userId, userName, userType);
    }

    @Override
    protected final int getPageIndex() {
        return itemCount;
    }

    @Override
    protected final int getListType() {
        return 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageTask != null) {
            pageTask.cancel();
            pageTask = null;
        }
    }

    @Override
    protected final int getRefreshId() {
        return 10000;
    }

}
