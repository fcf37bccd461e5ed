// Stand-in for the Darts framework: one registered impl, built by the generated factory's getter.
package com.yy.android.sniper.api.darts;

public class Darts {
    public interface InnerClass {
        Object getImplInstance();
    }

    private final InnerClass mInner;

    public Darts(boolean singleton, InnerClass inner) {
        mInner = inner;
    }

    public Object getImplInstance() {
        return mInner.getImplInstance();
    }
}
