/*
 * Lists fan club members in a RecyclerView. updateData turns each string-map record into a
 * FansItemBean tagged with the club name. addMoreList merges that batch into mDatas and refreshes
 * the whole list, and onBindViewHolder hands each bean and its position to the row's
 * FansListItemView.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teldafen.anchor.revenuebussiness.R
import com.yy.mobile.fansclub.bean.FansItemBean
import com.yy.mobile.util.StringUtils

class AnchorFansClubMemberAdpater(context: Context) : RecyclerView.Adapter<ViewHolder>() {

    private val mDatas: MutableList<FansItemBean> = mutableListOf()

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = mLayoutInflater.inflate(R.layout.rs_live_anchor_fans_club_list_item, parent, false)
        val mFansItem = FansListItemView(itemView)
        // onBindViewHolder casts every holder to FansListItemVIewHolder, which works because this
        // is the only holder type created here.
        return FansListItemVIewHolder(mFansItem)
    }

    override fun getItemCount(): Int {
        return mDatas.size

    }

    fun updateData(records: List<Map<String, String>>, clubName: String,canLoadMore: Boolean = false) {
        // An empty batch changes nothing and triggers no refresh.
        if (records.size > 0) {
            val mTempDatas: MutableList<FansItemBean> = mutableListOf()
            records.forEach {
                var mFansItem = FansItemBean()
                mFansItem.clubName = clubName //俱乐部名称
                mFansItem.uid = StringUtils.safeParseLong(it["uid"]) //用户的uid
                mFansItem.name = it["nickname"].orEmpty() //用户名称
                mFansItem.avatar = it["avatar"].orEmpty() //用户头像
                mFansItem.intimacy = StringUtils.safeParseInt(it["score"].orEmpty()) //亲密度
                mFansItem.rank = StringUtils.safeParseInt(it["rank"].orEmpty()) //排名
                mFansItem.level = StringUtils.safeParseInt(it["level"].orEmpty()) //等级
                mTempDatas.add(mFansItem)
            }
            addMoreList(mTempDatas, canLoadMore)
        }

    }

    private fun  addMoreList(data: MutableList<FansItemBean>,  canLoadMore: Boolean = false) {
        // For each incoming bean, the first stored entry equal to it by FansItemBean's equals is
        // removed, so the new copy is added at the end instead of appearing twice.
        data.forEach {
            if (mDatas.contains(it)) {
                mDatas.remove(it)
            }
        }
        mDatas.addAll(data)
        // The whole list is redrawn, so every row is bound again after each batch.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mMemberItem = (holder as FansListItemVIewHolder).localFansItemView
        mMemberItem.fillData(mDatas[position], mDatas[position].clubName, position)
    }

}
