// Stand-in for the ad client: it hands out the flag registry.
package app.adclient;

import com.google.android.gms.internal.ads.or;

public class AdClient {
    private static final or flags = new or();

    public static or getFlags() {
        return flags;
    }
}
