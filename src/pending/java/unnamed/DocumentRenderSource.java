/*
 * Holds a document, render settings and a source kind, and describes itself by the document plus
 * the source the kind names.
 */
package unnamed;

public final class DocumentRenderSource {
    public SegmentTimeline document;
    public RenderSettings renderOptions;
    public int sourceKind;

    public DocumentRenderSource() {
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(this.document));
        sb.append(" {...}");
        sb.append(" (src=");
        int i = this.sourceKind;
        // Kind 1 prints Document, 2 RenderOptions, anything else null; e.g. a null document with
        // kind 2 gives "null {...} (src=RenderOptions)".
        sb.append(i != 1 ? i != 2 ? "null" : "RenderOptions" : "Document");
        sb.append(")");
        return sb.toString();
    }
}
