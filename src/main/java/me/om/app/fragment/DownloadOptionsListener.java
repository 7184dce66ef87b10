/*
 * Handles a tap in the options list that showOptionsDialog opens for one row. The row's status,
 * fixed at construction, decides how the tapped index is read: in-progress statuses go to
 * handleDownloadingOption, status 200 goes to handleDownloadedOption, and any other status does
 * nothing.
 */
package me.om.app.fragment;

import android.content.DialogInterface;

final class DownloadOptionsListener implements DialogInterface.OnClickListener {

        final int status;
        final int downloadId;
        final String title;
        final String filePath;
        final int appId;
        final String url;
        final String packageName;
        final DownloadingFragment fragment;

        DownloadOptionsListener(DownloadingFragment fragment, int status, int downloadId, String title, String filePath, int appId, String url, String packageName){
            this.fragment = fragment;
            this.status = status;
            this.downloadId = downloadId;
            this.title = title;
            this.filePath = filePath;
            this.appId = appId;
            this.url = url;
            this.packageName = packageName;
        }

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            
            if(!fragment.isAdded()) return;
            
            // These status groups match the ones showOptionsDialog uses to pick the option arrays,
            // so an index means the same item in both; changing one switch without the other would
            // run the wrong action.
            switch (status) {
                case 100:
                case 130:
                case 140:
                case 180:
                case 190:
                case 210:
                case 220:
                case 800:
                    DownloadingFragment.handleDownloadingOption(fragment, which, downloadId, filePath);
                    break;
                case 200:
                    DownloadingFragment.handleDownloadedOption(fragment, which, downloadId, packageName, filePath);
                    break;
                default:
                    break;
            }
        }
    }
