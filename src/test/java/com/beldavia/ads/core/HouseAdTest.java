package com.beldavia.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.core.AdConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.om.app.activity.NotFoundActivity;
import me.om.ax.StoreServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HouseAdTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    @Test
    public void bannerShowsTheServersAdAndReportsItsClick() throws Exception {
        Activity activity = Robolectric.buildActivity(NotFoundActivity.class).setup().visible().get();
        OMAdView ad = null;
        for (int i = 0; i < 100 && (ad == null || ad.getChildCount() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            ad = find(activity.getWindow().getDecorView());
        }
        assertNotNull("no house ad shown", ad);
        assertTrue(ad.getChildAt(0) instanceof ImageView);
        assertNotNull(((ImageView) ad.getChildAt(0)).getDrawable());

        ad.getChildAt(1).performClick();
        for (int i = 0; i < 100 && server.server().adCount("click") == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, server.server().adCount("click"));
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("/files/page/news/1.html"));
    }

    /** A failing platform gives way to the next one of its priority once, then to a higher one. */
    @Test
    public void rotationTriesEachPlatformOfAPriorityOnceThenTheNextPriority() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("adwhirlkey", Context.MODE_PRIVATE).edit()
                .putString("config", "{\"config\":{\"adconfig\":["
                        + "{\"adplatid\":\"1\",\"name\":\"a\",\"level\":1,\"key\":\"k\"},"
                        + "{\"adplatid\":\"2\",\"name\":\"b\",\"level\":1,\"key\":\"k\"},"
                        + "{\"adplatid\":\"3\",\"name\":\"c\",\"level\":2,\"key\":\"k\"}]}}")
                .putLong("timestamp", System.currentTimeMillis()).putLong("configExpireTimeout", 600000L).commit();
        AdConfigManager manager = new AdConfigManager(new WeakReference<Context>(context), "app-100006", null);
        manager.fetchConfig();
        List<String> tried = new ArrayList<String>();
        for (Ration r = manager.getNextRation(); r != null && tried.size() < 5; r = manager.getNextRation()) {
            tried.add(r.adPlatId);
        }
        assertEquals(Arrays.asList("1", "2", "3"), tried);
    }

    private static OMAdView find(View view) {
        if (view instanceof OMAdView) {
            return (OMAdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OMAdView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
