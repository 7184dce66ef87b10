/*
 * Background thread that tries BeldaViaUtils.installApk on the file's absolute path and falls back
 * to BeldaViaUtils.openFile when that returns false.
 */
package me.beldavia.utility;

import android.content.Context;

import java.io.File;

final class FileCheckThread extends Thread {

    final File file;
    final Context context;

    FileCheckThread(File f, Context c) {
        file = f;
        context = c;
    }

    public final void run() {
        if (!BeldaViaUtils.installApk(file.getAbsolutePath()))
            BeldaViaUtils.openFile(context, file);
    }
}
