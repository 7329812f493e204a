// Stand-in for one of the ad SDK's flags: off unless a test's own call turns it on.
package com.google.android.gms.internal.ads;

public class AdFlag {
    /** The flag that lets a load move off the caller's thread. */
    public static final AdFlag BACKGROUND_LOAD = new AdFlag();

    public volatile boolean value;

    public Object get() {
        return value;
    }
}
