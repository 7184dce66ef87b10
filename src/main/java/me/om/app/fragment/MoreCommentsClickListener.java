package me.om.app.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import me.om.app.base.FragmentOptions;
import me.om.app.base.FrameActivity;
import me.beldavia.protobuf.AppDetailsProto;

/**
 * "More" under the details page's reviews: pushes ReviewsFragment with the app's details under
 * the keys ReviewsFragment reads back.
 */
final class MoreCommentsClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;

    MoreCommentsClickListener(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppDetailsProto.AppDetails details = fragment.appDetails;
        if (!fragment.isAdded() || details == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("id", details.getId());
        args.putString("name", details.getName());
        args.putString("version", details.getVersion());
        args.putString("author", details.getAuthor());
        args.putString("updateTime", details.getUpdateTime());
        args.putString("downloadTimes", details.getDownloadTimes());
        args.putString("size", details.getApkSize());
        args.putString("desc", details.getDescription());
        args.putStringArrayList("screenshot", new ArrayList<String>(details.getScreenshotList()));
        args.putStringArrayList("screenshot_small", new ArrayList<String>(details.getSmallPicList()));
        args.putFloat("ratingEverage", details.getRatingAverage());
        args.putInt("ratingCounts", details.getRatingCounts());
        args.putInt("star1", details.getStar1());
        args.putInt("star2", details.getStar2());
        args.putInt("star3", details.getStar3());
        args.putInt("star4", details.getStar4());
        args.putInt("star5", details.getStar5());
        ((FrameActivity) fragment.getActivity()).showFragment(ReviewsFragment.class, args,
                ReviewsFragment.class.getName(), true, FragmentOptions.PUSH);
    }
}
