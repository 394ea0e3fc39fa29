// Stand-in for the ad library's ironSource helper (ad machinery, not rebuilt). The app never
// initialises ironSource, so it reports ironSource as disabled and its callers skip the SDK's
// pause and resume calls; no ad loads.
package unnamed;

public final class IronSourceHelper {
    public static boolean isIronSourceDisabled() {
        return true;
    }

    /** An ironSource SDK internal call (com.ironsource.bt.g() in the first commit): does nothing. */
    public static void runSdkTask() {
    }

    /**
     * An ironSource SDK internal call that the first commit makes through the SDK's obfuscated
     * classes (its own callbacks, merged into the app's dispatchers): does nothing.
     */
    public static Object sdkInternal(Object... args) {
        return null;
    }
}
