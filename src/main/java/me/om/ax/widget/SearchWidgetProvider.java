package me.om.ax.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.om.app.fragment.GlobalLocalTabsFragment;

public class SearchWidgetProvider extends AppWidgetProvider {
    /**
     * This field is public, static and not final, and its current value is read each time onUpdate
     * builds the search URI.
     */
    public static String searchAction ="search_by_widget";
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		final RemoteViews remoteView = new RemoteViews(context.getPackageName(),
				R.layout.widget_search);
		
		// trun to appmarket click action
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, MainActivity.class);
		intent.putExtra("class", GlobalLocalTabsFragment.class.getName());
		
		remoteView
		.setOnClickPendingIntent(R.id.logo, PendingIntent.getActivity(
				context,
				0,
				intent, 0));
		
		// trun to search click action
		Intent searchIntent = new Intent();
		searchIntent.setClass(context, MainActivity.class);
		searchIntent.putExtra("class", GlobalLocalTabsFragment.class.getName());
		searchIntent.setData(Uri.parse("search://"+searchAction));

		// The data URI also keeps this PendingIntent separate from the logo's, even though both
		// use request code 0 and the same target class.
		remoteView
		.setOnClickPendingIntent(R.id.whole, PendingIntent.getActivity(
				context,
				0,
				searchIntent, 0));
		
		appWidgetManager.updateAppWidget(appWidgetIds, remoteView);
	}

}
