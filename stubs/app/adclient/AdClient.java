// Stand-in for the ad client: it hands out the flag registry.
package app.adclient;

import com.google.android.gms.internal.ads.AdFlags;

public class AdClient {
    private static final AdFlags flags = new AdFlags();

    public static AdFlags getFlags() {
        return flags;
    }
}
