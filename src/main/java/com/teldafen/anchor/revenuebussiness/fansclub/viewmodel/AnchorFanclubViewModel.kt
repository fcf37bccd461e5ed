/*
 * Loads the signed-in anchor's fans-club info page by page and keeps the detail, intimacy-list and
 * week-rank links from the latest response. reqFansClubInfo either restarts at offset 0 or moves
 * forward one page. It then updates the links and canLoadMore on the main thread before passing
 * the response on. On error, a load-more offset is undone and onFail runs. Pending requests are
 * disposed when the ViewModel is cleared.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.viewmodel

import android.arch.lifecycle.ViewModel
import com.teldafen.anchor.revenuebussiness.fansclub.core.IAnchorFansClubCore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpAnchorFanClubInfoRsp
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AnchorFanclubViewModel : ViewModel() {

    companion object {
        const val TAG: String = "AnchorFanclubViewModel"
    }

    /**
     * The uid is read from login once, on the first request, and kept for this ViewModel's
     * lifetime.
     */
    private val mAnchorUid: Long by lazy {
        LoginUtil.getUid()
    }

    var detailUrl: String = ""
    var intimatelistUrl: String = ""
    var weekRankUrl: String = ""
    /**
     * currentPage holds an item offset, not a page number: it steps 0, 10, 20 in units of
     * PAGE_SIZE.
     */
    var currentPage = 0
    private val PAGE_SIZE = 10
    var canLoadMore = true

    var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    fun reqFansClubInfo(isLoadMore: Boolean, onFail: () -> Unit, onDataReceive: (PMpAnchorFanClubInfoRsp) -> Unit) {
        if (isLoadMore) {
            // The offset advances before the request and is rolled back on error, so a failed load
            // asks for the same ten items next time.
            currentPage += PAGE_SIZE
        } else {
            currentPage = 0
        }
        mCompositeDisposable.add(
                ICoreManagerBase.getCore(IAnchorFansClubCore::class.java)
                        .getAnchorFanClubInfo(mAnchorUid, currentPage, PAGE_SIZE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            MLog.info(TAG, "reqFansClubInfo, rsp:$it")
                            // A missing key sets the matching link to empty rather than keeping
                            // the old one.
                            detailUrl = it.urls["detail"] ?: ""
                            intimatelistUrl = it.urls["intimatelist"] ?: ""
                            weekRankUrl = it.urls["weekrank"] ?: ""
                            // An end value of 1 marks the last page; any other value allows
                            // another load.
                            canLoadMore = it.end.toInt() != 1
                            onDataReceive.invoke(it)
                        }, {
                            MLog.error(TAG, "getAnchorFanClubInfo error:$it")
                            if (isLoadMore) currentPage -= PAGE_SIZE
                            onFail()
                        })
        )
    }

    override fun onCleared() {
        mCompositeDisposable.clear()
        super.onCleared()
    }

}
