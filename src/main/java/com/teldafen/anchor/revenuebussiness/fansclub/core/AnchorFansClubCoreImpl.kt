/*
 * Builds fan-club protocol requests and sends each one through the core returned by
 * ICoreManagerBase.getEntCore(), giving back a Single of the matching response type. Every method
 * follows the same steps: log the arguments, fill a request whose numeric fields are wrapped in
 * Uint32, then pass the response class so sendAsSingle knows which reply type to produce. No state
 * is kept between calls.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.core

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpAnchorFanClubInfoReq
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpAnchorFanClubInfoRsp
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubAdminReq
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubAdminRsp
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubChangeNameReq
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubChangeNameRsp
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase

import io.reactivex.Single

/**
 * Registered with Darts as the implementation of IAnchorFansClubCore.
 */
@DartsRegister(dependent = IAnchorFansClubCore::class)
class AnchorFansClubCoreImpl : IAnchorFansClubCore {
    private val TAG = "AnchorFansClubCoreImpl"
    override fun getAnchorFanClubInfo(anchorUid: Long, page: Int, pageSize: Int): Single<PMpAnchorFanClubInfoRsp> {
        MLog.info(TAG, "getAnchorFanClubInfo, anchorUid:$anchorUid, page:$page, pageSize:$pageSize")
        val req = PMpAnchorFanClubInfoReq().apply {
            setAnchorid(Uint32(anchorUid))
            // The page number goes straight into start and is not multiplied by pageSize. For
            // example, page 2 with pageSize 20 sends start 2 and limit 20.
            setStart(Uint32(page.toLong()))
            setLimit(Uint32(pageSize.toLong()))
        }
        return ICoreManagerBase.getEntCore().sendAsSingle(PMpAnchorFanClubInfoRsp::class.java, req)
    }

    override fun changeFansClubName(anchorUid: Long, fansClubName: String): Single<PMpFanClubChangeNameRsp> {
        MLog.info(TAG, "changeFansClubName, anchorUid:$anchorUid, fansClubName:$fansClubName")
        val req = PMpFanClubChangeNameReq().apply {
            setAnchorUid(Uint32(anchorUid))
            // The name is sent as given, with no trimming or length check here.
            setName(fansClubName)
        }
        return ICoreManagerBase.getEntCore().sendAsSingle(PMpFanClubChangeNameRsp::class.java, req)
    }

    override fun getFansClubName(anchorUid: Long): Single<PMpFanClubAdminRsp> {
        MLog.info(TAG, "changeFansClubName, anchorUid:$anchorUid")
        val req = PMpFanClubAdminReq().apply {
            // Only the anchor id is set, and the name is read back from PMpFanClubAdminRsp.
            setAnchorid(Uint32(anchorUid))
        }
        return ICoreManagerBase.getEntCore().sendAsSingle(PMpFanClubAdminRsp::class.java, req)
    }
}
