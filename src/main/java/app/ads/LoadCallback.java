package app.ads;

/**
 * Receives the result of an interstitial load.
 */
public interface LoadCallback {
    /**
     * May run off the main thread when the load runs on an executor.
     */
    void onAdFailedToLoad(String error);
}
