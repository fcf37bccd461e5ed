/*
 * Connects AnchorFansClubDialog to RxBus: bindEvent subscribes once to
 * FansClubAnchorHideChangeNamePageEvent, and each event that arrives is passed to the dialog's
 * onChangeNamePageEvent.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.ui

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.event.FansClubAnchorHideChangeNamePageEvent

open class `AnchorFansClubDialog$$EventBinder` : EventProxy<AnchorFansClubDialog>() {

    override fun bindEvent(target: AnchorFansClubDialog) {
        // compareAndSet lets only the first bindEvent call set the target and subscribe.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(FansClubAnchorHideChangeNamePageEvent::class.java, true).subscribe(mProjectConsumer))

        }
    }

    override fun projectEventConsume(arg: Any?) {
        // Events are forwarded only while invoke stays true.
        if (invoke.get()) {
            if (arg is FansClubAnchorHideChangeNamePageEvent) {
                target.onChangeNamePageEvent(arg)
            }
        }
    }
}
