/*
 * Stores search history in a SQLite suggestions table through SuggestionDbHelper and serves
 * dropdown rows from it. insert records a keyword: it refreshes the date of an exact match and
 * skips a duplicate that differs only in case. query prefix-matches that history and, depending on
 * the typed text and a blur flag, returns it with a trailing bottom row, mixes up to five history
 * rows with web suggestions from SearchResultRequest, or falls back to an ad row from
 * ConfigManager. Rows built in code go out as SuggestionCursor objects with the table's
 * five-column projection, where suggest_icon_1 holds a type code: 1 history, 2 web, 3 bottom row.
 */
package me.om.ax.search;

import android.content.ContentValues;
import android.content.SearchRecentSuggestionsProvider;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.net.Uri;

import com.d.a.b.f_2;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.SearchResultRequest;
import me.beldavia.model.ApkInfo;
import me.beldavia.utility.ConfigManager;

public class BeldaViaSuggestionProvider extends SearchRecentSuggestionsProvider {

    /**
     * Match codes are 1 for query, 2 for insert and 3 for suggestions; insert accepts 2 or 3,
     * while query answers only 1.
     */
    private static final UriMatcher uriMatcher;
    private static String authority = "me.om.ax.searchsuggestion";

    /**
     * Column indexes are positions in projection and are also read by SuggestionAdapter, so they
     * must change together with it.
     */
    public static int idColumn;
    public static int textColumn;
    public static int iconColumn;
    public static int intentColumn;
    public static int userQueryColumn;
    /**
     * The order here must also match the order in which createSuggestionRow and buildAdCursor add
     * values, since SuggestionCursor maps them by position.
     */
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

        idColumn = 0;
        textColumn = 1;
        iconColumn = 2;
        intentColumn = 3;
        userQueryColumn = 4;
        projection = (new String[] {
                "_id", "suggest_text_1", "suggest_icon_1", "suggest_intent_query", "user_query"
        });
    }

    private SuggestionDbHelper dbHelper;

    public BeldaViaSuggestionProvider() {
    }

    @Override
    public boolean onCreate() {
        dbHelper = new SuggestionDbHelper(this, getContext());
        getContext();
        // Mode 1 is DATABASE_MODE_QUERIES; the overridden insert, query and delete below use this
        // class's own table for the actual storage.
        setupSuggestions(authority, 1);
        return true;
    }


    public static String getAuthority() {
        return authority;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            if (uriMatcher.match(uri) == 2
                    || uriMatcher.match(uri) == 3) {
                // Only the query value is read; any other keys in values are ignored.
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
                // An exact match only gets a fresh date, which moves it to the top when the
                // adapter sorts by date DESC.
                if (cursor.getCount() > 0) {
                    ContentValues groupByDate = new ContentValues();
                    groupByDate.put("date", Long.valueOf(System.currentTimeMillis()));
                    db.update("suggestions", groupByDate, selection, selectionArgs);
                    cursor.close();
                }
                else {
                    // This duplicate check runs over every stored row and ignores case: with Apple
                    // stored, inserting apple stores nothing and leaves Apple's date untouched.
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
                    // Type code 1 marks the row as history for the adapter's icon and delete
                    // button.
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
        // Reached for unmatched URIs or after any exception.
        return Uri.EMPTY;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        // selectionArgs[0] is the typed text and selectionArgs[1] is the blur flag;
        // Boolean.valueOf yields true only for the string true, in any case.
        String query = "";
        boolean isBlur = false;
        if (selectionArgs != null && selectionArgs.length != 0) {
            query = selectionArgs[0];
        }
        if (selectionArgs != null && selectionArgs.length >= 2)
        	isBlur = Boolean.valueOf(selectionArgs[1]);

        // For a null or blank query, an available ad row wins over history and is returned before
        // the URI is even checked.
        if(query == null || query.trim().length() ==0){
        	Cursor adInfo = buildAdCursor();
        	if(adInfo != null && adInfo.getCount()>0)
        		return adInfo;
        }

        Cursor cursor = null;
        try {
            if (uriMatcher.match(uri) == 1) {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("suggestions");
                selection = "suggest_text_1 like ? ";
                // Prefix match: typing ca searches ca%, and a blank query matches every row.
                String searchKeyword = query + "%";
                selectionArgs = new String[] { searchKeyword };

                // The limit is appended to the caller's order clause, so at most 20 history rows
                // come back, in the adapter's date DESC order.
                cursor = qb.query(db, BeldaViaSuggestionProvider.projection, selection, selectionArgs, null, null, sortOrder + " LIMIT 20");

                // A blank, non-blur query gets all recent history plus one empty type-3 row,
                // merged so the adapter can draw its bottom button; with no history it gets the ad
                // cursor, which may be null.
                if(!isBlur && query.trim().length() == 0){
                    if(cursor != null && cursor.getCount() > 0){
                        ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
                        ArrayList bottomRow = createSuggestionRow("", 3);
                        rows.add(bottomRow);

                        SuggestionCursor newCursor = new SuggestionCursor(BeldaViaSuggestionProvider.projection, rows);
                        Cursor cursors[] = {cursor, newCursor};
                        return new MergeCursor(cursors);
                    }
                    
                    return buildAdCursor();
                }
                else{
                	// Otherwise the history texts are copied out so buildSuggestions can mix them
                	// with web suggestions and remove duplicates.
                	List<String> lastSuggestions = new ArrayList<String>();
                    if(cursor != null && cursor.getCount() > 0){
                    	while(cursor.moveToNext()){
                    		lastSuggestions.add(cursor.getString(textColumn));
                    	}
                    }
                    ArrayList<ArrayList> rows = buildSuggestions(query, lastSuggestions);
                    // Empty rows means buildSuggestions got no web list or had nothing to add; a
                    // non-blur query then falls back to plain history or the ad row, while a blur
                    // query gets an empty SuggestionCursor.
                    if(!isBlur && rows.size() == 0){
                    	if(cursor != null && cursor.getCount() > 0){
                    		return cursor;
                    	}
                    	else
                    		return buildAdCursor();
                    }
                    	
                    
                    // The SQL cursor can be closed here because its texts already live in rows.
                    if(cursor != null)
                    	cursor.close();
                    return new SuggestionCursor(BeldaViaSuggestionProvider.projection, rows);
                }
            } else {
                // Only the query URI is served.
                return null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    /**
     * Builds a one-row cursor for the search ad, or returns null when there is no ad config, no
     * versionName, or no bitmap with a positive height for it. versionName is the key for the
     * Bitmap lookup and is stored in the icon column, packageName becomes the text, and user_query
     * ads is the marker SuggestionAdapter checks.
     */
    private Cursor buildAdCursor(){
    	ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
    	ApkInfo adInfo = ConfigManager.getInstance(getContext()).getAdsOnSearch();
        if(adInfo != null && adInfo.versionName != null && adInfo.versionName.length() > 0){
        	f_2  imageLoader = f_2.a();
        	imageLoader.g();
        	Bitmap bmp = imageLoader.a(adInfo.versionName);
        	if (bmp != null && bmp.getHeight() > 0) {
            	ArrayList row = new ArrayList();
        		row.add(Integer.valueOf(-1));
        		row.add(adInfo.packageName);
        		row.add(adInfo.versionName);
        		// The intent column holds an ads URI with fileSize as linkType and filePath as
        		// link; letting % through keeps escapes already present in filePath from being
        		// encoded twice.
        		row.add("ads://ads?linkType="+adInfo.fileSize+"&link="+Uri.encode(adInfo.filePath, "%"));
        		row.add("ads");
        		rows.add(row);
            }
        }
        if(rows.size() > 0)
        	return new SuggestionCursor(projection, rows);
        
    	return null;
    }
    
    /**
     * Keeps at most five history rows, then adds web suggestions not already among those five,
     * ignoring case, up to ten rows in total. Example: seven history matches give lastCount 5 and
     * webCount 5, so at most 5 history plus 5 web rows. A null web list yields no rows at all,
     * history included.
     */
    private ArrayList<ArrayList> buildSuggestions(String query, List<String> lastSuggestions){
        ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
        List<String> suggestions = SearchResultRequest.getSuggestions(getContext(), query); 
        int lastCount = (lastSuggestions.size()>5) ? 5 : lastSuggestions.size();
        int webCount = 10 - lastCount;
        if(suggestions != null){
            if(lastCount > 0){
                for(int i=0; i<lastCount; i++){
	            	ArrayList row = createSuggestionRow(lastSuggestions.get(i), 1);
	            	rows.add(row);
	            }
            }
            int webCnt = 0;
            for(String str : suggestions){
                // Duplicates are checked only against the history rows actually shown, not against
                // those cut off after five.
                if(!containsIgnoreCase(lastSuggestions.subList(0, lastCount), str)){
                	ArrayList row = createSuggestionRow(str, 2);
                    rows.add(row);
                    webCnt++;
                    if(webCnt>=webCount)
                    	break;
                }
            }
        }
        return rows;
    }
    
    /**
     * Values follow projection order; the _id slot is always -1 because projection already has
     * _id, so SuggestionCursor keeps it instead of numbering the rows.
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
    
    private static boolean containsIgnoreCase(List<String> lastSuggestions, String key){
    	for (String str : lastSuggestions){
    		if(key.equalsIgnoreCase(str))
    			return true;
    	}
    	return false;
    }
    
    /**
     * Deletes with the caller's selection for any URI and notifies observers of that URI; anything
     * thrown gives 0, and a null selection removes all history.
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
