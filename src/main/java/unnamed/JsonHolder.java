package unnamed;

/** A mutable holder that a background task fills and its callback reads (like Kotlin's Ref.ObjectRef). */
public final class JsonHolder {
    public Object value;
    public Object data;
    public String[] values;

    public JsonHolder(int unused) {
    }
}
