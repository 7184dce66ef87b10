package me.om.app.activity;

import static me.om.app.activity.AppSectionsTest.findText;
import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.listed;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.om.app.fragment.InterceptedUrlFragment;
import me.om.ax.R;
import me.om.ax.StoreServerRule;

/** Entry points that don't start from the drawer: wrapper guide, scanned links, APK links, not found. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    /** The next activity the app starts, waited for. */
    public static Intent nextStarted() {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            idle(100);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    @Test
    public void theWrapperGuideQueuesThePendingAppsDownloadOnce() throws Exception {
        PackageInfo self = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        self.applicationInfo.metaData = new Bundle();
        self.applicationInfo.metaData.putString("CHANNEL", "com.example.blockdrop");

        ActivityController<WrapperGuideActivity> controller = Robolectric.buildActivity(WrapperGuideActivity.class)
                .setup();
        WrapperGuideActivity guide = controller.get();
        TextView name = (TextView) guide.findViewById(R.id.app_name);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            idle(100);
        }
        assertEquals("Block Drop", name.getText().toString());
        guide.findViewById(R.id.root_container).performClick();
        Intent opened = nextStarted();
        assertEquals(guide.getString(R.string.Start_download) + " Block Drop", ShadowToast.getTextOfLatestToast());
        assertEquals(MyAppsDownloadActivity.class.getName(), opened.getComponent().getClassName());
        controller.pause().stop().destroy();
        assertTrue(context.getSharedPreferences("BELDAVIA", 0).getBoolean("DOWNLOAD_APP_BY_WEB_LINK", false));
    }

    @Test
    public void aScannedStoreLinkOpensTheAppsDetails() {
        Intent scan = new Intent(context, BarcodeRequestActivity.class).putExtra("SCAN_RESULT",
                "https://play.example/store/apps/details?id=com.example.torch");
        Robolectric.buildActivity(BarcodeRequestActivity.class, scan).setup();
        Intent opened = nextStarted();
        assertEquals(AppDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void anUnknownScanEndsOnTheNotFoundPage() {
        Intent scan = new Intent(context, BarcodeRequestActivity.class).putExtra("SCAN_RESULT",
                "https://elsewhere.example/some/page");
        Robolectric.buildActivity(BarcodeRequestActivity.class, scan).setup();
        Intent opened = nextStarted();
        assertEquals(NotFoundActivity.class.getName(), opened.getComponent().getClassName());
        NotFoundActivity page = Robolectric.buildActivity(NotFoundActivity.class, opened).setup().get();
        idle(200);
        assertNotNull(findText(page.getWindow().getDecorView(), page.getString(R.string.not_found_text)));
    }

    @Test
    public void anApkLinkTheStoreDoesNotCarryOffersItsOwnApps() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://files.elsewhere.example/get/some-game.apk"));
        link.setClass(context, ApkUrlDownloadActivity.class);
        Robolectric.buildActivity(ApkUrlDownloadActivity.class, link).setup();
        Intent opened = nextStarted();
        assertEquals(InterceptAppActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://files.elsewhere.example/get/some-game.apk", opened.getStringExtra("URL"));
        InterceptAppActivity offers = Robolectric.buildActivity(InterceptAppActivity.class, opened).setup().get();
        assertEquals(Arrays.asList("Chatter", "Street Sprint", "Block Drop"),
                listed(offers, InterceptedUrlFragment.class, R.id.app_name));
    }

    @Test
    public void anApkLinkOfTheStoresOwnFormOpensTheAppAndStartsItsDownload() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(server.server().baseUrl() + "/files/apk/com.example.torch.apk"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(ApkUrlDownloadActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(ApkUrlDownloadActivity.class,
                link.setClassName(context, target.activityInfo.name)).setup();
        assertEquals(MyAppsDownloadActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
