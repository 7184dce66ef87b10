/*
 * Runnable that records one user action with fixed type 2 and no extra, passing the key and count
 * to UserActionDb's saveAction for the given context.
 */
package me.beldavia.utility;

import android.content.Context;

final class ContextTaskRunnable implements Runnable {

    final Context context;
    final int type;
    final String key;
    final String extra;
    final int count;

    ContextTaskRunnable(Context context, String key,
            int count) {
        this.context = context;
        this.type = 2;
        this.key = key;
        this.extra = null;
        this.count = count;
    }

    @Override
    public void run() {
        UserActionDb.getInstance(context)
                .saveAction(type, key, extra, count);
    }
}
