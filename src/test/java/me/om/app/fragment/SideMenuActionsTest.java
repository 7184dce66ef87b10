package me.om.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import me.beldavia.customview.UpdateDialog;
import me.beldavia.pulltorefresh.PullToRefreshListView;
import me.om.app.activity.AboutActicity;
import me.om.app.activity.EntryPointsTest;
import me.om.app.activity.GamesPagerActivity;
import me.om.app.activity.MainActivity;
import me.om.ax.R;
import me.om.ax.StoreServerRule;

/** The drawer's About, Feedback and Check update rows; the terms the main screen asks to agree to. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuActionsTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity main;

    /** Opens the main screen and clicks the drawer row titled title. */
    private void clickRow(int titleRes) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchTest.idleUntil(300, () -> false);
        SideMenuFragment menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SideMenuFragment) {
                menu = (SideMenuFragment) f;
            }
        }
        assertNotNull(menu);
        ListView list = (ListView) menu.getView().findViewById(R.id.sn_list);
        // The drawer is closed: its list is laid out by hand so the clicked row has a view.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        String title = context.getString(titleRes);
        for (int i = 0; i < menu.menuAdapter.getCount(); i++) {
            if (title.equals(menu.menuAdapter.getItem(i).title)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aboutShows() {
        clickRow(R.string.about_title);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActicity.class.getName(), intent.getComponent().getClassName());
        AboutActicity about = Robolectric.buildActivity(AboutActicity.class, intent).setup().get();
        SearchTest.idleUntil(100, () -> false);
        assertNotNull(about.findViewById(R.id.about_contact_email));
    }

    private EditText[] openFeedback() {
        clickRow(R.string.FeedBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return new EditText[] {(EditText) dialog.findViewById(R.id.comment_edittext),
                (EditText) dialog.findViewById(R.id.comment_email)};
    }

    @Test
    public void feedbackIsPostedToTheServer() {
        EditText[] inputs = openFeedback();
        inputs[0].setText("Search works well");
        inputs[1].setText("me@example.org");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SearchTest.idleUntil(10000, () -> server.server().feedback().size() == 1));
        Map<String, Object> sent = server.server().feedback().get(0);
        assertEquals("Search works well", sent.get("comments"));
        assertEquals("me@example.org", sent.get("email"));
        assertTrue(SearchTest.idleUntil(2000, () -> context.getString(R.string.app_feedback_sent).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void tooShortFeedbackIsRefused() {
        EditText[] inputs = openFeedback();
        inputs[0].setText("x");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SearchTest.idleUntil(500, () -> false);
        assertEquals(context.getString(R.string.Feedback_Empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server().feedback().size());
    }

    private void installedVersion(int versionCode) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void checkForUpdateShowsTheServersNewerVersionAndStartsIt() {
        server.server().offerUpgrade(2, "2.0");
        installedVersion(1);
        clickRow(R.string.check_for_updates);
        assertTrue(SearchTest.idleUntil(10000, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.update_version_name)).getText().toString().contains("2.0"));

        dialog.findViewById(R.id.update_update_btn).performClick();
        SearchTest.idleUntil(500, () -> false);
        assertNotEquals(0, context.getSharedPreferences("BELDAVIA", 0).getInt("SELF_UPDATE_DOWNLOAD_ID", 0));
    }

    @Test
    public void checkForUpdateWithTheSameVersionSaysNoUpdate() {
        server.server().offerUpgrade(2, "2.0");
        installedVersion(2);
        clickRow(R.string.check_for_updates);
        assertTrue(SearchTest.idleUntil(10000, () -> context.getString(R.string.Is_Newest_Version).equals(ShadowToast.getTextOfLatestToast())));
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog d : dialogs) {
            assertTrue(!(d instanceof UpdateDialog));
        }
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void onceTheFeedScrollsTheToolbarsSectionsOpenThemAndItsMenuOpensTheDrawer() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        assertTrue(SearchTest.idleUntil(10000, () -> feed.getChildCount() > 3));
        View sections = main.findViewById(R.id.group_scrolled);
        View searchBox = main.findViewById(R.id.group_defautl);
        // the feed scrolls on until the sections have grown in and the search box has flipped away
        // (rows that arrive meanwhile may move the feed back above the point where they show);
        // each section is then tapped on its word, where a finger would find it
        for (int i = 0; i < 40 && !(sections.isShown() && searchBox.getVisibility() == View.GONE); i++) {
            feed.scrollListBy(600);
            SearchTest.idleUntil(100, () -> false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(View.GONE, searchBox.getVisibility());
        ImageSharingTest.tap(main, ImageSharingTest.findText(sections, context.getString(R.string.Games)));
        assertEquals(GamesPagerActivity.class.getName(), EntryPointsTest.nextStarted().getComponent().getClassName());
        ImageSharingTest.tap(main, ImageSharingTest.findText(main.findViewById(R.id.toolbar), context.getString(R.string.menu)));
        // the drawer slides in as frames are drawn
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** A WebView that finishes loading the page it is given, as a device's does. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                String historyUrl) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(shadows = LoadingWebView.class)
    public void theMainScreenShowsTheShippedTermsUntilTheyAreAgreedTo() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(SearchTest.idleUntil(5000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.terms_of_use), shadowOf(dialog).getTitle().toString());
        WebView page = webView(dialog.getWindow().getDecorView());
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/policy.html")), "UTF-8"),
                ((LoadingWebView) shadowOf(page)).getLastLoadDataWithBaseURL().data);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SearchTest.idleUntil(2000,
                () -> PreferenceManager.getDefaultSharedPreferences(context).getBoolean("POLICY_AGREE", false)));
    }
}
