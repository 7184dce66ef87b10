/*
 * Home-screen widget that shows five recommended apps. onUpdate first draws every widget from a
 * cached recommendation list, then starts RecommendationLoadTask. That task fetches the list,
 * loads the five icons at this provider's iconSize, and on success calls refreshWidgets again.
 * refreshWidgets builds one RemoteViews holding icons, names and a click action for each app. It
 * also sets a click on the bottom area that opens MainActivity with the GlobalLocalTabsFragment
 * class name as an extra, then applies this view to every widget id it is given.
 */
package me.om.ax.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import com.d.a.b.a.f;
import com.d.a.b.f_2;

import me.om.ax.R;
import me.om.app.activity.AppDetailsActivity;
import me.om.app.activity.MainActivity;
import me.om.app.fragment.GlobalLocalTabsFragment;
import me.beldavia.cache.CacheHelper;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public class DailyRecommendationWidgetProvider extends AppWidgetProvider {

    // a new provider instance handles each broadcast, so onEnabled alone does not set it for onUpdate
    int iconSize = 72;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        iconSize = 72;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Drawing from the cache first means the widget has content even when the network load
        // fails, because a failed load never triggers a second refresh.
        refreshWidgets(context, appWidgetManager, appWidgetIds);
        RecommendationLoadTask task = new RecommendationLoadTask(this, context, appWidgetIds);
        task.executeInParallel();
    }

    final void refreshWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_daily_recm);
        try {
            // The same key string is passed to the request in RecommendationLoadTask.
            AppListProto.AppList objAppList = CacheHelper.loadMessage(AppListProto.AppList.class, "apps/collection/recommendations");
            if(objAppList != null) {
                // An empty cached list is handled the same way as a missing one.
                if(objAppList.getAppCount() <= 0)
                    objAppList = null;
            }

            // With fewer than five apps, every app slot keeps its layout defaults, and only the
            // bottom click and the widget update below take effect.
            if(objAppList != null && objAppList.getAppCount() >= 5) {
                final AppListItemProto.AppListItem objItem1 = objAppList.getApp(0);
                final AppListItemProto.AppListItem objItem2 = objAppList.getApp(1);
                final AppListItemProto.AppListItem objItem3 = objAppList.getApp(2);
                final AppListItemProto.AppListItem objItem4 = objAppList.getApp(3);
                final AppListItemProto.AppListItem objItem5 = objAppList.getApp(4);

                // Each call passes an icon URL and an f built from iconSize twice, and returns a
                // Bitmap. A null bitmap leaves that slot's image unchanged.
                f_2 imageLoader = f_2.a();
                Bitmap icon1 = imageLoader.a(objItem1.getIconURL(), new f(iconSize, iconSize));
                Bitmap icon2 = imageLoader.a(objItem2.getIconURL(), new f(iconSize, iconSize));
                Bitmap icon3 = imageLoader.a(objItem3.getIconURL(), new f(iconSize, iconSize));
                Bitmap icon4 = imageLoader.a(objItem4.getIconURL(), new f(iconSize, iconSize));
                Bitmap icon5 = imageLoader.a(objItem5.getIconURL(), new f(iconSize, iconSize));

                if(icon1 != null)
                    remoteView.setImageViewBitmap(R.id.app_icon_1, icon1);
                if(icon2 != null)
                    remoteView.setImageViewBitmap(R.id.app_icon_2, icon2);
                if(icon3 != null)
                    remoteView.setImageViewBitmap(R.id.app_icon_3, icon3);
                if(icon4 != null)
                    remoteView.setImageViewBitmap(R.id.app_icon_4, icon4);
                if(icon5 != null)
                    remoteView.setImageViewBitmap(R.id.app_icon_5, icon5);

                remoteView.setTextViewText(R.id.app_name_1, objItem1.getName());
                remoteView.setTextViewText(R.id.app_name_2, objItem2.getName());
                remoteView.setTextViewText(R.id.app_name_3, objItem3.getName());
                remoteView.setTextViewText(R.id.app_name_4, objItem4.getName());
                remoteView.setTextViewText(R.id.app_name_5, objItem5.getName());

                // Each app slot gets its own click that opens the details screen for that app's
                // id.
                bindAppClick(context, remoteView, R.id.app_1, objItem1.getId());
                bindAppClick(context, remoteView, R.id.app_2, objItem2.getId());
                bindAppClick(context, remoteView, R.id.app_3, objItem3.getId());
                bindAppClick(context, remoteView, R.id.app_4, objItem4.getId());
                bindAppClick(context, remoteView, R.id.app_5, objItem5.getId());
            }
        } catch (Exception e) {
            // Errors in the app section are only logged, so the bottom click and updateAppWidget
            // below still run.
            e.printStackTrace();
        }

        // bottom click action
        try {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.putExtra("class", GlobalLocalTabsFragment.class.getName());
            // This one RemoteViews is applied to every id in appWidgetIds, so all instances show
            // the same content.
            remoteView.setOnClickPendingIntent(R.id.bottom ,PendingIntent.getActivity(context, 0,
                    intent,
                    0));

            // update
            appWidgetManager.updateAppWidget(appWidgetIds, remoteView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void bindAppClick(Context context, RemoteViews remoteView, int viewId, String appId) {
        Uri uri = Uri.parse("appstore://details?id="+ appId);
        Intent appDetailsIntent = new Intent(context, AppDetailsActivity.class);
        appDetailsIntent.setData(uri);
        appDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every PendingIntent here uses request code 0, yet each app stays separate because
        // PendingIntent matching compares the intent's data URI, and these URIs differ per app.
        remoteView.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, 0, appDetailsIntent, 0));
    }

}
