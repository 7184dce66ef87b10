package me.om.app.fragment;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts names ending in ".jpg" in any letter case, lowercased with the default locale.
 */
final class JpgFileFilter implements FileFilter {

    final WallpaperDetailFragment detail;

    JpgFileFilter(WallpaperDetailFragment WallpaperDetailFragment) {
        detail = WallpaperDetailFragment;
    }

    @Override
    @SuppressLint({ "DefaultLocale" })
	public final boolean accept(File file) {
        return file.getName().toLowerCase().endsWith(".jpg");
    }
}
