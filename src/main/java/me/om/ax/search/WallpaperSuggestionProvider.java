/*
 * Keeps search history for its own authority in a suggestions table opened through
 * SuggestionDatabaseHelper and serves it as dropdown rows. insert works as in
 * BeldaViaSuggestionProvider: it refreshes an exact match's date or skips a duplicate that differs
 * only in case. query returns prefix-matched history only, with no web suggestions or ad rows. A
 * blank non-blur query with history gets all of it plus a type-3 bottom row; otherwise up to five
 * history rows come back as a SuggestionCursor.
 */
package me.om.ax.search;

import android.content.ContentValues;
import android.content.SearchRecentSuggestionsProvider;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class WallpaperSuggestionProvider extends SearchRecentSuggestionsProvider {

    /**
     * Match codes are 1 for query, 2 for insert and 3 for suggestions; insert accepts 2 or 3,
     * query only 1.
     */
    private static final UriMatcher uriMatcher;
    private static String authority = "me.om.ax.searchwallpaper";

    public static int idColumn;
    public static int textColumn;
    public static int iconColumn;
    public static int intentColumn;
    public static int userQueryColumn;
    public static String[] projection;
    public static Uri queryUri;
    public static Uri insertUri;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        queryUri = Uri.parse("content://" + authority + "/query");
        insertUri = Uri.parse("content://" + authority + "/insert");

        uriMatcher.addURI(authority, "query", 1);
        uriMatcher.addURI(authority, "insert", 2);
        uriMatcher.addURI(authority, "suggestions", 3);

        // Indexes are positions in projection and must stay in step with the order in which
        // createSuggestionRow adds values.
        idColumn = 0;
        textColumn = 1;
        iconColumn = 2;
        intentColumn = 3;
        userQueryColumn = 4;
        projection = (new String[] {
                "_id", "suggest_text_1", "suggest_icon_1", "suggest_intent_query", "user_query"
        });
    }

    private SuggestionDatabaseHelper dbHelper;

    public WallpaperSuggestionProvider() {
    }

    @Override
    public boolean onCreate() {
        dbHelper = new SuggestionDatabaseHelper(this, getContext());
        getContext();
        // Mode 1 is DATABASE_MODE_QUERIES; the overridden methods below do the actual storage.
        setupSuggestions(authority, 1);
        return true;
    }

    /**
     * 获取provider的authority
     * @return 该provider的authority
     */
    public static String getAuthority() {
        return authority;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            if (uriMatcher.match(uri) == 2
                    || uriMatcher.match(uri) == 3) {
                // Only the query value from values is read.
                String keyword = values.getAsString("query");
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                Cursor cursor = null;
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("suggestions");
                String selection = "suggest_text_1 = ? ";
                String selectionArgs[] = new String[] {
                    keyword
                };
                cursor = qb.query(db, projection, selection, selectionArgs, null, null, null);
                // An exact match just gets a new date, which moves it up in date-ordered results.
                if (cursor.getCount() > 0) {
                    ContentValues groupByDate = new ContentValues();
                    groupByDate.put("date", Long.valueOf(System.currentTimeMillis()));
                    db.update("suggestions", groupByDate, selection, selectionArgs);
                    cursor.close();
                }
                else {
                    // Scanning every row while ignoring case means a stored Sky blocks sky from
                    // being added, and Sky's date is not refreshed.
                    Cursor allCursor = qb.query(db, projection, null, null, null, null, null);
                    while (allCursor.moveToNext()) {
                        if (allCursor.getString(textColumn).equalsIgnoreCase(keyword)) {
                            allCursor.close();
                            cursor.close();
                            return uri;
                        }
                    }
                    allCursor.close();
                    cursor.close();
                    ContentValues insertValues = new ContentValues();
                    insertValues.put("suggest_text_1", keyword);
                    // Type code 1 marks the row as history.
                    insertValues.put("suggest_icon_1", Integer.valueOf(1));
                    insertValues.put("suggest_intent_query", keyword);
                    insertValues.put("date", Long.valueOf(System.currentTimeMillis()));
                    db.insert("suggestions", null, insertValues);
                }
                return uri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned for unmatched URIs and after any exception.
        return Uri.EMPTY;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        String query = "";
        boolean isBlur = false;
        // selectionArgs[0] is the typed text and selectionArgs[1] is the blur flag, which is true
        // only for the string true, in any case.
        if (selectionArgs != null && selectionArgs.length != 0) {
            query = selectionArgs[0];
        }
        if (selectionArgs != null && selectionArgs.length >= 2)
        	isBlur = Boolean.valueOf(selectionArgs[1]);

        Cursor cursor = null;
        try {
            if (uriMatcher.match(uri) == 1) {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("suggestions");
                selection = "suggest_text_1 like ? ";
                // Prefix match: sky searches sky%, and a blank query matches all rows.
                String searchKeyword = query + "%";
                selectionArgs = new String[] { searchKeyword };

                // At most 20 history rows come back, ordered by the caller's sortOrder with the
                // limit appended.
                cursor = qb.query(db, WallpaperSuggestionProvider.projection, selection, selectionArgs, null, null, sortOrder + " LIMIT 20");
                // A blank non-blur query with history gets that history merged with one empty
                // type-3 row for a bottom button. Without history the code falls through and ends
                // with an empty SuggestionCursor.
                if(!isBlur && query.trim().length() == 0){
                    if(cursor != null && cursor.getCount() > 0){
                        ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
                        ArrayList bottomRow = createSuggestionRow("", 3);
                        rows.add(bottomRow);

                        SuggestionCursor newCursor = new SuggestionCursor(WallpaperSuggestionProvider.projection, rows);
                        Cursor cursors[] = {cursor, newCursor};
                        return new MergeCursor(cursors);
                    }
                }
                // For typed text or blur, the texts are copied so the SQL cursor can be closed and
                // at most five kept: eight matches give five type-1 rows.
                List<String> lastSuggestions = new ArrayList<String>();
                if(cursor != null && cursor.getCount() > 0){
                	while(cursor.moveToNext()){
                		lastSuggestions.add(cursor.getString(textColumn));
                	}
                }
                ArrayList<ArrayList> rows = buildSuggestions(lastSuggestions);
                if(!isBlur && rows.size() == 0){
                	if(cursor != null && cursor.getCount() > 0){
                		return cursor;
                	}
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The copied rows replace the SQL cursor, which is closed just above.
                return new SuggestionCursor(WallpaperSuggestionProvider.projection, rows);
            } else {
                return null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the first five texts in cursor order, so with date DESC these are the five newest
     * matches.
     */
    private static ArrayList<ArrayList> buildSuggestions(List<String> lastSuggestions){
        ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
        int lastCount = (lastSuggestions.size()>5) ? 5 : lastSuggestions.size();
        if(lastCount > 0){
            for(int i=0; i<lastCount; i++){
            	ArrayList row = createSuggestionRow(lastSuggestions.get(i), 1);
            	rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Values follow projection order; _id is always -1, which SuggestionCursor keeps because
     * projection already names _id.
     */
    private static ArrayList createSuggestionRow(String str, int type){
    	ArrayList row = new ArrayList();
    	row.add(Integer.valueOf(-1));
    	row.add(str);
    	row.add(Integer.valueOf(type));
    	row.add(str);
    	row.add("");
    	return row;
    }

    /**
     * Deletes with the caller's selection for any URI and notifies observers of that URI; any
     * exception gives 0, and a null selection clears the table.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ret = db.delete("suggestions", selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            ret = 0;
        }
        return ret;
    }
}
