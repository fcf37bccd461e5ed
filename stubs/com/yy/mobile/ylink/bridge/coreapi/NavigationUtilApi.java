// Stand-in for the app's navigation API, which the app implements and registers with CoreApiManager.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface NavigationUtilApi {
    void toJSSupportedWebView(Activity activity, String url);
}
