/*
 * Stand-in for the ad service, which reaches an ad network that is not rebuilt here.
 * It serves no ad: the ad slot is left empty.
 */
package com.valredor.ash.graninja.wallpaper;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdManager
{
    private AdManager() {
    }

    /** Fills the slot with an ad from the network; with no network there is no ad, so the slot stays empty. */
    public static void loadAd(Activity activity, LinearLayout adLayout) {
        if (adLayout != null) {
            adLayout.removeAllViews();
        }
    }
}
