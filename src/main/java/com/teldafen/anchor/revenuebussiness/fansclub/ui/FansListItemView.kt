/*
 * Binds one fans-club list row. The constructor looks up the row's child views once, and fillData
 * later writes a FansItemBean into them for a given list position. The position chooses between a
 * medal image for the top three and a numeric label for the rest. The bean's own rank, name, medal
 * level, intimacy and avatar fill the other widgets. Glide loads both the position image and the
 * avatar, so rebinding a recycled row replaces its previous images.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.teldafen.anchor.revenuebussiness.R
import com.yy.mobile.fansclub.bean.FansItemBean
import com.yy.mobile.fansclub.common.FansMedalView
import com.yy.mobile.fansclub.common.MedalState

class FansListItemView(view: View) {

    companion object {
        const val TAG: String = "FansListItemView"
    }

    private var mRank: TextView? = null
    private var mName: TextView? = null
    private var medalInfo: FansMedalView? = null
    private var mFansClubIntimacy: TextView? = null
    private var mAvatar: ImageView? = null
    private var context: Context
    private var mTvIndex: TextView? = null
    private var mIvIndex: ImageView? = null

    var rootView: View

    init {
        initView(view)
        context = view.context
        rootView = view
    }

    private fun initView(view: View) {
        mRank = view.findViewById(R.id.text_rank)
        mName = view.findViewById(R.id.text_name)
        mAvatar = view.findViewById(R.id.image_avatar)
        medalInfo = view.findViewById(R.id.fansmedal)
        mTvIndex = view.findViewById(R.id.tv_index)
        mIvIndex = view.findViewById(R.id.iv_index)
        mFansClubIntimacy = view.findViewById(R.id.item_fans_club_intimacy)
    }

    fun fillData(userBean: FansItemBean?, fansClubName: String, index: Int) {
        if (userBean == null) return

        // index is zero-based, so 0, 1 and 2 show a medal image. A negative index also lands here
        // and gets the first-place drawable through else.
        if (index <= 2) {
            mIvIndex?.visible()
            mTvIndex?.gone()
            val src = when (index) {
                0 -> R.drawable.rs_fans_club_first
                1 -> R.drawable.rs_fans_club_second
                2 -> R.drawable.rs_fans_club_third
                else -> R.drawable.rs_fans_club_first
            }
            mIvIndex?.let {
                Glide.with(it)
                        .load(src)
                        .into(it)
            }
        } else {
            mIvIndex?.gone()
            mTvIndex?.visible()
            // Positions past the top three show a one-based number, so index 3 displays "4".
            mTvIndex?.text = (index + 1).toString()
        }
        mRank?.gone()
        // ranks 1..3 are not shown as text
        if (1 > userBean.rank || 3 < userBean.rank) {
            mRank?.visible()
            mRank?.text = userBean.rank.toString()
        } else {
            mRank?.gone()
        }
        mName?.text = userBean.name
        onBindDataToWidget(fansClubName, userBean)
    }

    private fun onBindDataToWidget(
            fansClubName: String,
            userBean: FansItemBean) {
        with(userBean) {
            medalInfo?.fansMedalInfo(fansClubName, level, MedalState.normal)
            mFansClubIntimacy?.text = "+${intimacy}亲密度"

            // The !! requires the layout to contain image_avatar; without it, binding throws.
            Glide.with(context).load(avatar).circleCrop().placeholder(R.drawable.default_portrait).into(mAvatar!!)
        }
    }
}
