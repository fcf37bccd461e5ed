// Stand-in for the Darts framework's registry: init registers each factory's map, and lookups by
// interface find nothing before that.
package com.yy.android.sniper.api.darts;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartsApi {
    private static final Map<Class, Darts> sDarts = new ConcurrentHashMap<>();

    private DartsApi() {
    }

    public static void init(DartsFactory[] factories) {
        for (DartsFactory factory : factories) {
            sDarts.putAll(factory.getDartsMap());
        }
    }

    public static Darts getDarts(Class<?> cls) {
        return sDarts.get(cls);
    }

    /** For the host's tests, which share one process: forgets every registration. */
    public static void reset() {
        sDarts.clear();
    }
}
