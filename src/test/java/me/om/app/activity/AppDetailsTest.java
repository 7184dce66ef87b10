package me.om.app.activity;

import static me.om.app.activity.AppSectionsTest.find;
import static me.om.app.activity.AppSectionsTest.findText;
import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.listed;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static me.om.app.activity.AppSectionsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import me.myapps.AppsStatusProvider;
import me.om.app.fragment.AlternativeAppsFragment;
import me.om.app.fragment.AppDetailsFragment;
import me.om.app.fragment.ImageSharingTest;
import me.om.app.fragment.RelatedAppsFragment;
import me.om.app.fragment.ReviewsFragment;
import me.om.app.fragment.SameDevAppsFragment;
import me.om.ax.R;
import me.om.ax.StoreServerRule;
import me.om.ax.service.SyncService;

/** The app details page: its data, screenshots, reviews, rating, related apps and downloads. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        AppsStatusProvider.statusMap.clear();
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    private AppDetailsActivity open(Intent intent) {
        AppDetailsActivity a = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        for (int i = 0; i < 150 && text(a, R.id.app_description).isEmpty(); i++) {
            idle(100);
        }
        return a;
    }

    private static String text(AppDetailsActivity a, int id) {
        View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void detailsShowTheAppsData() {
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.torch"));
        assertEquals("Torch Light", text(a, R.id.app_names));
        assertTrue(text(a, R.id.app_description), text(a, R.id.app_description).contains("SOS mode"));
        assertTrue(text(a, R.id.app_publisher), text(a, R.id.app_publisher).contains("Lumen Works"));
        ViewGroup gallery = (ViewGroup) a.findViewById(R.id.gallery);
        for (int i = 0; i < 100 && (gallery.getChildCount() == 0 || findText(a.findViewById(R.id.comment_1st), "Strobe mode is handy.") == null); i++) {
            idle(100);
        }
        assertTrue(gallery.getChildCount() > 0);
        assertNotNull(findText(a.findViewById(R.id.comment_1st), "Strobe mode is handy."));
        assertEquals(145, Integer.parseInt(text(a, R.id.rating_total).replaceAll("[^0-9]", "")));
        // the certification row's toggle, drawn from the start and tapped where it is drawn, shows
        // the flags in full; the list's own toggle folds them again
        ((ScrollView) view(a, R.id.app_details_scrollview)).scrollTo(0, view(a, R.id.app_detail_certification_layout).getTop());
        ImageSharingTest.tapArt(a.getWindow().getDecorView(), (ImageView) view(a, R.id.app_certification_popup_icon));
        assertTrue(view(a, R.id.app_certication_layout).isShown());
        assertNotNull(findText(view(a, R.id.app_certication_layout), "Scanned: no virus found"));
        ImageSharingTest.tapArt(a.getWindow().getDecorView(), (ImageView) view(a, R.id.app_certification_popup_list));
        assertFalse(view(a, R.id.app_certication_layout).isShown());
    }

    @Test
    public void widgetLinkOpensTheDetails() {
        Intent intent = new Intent(context, AppDetailsActivity.class).setData(Uri.parse("appstore://details?id=com.example.chatter"));
        AppDetailsActivity a = open(intent);
        assertEquals("Chatter", text(a, R.id.app_names));
    }

    private static View view(AppDetailsActivity a, int id) {
        return a.findViewById(id);
    }

    private int queued(String pkg) {
        Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] { "package" }, "package=? AND appdownloadingid > 0", new String[] { pkg }, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void screenshotOpensTheViewerAtTheTappedOne() {
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.torch"));
        ViewGroup gallery = (ViewGroup) view(a, R.id.gallery);
        for (int i = 0; i < 100 && gallery.getChildCount() < 2; i++) {
            idle(100);
        }
        gallery.getChildAt(1).findViewById(R.id.image_fg).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), started.getComponent().getClassName());
        ScreenShotActivity shots = Robolectric.buildActivity(ScreenShotActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) shots.findViewById(R.id.viewPager);
        assertEquals(gallery.getChildCount(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void screenshotViewerShowsHttpsScreenshots() {
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList("https://img.store.example/shots/torch-1.png",
                "https://img.store.example/shots/torch-2.png"));
        Intent intent = new Intent(context, ScreenShotActivity.class).putStringArrayListExtra("SCREENSHOT_LIST", urls)
                .putExtra("INDEX", 1);
        ScreenShotActivity shots = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().get();
        assertFalse(shots.isFinishing());
        ViewPager pager = (ViewPager) shots.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void cantFindAppMailLinkWhenOnlyBluetoothTakesMail() throws Exception {
        ComponentName bluetooth = new ComponentName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
        IntentFilter mail = new IntentFilter(Intent.ACTION_SEND);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataType("message/rfc822");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(bluetooth);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(bluetooth, mail);
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.torch"));
        view(a, R.id.cant_find_app_group).performClick();
        TextView link = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.send_email);
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void moreReviewsOpensThemAndPagesOn() throws Exception {
        for (int i = 1; i <= 11; i++) {
            get("/apps/rating?id=com.example.torch&rating=3&comment=Review+" + i + "&commentBy=user" + i);
        }
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.torch"));
        View more = view(a, R.id.comments_more);
        for (int i = 0; i < 100 && !more.hasOnClickListeners(); i++) {
            idle(100);
        }
        more.performClick();
        List<String> reviews = listed(a, ReviewsFragment.class, R.id.comment_body);
        assertEquals(10, reviews.size());
        ListView list = find(a.getSupportFragmentManager(), ReviewsFragment.class).getListView();
        AbsListView.OnScrollListener pager = (AbsListView.OnScrollListener) ((HeaderViewListAdapter) list.getAdapter())
                .getWrappedAdapter();
        for (int i = 0; i < 100 && reviews.size() < 13; i++) {
            pager.onScroll(list, list.getAdapter().getCount() - 1, 1, list.getAdapter().getCount());
            idle(100);
            reviews = texts(list, R.id.comment_body);
        }
        assertEquals(13, reviews.size());
        assertTrue(reviews.contains("Strobe mode is handy."));
    }

    @Test
    public void postedRatingReachesTheServerAndShowsAsTheUsers() throws Exception {
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.square"));
        view(a, R.id.rating_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.app_comment)).setText("Lovely frames.");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 150 && findText(view(a, R.id.comment_1st), "Lovely frames.") == null; i++) {
            idle(100);
        }
        assertNotNull(findText(view(a, R.id.comment_1st), "Lovely frames."));
        // the server stored it among the app's reviews (the upload runs on its own thread)
        String reviews = get("/apps/reviews?id=com.example.square&page=1");
        for (int i = 0; i < 150 && !reviews.contains("Lovely frames."); i++) {
            idle(100);
            reviews = get("/apps/reviews?id=com.example.square&page=1");
        }
        assertTrue(reviews.contains("Lovely frames."));
    }

    private String get(String path) throws Exception {
        Scanner in = new Scanner(new URL(server.server().baseUrl() + path).openStream(), "UTF-8").useDelimiter("\\A");
        String body = in.next();
        in.close();
        return body;
    }

    @Test
    public void sameDeveloperMoreOpensTheDevelopersApps() {
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.blockdrop"));
        View more = view(a, R.id.dev_apps_group).findViewById(R.id.group_more);
        for (int i = 0; i < 150 && more.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        view(a, R.id.group_title_bar).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(DevApplistActivity.class.getName(), started.getComponent().getClassName());
        DevApplistActivity dev = Robolectric.buildActivity(DevApplistActivity.class, started).setup().get();
        assertEquals(Arrays.asList("Block Drop", "Word Garden", "Kart Rally", "Pipe Twist"),
                listed(dev, SameDevAppsFragment.class, R.id.app_name));
    }

    @Test
    public void relatedAppsShowOnThePageAndTheirListOpens() {
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.torch"));
        ViewGroup related = (ViewGroup) view(a, R.id.related_group_content1);
        for (int i = 0; i < 150 && related.getChildCount() == 0; i++) {
            idle(100);
        }
        assertEquals(3, related.getChildCount());
        Intent intent = new Intent(context, RelatedAppListActivity.class).putExtra("APPPKG", "com.example.torch");
        RelatedAppListActivity list = Robolectric.buildActivity(RelatedAppListActivity.class, intent).setup().get();
        // every related app, the most related first: the list drops the app itself, which leads each page
        assertEquals(Arrays.asList("File Shelf", "Pocket Notes", "Unit Convert", "Chatter", "Photo Square", "Meetup Map"),
                listed(list, RelatedAppsFragment.class, R.id.app_name));
    }

    @Test
    public void playAppShowsGooglePlayAndItsAlternativesButtonListsThem() throws Exception {
        // the catalog sells Pipe Twist only on Google Play (sourceType 4)
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.pipes"));
        View alternative = view(a, R.id.alternative);
        for (int i = 0; i < 100 && alternative.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        assertEquals(a.getString(R.string.google_play), text(a, R.id.google_play));
        assertEquals(a.getString(R.string.google_paid_alternative_list_title), text(a, R.id.alternative));
        for (View v : new View[] { view(a, R.id.google_play), alternative }) {
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
        ImageSharingTest.tap(a, alternative);
        assertEquals(Arrays.asList("Block Drop", "Word Garden"), listed(a, AlternativeAppsFragment.class, R.id.app_name));

        // opened again: the cached details arrive before the page resumes and queues its status update
        ActivityController<AppDetailsActivity> again = Robolectric.buildActivity(AppDetailsActivity.class,
                new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.pipes")).create().start().postCreate(null);
        Thread.sleep(1500);
        AppDetailsActivity second = again.resume().visible().get();
        idle(500);
        assertEquals(View.VISIBLE, view(second, R.id.google_play).getVisibility());
        assertEquals(View.VISIBLE, view(second, R.id.alternative).getVisibility());
    }

    @Test
    public void downloadFromThePageQueuesIt() {
        SyncService.sync(context, false);
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.notes"));
        view(a, R.id.download).performClick();
        for (int i = 0; i < 100 && queued("com.example.notes") == 0; i++) {
            idle(100);
        }
        assertEquals(1, queued("com.example.notes"));
        for (int i = 0; i < 100 && appStatus("com.example.notes") == 100; i++) {
            idle(100);
        }
        assertTrue(String.valueOf(appStatus("com.example.notes")), appStatus("com.example.notes") != 140);
    }

    @Test
    public void paidAppStaysUndownloadedWhenNobodyPays() {
        SyncService.sync(context, false);
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "com.example.files"));
        view(a, R.id.download).performClick();
        for (int i = 0; i < 150 && appStatus("com.example.files") != 140; i++) {
            idle(100);
        }
        // the server refuses the unpaid APK: the download ends in the error status
        assertEquals(140, appStatus("com.example.files"));
    }

    @Test
    public void cancelledPaymentAsksWhyAndSendsTheReason() {
        AppDetailsActivity a = open(new Intent(context, AppDetailsActivity.class).putExtra("APPPKG", "1004"));
        // the pay centre's result reaches the page: 0, cancelled
        find(a.getSupportFragmentManager(), AppDetailsFragment.class).onActivityResult(0, 0, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.pay_fail_title), shadowOf(dialog).getTitle().toString());
        String reason = a.getString(R.string.pay_fail_radio_txt2);
        findText(dialog.getWindow().getDecorView(), reason).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && server.server().feedback().isEmpty(); i++) {
            idle(100);
        }
        assertEquals(reason, server.server().feedback().get(0).get("feedback"));
    }

    private int appStatus(String pkg) {
        Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] { "status" }, "package=?", new String[] { pkg }, null);
        int status = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        return status;
    }
}
