/*
 * Receives RootCheckTask's result on the looper of the thread that created it. Message 0 shows a
 * failure toast, 1 turns on the AUTO_INSTALL preference, and after any message the DoneCallback
 * runs. The context is held weakly, so once it has been collected the message is dropped and the
 * callback does not fire.
 */
package me.beldavia.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import me.om.ax.R;

final class RootCheckHandler extends Handler {
    private WeakReference<Context> contextRef;
    private DoneCallback callback;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, so that thread
     * must have one.
     */
    public RootCheckHandler(final Context c, final DoneCallback cb) {
        contextRef = new WeakReference<>(c);
        callback = cb;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final Context c = contextRef.get();
        if (c != null) {
            switch (msg.what) {
                case 0: {
                    Toast.makeText(c, c.getString(R.string.root_get_failed),
                            Toast.LENGTH_LONG).show();
                    break;
                }
                case 1: {
                    // commit writes synchronously, so the preference is stored before the callback
                    // runs.
                    PreferenceManager.getDefaultSharedPreferences(c)
                            .edit()
                            .putBoolean("AUTO_INSTALL", true)
                            .commit();
                    break;
                }
                default: {
                    break;
                }
            }
            if (callback != null) {
                callback.onDone();
            }
        }
    }
}
