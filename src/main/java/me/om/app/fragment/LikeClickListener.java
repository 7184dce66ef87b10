/*
 * Click handler that starts a LikeToggleTask for one image's details, using the fragment held by
 * the given ImageActivityListAdapter.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto.ImageDetails;

// 点赞
final class LikeClickListener implements View.OnClickListener {

    private ImageDetails details;

    private int position;

    final ImageActivityListAdapter adapter;

    LikeClickListener(ImageActivityListAdapter adapter, ImageDetails details, int position) {
        this.adapter = adapter;
        this.details = details;
        this.position = position;

    }

    @Override
    public void onClick(View arg0) {
        // Each click builds a new task, so repeated taps start separate tasks.
        new LikeToggleTask(adapter.fragment, details).executeInParallel(new Void[0]);
    }

}
