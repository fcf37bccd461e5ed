// Stand-in for the app's login helper: the uid of the logged-in user, set by the app on login.
package com.yy.mobile.bizmodel.login;

public final class LoginUtil {
    private static volatile long sUid;

    private LoginUtil() {
    }

    public static long getUid() {
        return sUid;
    }

    public static void setUid(long uid) {
        sUid = uid;
    }
}
