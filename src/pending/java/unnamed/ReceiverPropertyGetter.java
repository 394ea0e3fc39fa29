/*
 * A property reference whose get() casts the bound receiver to FloatState and returns its
 * getValue().
 */
package unnamed;

public final class ReceiverPropertyGetter extends PropertyRef {
    @Override
    public final Object get() {
        return ((FloatState) this.receiver).getValue();
    }

    public ReceiverPropertyGetter(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
