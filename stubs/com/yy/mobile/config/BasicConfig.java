// Stand-in for the app's basic config: the application context, set by the app at start.
package com.yy.mobile.config;

import android.content.Context;

public final class BasicConfig {
    private static final BasicConfig sInstance = new BasicConfig();
    private volatile Context mAppContext;

    public static BasicConfig getInstance() {
        return sInstance;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }
}
