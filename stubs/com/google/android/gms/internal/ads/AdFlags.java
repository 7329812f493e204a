// Stand-in for the ad SDK's flag registry: it has nothing to load, and reads a flag as it is.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdFlags {
    /** The second flag that a background load needs. */
    public static final AdFlag BACKGROUND_LOAD_ALLOWED = new AdFlag();

    public static void initialize(Context context) {
    }

    public Object get(AdFlag flag) {
        return flag.get();
    }
}
