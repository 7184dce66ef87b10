/*
 * Loads every font listed in the fonts_names string array from the app's assets once, then hands
 * out the cached Typeface by name. The first getInstance call builds the single instance from the
 * application context, and that fills the shared static table. getTypeface reads that table, so
 * getInstance must have run first.
 */
package me.beldavia.layout;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

import me.om.ax.R;

public final class FontCache {

    private static Hashtable<String, Typeface> typefaceCache;
    private static FontCache instance = null;
    private Context context;

    private FontCache(Context context) {
        this.context = context;
        loadFonts();
    }

    public static FontCache getInstance(Context context) {
        if (instance == null) {
            instance = new FontCache(context.getApplicationContext());
        }
        return instance;
    }

    private void loadFonts() {
        typefaceCache = new Hashtable<String, Typeface>();

        // Cache font(s) here, with a key for each specified in the array.
        final String[] fonts = context.getResources().getStringArray(R.array.fonts_names);
        for (String string : fonts) {
            // Each listed name becomes both the key and the asset path; for example, "Title" is
            // loaded from "fonts/Title.ttf".
            final String path = String.format("fonts/%s.ttf", string);
            typefaceCache.put(string, Typeface.createFromAsset(context.getAssets(), path));
        }
    }

    public static Typeface getTypeface(String fontName) {
        synchronized (typefaceCache) {
            // A null or unlisted name returns Typeface.DEFAULT, so callers never get null back.
            Typeface tf = Typeface.DEFAULT;
            if (fontName != null && typefaceCache.containsKey(fontName)) {
                tf = typefaceCache.get(fontName);
            }
            return tf;
        }
    }
}
