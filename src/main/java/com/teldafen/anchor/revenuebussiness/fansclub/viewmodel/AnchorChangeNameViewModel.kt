/*
 * Lets the anchor read and rename their fans club through IAnchorFansClubCore. Each request is
 * keyed by the channel's current top-mic id, looked up at call time. Responses are moved to the
 * main thread before the caller's callback runs, so callbacks may touch views. Failures are only
 * logged, and the caller's callback is not invoked. Every subscription goes into one
 * CompositeDisposable that is cleared together with the ViewModel.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.viewmodel

import android.arch.lifecycle.ViewModel
import com.teldafen.anchor.revenuebussiness.fansclub.core.IAnchorFansClubCore
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubAdminRsp
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubChangeNameRsp
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AnchorChangeNameViewModel : ViewModel() {

    private val TAG = "AnchorChangeNameViewModel"

    var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    fun reqChangeName(name: String, onNameChanged: (PMpFanClubChangeNameRsp) -> Unit) {
        val anchorFanclubCore =
                ICoreManagerBase.getCore(IAnchorFansClubCore::class.java)
        // The uid is read per request, so a change of top mic between calls is picked up.
        val uid = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        mCompositeDisposable.add(anchorFanclubCore.changeFansClubName(uid, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "reqChangeName, rsp:$it")
                    onNameChanged.invoke(it)
                }, {
                    MLog.error(TAG, "reqChangeName error:$it")
                }))
    }

    fun reqCurrentName(onNameRsp: (PMpFanClubAdminRsp) -> Unit) {
        val anchorFanclubCore =
                ICoreManagerBase.getCore(IAnchorFansClubCore::class.java)
        val uid = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        mCompositeDisposable.add(anchorFanclubCore.getFansClubName(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "reqCurrentName, rsp:$it")
                    onNameRsp.invoke(it)
                }, {
                    MLog.error(TAG, "reqCurrentName error:$it")
                }))
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes in-flight requests, so no callback runs after the ViewModel is
        // cleared.
        mCompositeDisposable.clear()
    }
}
