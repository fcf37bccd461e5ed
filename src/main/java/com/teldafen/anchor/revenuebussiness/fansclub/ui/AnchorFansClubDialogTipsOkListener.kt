/*
 * A single file-private OK listener for DialogLinkManager whose onOk does nothing.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.ui

import com.yy.mobile.ui.utils.dialog.DialogLinkManager

private object AnchorFansClubDialogTipsOkListener : DialogLinkManager.OkDialogListener{
    override fun onOk() {
    }

}
