/*
 * Sends one wallpaper id to the "wallpaper/count" endpoint using the owning downloader's context
 * and ignores the reply; WallpaperDownloader queues it on TaskExecutor after it saves a download.
 */
package me.om.app.fragment;

import me.beldavia.api.request.NullResultLoader;

final class CountWallpaperTask implements Runnable {
    final WallpaperDownloader owner;
    final String wallpaperId;

    CountWallpaperTask(WallpaperDownloader owner, String wallpaperId) {
        this.owner = owner;
        this.wallpaperId = wallpaperId;
    }

    @Override
    public final void run() {
        NullResultLoader countLoader = new NullResultLoader(owner.context, "wallpaper/count");
        countLoader.fetch(new String[]{wallpaperId});
    }
}
