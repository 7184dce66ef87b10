package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto.ImageDetails;
import me.beldavia.utility.AnalyticsLogger;

final class ImageActivityShareClickListener implements View.OnClickListener {

    private ImageDetails details;

    private int position;

    final ImageActivityListAdapter adapter;

    ImageActivityShareClickListener(ImageActivityListAdapter adapter, ImageDetails details, int position) {
        this.adapter = adapter;
        this.details = details;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.fragment.sharing) {
            adapter.fragment.sharing = true;
            adapter.fragment.shareTask = new ImageActivityShareTask(adapter.fragment, details);
            adapter.fragment.shareTask.executeInParallel(new Void[0]);//执行异步任务类

            if (position < 10) {
                AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "functions_home", "functionspic_shareclick",
                        details.getImageId() + "/TOP10", 1L);
            } else {
                AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "functions_home", "functionspic_shareclick",
                        details.getImageId(), 1L);
            }
        }
    }

}
