// Stand-in for one of the ad SDK's flags: off unless a test's own call turns it on.
package com.google.android.gms.internal.ads;

public class ht {
    /** The flag that lets a load move off the caller's thread. */
    public static final ht i = new ht();

    public volatile boolean value;

    public Object e() {
        return value;
    }
}
