// Stand-in for the app's shared fans-club manager interface, which this module implements.
package com.yy.mobile.fansclub.core;

import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

public interface IAnchorFansclubMgrCore {
    BasePopupComponent getAnchorFansClubDialog();
}
