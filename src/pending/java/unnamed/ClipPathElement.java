/*
 * Group element with the tag name clipPath, marked as not rendered directly.
 */
package unnamed;

public final class ClipPathElement extends GroupElement implements NotRenderedDirectly {
    public Boolean hasClipPathEnabled;

    @Override
    public final String getTagName() {
        return "clipPath";
    }
}
