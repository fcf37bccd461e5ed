// Stand-in for the app's fans-club member row; two beans are equal when their uid is.
package com.yy.mobile.fansclub.bean;

public class FansItemBean {
    public long uid;
    public String clubName = "";
    public String name = "";
    public String avatar = "";
    public int intimacy;
    public int rank;
    public int level;

    @Override
    public boolean equals(Object o) {
        return o instanceof FansItemBean && ((FansItemBean) o).uid == uid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(uid);
    }
}
