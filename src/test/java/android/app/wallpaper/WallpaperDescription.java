package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in a signature; android-all 35
 * lacks it, so without this empty stand-in no WallpaperManager call runs under the tests.
 */
public final class WallpaperDescription {
}
