/*
 * Robolectric tests of the fans-club dialog's main view. They cover header text and the tips
 * alert, the ranked rows, paging by pulling up, empty and failed loads, the web links, the back
 * key with the rename page open, and how the member adapter merges a repeated member. Most tests
 * load the plug-in through HostExample, show a dialog and read views by id. pullUp scrolls the
 * list to its last item and drags the refresh layout upward, so that the next page is requested.
 */
package com.teldafen.anchor.revenuebussiness

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.ANCHOR
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.idle
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.loadPlugin
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.seededServer
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.showDialog
import com.teldafen.anchor.revenuebussiness.fansclub.ui.AnchorFansClubDialog
import com.teldafen.anchor.revenuebussiness.fansclub.ui.AnchorFansClubMemberAdpater
import com.teldafen.anchor.revenuebussiness.fansclub.ui.FansListItemVIewHolder
import com.yy.mobile.fansclub.server.FansClubServer
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yymobile.core.ICoreManagerBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnchorFansClubDialogTest {

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as not shown.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun showsHeaderTipsAndRows() {
        // A tip set on the server comes up as an alert dialog over the fans-club dialog.
        val server = seededServer().apply { club(ANCHOR).tip = "本周任务已更新" }
        loadPlugin(server)
        val root = showDialog().view!!

        assertEquals("主播小星", root.text(R.id.live_anchor_name))
        assertEquals("星光团", root.text(R.id.live_title))
        // The 25 seeded members give the count in parentheses.
        assertEquals("(25)", root.text(R.id.live_fans_count))
        assertEquals("周榜第8名", root.text(R.id.live_rank_text))
        assertEquals("12", root.text(R.id.live_finished_counts))
        val tips = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("本周任务已更新", shadowOf(tips).message.toString())
        assertEquals("知道了", tips.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())

        val list = root.findViewById<RecyclerView>(R.id.finished_list_view)
        // Row one shows the image index and hides both number texts. Row four, checked below,
        // shows the numbers instead.
        val first = list.getChildAt(0)
        assertTrue(first.shown(R.id.iv_index))
        assertFalse(first.shown(R.id.tv_index) || first.shown(R.id.text_rank))
        val fourth = list.getChildAt(3)
        // Member 4 traced: nickname 粉丝4, level 1 + 4 % 5 = 5, shown by the medal view as "星光团
        // Lv.5", and score 1000 − 4 × 10 = 960, shown as "+960亲密度".
        assertEquals(listOf("4", "4", "粉丝4", "星光团 Lv.5", "+960亲密度"),
                listOf(R.id.tv_index, R.id.text_rank, R.id.text_name, R.id.fansmedal, R.id.item_fans_club_intimacy)
                        .map { fourth.text(it) })
        assertTrue(fourth.shown(R.id.tv_index) && fourth.shown(R.id.text_rank) && !fourth.shown(R.id.iv_index))
    }

    private fun pullUp(root: View) {
        val list = root.findViewById<RecyclerView>(R.id.finished_list_view)
        // Scrolling to the last item first puts the list at its bottom before the drag starts.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        val refresh = root.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val now = SystemClock.uptimeMillis()
        // Down at y = 300, then move and up at y = 100: a 200-pixel upward drag at x = 100, with
        // all events sharing one timestamp.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
        }
        idle()
    }

    @Test
    fun loadMoreAppendsPagesUntilTheServerMarksTheEnd() {
        loadPlugin(seededServer())
        val root = showDialog().view!!
        val adapter = root.findViewById<RecyclerView>(R.id.finished_list_view).adapter!!
        // 25 members in pages of 10 give 10, then 20, then 25 rows. The third pull gets the
        // server's end mark, so the count stays at 25 and the no-more toast appears.
        assertEquals(10, adapter.itemCount)
        pullUp(root)
        assertEquals(20, adapter.itemCount)
        pullUp(root)
        assertEquals(25, adapter.itemCount)

        pullUp(root)
        assertEquals(25, adapter.itemCount)
        assertEquals("亲，没有更多加载了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyAndFailedLoads() {
        // A server with no seeded club shows the no-one icon and text. The list and the failure
        // layout are hidden, the rank reads "暂无排名" and the member count is hidden.
        loadPlugin(FansClubServer())
        val empty = showDialog().view!!
        assertTrue(empty.shown(R.id.iv_icon_no_one) && empty.shown(R.id.tv_no_one))
        assertFalse(empty.shown(R.id.refresh_layout) || empty.shown(R.id.live_fans_empty_layout))
        assertEquals("暂无排名", empty.text(R.id.live_rank_text))
        assertFalse(empty.shown(R.id.live_fans_count))

        // With no server connected, the load fails and the failure layout shows. The anchor name
        // then comes from the cached login user's nickname that loadPlugin sets.
        loadPlugin(null)
        val failed = showDialog().view!!
        assertTrue(failed.shown(R.id.live_fans_empty_layout))
        assertEquals("我", failed.text(R.id.live_anchor_name))

        val server = seededServer()
        loadPlugin(server)
        val loaded = showDialog().view!!
        // A failed later page keeps the 10 rows already shown and leaves the failure layout
        // hidden. After reconnecting, the next pull appends page two, giving 20.
        ICoreManagerBase.getEntCore().connect(null)
        pullUp(loaded)
        val list = loaded.findViewById<RecyclerView>(R.id.finished_list_view)
        assertEquals(10, list.adapter!!.itemCount)
        assertFalse(loaded.shown(R.id.live_fans_empty_layout))

        ICoreManagerBase.getEntCore().connect(server)
        pullUp(loaded)
        assertEquals(20, list.adapter!!.itemCount)
    }

    @Test
    fun linksOpenTheServersUrlsExceptUnderTheRenamePage() {
        loadPlugin(seededServer())
        val dialog = showDialog()
        val root = dialog.view!!
        val activity = shadowOf(dialog.activity)
        // opened clicks the view and returns the data URI of the next started activity, or null
        // when nothing was started. The navigation API registered by loadPlugin starts an
        // ACTION_VIEW intent for each URL. Reading nextStartedActivity consumes that intent, so
        // each call sees only its own click.
        fun opened(id: Int): String? {
            root.findViewById<View>(id).performClick()
            return activity.nextStartedActivity?.dataString
        }
        assertEquals("http://localhost/fansclub/detail", opened(R.id.live_fans_help))
        assertEquals("http://localhost/fansclub/weekrank", opened(R.id.live_rank_text))
        assertEquals("http://localhost/fansclub/intimatelist", opened(R.id.live_2th_fans_head))

        // Once the rename page is open, clicking the rank arrow starts nothing.
        opened(R.id.live_fans_setting)
        idle()
        assertNull(opened(R.id.live_rank_arrow_right))
    }

    @Test
    fun backClosesTheRenamePageBeforeTheDialog() {
        loadPlugin(seededServer())
        val dialog = showDialog()
        val root = dialog.view!!
        root.findViewById<View>(R.id.live_fans_setting).performClick()
        idle()
        fun back() {
            // A full back press is sent straight to the dialog window: down, then up. Then delayed
            // work of up to 500 ms is run.
            dialog.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dialog.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // The first back press removes only the rename page, and the dialog keeps showing. The
        // second press dismisses the dialog itself.
        back()
        assertFalse(root.shown(R.id.change_name_container))
        assertNull(dialog.childFragmentManager.findFragmentByTag("AnchorChangeClubNameFragment"))
        assertTrue(dialog.dialog.isShowing)

        back()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aRepeatedMemberMovesToTheEndWithTheNewestData() {
        // The adapter is built on its own, with no plug-in loaded.
        val adapter = AnchorFansClubMemberAdpater(RuntimeEnvironment.getApplication())
        // The map keys match the server's records: uid, nickname and rank, each as a string.
        fun record(uid: Int, name: String) = mapOf("uid" to "$uid", "nickname" to name, "rank" to "$uid")
        adapter.updateData(listOf(record(1, "甲"), record(2, "乙")), "团")
        // The second batch repeats uid 1 with a new name. The result order 乙, 甲2, 丙 shows the old
        // entry removed and the newest data appended.
        adapter.updateData(listOf(record(1, "甲2"), record(3, "丙")), "团")

        // One holder, made with a plain FrameLayout as its parent, is bound to each position in
        // turn.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        val names = (0 until adapter.itemCount).map {
            adapter.onBindViewHolder(holder, it)
            (holder as FansListItemVIewHolder).localFansItemView.rootView.text(R.id.text_name)
        }
        assertEquals(listOf("乙", "甲2", "丙"), names)
    }
}
