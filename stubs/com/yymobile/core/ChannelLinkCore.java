// Stand-in for the app's channel link core: who is first on the mic in the current channel.
package com.yymobile.core;

public class ChannelLinkCore {
    private volatile long mCurrentTopMicId;

    public long getCurrentTopMicId() {
        return mCurrentTopMicId;
    }

    public void setCurrentTopMicId(long uid) {
        mCurrentTopMicId = uid;
    }
}
