// Stand-in for the ad SDK's full-screen callback type; the loader names it only.
package app.adcore;

public interface FullScreenCallback {
}
