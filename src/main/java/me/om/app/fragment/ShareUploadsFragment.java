package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.ImageDetailsProto;

public class ShareUploadsFragment extends ImageListFragment {

    /**
     * Written by ShareUploadsLoader on every load. Being static, it is shared by all instances.
     */
    public static int totalCount;
    static int pageCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the adapter and refetches the current page.
        adapter.reset();
        adapter.reloadCurrentPage();
    }

    @Override
    protected final int getPageCount() {
        return pageCount;
    }

    @Override
    protected final Loader<List<ImageDetailsProto.ImageDetails>> createLoader(int pageNum) {
        // The parent must be a ShareUserInfoFragment. Its userId and userName become the loader's
        // parentTag and parentId.
        String userId = ((ShareUserInfoFragment) getParentFragment()).userId;
        String token = ((ShareUserInfoFragment) getParentFragment()).userName;
        return new ShareUploadsLoader(getActivity(), pageNum, userId, token);
    }

    @Override
    protected final int getTotalCount() {
        return totalCount;
    }

    @Override
    protected final void showReloadLayout() {
        super.showReloadLayout();
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected final String getSourceName() {
        return "SHARED";
    }

}
