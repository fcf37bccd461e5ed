/*
 * Acts as the plugin's entry point, a single-value enum the host calls into. Only initialize does
 * work: it logs, then registers this module's generated Darts factory proxy with DartsApi.
 * mainEntry and terminate are left empty.
 */
package com.teldafen.anchor.revenuebussiness

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import com.duowan.mobile.jsannotation.PluginInit
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.android.sniper.annotation.sneak.DartsInitialize
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.apt.darts.`anchorrevenuebussiness$$$DartsFactory$$$proxy`
import com.yy.mobile.entrypoint.annotation.LibEntryPoint
import com.yy.mobile.util.log.MLog

@PluginInit
@LibEntryPoint(priority = 7)
enum class PluginEntryPoint : IPluginEntryPoint {
    /**
     * The lone enum constant gives the host one shared instance to call.
     */
    INSTANCE;

    private val TAG = "AnchorRevenuebussinessPluginEntryPoint"
    override fun initialize(pluginManager: IPluginManager?) {
        MLog.info(TAG, "initialize be called")
        dartsInitialize()
    }

    override fun mainEntry(intent: Intent?, parent: Activity?, frame: ViewGroup?) {

    }

    override fun terminate(pluginManager: IPluginManager?) {

    }

    /**
     * 注册本模块生成的 Darts 工厂
     */
    @DartsInitialize(automatic = false)
    private fun dartsInitialize() {
        // Only initialize calls this method, so the factory is registered at that point and not
        // before.
        DartsApi.init(arrayOf(
                `anchorrevenuebussiness$$$DartsFactory$$$proxy`()
        ))
    }
}
