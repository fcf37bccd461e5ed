/*
 * Robolectric tests for the rename page inside the fans-club dialog. Each test loads the plug-in
 * against a seeded server and shows a dialog. openPage opens the rename page from the dialog's
 * settings view and finds its fragment by tag. submit types a name, clicks the button and runs the
 * main looper so that the answer, toast and button state are applied before the assertions. The
 * tests also read and change the server's club directly.
 */
package com.teldafen.anchor.revenuebussiness

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.ANCHOR
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.idle
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.loadPlugin
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.seededServer
import com.teldafen.anchor.revenuebussiness.HostExample.Companion.showDialog
import com.teldafen.anchor.revenuebussiness.fansclub.ui.AnchorFansClubDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnchorChangeClubNameFragmentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own freshly
     * seeded server.
     */
    private val server = seededServer()

    /**
     * The idle lets the fragment transaction started by the click commit. The !! chain fails the
     * test with a null pointer if no page with that tag was added or it has no view.
     */
    private fun openPage(dialog: AnchorFansClubDialog): View {
        dialog.view!!.findViewById<View>(R.id.live_fans_setting).performClick()
        idle()
        return dialog.childFragmentManager.findFragmentByTag("AnchorChangeClubNameFragment")!!.view!!
    }

    private fun View.edit() = findViewById<EditText>(R.id.anchor_edit_text)
    private fun View.button() = findViewById<TextView>(R.id.live_sure_edit)

    private fun View.submit(name: String) {
        edit().setText(name)
        button().performClick()
        idle()
    }

    @Test
    fun renameIsStoredAndShownWhenTheDialogLoadsAgain() {
        loadPlugin(server)
        val page = openPage(showDialog())
        assertEquals("星光团", page.edit().text.toString())
        assertEquals("提交", page.button().text.toString())
        // The two seeded rules are shown one after another, each followed by a newline, including
        // the last one.
        assertEquals("名称最多3个字\n每期只能改一次\n", page.findViewById<TextView>(R.id.live_watch_content).text.toString())
        assertTrue(page.edit().isEnabled && page.button().isClickable)

        page.submit("新星团")
        assertEquals("粉丝团名称已改为新星团", ShadowToast.getTextOfLatestToast())
        assertEquals("已修改", page.button().text.toString())
        assertFalse(page.edit().isEnabled || page.button().isClickable)

        // A second dialog reads the name back from the server. The page then opens with its field
        // disabled, because the server refuses a second rename.
        val again = showDialog()
        assertEquals("新星团", again.view!!.findViewById<TextView>(R.id.live_title).text.toString())
        assertFalse(openPage(again).edit().isEnabled)
    }

    @Test
    fun inputIsCappedAndBlankOrRefusedNamesChangeNothing() {
        loadPlugin(server)
        val page = openPage(showDialog())
        // Five characters typed, three kept: the field caps its text at three characters.
        page.edit().setText("一二三四五")
        assertEquals("一二三", page.edit().text.toString())

        // Two spaces count as blank. The name is refused with a toast, and both the server's name
        // and its rename flag stay as seeded.
        page.submit("  ")
        assertEquals("不能提交空字符", ShadowToast.getTextOfLatestToast())
        assertEquals("星光团" to true, server.club(ANCHOR).name to server.club(ANCHOR).renameAllowed)

        // Clearing the flag on the server makes the next submit get a refusal. The page stays
        // editable, and the button keeps its seeded text.
        server.club(ANCHOR).renameAllowed = false
        page.submit("新")
        assertEquals("粉丝团名称已修改过，不能再改", ShadowToast.getTextOfLatestToast())
        assertEquals("提交", page.button().text.toString())
        assertTrue(page.edit().isEnabled)
    }

    @Test
    fun backArrowClosesThePageThroughTheBusAndTouchesHideTheKeyboard() {
        loadPlugin(server)
        val dialog = showDialog()
        val imm = dialog.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // keyboardHiddenBy shows the soft keyboard on the dialog's view and runs the action. It
        // returns true when the shadow input manager reports the keyboard as hidden afterwards.
        fun keyboardHiddenBy(action: () -> Unit): Boolean {
            imm.showSoftInput(dialog.view, 0)
            action()
            return !shadowOf(imm).isSoftInputVisible
        }
        val now = SystemClock.uptimeMillis()
        assertTrue(keyboardHiddenBy {
            // A single down event at (1, 1) on the dialog window, sent before the page is open.
            dialog.dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        })
        val page = openPage(dialog)
        assertTrue(keyboardHiddenBy { page.findViewById<View>(R.id.live_text_bg).performClick() })

        assertTrue(keyboardHiddenBy { page.findViewById<View>(R.id.live_fans_back).performClick() })
        // idleFor moves the looper clock on by half a second, so work posted with a delay of up to
        // 500 ms also runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(dialog.view!!.findViewById<View>(R.id.change_name_container).visibility == View.VISIBLE)
        assertNull(dialog.childFragmentManager.findFragmentByTag("AnchorChangeClubNameFragment"))
    }
}
