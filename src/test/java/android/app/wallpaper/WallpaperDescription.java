package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18's WallpaperManager shadow names this API 36 class in a
 * method signature, which the SDK 35 android-all jar lacks; with it present the shadow loads.
 */
public final class WallpaperDescription {
}
