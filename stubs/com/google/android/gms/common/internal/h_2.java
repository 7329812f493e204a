// Stand-in for a Play services internal check that no served package holds under this name.
package com.google.android.gms.common.internal;

public final class h_2 {
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
