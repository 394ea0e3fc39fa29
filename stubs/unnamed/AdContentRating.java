// Stand-in for the maximum ad content rating of the newer Google mobile ads SDK (not served by
// Maven Central); no ad loads.
package unnamed;

public enum AdContentRating {
    MAX_AD_CONTENT_RATING_UNSPECIFIED
}
