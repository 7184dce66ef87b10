/*
 * Orders update entries by sortKey, from high to low. A larger key compares as -1, so it comes
 * first, and equal keys give 0. For example, keys 3 and 7 sort as 7, 3.
 */
package me.om.ax.service;

import java.util.Comparator;

import me.beldavia.model.AppUpdateInfo;

final class SyncItemComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object other) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        AppUpdateInfo otherInfo = (AppUpdateInfo) other;

        if(otherInfo.sortKey < info.sortKey) {
            return -1;
        } else if(otherInfo.sortKey == info.sortKey) {
            return 0;
        }
        return 1;
    }

    SyncItemComparator() {
    }

}
