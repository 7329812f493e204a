// Stand-in for the interstitial loader: there is no ad server, so every load is answered "no fill".
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import app.ads.LoadCallback;

public class InterstitialAdLoader {
    private final String adUnitId;

    public InterstitialAdLoader(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(Bundle request, LoadCallback callback) {
        if (adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must be set before loading.");
        }
        callback.onAdFailedToLoad("No fill");
    }
}
