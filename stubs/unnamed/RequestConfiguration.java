// Stand-in for the request settings of the newer Google mobile ads SDK (not served by Maven
// Central): holds what it is given; no ad is requested with it.
package unnamed;

import java.util.List;

public final class RequestConfiguration {
    public final AdContentRating contentRating;
    public final List testDeviceIds;
    public final ChildTagSetting childTag;

    public RequestConfiguration(AdContentRating contentRating, List testDeviceIds, ChildTagSetting childTag) {
        this.contentRating = contentRating;
        this.testDeviceIds = testDeviceIds;
        this.childTag = childTag;
    }
}
