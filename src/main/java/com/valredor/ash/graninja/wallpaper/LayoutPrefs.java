package com.valredor.ash.graninja.wallpaper;

import android.content.Context;
import android.preference.PreferenceManager;

/** The layout state that the app keeps in its preferences. */
public final class LayoutPrefs
{
    private static final String KEY_INDEX = "layout_index";

    private LayoutPrefs() {
    }

    /** The stored index, or -1 when none has been stored. */
    public static int getIndex(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_INDEX, -1);
    }
}
