// Stand-in for the app's user core: the logged-in user's cached info.
package com.yymobile.core;

public class UserCore {
    private volatile UserInfo mCacheLoginUserInfo = new UserInfo();

    public UserInfo getCacheLoginUserInfo() {
        return mCacheLoginUserInfo;
    }

    public void setCacheLoginUserInfo(UserInfo info) {
        mCacheLoginUserInfo = info;
    }
}
