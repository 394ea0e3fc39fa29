// Stand-in for the start-up listener of the newer Google mobile ads SDK (not served by Maven
// Central): never called, as that SDK does not start here and no ad loads.
package unnamed;

public final class MobileAdsInitListener {
}
