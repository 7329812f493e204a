// Stand-in for the ad SDK's request, which no served package holds: it carries no targeting.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle parcel = new Bundle();

    /** The request as the loader takes it. */
    public Bundle asBundle() {
        return parcel;
    }
}
