package me.om.app.fragment;

import static me.om.app.activity.AppSectionsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.beldavia.model.SettingItem;
import me.om.app.activity.SettingsActivity;
import me.om.ax.R;
import me.om.ax.StoreServerRule;
import me.om.ax.search.BeldaViaSuggestionProvider;

/** The settings screen: its rows read and write their preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private static SettingsFragment open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(100);
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName());
    }

    /** The row view of the item titled title, as the list shows it. */
    private static View row(SettingsFragment fragment, String title) {
        ListView list = fragment.getListView();
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            if (title.equals(fragment.adapter.getItem(i).title)) {
                return fragment.adapter.getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static SettingItem item(SettingsFragment fragment, String title) {
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            if (title.equals(fragment.adapter.getItem(i).title)) {
                return fragment.adapter.getItem(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void switchRowIsKeptAfterReopening() {
        SettingsFragment fragment = open();
        String title = context.getString(R.string.load_pic_by_hand);
        assertTrue(item(fragment, title).checked);
        row(fragment, title).findViewById(R.id.checkBox).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("load_pic_by_hand", true));

        assertFalse(item(open(), title).checked);
    }

    @Test
    public void maxDownloadsChoiceIsStored() {
        context.getSharedPreferences("BELDAVIA", 0).edit().putBoolean("DO_EVIL", true).commit();
        SettingsFragment fragment = open();
        String title = context.getString(R.string.setting_download_title);
        row(fragment, title).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        idle(50);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("max_download_setting_index", 2));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("setting_download_max_num", 3));
        assertEquals(context.getString(R.string.setting_download_summary, "1"), item(open(), title).summary);
    }

    @Test
    public void savedDataOfGigabytesIsShownInGigabytes() {
        context.getSharedPreferences("BELDAVIA", 0).edit().putLong("update_save_data", 3L * 1024 * 1024 * 1024).commit();
        assertEquals("3.0GB", item(open(), context.getString(R.string.save_data_package)).summary);
    }

    @Test
    public void aboutRowShowsTheManifestVersion() {
        assertEquals("Version 1.0", item(open(), context.getString(R.string.setting_about_title)).summary);
    }

    @Test
    public void clearSearchHistoryEmptiesIt() {
        ContentValues values = new ContentValues();
        values.put("query", "racing");
        context.getContentResolver().insert(BeldaViaSuggestionProvider.insertUri, values);
        assertEquals(1, historyCount());

        SettingsFragment fragment = open();
        row(fragment, context.getString(R.string.Delet_History)).performClick();
        idle(50);
        assertEquals(0, historyCount());
    }

    private int historyCount() {
        Cursor c = context.getContentResolver().query(BeldaViaSuggestionProvider.queryUri,
                BeldaViaSuggestionProvider.projection, null, new String[] {"", "false"}, "date DESC");
        int n = 0;
        if (c != null) {
            while (c.moveToNext()) {
                if (c.getInt(BeldaViaSuggestionProvider.iconColumn) == 1) {
                    n++;
                }
            }
            c.close();
        }
        return n;
    }
}
