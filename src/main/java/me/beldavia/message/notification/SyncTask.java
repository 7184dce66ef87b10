/*
 * Starts a sync by calling SyncService.startSync with true, but only when the first entry of
 * BeldaViaUtils.getNotificationSwitches is on in the default shared preferences; a key never
 * written counts as on.
 */
package me.beldavia.message.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import me.om.ax.service.SyncService;
import me.beldavia.message.MessageTask;
import me.beldavia.utility.BeldaViaUtils;

public final class SyncTask extends MessageTask {
    private Context context = null;

    public SyncTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        String switchKey = BeldaViaUtils.getNotificationSwitches(context)[0];
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences.getBoolean(switchKey, true)) {
            SyncService.startSync(context, true);
        }
    }
}
