/* Stand-in: Robolectric 4.18.1's WallpaperManager shadow loads this class, which android-all 15 lacks. */
package android.app.wallpaper;

public final class WallpaperDescription {}
