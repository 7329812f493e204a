package app.ads;

import android.app.Activity;
import android.content.Context;

import app.adclient.AdClient;
import app.adcore.AdController;
import app.adcore.FullScreenCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.InterstitialAdLoader;

/**
 * <p>A class for loading interstitials.</p>
 */
public abstract class InterstitialLoader {
    /**
     * Load an interstitial ad.
     *
     * @param context  the context of your application
     * @param adUnitId the ad unit ID of your interstitial
     * @param request  the {@link AdRequest} object that provides the request information
     * @param callback a {@link LoadCallback} object that receives the load result
     */
    public static void load(final Context context, final String adUnitId,
                            final AdRequest request,
                            final LoadCallback callback) {
        // All four arguments are checked before any work starts, so a null fails here rather than
        // inside the loader.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        // Both load paths below must start from the main thread, even when the actual load runs
        // elsewhere.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        // Must run before the flag reads below, which depend on it.
        AdFlags.initialize(context);
        // Only when both flags are true is the load moved onto the background executor; otherwise
        // it runs inline on the caller's thread.
        if ((Boolean) AdFlag.BACKGROUND_LOAD.get() && (Boolean) AdClient.getFlags().get(AdFlags.BACKGROUND_LOAD_ALLOWED)) {
            // The background path reports IllegalStateException inside LoadRunnable instead of
            // throwing to the caller.
            AdExecutors.BACKGROUND.execute(new LoadRunnable(context, adUnitId, request, callback));
        } else {
            // On the inline path an IllegalStateException from the load reaches the caller.
            new InterstitialAdLoader(context, adUnitId).load(request.asBundle(), callback);
        }
    }

    public abstract AdController getController();

    /**
     * Show the ad.
     *
     * @param activity Activity to show the ad over.
     */
    public abstract void show(final Activity activity);

    /**
     * Control whether this ad is muted or not.
     *
     * @param muted true to mute the video ad when it plays, false to play the video ad with sound on.
     */
    public abstract void setMuted(boolean muted);

    public abstract void setFullScreenCallback(final FullScreenCallback fullScreenCallback);
}
