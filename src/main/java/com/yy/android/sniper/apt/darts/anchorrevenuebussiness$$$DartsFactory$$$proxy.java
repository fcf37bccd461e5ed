/*
 * Maps two fan-club service interfaces to singleton implementations that are created only when
 * first requested. The constructor builds an instance map in which each Darts wraps a callback
 * returning a holder-backed singleton, so building the map constructs neither implementation.
 * getDartsMap hands out that map, while the static map accessor returns a new empty map on each
 * call. Because the getters are static, every factory instance shares the same two objects.
 */
package com.yy.android.sniper.apt.darts;

import com.teldafen.anchor.revenuebussiness.fansclub.core.AnchorFansClubCoreImpl;
import com.teldafen.anchor.revenuebussiness.fansclub.core.AnchorFansClubMgrCoreImpl;
import com.teldafen.anchor.revenuebussiness.fansclub.core.IAnchorFansClubCore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.fansclub.core.IAnchorFansclubMgrCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class anchorrevenuebussiness$$$DartsFactory$$$proxy  implements DartsFactory{
    /**
     * Filled once by init during construction; keys are interface classes, values the Darts that
     * yield their implementations.
     */
    private Map<Class,Darts> mDartsMap;
    private List<Darts> mDartsList;

    public anchorrevenuebussiness$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();
        // The callback defers to the static getter, so the implementation is created on the first
        // getImplInstance call rather than here.
        Darts dart0 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getAnchorFansClubCoreImplInstance();
            }
        });
        mDartsMap.put(IAnchorFansClubCore.class, dart0);
        Darts dart1 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getAnchorFansClubMgrCoreImplInstance();
            }
        });
        mDartsMap.put(IAnchorFansclubMgrCore.class, dart1);
    }

    public static Map<Class,Darts> getStaticDartsMap(){
        // Unrelated to the instance field of the same name; a fresh empty map is returned on every
        // call.
        Map<Class,Darts> mDartsMap = new HashMap<>();
        return mDartsMap;
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        // Returns the field itself, so callers share this map rather than a copy.
        return mDartsMap;
    }

    @Override
    public String getDartsFactoryName() {
        return "anchorrevenuebussiness$$$DartsFactory$$$proxy";
    }

    public  static AnchorFansClubCoreImpl getAnchorFansClubCoreImplInstance(){
        return AnchorFansClubCoreImplDartsInnerInstance.instance;
    }

    /**
     * Holder idiom: the JVM initializes this class, creating the instance, on first access from
     * the getter, and class initialization locking gives concurrent callers the same object.
     */
    private static class AnchorFansClubCoreImplDartsInnerInstance{
        private static final AnchorFansClubCoreImpl instance = new AnchorFansClubCoreImpl();
    }

    public  static AnchorFansClubMgrCoreImpl getAnchorFansClubMgrCoreImplInstance(){
        return AnchorFansClubMgrCoreImplDartsInnerInstance.instance;
    }

    private static class AnchorFansClubMgrCoreImplDartsInnerInstance{
        private static final AnchorFansClubMgrCoreImpl instance = new AnchorFansClubMgrCoreImpl();
    }

}
