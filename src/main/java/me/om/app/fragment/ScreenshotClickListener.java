package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.om.app.activity.ScreenShotActivity;
import me.beldavia.protobuf.AppDetailsProto;

/**
 * A tap on a screenshot of the details page: opens the screenshot viewer on the whole list, at
 * the tapped one.
 */
final class ScreenshotClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;
    final List<String> urls;
    final AppDetailsProto.AppDetails details;
    final int index;

    ScreenshotClickListener(AppDetailsFragment fragment, List<String> urls, AppDetailsProto.AppDetails details,
            int index) {
        this.fragment = fragment;
        this.urls = urls;
        this.details = details;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (!fragment.isAdded()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ScreenShotActivity.class);
        intent.putStringArrayListExtra("SCREENSHOT_LIST", new ArrayList<String>(urls));
        intent.putExtra("INDEX", index);
        fragment.startActivity(intent);
    }
}
