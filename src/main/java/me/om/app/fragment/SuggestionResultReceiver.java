package me.om.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class SuggestionResultReceiver extends ResultReceiver {
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Cancels any running suggestion query before starting a new one, so only one query task
        // is kept.
        if (owner.owner.suggestionTask != null) {
            owner.owner.suggestionTask.cancel();
        }
        owner.owner.suggestionTask = new SuggestionQueryTask(owner.owner, (byte) 0);
        // Runs with a single null argument; the result code and data are ignored.
        owner.owner.suggestionTask.execute(new String[] { null });
    }

    SuggestionResultReceiver(SearchBoxTouchListener owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    final SearchBoxTouchListener owner;
}
