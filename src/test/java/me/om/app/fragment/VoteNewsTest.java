package me.om.app.fragment;

import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.om.app.activity.VoteDetailsActivity;
import me.om.app.activity.WebBrowserActivity;
import me.om.app.activity.WebBrowserNewsActivity;
import me.om.ax.StoreServerRule;

/** Votes, news pages and web pages. */
@RunWith(RobolectricTestRunner.class)
public class VoteNewsTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    private int firstOptionCount() throws Exception {
        InputStream in = new URL(server.server().baseUrl() + "/image/voteActivity/data?activityId=501").openStream();
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        Matcher m = Pattern.compile("\"optionCount\"\\s*:\\s*\"?(\\d+)").matcher(body);
        assertTrue(body, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void voteDetailsShowTheOptionsAndAVoteIsCounted() throws Exception {
        Intent intent = new Intent(context, VoteDetailsActivity.class).putExtra("activityId", "501")
                .putExtra("shareLink", "").putExtra("shareDescription", "").putExtra("position", 3);
        VoteDetailsActivity a = Robolectric.buildActivity(VoteDetailsActivity.class, intent).setup().get();
        VoteDetailFragment f = null;
        for (int i = 0; i < 150 && (f == null || f.refreshing); i++) {
            idle(100);
            f = ImageSharingTest.find(a.getSupportFragmentManager(), VoteDetailFragment.class);
        }
        assertEquals("Best puzzle of the year", f.headerTitle.getText().toString());
        assertEquals(View.VISIBLE, f.optionsLayout2.getVisibility());

        int before = firstOptionCount();
        f.optionsLayout2Button1.performClick();
        assertEquals(View.VISIBLE, f.optionsResult.getVisibility());
        int after = before;
        for (int i = 0; i < 100 && after == before; i++) {
            idle(100);
            after = firstOptionCount();
        }
        assertEquals(before + 1, after);

        a.onBackPressed();
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("votePosition", -1));
    }

    @Test
    public void aNewsPageLoadsItsArticle() {
        String url = server.server().baseUrl() + "/files/page/news/701.html";
        Intent intent = new Intent(context, WebBrowserNewsActivity.class).putExtra("URL", url)
                .putExtra("title", "Racing games get night tracks");
        WebBrowserNewsActivity a = Robolectric.buildActivity(WebBrowserNewsActivity.class, intent).setup().get();
        idle(300);
        NewsWebFragment f = ImageSharingTest.find(a.getSupportFragmentManager(), NewsWebFragment.class);
        assertNotNull(f);
        assertEquals(url, shadowOf(f.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aWebLinkOpensInTheBrowserScreen() {
        String url = server.server().baseUrl() + "/files/page/news/701.html";
        WebBrowserActivity a = Robolectric.buildActivity(WebBrowserActivity.class,
                new Intent(context, WebBrowserActivity.class).putExtra("URL", url)).setup().get();
        idle(300);
        ClientUpdatesFragment f = ImageSharingTest.find(a.getSupportFragmentManager(), ClientUpdatesFragment.class);
        assertEquals(url, shadowOf(f.webView).getLastLoadedUrl());
    }
}
