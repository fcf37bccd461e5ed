// Stand-in for the app's fans medal states.
package com.yy.mobile.fansclub.common;

public enum MedalState {
    normal
}
