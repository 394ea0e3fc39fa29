/*
 * SerializedSlice subclass with a shared DEFAULT instance built from ViewKind.DEFAULT and value 0;
 * getSource and getView both return the same inherited source field.
 */
package unnamed;

public final class SharedDefaultHolder extends SerializedSlice {
    public static final SharedDefaultHolder DEFAULT;
    
    @Override
    public final ViewSource getSource() {
        return this.source;
    }
    
    @Override
    public final ViewSource getView() {
        return this.source;
    }
    
    public SharedDefaultHolder(final ViewKind viewKind, final int value) {
        super(viewKind, value);
    }
    
    static {
        DEFAULT = new SharedDefaultHolder(ViewKind.DEFAULT, 0);
    }
}
