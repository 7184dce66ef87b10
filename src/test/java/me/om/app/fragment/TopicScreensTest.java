package me.om.app.fragment;

import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.om.app.activity.EntryPointsTest;
import me.om.app.activity.TopicDetailsCommentActivity;
import me.om.app.activity.TopicDetailsIconActivity;
import me.om.app.activity.TopicDetailsRelatedActivity;
import me.om.app.activity.TopicHomeActivity;
import me.om.app.activity.TopicListActivity;
import me.om.ax.R;
import me.om.ax.StoreServerRule;

/** Topic home, a group's topic list and the three topic detail screens. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until the list fragment of the class shows the text, then gives every text its rows show. */
    static <T extends ListFragment> List<String> shownUntil(FragmentActivity a, Class<T> c, String text) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 150 && !texts.contains(text); i++) {
            idle(100);
            T f = ImageSharingTest.find(a.getSupportFragmentManager(), c);
            texts.clear();
            if (f != null && f.getView() != null && f.getListAdapter() != null) {
                ListAdapter adapter = f.getListAdapter();
                for (int k = 0; k < adapter.getCount(); k++) {
                    collect(adapter.getView(k, null, f.getListView()), texts);
                }
            }
        }
        return texts;
    }

    private static Intent topic(Context c, Class<?> activity, int id) {
        return new Intent(c, activity).putExtra("TOPIC_ID", id);
    }

    @Test
    public void homeShowsTopicGroupsAndAGroupOpensItsList() {
        TopicHomeActivity home = Robolectric.buildActivity(TopicHomeActivity.class).setup().get();
        List<String> texts = shownUntil(home, TopicHomeFragment.class, "Classics");
        assertTrue(texts.toString(), texts.contains("This month"));
        assertTrue(texts.toString(), texts.contains("Games for a rainy day"));

        TopicHomeFragment f = ImageSharingTest.find(home.getSupportFragmentManager(), TopicHomeFragment.class);
        View row = f.getListAdapter().getView(0, null, f.getListView());
        row.findViewById(R.id.group_title_bar).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TopicListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(71, started.getIntExtra("ID", -1));

        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class, started).setup().get();
        texts = shownUntil(list, TopicListFragment.class, "Tidy phone, tidy mind");
        assertTrue(texts.toString(), texts.contains("Games for a rainy day"));
        assertTrue(texts.toString(), !texts.contains("Say hello"));
    }

    @Test
    public void aHomeGroupRowReusedForAnotherGroupShowsOnlyThatGroupsTopics() {
        TopicHomeActivity home = Robolectric.buildActivity(TopicHomeActivity.class).setup().get();
        shownUntil(home, TopicHomeFragment.class, "Classics");
        TopicHomeFragment f = ImageSharingTest.find(home.getSupportFragmentManager(), TopicHomeFragment.class);
        // the list hands the first group's row back for the second group as it scrolls
        View row = f.getListAdapter().getView(0, null, f.getListView());
        List<String> texts = new ArrayList<String>();
        collect(f.getListAdapter().getView(1, row, f.getListView()), texts);
        assertTrue(texts.toString(), texts.contains("Say hello"));
        assertTrue(texts.toString(), !texts.contains("Games for a rainy day"));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void eachTopicDetailScreenShowsItsApps() {
        FragmentActivity icons = Robolectric.buildActivity(TopicDetailsIconActivity.class,
                topic(context, TopicDetailsIconActivity.class, 81)).setup().get();
        List<String> texts = shownUntil(icons, TopicDetailsIconFragment.class, "Block Drop");
        assertTrue(texts.toString(), texts.contains("Kart Rally"));

        FragmentActivity comments = Robolectric.buildActivity(TopicDetailsCommentActivity.class,
                topic(context, TopicDetailsCommentActivity.class, 82)).setup().get();
        texts = shownUntil(comments, TopicDetailsFragment.class, "File Shelf");
        assertTrue(texts.toString(), texts.contains("Find the big files and clear them."));

        FragmentActivity related = Robolectric.buildActivity(TopicDetailsRelatedActivity.class,
                topic(context, TopicDetailsRelatedActivity.class, 83)).setup().get();
        texts = shownUntil(related, TopicDetailFragment.class, "Meetup Map");
        assertTrue(texts.toString(), texts.contains("Share and meet"));
        // the header's Download, tapped where it is drawn, hands its app to the market app
        idle(300);
        ImageSharingTest.tap(related, ImageSharingTest.findText(related.findViewById(R.id.topic_details_header),
                related.getString(R.string.Download)));
        assertTrue(EntryPointsTest.nextStarted().getDataString().startsWith("market://details?id=com.example.chatter&"));
    }

    @Test
    public void aTopicDatedByMonthOnlyStillShowsInItsListAndDetails() throws Exception {
        server.serve("\"2026-11-20\"", "\"2026-11\"");
        FragmentActivity list = Robolectric.buildActivity(TopicListActivity.class,
                new Intent(context, TopicListActivity.class).putExtra("ID", 71)).setup().get();
        List<String> texts = shownUntil(list, TopicListFragment.class, "Tidy phone, tidy mind");
        assertTrue(texts.toString(), texts.contains("Games for a rainy day"));

        FragmentActivity comments = Robolectric.buildActivity(TopicDetailsCommentActivity.class,
                topic(context, TopicDetailsCommentActivity.class, 82)).setup().get();
        texts = shownUntil(comments, TopicDetailsFragment.class, "File Shelf");
        assertTrue(texts.toString(), texts.contains("Find the big files and clear them."));
    }

    @Test
    public void appOfATopicGoesToTheMarketFromItsRow() {
        FragmentActivity comments = Robolectric.buildActivity(TopicDetailsCommentActivity.class,
                topic(context, TopicDetailsCommentActivity.class, 82)).setup().get();
        shownUntil(comments, TopicDetailsFragment.class, "Pocket Notes");
        TopicDetailsFragment f = ImageSharingTest.find(comments.getSupportFragmentManager(), TopicDetailsFragment.class);
        ListAdapter adapter = f.getListAdapter();
        for (int k = 0; k < adapter.getCount(); k++) {
            View row = adapter.getView(k, null, f.getListView());
            if (WallpaperScreensTest.findText(row, "Pocket Notes") != null) {
                row.findViewById(R.id.topic_details_info_group_download).performClick();
            }
        }
        // Without direct downloads enabled the app is handed to the market app.
        Intent started = EntryPointsTest.nextStarted();
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        assertTrue(started.getDataString(),
                started.getDataString().startsWith("market://details?id=com.example.notes&referrer="));
    }
}
