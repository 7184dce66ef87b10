/*
 * Shows a long toast for each handled message, reading message.what as a string resource id and
 * resolving it against an activity that is only weakly held.
 */
package me.om.app.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

final class ActivityToastHandler extends Handler {

    public ActivityToastHandler(Activity activity) {
        p_mActivity = new WeakReference<Activity>(activity);
    }
    
    @Override
    public final void handleMessage(Message message) {
        // The weak reference lets the activity be collected while messages are queued, and such
        // messages are then dropped without a toast.
        if (p_mActivity.get() != null) {
            Toast.makeText(p_mActivity.get(), p_mActivity.get().getResources().getString(message.what), Toast.LENGTH_LONG).show();
        }
    }
    
    private WeakReference<Activity> p_mActivity;
}
