/*
 * Passed to postDownloadResult; downloaded is set true only by a completed download, not for a
 * file that already existed.
 */
package me.om.app.fragment;

final class DownloadResult {
    public String filePath;
    public boolean downloaded;

    final WallpaperDetailFragment fragment;

    DownloadResult(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }
}
