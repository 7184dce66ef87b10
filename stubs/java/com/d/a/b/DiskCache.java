// Stand-in for the image loader's disk cache (returned by com.d.a.b.f_2.d()): downloaded image
// files in the app's cache folder, named by the configured file-name generator.
package com.d.a.b;

import java.io.File;

public final class DiskCache {
    private final File dir;
    private final com.d.a.a.a.b.c fileNames;

    DiskCache(File dir, com.d.a.a.a.b.c fileNames) {
        this.dir = dir;
        this.fileNames = fileNames;
    }

    /** The cache file for uri; it exists only once the image has been downloaded. */
    public File a(String uri) {
        return new File(dir, fileNames.a(uri));
    }

    File dir() {
        dir.mkdirs();
        return dir;
    }
}
