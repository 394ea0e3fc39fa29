package unnamed;

import java.io.Serializable;

/** One app that the own-ads ("zmob") entry recommends: its package and its store link. */
public final class ZmobAppItem implements Serializable {
    public String packageName;
    public String linkUrl;
}
