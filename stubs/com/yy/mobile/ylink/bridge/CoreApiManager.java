// Stand-in for the app's bridge: the app registers its APIs here and plug-ins look them up.
package com.yy.mobile.ylink.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreApiManager {
    private static final CoreApiManager sInstance = new CoreApiManager();
    private final Map<Class<?>, Object> mApis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return sInstance;
    }

    public <T> void registerApi(Class<T> cls, T api) {
        mApis.put(cls, api);
    }

    public <T> T getApi(Class<T> cls) {
        return cls.cast(mApis.get(cls));
    }
}
