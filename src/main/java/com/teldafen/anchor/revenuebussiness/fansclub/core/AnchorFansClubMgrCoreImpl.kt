/*
 * Provides the anchor fan-club popup to callers of IAnchorFansclubMgrCore through Darts
 * registration, returning whatever AnchorFansClubDialog.newInstance() produces on each call.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.core

import com.teldafen.anchor.revenuebussiness.fansclub.ui.AnchorFansClubDialog
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.fansclub.core.IAnchorFansclubMgrCore
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent

@DartsRegister(dependent = IAnchorFansclubMgrCore::class)
class AnchorFansClubMgrCoreImpl : IAnchorFansclubMgrCore {
    override fun getAnchorFansClubDialog(): BasePopupComponent? {
        return AnchorFansClubDialog.newInstance()
    }

}
