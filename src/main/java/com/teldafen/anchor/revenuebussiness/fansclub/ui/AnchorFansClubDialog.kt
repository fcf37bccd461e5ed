/*
 * Shows the logged-in anchor's fans club as a fixed-height panel pinned to the bottom of the
 * screen. The header holds the avatar, name, member count, weekly rank, finished count, club name
 * and top-three heads, above a paged member list fed by AnchorFanclubViewModel. onViewCreated
 * wires the views, then loadData(false) requests the first page; each successful response goes to
 * initData, which fills the header only when currentPage is 0 and passes every page's records to
 * updateIntimateList. A child AnchorChangeClubNameFragment slides into change_name_container for
 * renaming, and closeSettingView plus that container's visibility decide whether Back and the
 * top-fans clicks are intercepted.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.ui

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.teldafen.anchor.revenuebussiness.R
import com.teldafen.anchor.revenuebussiness.fansclub.viewmodel.AnchorFanclubViewModel
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.core.FansClubProtocol
import com.yy.mobile.fansclub.event.FansClubAnchorHideChangeNamePageEvent
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.util.ImeUtil
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.ICoreManagerBase
import kotlin.jvm.JvmStatic

class AnchorFansClubDialog : BasePopupComponent() {

    /**
     * Created in initView, which runs before loadData, so response callbacks can call updateData
     * on it without hitting an uninitialized lateinit.
     */
    lateinit var mAnchorFansClubListAdapter: AnchorFansClubMemberAdpater

    private var root: View? = null

    /**
     * True while no rename page counts as open; addSettingFragment sets it false and
     * dismissChangeNameView sets it true again at the start of its slide-out.
     */
    private var closeSettingView: Boolean = true

    /**
     * Null until onViewCreated, so every safe call on it before then does nothing and URL lookups
     * yield null.
     */
    private var mViewModel: AnchorFanclubViewModel? = null

    /**
     * Club name from the latest successful first page; empty until then, and passed both to the
     * rename fragment and to the adapter.
     */
    private var mClubName = ""

    /**
     * Reassigned on each open by addSettingFragment, and re-read by tag in hideChangeNameView
     * before removal.
     */
    private var mChangeNameFragment: AnchorChangeClubNameFragment? = null

    private val mHandler = Handler(Looper.getMainLooper())


    /**
     * Shared by the three top-fan heads and the rank arrow: while the rename container is visible
     * the click is ignored, otherwise intimatelistUrl opens in a JS-capable web view.
     */
    private val topFansListener = View.OnClickListener {
        val hasShow = view!!.findViewById<ConstraintLayout>(R.id.change_name_container)?.visibility == View.VISIBLE
        if (hasShow) {
            return@OnClickListener
        }

        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                .toJSSupportedWebView(activity, mViewModel?.intimatelistUrl)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen theme without a title bar; onCreateDialog then shrinks the window to a
        // bottom panel.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.DialogAnimation)
            // Width fills the screen and height is fixed at 454 dp converted to pixels; combined
            // with bottom gravity the panel hugs the lower edge, and the cleared dim flag leaves
            // the content behind it undimmed.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ResolutionUtils.convertDpToPixel(454f, BasicConfig.getInstance().appContext).toInt())
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.rs_live_dialog_fans_club_anchor_layout, container)
        // The static flag stays true from here until onDestroyView.
        isShow = true
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment; it must exist before initListener and loadData, because both
        // read its URLs and paging state.
        mViewModel = ViewModelProviders.of(this).get(AnchorFanclubViewModel::class.java)
        initView()
        initListener()
        loadData(false)
        initSoftInputListener()
    }

    fun initSoftInputListener() {
        // Any ACTION_DOWN on the window's decor view hides the soft keyboard; returning false lets
        // the touch continue to normal handling.
        dialog?.window?.decorView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (MotionEvent.ACTION_DOWN == event.action) {
                    if (content != null) {
                        ImeUtil.hideIME(context as FragmentActivity)
                    } else {
                        MLog.warn(TAG, "[initSoftInputListener]context is null")
                    }
                }

                return false
            }
        })
    }

    private fun initData(rsp: FansClubProtocol.PMpAnchorFanClubInfoRsp) {
        // The load-more spinner is stopped for every response, whatever its result code.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadmore()
        // Only result 0 updates the screen; any other result leaves the views as they are and does
        // not call loadingFail.
        if (rsp.result.intValue() == 0) {
            // Header fields come only from the first page; later pages just append list records.
            if (mViewModel?.currentPage == 0) {
                val counts = rsp.members

                setAnchorInfo(rsp.avatar, rsp.nickName)

                // For example members 25 shows "(25)"; 0 or a negative count hides the label.
                if (counts.intValue() > 0) {
                    if (view!!.findViewById<TextView>(R.id.live_fans_count)?.visibility != View.VISIBLE) {
                        view!!.findViewById<TextView>(R.id.live_fans_count)?.visibility = View.VISIBLE
                    }
                    view!!.findViewById<TextView>(R.id.live_fans_count)?.text = "($counts)"
                } else {
                    if (view!!.findViewById<TextView>(R.id.live_fans_count)?.visibility != View.GONE) {
                        view!!.findViewById<TextView>(R.id.live_fans_count)?.visibility = View.GONE
                    }
                }


                // Rank 0 selects the no-rank string; otherwise the rank, for example 3, is
                // formatted into the rank string as "3".
                if (rsp.ranking.intValue() == 0) {
                    view!!.findViewById<TextView>(R.id.live_rank_text)?.text =  getContent()!!.resources.getString(R.string.meipai_live_anchor_fans_club_rank_no)
                } else {
                    view!!.findViewById<TextView>(R.id.live_rank_text)?.text = getContent()!!.resources.getString(R.string.meipai_live_anchor_fans_club_rank, "${rsp.ranking}")
                }
                view!!.findViewById<TextView>(R.id.live_finished_counts)?.text = "${rsp.finished.intValue()}"
                // Stored so a later open of the rename page starts from the current server name.
                mClubName = rsp.clubName
                view!!.findViewById<TextView>(R.id.live_title)?.text = mClubName
                showTips(rsp)
                loadTop3Header(rsp)
            }
            // Runs for every successful page, first or later.
            updateIntimateList(rsp)
        }
    }

    @BusEvent
    fun onChangeNamePageEvent(event:FansClubAnchorHideChangeNamePageEvent){
        // Only a true state closes the rename page; a false state is ignored.
        run {
            if (event.state){
                dismissChangeNameView()
            }
        }
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(activity, OrientationHelper.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.finished_list_view)?.layoutManager = layoutManager

        mAnchorFansClubListAdapter = AnchorFansClubMemberAdpater(context!!)
        view!!.findViewById<RecyclerView>(R.id.finished_list_view)?.adapter = mAnchorFansClubListAdapter

        // With no arguments it falls back to the cached login user's avatar and nickname until the
        // first response replaces them.
        setAnchorInfo();

    }

    /**
     * A null avatar or nick falls back to the login user; an empty avatar skips the Glide load,
     * and an empty name makes the label INVISIBLE so its space is kept.
     */
    private fun setAnchorInfo(avatar: String? = null, nick: String? = null, fansCount: Int = 0) {
        val anchorAvatar = avatar ?: ICoreManagerBase.getUserCore().cacheLoginUserInfo.iconUrl
        val anchorName = nick ?: ICoreManagerBase.getUserCore().cacheLoginUserInfo.nickName

        if (!TextUtils.isEmpty(anchorAvatar)) {
            Glide.with(context!!)
                    .load(anchorAvatar)
                    .placeholder(R.drawable.ic_op_default)
                    .circleCrop()
                    .into(view!!.findViewById<ImageView>(R.id.live_anchor_icon)!!)
        }

        if (TextUtils.isEmpty(anchorName)) {
            view!!.findViewById<TextView>(R.id.live_anchor_name)?.visibility = View.INVISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.live_anchor_name)?.text = anchorName
            view!!.findViewById<TextView>(R.id.live_anchor_name)?.visibility = View.VISIBLE
        }

    }

    private fun initListener() {
        view!!.findViewById<ImageView>(R.id.live_fans_setting)?.setOnClickListener {
            addSettingFragment()
        }

        // Pulling to load more asks for the next page only while the view model reports
        // canLoadMore.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadmoreListener {
            if (mViewModel?.canLoadMore == true) {
                loadData(true)
            } else {
                SingleToastUtil.showToast("亲，没有更多加载了")
                // Here the spinner is closed after a 1000 ms delay instead of waiting for a
                // response.
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadmore(1000)
            }
        }
        // Back is consumed only while the rename container is visible and closeSettingView is
        // false, which slides the page out; otherwise false lets the dialog handle Back itself.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //短暂时间内 change_name_container 发生显示与消失的变化
                    val hasShow = view!!.findViewById<ConstraintLayout>(R.id.change_name_container)?.visibility == View.VISIBLE
                    // Because closeSettingView turns true as the slide-out starts, a second Back
                    // during the 300 ms animation is not consumed here even though the container
                    // is still visible.
                    if (hasShow && !closeSettingView) {
                        dismissChangeNameView()
                        return true
                    }
                    return false
                }
                return false
            }
        })

        // Help icon opens detailUrl in a web view.
        view!!.findViewById<ImageView>(R.id.live_fans_help)?.setOnClickListener {
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                    .toJSSupportedWebView(activity, mViewModel?.detailUrl)
        }

        // Rank text opens weekRankUrl in a web view.
        view!!.findViewById<TextView>(R.id.live_rank_text)?.setOnClickListener {
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                    .toJSSupportedWebView(activity, mViewModel?.weekRankUrl)
        }

        view!!.findViewById<ImageView>(R.id.live_1th_fans_head)?.setOnClickListener(topFansListener)

        view!!.findViewById<ImageView>(R.id.live_2th_fans_head)?.setOnClickListener(topFansListener)

        view!!.findViewById<ImageView>(R.id.live_3th_fans_head)?.setOnClickListener(topFansListener)

        view!!.findViewById<ImageView>(R.id.live_rank_arrow_right)?.setOnClickListener(topFansListener)
    }


    /**
     * Removes any earlier rename fragment, marks the page open, and replaces the container content
     * synchronously with commitNowAllowingStateLoss so the fragment is attached before the
     * container becomes visible; any exception is printed and the remaining steps are skipped.
     */
    private fun addSettingFragment() {
        try {
            hideChangeNameView()

            closeSettingView = false
            mChangeNameFragment = AnchorChangeClubNameFragment.newInstance(mClubName)

            mChangeNameFragment?.let {
                childFragmentManager.beginTransaction()
                        .replace(R.id.change_name_container, it, "AnchorChangeClubNameFragment")
                        .commitNowAllowingStateLoss()
            }

            view!!.findViewById<ConstraintLayout>(R.id.change_name_container)?.visibility = View.VISIBLE
            // X moves from one own width to 0, so the container slides in from the right edge over
            // 300 ms.
            val showAnim = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f)
            showAnim.duration=300
            view!!.findViewById<ConstraintLayout>(R.id.change_name_container)?.startAnimation(showAnim)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Looks the fragment up by tag rather than trusting mChangeNameFragment, then removes it with
     * an asynchronous commit; removal failures are printed and swallowed.
     */
    private fun hideChangeNameView() {
        if (childFragmentManager.findFragmentByTag("AnchorChangeClubNameFragment") != null) {
            mChangeNameFragment = childFragmentManager.findFragmentByTag("AnchorChangeClubNameFragment") as AnchorChangeClubNameFragment
            mChangeNameFragment?.let {
                if (it.isAdded) {
                    try {
                        childFragmentManager.beginTransaction().remove(it).commit()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun dismissChangeNameView() {
        // Reverse of the open animation: X goes from 0 to one own width, sliding the page out to
        // the right.
        val hideAnim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f)
        closeSettingView = true
        hideAnim.duration = 300
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            // The container is hidden and its fragment removed only when the animation ends, so it
            // stays visible for the whole 300 ms.
            override fun onAnimationEnd(animation: Animation?) {
                view!!.findViewById<ConstraintLayout>(R.id.change_name_container)?.visibility = View.GONE
                hideChangeNameView()
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        view!!.findViewById<ConstraintLayout>(R.id.change_name_container)?.startAnimation(hideAnim)
    }

    private fun loadData(isLoadMore: Boolean) {
        // Paging state such as currentPage and canLoadMore lives in the view model; the first
        // lambda runs on failure and the trailing one receives each successful response.
        mViewModel?.reqFansClubInfo(isLoadMore, { loadingFail(isLoadMore) }) {
            initData(it)
        }
    }

    /**
     * Shows both the no-one icon and text; nothing in this class hides them again.
     */
    private fun showEmptyView() {
        if (view!!.findViewById<ImageView?>(R.id.iv_icon_no_one)?.visibility != View.VISIBLE) {
            view!!.findViewById<ImageView?>(R.id.iv_icon_no_one)?.visibility = View.VISIBLE
        }
        if (view!!.findViewById<TextView?>(R.id.tv_no_one)?.visibility != View.VISIBLE) {
            view!!.findViewById<TextView?>(R.id.tv_no_one)?.visibility = View.VISIBLE
        }
    }

    private fun loadingFail(isLoadMore: Boolean) {
        // The empty layout is shown only for a failed first load while the dialog is visible. A
        // failed load-more leaves the list as it is and only stops the load-more spinner.
        if (isLoadMore) view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadmore()
        if (!isLoadMore && isVisible && view!!.findViewById<LinearLayout?>(R.id.live_fans_empty_layout) != null
        ) {
            if (view!!.findViewById<LinearLayout?>(R.id.live_fans_empty_layout)?.visibility !=View.VISIBLE) {
                view!!.findViewById<LinearLayout?>(R.id.live_fans_empty_layout)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Loads up to three top-user avatars in order; with fewer users the remaining heads keep their
     * previous image, and users beyond three are ignored.
     */
    private fun loadTop3Header(rsp: FansClubProtocol.PMpAnchorFanClubInfoRsp) {
        val load = { url: String?, headIcon: ImageView? ->
            Glide.with(context!!).load(url)
                    .placeholder(R.drawable.ic_op_default)
                    .circleCrop()
                    .into(headIcon!!)
        }

        val len = rsp.topusers.size

        if (len >= 1) {
            load.invoke(rsp.topusers[0], view!!.findViewById<ImageView>(R.id.live_1th_fans_head))
        }

        if (len >= 2) {
            load.invoke(rsp.topusers[1], view!!.findViewById<ImageView>(R.id.live_2th_fans_head))
        }

        if (len >= 3) {
            load.invoke(rsp.topusers[2], view!!.findViewById<ImageView>(R.id.live_3th_fans_head))
        }
    }

    private fun showTips(rsp: FansClubProtocol.PMpAnchorFanClubInfoRsp) {
        // A missing "tips" key becomes an empty string, which shows no dialog; a non-empty tip is
        // shown on each successful first page.
        val tipstr = rsp.getExtend().get("tips") ?: ""
        if (!StringUtils.isEmpty(tipstr)) {
            val dialogLinkManager = DialogLinkManager(context)
            dialogLinkManager.showContentOkDialog(tipstr, "知道了", false, false, DialogLinkManager.OkDialogListener { })
        }
    }

    private fun updateIntimateList(rsp: FansClubProtocol.PMpAnchorFanClubInfoRsp) {
        // On the first page a non-empty record list reveals the list and fills the adapter, while
        // an empty list shows the empty view; later pages always go to the adapter, even when
        // empty.
        if (mViewModel?.currentPage == 0) {
            if (rsp.records.size > 0) {
                if (view!!.findViewById<SmartRefreshLayout?>(R.id.refresh_layout)?.visibility != View.VISIBLE) {
                    view!!.findViewById<SmartRefreshLayout?>(R.id.refresh_layout)?.visibility = View.VISIBLE
                }

                mClubName = rsp.clubName
                // A null view model makes canLoadMore default to true.
                mAnchorFansClubListAdapter.updateData(rsp.records, mClubName, mViewModel?.canLoadMore ?: true)
            } else {
                showEmptyView()
            }
        } else {
            mAnchorFansClubListAdapter.updateData(rsp.records, mClubName, mViewModel?.canLoadMore ?: true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isShow = false
        // Clears the static visibility flag and drops any callbacks still queued on the
        // main-thread handler.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Created on the first bind and reused for every later bind.
     */
    private lateinit var mAnchorFansClubDialogSniperEventBinder : EventBinder

    override fun onEventBind() {
        super.onEventBind()

        // The binder is built once, then bound again on each onEventBind.
        if(!::mAnchorFansClubDialogSniperEventBinder.isInitialized)
            mAnchorFansClubDialogSniperEventBinder = `AnchorFansClubDialog$$EventBinder`()

        mAnchorFansClubDialogSniperEventBinder.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()

        // Unbinds only when a bind has happened at least once.
        if(::mAnchorFansClubDialogSniperEventBinder.isInitialized)
            mAnchorFansClubDialogSniperEventBinder.unBindEvent()
    }

    companion object {
        const val TAG = "AnchorFansClubDialog"

        /**
         * Static, so it is shared by all instances and reflects whichever instance last created or
         * destroyed its view.
         */
        @JvmStatic
        var isShow = false

        @JvmStatic
        fun newInstance(): AnchorFansClubDialog{
            return AnchorFansClubDialog()
        }
    }
}
