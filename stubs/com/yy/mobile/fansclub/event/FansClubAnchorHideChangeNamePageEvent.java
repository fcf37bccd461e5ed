// Stand-in for the app's event that asks the fans-club dialog to close its rename page.
package com.yy.mobile.fansclub.event;

public class FansClubAnchorHideChangeNamePageEvent {
    private final boolean mState;

    public FansClubAnchorHideChangeNamePageEvent(boolean state) {
        mState = state;
    }

    public boolean getState() {
        return mState;
    }
}
