package unnamed;

/** A mutable slot shared between a task and its callback (as kotlin.jvm.internal.Ref.ObjectRef). */
public final class JsonHolder {
    public final int kind;
    public Object value;
    public Object data;
    public String[] values;

    public JsonHolder(int kind) {
        this.kind = kind;
    }
}
