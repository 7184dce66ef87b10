package me.om.app.fragment;

final class DownloadResult {
    public String filePath;
    /**
     * true only after a fresh download; an existing file sets filePath and leaves this false.
     */
    public boolean downloaded;

    final WallpaperDetailFragment fragment;

    private DownloadResult(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    DownloadResult(WallpaperDetailFragment fragment, byte marker) {
        this(fragment);
    }
}
