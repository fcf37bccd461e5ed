// Stand-in for the app's fans medal: shows the club name and level as text.
package com.yy.mobile.fansclub.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FansMedalView extends TextView {
    public FansMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fansMedalInfo(String clubName, int level, MedalState state) {
        setText(clubName + " Lv." + level);
    }
}
