/*
 * Starts a page from the given activity. The base page's up button goes through this call.
 */
package com.valredor.ash.graninja.wallpaper;

import android.app.Activity;
import android.content.Intent;

/** Starts the app's pages. */
public final class Navigator
{
    private Navigator() {
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
