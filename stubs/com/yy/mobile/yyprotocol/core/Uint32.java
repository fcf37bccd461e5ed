// Stand-in for the app protocol's unsigned 32-bit field.
package com.yy.mobile.yyprotocol.core;

public final class Uint32 {
    private final long mValue;

    public Uint32(long value) {
        mValue = value & 0xFFFFFFFFL;
    }

    public int intValue() {
        return (int) mValue;
    }

    public int toInt() {
        return (int) mValue;
    }

    public long longValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return Long.toString(mValue);
    }
}
