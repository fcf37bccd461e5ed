/*
 * Declares an empty marker class whose annotation names the plugin entry point class and gives it
 * priority 7.
 */
package com.teldafen.mobile.entrypoint.compiler;

import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer;

@LibEntryPointIndexer(
    className = "com.teldafen.anchor.revenuebussiness.PluginEntryPoint",
    priority = 7
)
public final class com$teldafen$anchor$revenuebussiness$PluginEntryPoint$$Indexer {
}
