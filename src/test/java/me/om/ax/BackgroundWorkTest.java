package me.om.ax;

import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.beldavia.message.MessageReceiver;
import me.beldavia.message.MessageService;
import me.myapps.AppsStatusProvider;
import me.om.ax.push.PushAlarmReceiver;
import me.om.ax.push.PushMessageProvider;
import me.om.ax.push.PushNotificationReceiver;
import me.om.ax.push.PushWebViewActivity;
import me.om.ax.widget.DailyRecommendationWidgetProvider;

/** Work without a screen: package events, push messages and the daily widget. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    private int status(String pkg) {
        Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] {"status"}, "original_package = ?", new String[] {pkg}, null);
        try {
            return c != null && c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Test
    public void aPackageAddedBroadcastRunsTheInstalledTask() {
        ContentValues row = new ContentValues();
        row.put("original_package", "com.example.torch");
        row.put("package", "com.example.torch");
        row.put("appname", "Torch Light");
        row.put("appdownloadingid", 7);
        row.put("status", 200);
        context.getContentResolver().insert(AppsStatusProvider.getContentUri(context), row);
        PackageInfo torch = new PackageInfo();
        torch.packageName = "com.example.torch";
        torch.versionName = "2.3.0";
        torch.versionCode = 23;
        torch.applicationInfo = new ApplicationInfo();
        torch.applicationInfo.packageName = torch.packageName;
        torch.applicationInfo.sourceDir = "/data/app/com.example.torch/base.apk";
        shadowOf(context.getPackageManager()).installPackage(torch);

        new MessageReceiver().onReceive(context,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.torch")));
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(started);
        } while (started.getIntExtra("TRIGGER_TYPE", -1) != 3);
        Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200 && shadowOf(nm).getNotification(Integer.reverse(7)) == null; i++) {
            idle(100);
        }
        assertEquals(600, status("com.example.torch"));
        assertNotNull(shadowOf(nm).getNotification(Integer.reverse(7)));
    }

    @Test
    public void aPushMessageBecomesANotificationWhoseClickOpensItsPageAndMarksItRead() throws Exception {
        new PushAlarmReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(nm).getNotification(801) == null; i++) {
            idle(100);
        }
        Notification n = shadowOf(nm).getNotification(801);
        assertNotNull(n);
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        new PushNotificationReceiver().onReceive(context, click);

        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            idle(100);
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(PushWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://www.store.example/files/page/news/701.html", opened.getStringExtra("URL"));
        Cursor c = context.getContentResolver().query(PushMessageProvider.getContentUri(), new String[] {"status"},
                "msgid = 801", null, null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
    }

    @Test
    public void aPushPageWithoutALinkClosesInsteadOfLoading() {
        PushWebViewActivity page = Robolectric.buildActivity(PushWebViewActivity.class,
                new Intent(context, PushWebViewActivity.class)).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theDailyWidgetShowsTheRecommendedApps() {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        int id = shadowOf(awm).createWidget(DailyRecommendationWidgetProvider.class, R.layout.widget_daily_recm);
        String first = "";
        for (int i = 0; i < 150 && first.length() == 0; i++) {
            idle(100);
            View v = shadowOf(awm).getViewFor(id);
            first = ((TextView) v.findViewById(R.id.app_name_1)).getText().toString();
        }
        View v = shadowOf(awm).getViewFor(id);
        assertTrue(first.length() > 0);
        assertEquals(5, countNamed(v));
    }

    private static int countNamed(View v) {
        int n = 0;
        int[] ids = {R.id.app_name_1, R.id.app_name_2, R.id.app_name_3, R.id.app_name_4, R.id.app_name_5};
        for (int id : ids) {
            if (((TextView) v.findViewById(id)).getText().length() > 0) {
                n++;
            }
        }
        return n;
    }
}
