/*
 * Runs one interstitial load off the main thread: the constructor keeps the load arguments, and
 * run builds a loader for the ad unit and hands it the request as a bundle together with the
 * callback.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AdCrashReporter;
import com.google.android.gms.internal.ads.InterstitialAdLoader;

public final class LoadRunnable implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final LoadCallback callback;

    public LoadRunnable(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            (new InterstitialAdLoader(context, adUnitId)).load(request.asBundle(), callback);
        } catch (IllegalStateException e) {
            // An IllegalStateException from the load is sent to the crash reporter instead of
            // being thrown out of run; other exceptions still propagate.
            AdCrashReporter.getInstance(context).report(e, "InterstitialAd.load");
        }
    }
}
