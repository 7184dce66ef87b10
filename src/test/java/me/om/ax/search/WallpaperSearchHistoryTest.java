package me.om.ax.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WallpaperSearchHistoryTest {
    @Test
    public void typedKeywordIsOfferedBackAsSuggestion() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("query", "sunset");
        values.put("date", System.currentTimeMillis());
        resolver.insert(WallpaperSuggestionProvider.insertUri, values);
        Cursor cursor = resolver.query(WallpaperSuggestionProvider.queryUri, null, null, new String[] {"", "false"}, "date DESC");
        assertTrue(cursor.moveToFirst());
        assertEquals("sunset", cursor.getString(WallpaperSuggestionProvider.textColumn));
        cursor.close();
    }
}
