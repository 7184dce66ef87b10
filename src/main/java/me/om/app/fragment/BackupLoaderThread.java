/*
 * Background loader that turns backup files into LocalApkInfo objects and posts each one to the
 * fragment's handler as a what=0 message, one message per apk. The constructor used chooses the
 * mode, and only the boolean constructor can set showAll. In that mode every apk already in
 * fragment.apps is refreshed in place and sent with arg1=1. With a name list, the named files are
 * loaded and sent with arg2=1 for insertion at the head. Otherwise the whole backup directory is
 * scanned and each apk is appended.
 */
package me.om.app.fragment;

import android.os.Message;

import java.io.File;
import java.util.List;

import me.beldavia.model.LocalApkInfo;
import me.beldavia.utility.BeldaViaUtils;

final class BackupLoaderThread extends Thread {

    private boolean showAll;
    private List<String> fileNames;
    final MyAppsFragment fragment;

    public BackupLoaderThread(MyAppsFragment f, boolean needAll) {
        super();
        fragment = f;
        showAll = needAll;
    }

    public BackupLoaderThread(MyAppsFragment f, List<String> names) {
        super();
        fragment = f;
        fileNames = names;
    }

    @Override
    public final void run() {
        // The apks are updated in place here, so arg1 is 1 and dispatchMessage only redraws rather
        // than adding entries.
        if (showAll) {
            for (LocalApkInfo apk : fragment.apps) {

                apk.refresh(fragment.getActivity());
                Message msg = new Message();
                msg.what = 0;
                msg.obj = apk;
                msg.arg1 = showAll ? 1 : 0;
                fragment.handler.sendMessage(msg);
            }
        } else {
            if (fileNames != null) {
                for (String name : fileNames) {
                    File dir = BeldaViaUtils.getBackupDir();
                    // Each name is treated as a base name, and ".apk" is appended to locate the
                    // file in the backup directory.
                    File zfile = new File(dir, name + ".apk");
                    LocalApkInfo apk = new LocalApkInfo(fragment.getActivity(),
                            zfile);

                    // A file whose parsed appName is null or empty produces no message and so
                    // never reaches the list.
                    if (apk.appName != null && apk.appName.length() > 0) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = apk;
                        msg.arg1 = showAll ? 1 : 0;
                        // arg2=1 asks dispatchMessage to put the apk at the head of the list and
                        // shift the selected positions by one.
                        msg.arg2 = 1;
                        fragment.handler.sendMessage(msg);
                    }
                }
            } else {
                File dir = BeldaViaUtils.getBackupDir();

                // A missing directory, or listFiles returning null or nothing, ends the thread
                // without posting any message.
                if (dir != null && dir.exists()) {
                    File[] zfiles = dir.listFiles();

                    if (zfiles != null && zfiles.length > 0) {
                        int count = zfiles.length;

                        for (int i = 0; i < count; i++) {
                            LocalApkInfo apk = new LocalApkInfo(
                                    fragment.getActivity(), zfiles[i]);

                            if (apk.appName != null && apk.appName.length() > 0) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = apk;
                                msg.arg1 = showAll ? 1 : 0;
                                fragment.handler.sendMessage(msg);
                            }
                        }
                    }
                }
            }
        }
    }

}
