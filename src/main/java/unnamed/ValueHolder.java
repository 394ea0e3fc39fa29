package unnamed;

public final class ValueHolder {

    public final DelegateFunction delegate;

    public ValueHolder(DelegateFunction delegate) {
        this.delegate = delegate;
    }
}
