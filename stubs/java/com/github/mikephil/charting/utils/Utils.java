// Stand-in for MPAndroidChart's Utils (com.github.PhilJay:MPAndroidChart), which no registry serves:
// dp to pixel conversion with the screen's density.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
