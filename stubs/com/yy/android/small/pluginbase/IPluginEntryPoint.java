// Stand-in for the app's plug-in framework: what the plug-in manager calls on a plug-in's entry.
package com.yy.android.small.pluginbase;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public interface IPluginEntryPoint {
    void initialize(IPluginManager pluginManager);

    void mainEntry(Intent intent, Activity parent, ViewGroup frame);

    void terminate(IPluginManager pluginManager);
}
