package com.valredor.ash.graninja.wallpaper;

import android.content.res.Resources;

/** Facts about the device that decide what the app may do on it. */
public final class DeviceCheck
{
    private DeviceCheck() {
    }

    /** A device whose platform turns the wallpaper service off, so no wallpaper can be set on it. */
    public static boolean isRestrictedDevice() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_enableWallpaperService", "bool", "android");
        return id != 0 && !system.getBoolean(id);
    }
}
