package me.om.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import me.om.app.activity.AppSectionsTest;
import me.om.app.activity.BarcodeRequestActivity;
import me.om.app.activity.SearchActivity;
import me.om.ax.R;
import me.om.ax.StoreServerRule;
import me.om.ax.search.BeldaViaSuggestionProvider;

/** The search screen: typed queries, recommended keywords, suggestions and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    static boolean idleUntil(int ms, Check check) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            if (check.ok()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return check.ok();
    }

    interface Check {
        boolean ok();
    }

    private static SearchFragment searchFragment(SearchActivity activity) {
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName());
    }

    private static SearchResultFragment results(SearchActivity activity) {
        for (Fragment f : searchFragment(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment && f.isAdded()) {
                return (SearchResultFragment) f;
            }
        }
        return null;
    }

    /** The app names the result list draws. */
    private static List<String> names(final SearchActivity activity) {
        SearchResultFragment f = results(activity);
        return f != null && f.getView() != null ? AppSectionsTest.texts(f.getListView(), R.id.app_name)
                : new ArrayList<String>();
    }

    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idleUntil(200, () -> false);
        return activity;
    }

    /** Types the text and taps the toolbar's Search where it is drawn. */
    private static void typeAndSearch(SearchActivity activity, String text) {
        activity.getSearchEdit().setText(text);
        ImageSharingTest.tapArt(activity.getWindow().getDecorView(), activity.getSearchButton());
    }

    @Test
    public void typedQueryShowsTheServersResults() {
        final SearchActivity activity = open();
        typeAndSearch(activity, "racing");
        boolean both = idleUntil(10000, () -> names(activity).size() == 2);
        assertTrue(names(activity).toString(), both);
        assertTrue(names(activity).toString(), names(activity).contains("Street Sprint"));
        assertTrue(names(activity).contains("Kart Rally"));
    }

    @Test
    public void queryMatchingNothingShowsAnEmptyResult() {
        final SearchActivity activity = open();
        typeAndSearch(activity, "zzqx");
        assertTrue(idleUntil(10000, () -> SearchResultFragment.keywordEditMode));
        assertEquals(0, names(activity).size());
        assertEquals(activity.getString(R.string.suggest_1), results(activity).getErrorMessage());
    }

    @Test
    public void emptyQueryDoesNotSearch() {
        final SearchActivity activity = open();
        typeAndSearch(activity, "   ");
        idleUntil(300, () -> false);
        assertNull(results(activity));
    }

    @Test
    public void recommendedKeywordTapSearchesIt() {
        final SearchActivity activity = open();
        final GridView[] grid = new GridView[1];
        assertTrue(idleUntil(10000, () -> {
            grid[0] = (GridView) activity.findViewById(R.id.search_recommand_gv);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 0;
        }));
        int racing = -1;
        for (int i = 0; i < grid[0].getAdapter().getCount(); i++) {
            if ("racing".equals(((me.beldavia.protobuf.SearchRecommendProto.SearchRecommend.SearchRecommendItem)
                    grid[0].getAdapter().getItem(i)).getKey())) {
                racing = i;
            }
        }
        assertTrue(racing >= 0);
        grid[0].getAdapter().getView(racing, null, grid[0]).performClick();
        boolean both = idleUntil(10000, () -> names(activity).size() == 2);
        assertTrue(names(activity).toString(), both);
        assertEquals("racing", activity.getSearchEdit().getText().toString());
    }

    @Test
    public void typedPrefixShowsSuggestionsAndHistoryKeepsPastSearches() {
        final SearchActivity activity = open();
        typeAndSearch(activity, "notes");
        assertTrue(idleUntil(10000, () -> names(activity).size() > 0));
        assertTrue(idleUntil(5000, () -> history().contains("notes")));

        activity.getSearchEdit().setText("rac");
        final SearchFragment search = searchFragment(activity);
        assertTrue(idleUntil(10000, () -> rows(search.suggestionAdapter.getCursor()).contains("racing")));

        // a past search's delete key, tapped where it is drawn in the drop-down, forgets it; the host
        // leaves the window's visibility GONE, so the box's filter can't drop the list down itself
        activity.getSearchEdit().setText("not");
        assertTrue(idleUntil(10000, () -> rows(search.suggestionAdapter.getCursor()).contains("notes")));
        activity.getSearchEdit().showDropDown();
        ListView[] dropDown = new ListView[1];
        assertTrue(idleUntil(10000, () -> (dropDown[0] = shownRows()) != null
                && ImageSharingTest.findText(dropDown[0], "notes") != null));
        View row = ImageSharingTest.findText(dropDown[0], "notes");
        while (row.getParent() != dropDown[0]) {
            row = (View) row.getParent();
        }
        ImageSharingTest.tapArt(dropDown[0].getRootView(), (ImageView) row.findViewById(R.id.delete_key));
        assertTrue(idleUntil(5000, () -> !history().contains("notes")));
    }

    /** The rows of the search box's drop-down, once it shows. */
    private static ListView shownRows() {
        ListPopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        return popup != null && popup.isShowing() ? popup.getListView() : null;
    }

    @Test
    public void aScannedPlainWordOpensTheSearchForIt() {
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), BarcodeRequestActivity.class)
                .putExtra("SCAN_RESULT", "racing");
        Robolectric.buildActivity(BarcodeRequestActivity.class, scan).setup();
        final Intent[] opened = new Intent[1];
        assertTrue(idleUntil(10000, () -> (opened[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null));
        assertEquals(SearchActivity.class.getName(), opened[0].getComponent().getClassName());
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, opened[0]).setup().get();
        assertTrue(idleUntil(10000, () -> names(activity).size() > 0));
        assertEquals("racing", activity.getSearchEdit().getText().toString());
    }

    private static List<String> rows(Cursor c) {
        List<String> out = new ArrayList<String>();
        if (c != null && !c.isClosed() && c.moveToFirst()) {
            do {
                out.add(c.getString(BeldaViaSuggestionProvider.textColumn));
            } while (c.moveToNext());
        }
        return out;
    }

    private static List<String> history() {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(BeldaViaSuggestionProvider.queryUri,
                BeldaViaSuggestionProvider.projection, null, new String[] {"", "false"}, "date DESC");
        List<String> out = rows(c);
        if (c != null) {
            c.close();
        }
        return out;
    }
}
