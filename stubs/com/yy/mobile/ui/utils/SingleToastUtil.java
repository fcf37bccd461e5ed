// Stand-in for the app's toast helper: one toast at a time, the newest replacing the last.
package com.yy.mobile.ui.utils;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

public final class SingleToastUtil {
    private static Toast sToast;

    private SingleToastUtil() {
    }

    public static void showToast(String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
