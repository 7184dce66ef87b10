package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.DynamicHomePageRequest;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto;

/**
 * Loads home-page items in the background, applies managed items, passes them to the handler and,
 * when refreshType is 0, mixes in ads.
 */
public final class DynamicHomePageLoader extends CachedListLoader<HomePageListProto.HomePageList.HomePageListItem> {
    private Context   context;
    private Handler   handler;
    private int       sourceType;
    public boolean firstOpen;
    private String startTime;
    private String endTime;
    public int updateCount = 0;
    private String cacheMaxTime;
    private String cacheMinTime;
    public String nextTime;
    private int     homeType = 0;
    public int     refreshType;

    public DynamicHomePageLoader(
            Context context,
            int sourceType,
            Handler handler,
            Bundle bundle,
            int homeType) {
        super(context);
        this.context = context;
        this.sourceType = sourceType;
        this.homeType = homeType;
        // With a null bundle every time field stays null, refreshType stays 0 and firstOpen stays
        // false, so ads are still inserted.
        if (bundle != null) {
            startTime = bundle.getString("HOME_START_TIME_ID");
            endTime = bundle.getString("HOME_END_TIME_ID");
            cacheMaxTime = bundle.getString("HOME_CACHE_TIME_MAX");
            cacheMinTime = bundle.getString("HOME_CACHE_TIME_MIN");
            refreshType = bundle.getInt("HOME_REFRESH_UP_DOWN_TYPE");
            firstOpen = bundle.getBoolean("HOME_FIRST_OPEN");
        }
        this.handler = handler;
    }

    @Override
    public List<HomePageListProto.HomePageList.HomePageListItem> loadItems() {
        DynamicHomePageRequest homeRequest = DynamicHomePageRequest.create(getContext());
        Log.e("brest","Type:" + refreshType +
                " startTime:" + startTime +
                " endTime:" + endTime +
                " cachaMaxTime:" + cacheMaxTime +
                " cachaMinTime:" + cacheMinTime +
                "isFirstOpen:" + firstOpen +
                " homeType:" + homeType);
        // The request reads these six values by position; the boolean and the int are sent as text
        // such as "true" or "0".
        HomePageListProto.HomePageList homeData = (HomePageListProto.HomePageList) homeRequest.fetch(new String[] {
                startTime,
                endTime,
                cacheMaxTime,
                cacheMinTime,
                String.valueOf(firstOpen),
                String.valueOf(homeType)});
        // Updated even when the response is null or empty.
        HomeListFragment.tabIndex = homeRequest.getTotalCount();
        List<HomePageListProto.HomePageList.HomePageListItem> list = null;
        // A null or empty response returns null and keeps updateCount and nextTime from an earlier
        // load.
        if (homeData != null && homeData.getHomePageListItemCount() > 0) {
            updateCount = homeData.getUpdateCount();
            nextTime = homeData.getNextTime();
            List<HomePageListProto.HomePageList.HomePageListItem> inList =
                    HomeListFragment.applyManageItems(
                            homeData.getHomePageListItemList(),
                            context,
                            refreshType,homeType);
            list = inList;
            // The handler gets the list before ads are added; message code 3 must match what the
            // receiver expects.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = inList;
                handler.sendMessage(msg);
            }
            
            // Only refreshType 0 gets ads, and context must then be an Activity or the cast fails.
            // The second insert works on the output of the first.
            if (refreshType == 0) {
                List<HomePageListProto.HomePageList.HomePageListItem> inList2 = FacebookAds.insertHomePageAds(
                        (Activity) context,
                        inList,
                        0,
                        0);
                list = FacebookAds.insertHomePageAds(
                        (Activity) context,
                        inList2,
                        1,
                        1);
            }
        }

        return list;
    }

}
