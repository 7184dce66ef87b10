package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.app.activity.CrackCategoryDetailPagerActivity;
import me.beldavia.protobuf.NewCategoryListProto;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Opens CrackCategoryDetailPagerActivity for one category and logs the click.
 */
final class CrackCategoryClickListener implements View.OnClickListener{

    final CrackCategoryGroupsFragment fragment;
    final NewCategoryListProto.NewCategoryList.NewCategoryListItem item;
    final String title;
    CrackCategoryClickListener(final CrackCategoryGroupsFragment fragment_,NewCategoryListProto.NewCategoryList.NewCategoryListItem item_,String title_) {


        this.fragment = fragment_;
        this.item = item_;
        this.title = title_;
    }

    @Override
    public final void onClick(View v) {

        CrackCategoryGroupsFragment fragment__ = fragment;
        int id = item.getCategoryId();
        String tag = item.getCategoryName();
        String title__ = title;
        Bundle packageBundle = new Bundle();
        // The detail screen gets the category id under "CATER" and its name under "CATER_DETAIL".
        packageBundle.putInt("CATER", id);
        packageBundle.putString("CATER_DETAIL", tag);

        Intent intent = new Intent(fragment__.getActivity(), CrackCategoryDetailPagerActivity.class);
        intent.putExtras(packageBundle);
        fragment__.startActivity(intent);
        // Logged after the activity starts, with the group title as label and the category id as a
        // string.
        AnalyticsLogger.trackEvent(fragment__.getActivity(), "crack_app_category", title__, String.valueOf(id), 1L);
    }
}
