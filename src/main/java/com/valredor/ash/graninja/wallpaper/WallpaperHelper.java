package com.valredor.ash.graninja.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.Toast;

/** The ways a device offers to set a wallpaper besides the app's own. */
public final class WallpaperHelper
{
    private static final String PLATFORM_WALLPAPER_SERVICE = "com.android.server.wallpaper.WallpaperManagerService";

    private WallpaperHelper() {
    }

    /** The "set as" chooser is handed a copy in external storage, so it needs that storage mounted. */
    public static boolean isChooserSupported() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A device that replaces the platform's wallpaper service with its own has its own way to set one. */
    public static boolean hasCustomHandler() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_wallpaperManagerServiceName", "string", "android");
        return id != 0 && !PLATFORM_WALLPAPER_SERVICE.equals(system.getString(id));
    }

    /** Opens the device's own wallpaper picker, where the copy saved to Pictures can be chosen. */
    public static void handleSetWallpaper(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }
}
