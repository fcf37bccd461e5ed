/*
 * Holds the host side shared by the other tests, plus a run that prints what the dialog shows. The
 * companion helpers depend on call order: loadPlugin must run before showDialog, because the
 * dialog comes from a core that the plug-in entry registers during initialize. All these helpers
 * set process-wide static state: config, login uid, core connections and API registrations. Each
 * call overwrites what the previous test left. seededServer builds fresh data for each call.
 */
package com.teldafen.anchor.revenuebussiness

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.teldafen.anchor.revenuebussiness.fansclub.ui.AnchorFansClubDialog
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer
import com.yy.mobile.fansclub.core.IAnchorFansclubMgrCore
import com.yy.mobile.fansclub.server.FansClubServer
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.UserInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: a short host example that does the app's part and no more. It loads the plug-in the
 * way the app's plug-in manager does, sets the app state the module reads, connects the fans-club
 * server stand-in, and shows the fans-club dialog in a FragmentActivity, under Robolectric.
 * Run it with `mvn -q test -Dtest=HostExample`; it prints what the dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    @Test
    fun run() {
        loadPlugin(seededServer())
        val dialog = showDialog()
        val root = dialog.view!!
        fun text(id: Int) = root.findViewById<TextView>(id).text
        println("anchor: ${text(R.id.live_anchor_name)}, title: ${text(R.id.live_title)} ${text(R.id.live_fans_count)}")
        println("rank: ${text(R.id.live_rank_text)}, finished: ${text(R.id.live_finished_counts)}")
        val list = root.findViewById<RecyclerView>(R.id.finished_list_view)
        // childCount counts only the rows currently laid out, not all the adapter's items.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // Hidden views print as "-", so a row's unused index form shows as a dash.
            fun rowText(id: Int) = row.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text else "-" }
            println("row ${rowText(R.id.tv_index)} | ${rowText(R.id.text_rank)} | ${rowText(R.id.text_name)} | " +
                    "${rowText(R.id.fansmedal)} | ${rowText(R.id.item_fans_club_intimacy)}")
        }
    }

    companion object {
        /**
         * The same id serves as the logged-in uid, the top mic id and the server's club key.
         */
        const val ANCHOR = 50001L
        /**
         * The \$ escapes stop Kotlin string templates, so the class name holds literal dollar
         * signs.
         */
        const val INDEXER =
                "com.teldafen.mobile.entrypoint.compiler.com\$teldafen\$anchor\$revenuebussiness\$PluginEntryPoint\$\$Indexer"

        /** A server with one club of 25 members, so the list has three pages of 10. */
        fun seededServer(): FansClubServer = FansClubServer().apply {
            club(ANCHOR).apply {
                name = "星光团"
                anchorAvatar = "http://localhost/anchor.png"
                anchorNick = "主播小星"
                ranking = 8
                finished = 12
                buttonText = "提交"
                rules += listOf("名称最多3个字", "每期只能改一次")
                urls["detail"] = "http://localhost/fansclub/detail"
                urls["intimatelist"] = "http://localhost/fansclub/intimatelist"
                urls["weekrank"] = "http://localhost/fansclub/weekrank"
                // Member i gets uid 70000 + i and score 1000 − 10i, so scores fall from 990 to 750
                // in insertion order. Its level is 1 + i % 5, cycling 2, 3, 4, 5, 1.
                for (i in 1..25) {
                    members += FansClubServer.Member().apply {
                        uid = 70000L + i
                        nickname = "粉丝$i"
                        avatar = "http://localhost/fan$i.png"
                        score = 1000 - i * 10
                        level = 1 + i % 5
                    }
                }
            }
        }

        /** The app's part: its state, the server connection, the web API, then the plug-in's entry. */
        fun loadPlugin(server: FansClubServer?) {
            BasicConfig.getInstance().appContext = RuntimeEnvironment.getApplication()
            LoginUtil.setUid(ANCHOR)
            ICoreManagerBase.getChannelLinkCore().currentTopMicId = ANCHOR
            ICoreManagerBase.getUserCore().cacheLoginUserInfo = UserInfo().apply {
                iconUrl = "http://localhost/me.png"
                nickName = "我"
            }
            // Passing null leaves no server connected. The tests use this to make loads fail.
            ICoreManagerBase.getEntCore().connect(server)
            CoreApiManager.getInstance().registerApi(NavigationUtilApi::class.java, object : NavigationUtilApi {
                override fun toJSSupportedWebView(activity: Activity?, url: String?) {
                    // Navigation becomes a plain ACTION_VIEW intent, so tests can read the URL
                    // from the started activity.
                    activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            })
            // This reads the indexer's annotation at run time, which works because the annotation
            // has runtime retention. The className it names is the entry class.
            val entryClass = Class.forName(INDEXER).getAnnotation(LibEntryPointIndexer::class.java).className
            // The entry is a Kotlin object, read through its static INSTANCE field, hence the null
            // receiver.
            val entry = Class.forName(entryClass).getField("INSTANCE").get(null) as IPluginEntryPoint
            entry.initialize(null)
        }

        fun showDialog(): AnchorFansClubDialog {
            // A new activity is made on each call; setup runs it to resumed and visible.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The manager hands out a new dialog on each read, so each call shows a separate
            // dialog.
            val dialog = ICoreManagerBase.getCore(IAnchorFansclubMgrCore::class.java)!!
                    .anchorFansClubDialog as AnchorFansClubDialog
            dialog.show(activity.supportFragmentManager, "fansclub")
            idle()
            return dialog
        }

        /**
         * This runs every task due now on the paused main looper. Delayed tasks need idleFor.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }
}
