/*
 * Keeps the clear button and the suggestion list in step with the search box. Non-empty text shows
 * the clear button and starts a fresh suggestion query; empty text hides the button and clears the
 * suggestions.
 */
package me.om.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;

final class SearchTextWatcher
    implements TextWatcher
{

    final SearchWallpaperActivity activity;

    SearchTextWatcher(SearchWallpaperActivity searchWallpaperActivity)
    {
        activity = searchWallpaperActivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int j, int k)
    {
        if (!TextUtils.isEmpty(charSequence))
        {
            activity.deleteButton.setVisibility(View.VISIBLE);
            // Cancel the previous suggestion query before starting a new one
            if (activity.callback != null)
                activity.callback.cancel();
            // Each change replaces callback, so only the newest query task is kept for cancelling.
            // The task receives the whole current text, not just the changed range.
            activity.callback = new SearchQueryTask(activity);
            activity.callback.executeInParallel(new String[] {
                charSequence.toString()
            });
            return;
        }
        // INVISIBLE rather than GONE keeps the button's space, so the search bar layout does not
        // shift as text comes and goes.
        activity.deleteButton.setVisibility(View.INVISIBLE);
        if (activity.adapter != null)
        {
            activity.adapter.setSuggestions((List)null);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
