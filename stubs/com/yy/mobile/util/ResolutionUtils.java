// Stand-in for the app's screen-unit helper.
package com.yy.mobile.util;

import android.content.Context;

public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
