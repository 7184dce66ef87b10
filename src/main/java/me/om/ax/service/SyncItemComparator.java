package me.om.ax.service;

import java.util.Comparator;

import me.beldavia.model.AppUpdateInfo;

/**
 * Orders by sortKey descending, so keys 3, 9, 5 sort as 9, 5, 3.
 */
final class SyncItemComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj1) {
        AppUpdateInfo aboutSync1 = (AppUpdateInfo) obj;
        AppUpdateInfo aboutSync2 = (AppUpdateInfo) obj1;

        if(aboutSync2.sortKey < aboutSync1.sortKey) {
            return -1;
        } else if(aboutSync2.sortKey == aboutSync1.sortKey) {
            return 0;
        }
        return 1;
    }

    private SyncItemComparator() {
    }

    SyncItemComparator(byte ignored) {
        this();
    }

}
