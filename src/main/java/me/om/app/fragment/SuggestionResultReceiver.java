/*
 * On every result, whatever its code and data, cancels the fragment's current suggestion task if
 * there is one. It then starts a new SuggestionQueryTask in parallel with a single null argument
 * and stores it on the fragment, so the next result can cancel it in turn.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class SuggestionResultReceiver extends ResultReceiver {
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (owner.fragment.suggestionTask != null) {
            owner.fragment.suggestionTask.cancel();
        }
        owner.fragment.suggestionTask = new SuggestionQueryTask(owner.fragment);
        owner.fragment.suggestionTask.executeInParallel(new String[] { null });
    }

    SuggestionResultReceiver(SearchBoxTouchListener owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    final SearchBoxTouchListener owner;
}
