package com.beldavia.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.om.app.activity.NotFoundActivity;
import me.om.ax.StoreServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
