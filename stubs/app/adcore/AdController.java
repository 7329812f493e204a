// Stand-in for the ad SDK's video controller type; the loader names it only.
package app.adcore;

public interface AdController {
}
