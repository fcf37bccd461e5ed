// Stand-in for the app's user info: the fields the module reads.
package com.yymobile.core;

public class UserInfo {
    public String iconUrl;
    public String nickName;
}
