/*
 * Robolectric tests that the plug-in's initialize registers both cores, and that core requests are
 * answered from the server's state. answer subscribes a test observer to a Single, runs the main
 * looper and returns its only value. The test fails unless exactly one value arrived.
 */
package com.teldafen.anchor.revenuebussiness

import com.teldafen.anchor.revenuebussiness.HostExample.Companion.ANCHOR
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.idle
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.loadPlugin
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.seededServer
import com.teldafen.anchor.revenuebussiness.fansclub.core.AnchorFansClubCoreImpl
import com.teldafen.anchor.revenuebussiness.fansclub.core.AnchorFansClubMgrCoreImpl
import com.teldafen.anchor.revenuebussiness.fansclub.core.IAnchorFansClubCore
import com.teldafen.anchor.revenuebussiness.fansclub.ui.AnchorFansClubDialog
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.mobile.fansclub.core.IAnchorFansclubMgrCore
import com.yymobile.core.ICoreManagerBase
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PluginStartTest {

    private fun <T> Single<T>.answer(): T = test().also { idle() }.values().single()

    @Test
    fun initializeRegistersTheCores() {
        // The Darts registry is shared across tests in one process. Clearing it makes the null
        // lookups show that registration happens only in initialize.
        DartsApi.reset()
        assertNull(ICoreManagerBase.getCore(IAnchorFansClubCore::class.java))
        assertNull(ICoreManagerBase.getCore(IAnchorFansclubMgrCore::class.java))

        loadPlugin(seededServer())

        assertTrue(ICoreManagerBase.getCore(IAnchorFansClubCore::class.java) is AnchorFansClubCoreImpl)
        val manager = ICoreManagerBase.getCore(IAnchorFansclubMgrCore::class.java)
        assertTrue(manager is AnchorFansClubMgrCoreImpl)
        val dialog = manager!!.anchorFansClubDialog
        assertTrue(dialog is AnchorFansClubDialog)
        // Each read of the dialog property gives a new instance.
        assertNotSame(dialog, manager.anchorFansClubDialog)
    }

    @Test
    fun coreRequestsAreAnsweredFromTheServersState() {
        loadPlugin(seededServer())
        val core = ICoreManagerBase.getCore(IAnchorFansClubCore::class.java)!!

        // Start 20 with limit 10 over 25 members returns ranks 21 to 25 with end 1. Start 10
        // returns a full page with end 0, since more members remain.
        val lastPage = core.getAnchorFanClubInfo(ANCHOR, 20, 10).answer()
        assertEquals(listOf("21", "22", "23", "24", "25"), lastPage.records.map { it["rank"] })
        assertEquals("粉丝21", lastPage.records[0]["nickname"])
        assertEquals(1, lastPage.end.intValue())
        assertEquals(0, core.getAnchorFanClubInfo(ANCHOR, 10, 10).answer().end.intValue())

        val admin = core.getFansClubName(ANCHOR).answer()
        // Status 1 before any rename. The first change returns 0 and stores the name, and the
        // second returns 1.
        assertEquals("星光团" to 1, admin.name to admin.status)
        assertEquals(0, core.changeFansClubName(ANCHOR, "新星团").answer().result)
        assertEquals("新星团", core.getFansClubName(ANCHOR).answer().name)
        assertEquals(1, core.changeFansClubName(ANCHOR, "再改").answer().result)
    }
}
