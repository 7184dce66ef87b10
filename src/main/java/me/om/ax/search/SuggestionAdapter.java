/*
 * Feeds the search dropdown from BeldaViaSuggestionProvider. runQueryOnBackgroundThread queries
 * the provider's query URI with the typed text, the blur flag off and newest-first order. getView
 * then inflates and binds each row itself, choosing an ad image layout, a text row with a history
 * or web icon, or the bottom button layout for type 3. Deletions flow from DeleteClickListener
 * into deleteSuggestion, which removes the text through the provider and swaps in a rebuilt cursor
 * instead of querying again; clearAllHistory wipes everything through SearchRecentSuggestions.
 */
package me.om.ax.search;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.SearchRecentSuggestions;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.d.a.b.f_2;

import java.util.ArrayList;

import me.om.ax.R;

public final class SuggestionAdapter extends CursorAdapter {

    /**
     * Deletes a stored suggestion and rebuilds the current cursor without it.
     */
    final void deleteSuggestion(String suggestion) {
        //delete
        String selection = "suggest_text_1 = ? ";
        // The provider's delete ignores the URI, so queryUri works; the = comparison matches the
        // text exactly, including case.
        ContentResolver cr = mContext.getContentResolver();
        cr.delete(me.om.ax.search.BeldaViaSuggestionProvider.queryUri, selection, new String[] {suggestion});
        Cursor cursor = getCursor();
        if (cursor != null && cursor.getCount() > 0){
            // Two rows are taken to be one suggestion plus the bottom row, so the list is emptied;
            // any two-row cursor takes this branch.
            if(cursor.getCount() == 2){
              //删除完第一条建议，无其他记录
                changeCursor(null);
                notifyDataSetChanged();
            }
            else{
                //删除完第一条建议，还有其他记录在，构建’更多记录‘的cursor
                ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
                int textColumn = me.om.ax.search.BeldaViaSuggestionProvider.textColumn;
                // Rewinds first, since getView leaves the cursor at whatever position it last
                // bound.
                cursor.moveToFirst();
                do{
                    int type  = cursor.getInt(me.om.ax.search.BeldaViaSuggestionProvider.iconColumn);
                    String query = cursor.getString(textColumn);
                    if(!query.equalsIgnoreCase(suggestion)){
                    	ArrayList row = new ArrayList();
                    	row.add(Integer.valueOf(-1));
                    	row.add(query);
                    	row.add(Integer.valueOf(type));
                    	row.add(query);
                    	row.add("");
                        rows.add(row);
                    }
           
                }
                while(cursor.moveToNext());
                SuggestionCursor newCursor = new SuggestionCursor(me.om.ax.search.BeldaViaSuggestionProvider.projection, rows);
                changeCursor(newCursor);
                notifyDataSetChanged();
            }
        }
    }

    public SuggestionAdapter(Context context) {
        super(context, null);
        hideIcons = false;
        this.context = context;
    }

    @Override
    public final Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint becomes an empty string, which the provider treats as a blank query.
        String arg = "";
        if (constraint != null) {
            arg = constraint.toString();
        }

        // false is the blur flag, so blank input gets the bottom row or the ad fallback.
        String[] selectionArgs = {arg, "false"};
        ContentResolver cr = context.getContentResolver();
        // date DESC puts recent history first, and the provider appends LIMIT 20 to it.
        Cursor result = cr.query(me.om.ax.search.BeldaViaSuggestionProvider.queryUri,
                me.om.ax.search.BeldaViaSuggestionProvider.projection,
                null, selectionArgs, "date DESC");
        return result;
    }

    /**
     * getView does all inflation and binding, so these hooks are left empty.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        return;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View result;
        SuggestionViewHolder holder;
        Cursor c = getCursor();
        // CursorAdapter reports a count of zero when it has no cursor, so getView runs only while
        // one is set.
        c.moveToPosition(position);
        String userQuery = c.getString(me.om.ax.search.BeldaViaSuggestionProvider.userQueryColumn);
        int type = c.getInt(me.om.ax.search.BeldaViaSuggestionProvider.iconColumn);

        LayoutInflater inflater = LayoutInflater.from(context);
        // user_query ads marks the ad row built by the provider.
        if (userQuery != null && userQuery.equals("ads")) {
            // The view id is set to the layout id as a marker, so a recycled view from the other
            // layout, or one without a holder, is inflated again.
            if (null == convertView
                    || convertView.getId() != R.layout.search_dropdown_item_img
                    || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.search_dropdown_item_img,
                        parent, false);
                convertView.setId(R.layout.search_dropdown_item_img);
                holder = new SuggestionViewHolder();
                holder.icon         = (ImageView)   convertView.findViewById(R.id.image1);
                convertView.setTag(holder);
            }
            holder = (SuggestionViewHolder) convertView.getTag();
            f_2 imageLoader = f_2.a();
            // In the ad row the icon column holds the key used to fetch the bitmap; if none comes
            // back, a recycled view keeps its previous image.
            Bitmap bmp = imageLoader.a(c.getString(me.om.ax.search.BeldaViaSuggestionProvider.iconColumn));
            if (bmp != null && bmp.getHeight() > 0) {
                holder.icon.setImageBitmap(bmp);
            }
            result = convertView;
        }
        else {
            if (null == convertView
                    || convertView.getId() != R.layout.search_dropdown_item
                    || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.search_dropdown_item,
                        parent, false);
                convertView.setId(R.layout.search_dropdown_item);
                holder = new SuggestionViewHolder();
                holder.icon         = (ImageView)   convertView.findViewById(R.id.icon1);
                holder.label        = (TextView)    convertView.findViewById(R.id.text1);
                holder.deleteIcon   = (ImageView)   convertView.findViewById(R.id.delete_key);
                convertView.setTag(holder);
            }
            holder = (SuggestionViewHolder) convertView.getTag();
            if (hideIcons) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                // Type 1 history rows get the history icon and a delete button, and type 2 web
                // rows get the network icon without one; other types keep whatever the recycled
                // view had.
                if (type == 1) {
                    holder.icon.setImageResource(R.drawable.search_history);
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    holder.icon.setImageResource(R.drawable.search_fromnet);
                    holder.deleteIcon.setVisibility(View.GONE);
                }
            }
            String intentQuery  = c.getString(me.om.ax.search.BeldaViaSuggestionProvider.textColumn);
            holder.label.setText(intentQuery);
            // A new listener on each bind keeps a recycled view's delete button tied to the text
            // it now shows.
            holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, intentQuery));
            // The long-press handler is attached only when deleteListener is set.
            if(null != deleteListener){
                convertView.setOnLongClickListener(new ItemLongClickListener(this, position, intentQuery));
            }
            result = convertView;
        }
        // Type 3 is the bottom row: the bound view is dropped and a fresh button layout is
        // inflated each time, never recycled.
        if(type == 3){
            result = inflater.inflate(R.layout.search_dropdown_bottom_btn, parent, false);
        }
        return result;
    }

    @Override
    public final int getCount() {
        return super.getCount();
    }

    /**
     * SearchRecentSuggestions deletes through this provider's authority with no selection, which
     * removes every stored row; the adapter is then emptied and a toast confirms it.
     */
    public final void clearAllHistory() {
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                context, me.om.ax.search.BeldaViaSuggestionProvider.getAuthority(),
                SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
        suggestions.clearHistory();
        changeCursor(null);
        notifyDataSetChanged();
        Toast.makeText(context, context.getResources().getString(R.string.Is_Delet_All_History), Toast.LENGTH_SHORT).show();
    }

    private Context context;
    private boolean hideIcons;
    private SearchSuggestionSource deleteListener;
}
