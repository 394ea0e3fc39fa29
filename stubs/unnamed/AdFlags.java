// Stand-in for the admob ad (an ad of the newer Google mobile ads SDK, which Maven Central does
// not serve). admobEnabled stays false: that SDK is not here, so admob ads are left out and none
// loads.
package unnamed;

public abstract class AdFlags extends AdBean {
    public static boolean admobEnabled;
}
