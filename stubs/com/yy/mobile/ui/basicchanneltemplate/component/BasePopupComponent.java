// Stand-in for the app's popup base: a support DialogFragment that binds its events when created
// and unbinds them when destroyed.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BasePopupComponent extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        onEventUnBind();
        super.onDestroy();
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    /** The context the popup is shown in. */
    public Context getContent() {
        return getContext();
    }
}
