/*
 * Runnable that feeds ExtractHandler with progress for one ExtractTask. It posts 10000 once, then
 * every 200 ms posts 10001 carrying the percent under PERCENT. It stops once the percent reaches
 * 100, or falls back to 0 after being positive. An interrupt posts 10003 with the exception
 * message under ERROR. The finish message 10002 comes from ExtractFinishListener, not from here.
 */
package me.beldavia.utility;

import android.os.Bundle;
import android.os.Message;

import java.io.File;

import archive.zip.core.progress.ExtractTask;

final class ProgressPoller implements Runnable {
    final boolean deleteAfter;
    final File file;
    final ExtractHandler handler;
    final ExtractTask task;

    ProgressPoller(ExtractHandler h, ExtractTask t, boolean d, File f) {
        handler = h;
        task = t;
        deleteAfter = d;
        file = f;
    }

    public final void run() {
        int previous = 0;
        try {
            // This early return still passes through finally, so the file is deleted when
            // deleteAfter is set.
            if (handler == null) return;
            handler.sendEmptyMessage(10000);
            try {
                while (true) {
                    Thread.sleep(200L);
                    int percent = task.getPercent();
                    Bundle data = new Bundle();
                    data.putInt("PERCENT", percent);
                    Message msg = new Message();
                    msg.what = 10001;
                    msg.setData(data);
                    handler.sendMessage(msg);
                    // With readings 0, 0, 35, 80, 0 the loop keeps going through the leading
                    // zeros, since previous stays 0, and stops at the last 0 because previous is
                    // 80.
                    if (percent >= 100 || (previous > 0 && percent == 0))
                        break;
                    previous = percent;
                }
            } catch (InterruptedException e) {
                Bundle data = new Bundle();
                data.putString("ERROR", e.getMessage());
                Message msg = new Message();
                msg.what = 10003;
                msg.setData(data);
                handler.sendMessage(msg);
                e.printStackTrace();
            }
        } finally {
            // Runs on every exit path, including after an interrupt.
            if (deleteAfter) ZipUtil.deleteRecursively(file);
        }
    }
}
