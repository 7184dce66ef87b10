/*
 * Holds app-wide static settings, such as country code, version and grid column counts, and runs
 * startup setup, with init as the entry point. init fills the country and version first because
 * initCache passes both to DiskCacheManager. It then configures other components, reads grid
 * column counts from resources, starts the message service with a launch intent and records the
 * first launch time once. The other methods start the sync service, refresh the country after a
 * configuration change, show or cancel a persistent notification, build the analytics tracker
 * lazily and cache a token.
 */
package me.om.app.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.om.app.fragment.GlobalLocalTabsFragment;
import me.om.ax.service.SyncService;
import me.beldavia.cache.DiskCacheManager;
import me.beldavia.json.JsonObject;
import me.beldavia.message.MessageDispatcher;
import me.beldavia.message.notification.TaskFactory;
import me.beldavia.request.ApiRequest;
import me.beldavia.utility.ConfigManager;
import me.beldavia.utility.BeldaViaUtils;

public final class AppManager
{
    /**
     * These hold their defaults until init overwrites them from the installed package info, and
     * they keep them if the package lookup fails.
     */
    public static String versionName = "0";
    public static int versionCode = 1;
    /**
     * Null until init or updateLocale runs; both fall back to "EN" when the locale gives no
     * country.
     */
    public static String countryCode;

    public static int defaultGridCols = 2;
    public static int defaultGridStyle = 3;
    public static int defaultMode = 0;

    /**
     * An empty value means the token is not yet fetched; getCachedToken fills it on first use.
     */
    private static String cachedToken = "";

    private Context context;

    public AppManager(final Context context)
    {
        this.context = context;
    }

    public final void init()
    {
        if (Locale.getDefault() != null)
        {
            countryCode = Locale.getDefault().getCountry();
        }
        // getCountry returns an empty string for a locale without a region, and that case also
        // becomes "EN".
        if (countryCode == null || "".equals(countryCode))
        {
            countryCode = "EN";
        }
        try
        {
            // A lookup failure is only printed, which leaves versionName "0" and versionCode 1 for
            // initCache to use.
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        }
        catch (final PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        b.a.a.j.a(context).c();

        // Must run after the country and version are set, because initCache reads both static
        // fields.
        initCache(context);

        final d_2 displayOptions = new e_2()
            .a(0)
            .a(true)
            .b(true)
            .b()
            .a()
            .d();

        final g_2 config = new com.d.a.b.h(context)
            .a()
            .b()
            .a(new com.d.a.a.a.b.c())
            .a(com.d.a.b.a.h.b)
            .a(displayOptions)
            .c();

        f_2.a().a(config);

        // Called only to create the tracker early; the returned tracker is discarded.
        getAnalyticsTracker();

        if (context != null)
        {
            Resources res = context.getResources();
            if (res != null)
            {
                // Resource values replace the static defaults of 1 and 2; both keep the defaults
                // when the context or its resources are null.
                gridColsPortrait = res.getInteger(R.integer.grid_cols_port);
                gridColsLandscape = res.getInteger(R.integer.grid_cols_land);
            }
        }

        // Announce the app launch to the message service
        TaskFactory taskFactory = TaskFactory.getInstance();
        new MessageDispatcher();
        Intent launchIntent = new Intent();
        launchIntent.setAction("me.beldavia.android.BELDAVIA_LAUNCHED");
        launchIntent.setData(Uri.parse("package:me.beldavia.android"));
        MessageDispatcher.startMessageService(context, taskFactory, 1, launchIntent);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        Long firstLaunchTime = prefs.getLong("FIRST_LAUNCH_TIME", 0L);
        // The stored value defaults to 0, so the current time is written only on the first launch
        // and is never replaced afterwards.
        if (firstLaunchTime <=0) {
            prefs.edit().putLong("FIRST_LAUNCH_TIME", System.currentTimeMillis()).commit();
        }
        
    }

    public static void initCache(final Context context)
    {
        // Passes the current static versionCode as a string together with countryCode; init calls
        // it only after both are filled.
        DiskCacheManager.init(context, String.valueOf(versionCode), countryCode);
    }

    public final void startSync()
    {
        // Starts SyncService with an explicit intent; each call sends the start request again.
        final Intent intent = new Intent(context, SyncService.class);
        context.startService(intent);
    }

    public static boolean isEnabled()
    {
        return BeldaViaUtils.runAsRoot("");
    }

    public static void updateLocale(final Configuration newConfig)
    {
        // Takes the country from the new configuration's locale, replacing the value init set.
        countryCode = newConfig.locale.getCountry();
        if (countryCode == null || "".equals(countryCode))
        {
            countryCode = "EN";
        }
        // ApiRequest's device info is cleared on every locale update, even when the country stays
        // the same.
        ApiRequest.clearDeviceInfo();
    }

    public static void showPermanentNotification(final Context context, boolean force)
    {
        // Unless forced, the notification appears only when the NOTIFICATION_PERMANENT_ABLE
        // preference is true, and that preference defaults to false.
        if (!force) {
            final SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            if (!prefs.getBoolean("NOTIFICATION_PERMANENT_ABLE", false))
                return;
        }
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {
            final Notification notification = new Notification(
                    R.drawable.icon_status_bar,
                    context.getString(R.string.app_name),
                    System.currentTimeMillis());

            final String title = context
                    .getString(R.string.notification_permanent_title);
            final String content = context
                    .getString(R.string.notification_permanent_content);

            // Tapping the notification opens MainActivity with the GlobalLocalTabsFragment class
            // name and DEFAULT_PAGE 1 as extras.
            final Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);

            intent.putExtra("class",
                    GlobalLocalTabsFragment.class.getName());
            intent.putExtra("DEFAULT_PAGE", 1);

            final PendingIntent pendingIntent = PendingIntent.getActivity(
                    context.getApplicationContext(), 0, intent, 0);
            notification.setLatestEventInfo(context, title, content,
                    pendingIntent);


            // The plain assignment first drops any earlier flags before ONGOING is added, so the
            // user cannot clear the notification and it shows as ongoing.
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            // cancelPermanentNotification passes the same fixed id, and a repeated call replaces
            // the existing notification instead of adding a second one.
            notificationManager.notify(-88888,
                    notification);
        }
    }

    public static void cancelPermanentNotification(final Context context)
    {
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(-88888);
    }

    /**
     * Defaults used until init reads grid_cols_port and grid_cols_land from resources.
     */
    public static int gridColsPortrait = 1;
    public static int gridColsLandscape = 2;
    private Tracker analyticsTracker;

    /**
     * Creates the tracker on the first call and returns that same tracker afterwards. The sample
     * rate is 1 unless a config loads, in which case gaSampleRate is used. The result is null when
     * the config manager, analytics instance, context or tracking id is missing, or when creation
     * throws. A later call then tries again.
     */
    public final Tracker getAnalyticsTracker()
    {
        if (analyticsTracker == null)
        {
            ConfigManager configMgr = ConfigManager.getInstance(context);
            if (configMgr != null) {
                JsonObject config = configMgr.loadConfig();
                double sampleRate = 1;
                if (config != null) {
                    sampleRate = config.getDouble("gaSampleRate");
                }
                GoogleAnalytics instance = GoogleAnalytics.getInstance(context);
                if (instance != null && context != null) {
                    try {
                        String trackingId = context.getString(R.string.ga_trackingId);
                        if (!TextUtils.isEmpty(trackingId)) {
                            analyticsTracker = instance.newTracker(trackingId);
                            analyticsTracker.setSampleRate(sampleRate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }                        
                }
                
            }
        }
        return analyticsTracker;
    }

    public static String getCachedToken(final Context context)
    {
        if (cachedToken == null || cachedToken.length() == 0) {
            // Keeps the first element of the pair getGuidAndTime returns; a null or empty value
            // leaves the cache empty, so the next call asks again.
            cachedToken = BeldaViaUtils.getGuidAndTime(context).first;
        }
        return cachedToken;
    }
}
