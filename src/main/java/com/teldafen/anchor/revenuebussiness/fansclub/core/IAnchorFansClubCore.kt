/*
 * Declares the anchor fan-club requests, each returning an RxJava Single of its protocol response.
 * The caller must subscribe to send the request and receive the reply or error.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.core

import com.yy.mobile.fansclub.core.FansClubProtocol.PMpAnchorFanClubInfoRsp
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubAdminRsp
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubChangeNameRsp

import io.reactivex.Single

interface IAnchorFansClubCore {
    /**
     * 请求主播粉丝团信息
     * @param anchorUid 主播UID
     * @param page 页码，当前页
     * @param pageSize 每页显示的个数
     */
    fun getAnchorFanClubInfo(anchorUid: Long, page: Int, pageSize: Int): Single<PMpAnchorFanClubInfoRsp>
    /**
     * Asks to rename the anchor's fan club to fansClubName.
     */
    fun changeFansClubName(anchorUid: Long, fansClubName: String): Single<PMpFanClubChangeNameRsp>
    /**
     * Fetches the fan-club name through the admin request and response pair.
     */
    fun getFansClubName(anchorUid: Long): Single<PMpFanClubAdminRsp>
}
