/*
 * Runs off the main thread to bump the main_page_open_times counter in the BELDAVIA preferences,
 * then calls UninstallSelfMonitor.reportUsage.
 */
package me.om.app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import me.beldavia.uninstall.UninstallSelfMonitor;

final class MainOpenCountThread extends Thread {
    final MainActivity activity;
    final Context context;

    MainOpenCountThread(final MainActivity activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void run() {
        final SharedPreferences sharedPreferences = this.context.getSharedPreferences("BELDAVIA", 0);
        // A missing counter reads as 0, so the first run stores 1. commit writes synchronously,
        // which suits this background thread.
        sharedPreferences.edit().putLong("main_page_open_times", sharedPreferences.getLong("main_page_open_times", 0L) + 1L).commit();
        UninstallSelfMonitor.reportUsage(this.context);
    }
}
