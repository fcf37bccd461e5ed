// Stand-in for the app's core manager: impls registered through Darts, and the app's own cores.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;

public final class ICoreManagerBase {
    private static final EntCore sEntCore = new EntCore();
    private static final ChannelLinkCore sChannelLinkCore = new ChannelLinkCore();
    private static final UserCore sUserCore = new UserCore();

    private ICoreManagerBase() {
    }

    /** The impl registered for the interface, or null while none is. */
    public static <T> T getCore(Class<T> cls) {
        Darts darts = DartsApi.getDarts(cls);
        return darts == null ? null : cls.cast(darts.getImplInstance());
    }

    public static EntCore getEntCore() {
        return sEntCore;
    }

    public static ChannelLinkCore getChannelLinkCore() {
        return sChannelLinkCore;
    }

    public static UserCore getUserCore() {
        return sUserCore;
    }
}
