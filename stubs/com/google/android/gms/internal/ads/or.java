// Stand-in for the ad SDK's flag registry: it has nothing to load, and reads a flag as it is.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class or {
    /** The second flag that a background load needs. */
    public static final ht R8 = new ht();

    public static void a(Context context) {
    }

    public Object b(ht flag) {
        return flag.e();
    }
}
