/*
 * Background task that fetches the recommendation list for the widget and loads the first five app
 * icons. When the list has at least five apps, it asks the provider to redraw the given widget
 * ids. doInBackground returns true only in that case. onPostExecute then calls refreshWidgets,
 * which reads the list again from CacheHelper instead of using this task's result.
 */
package me.om.ax.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.d.a.b.a.f;
import com.d.a.b.f_2;

import me.beldavia.api.request.WidgetRecommendationsRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.utility.BackgroundTask;

final class RecommendationLoadTask extends BackgroundTask {
	Context context;
	int[] widgetIds;
	/**
	 * The provider supplies iconSize, so these icon requests use the same f(iconSize, iconSize)
	 * values that refreshWidgets later passes.
	 */
	final DailyRecommendationWidgetProvider provider;

	public RecommendationLoadTask(DailyRecommendationWidgetProvider provider,
			Context context, int[] widgetIds) {
		super();
		this.provider = provider;
		this.context = context;
		this.widgetIds = widgetIds;
	}

	@Override
	protected final Object doInBackground(Object... objParamsArray) {
		WidgetRecommendationsRequest request = new WidgetRecommendationsRequest(this.context, "apps/collection/recommendations");
        AppListProto.AppList objAppList = (AppListProto.AppList) request.fetch(new String[0]);
        // Stays false for a null list or one with fewer than five apps, so no redraw happens and
        // the widget keeps what onUpdate drew from the cache.
        Boolean bGood = false;
        if(objAppList != null && objAppList.getAppCount() >= 5) {
            bGood = true;
            final AppListItemProto.AppListItem objItem1 = objAppList.getApp(0);
            final AppListItemProto.AppListItem objItem2 = objAppList.getApp(1);
            final AppListItemProto.AppListItem objItem3 = objAppList.getApp(2);
            final AppListItemProto.AppListItem objItem4 = objAppList.getApp(3);
            final AppListItemProto.AppListItem objItem5 = objAppList.getApp(4);

            f_2 imageLoader = f_2.a();

            // load the icons so the widget refresh finds them in the image cache
            imageLoader.a(objItem1.getIconURL(), new f(provider.iconSize, provider.iconSize));
            imageLoader.a(objItem2.getIconURL(), new f(provider.iconSize, provider.iconSize));
            imageLoader.a(objItem3.getIconURL(), new f(provider.iconSize, provider.iconSize));
            imageLoader.a(objItem4.getIconURL(), new f(provider.iconSize, provider.iconSize));
            imageLoader.a(objItem5.getIconURL(), new f(provider.iconSize, provider.iconSize));
        }
		return bGood;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Boolean flag = (Boolean) obj;
		// A null result is tolerated, and any value other than true skips the redraw.
		if (flag != null && flag.booleanValue()) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            provider.refreshWidgets(context, appWidgetManager, widgetIds);
		}
	}
}
