/*
 * Throwable carrying a message and an int. Throwable's constructor calls fillInStackTrace, so this
 * override skips stack capture for every instance.
 */
package unnamed;

public final class SwitchableThrowable extends Throwable {
    public final int switchingField;

    public SwitchableThrowable(String str, int i) {
        super(str);
        this.switchingField = i;
    }

    private final synchronized Throwable fastFillSelf() {
        return this;
    }

    private final synchronized Throwable quickFillSelf() {
        return this;
    }

    private final synchronized Throwable defaultFillSelf() {
        return this;
    }

    // Returns without recording a stack trace.
    @Override
    public final Throwable fillInStackTrace() {
        // 0 calls fastFillSelf, 1 calls quickFillSelf and any other value calls defaultFillSelf;
        // each one only locks this and returns it.
        switch (this.switchingField) {
            case 0:
                fastFillSelf();
                break;
            case 1:
                quickFillSelf();
                break;
            default:
                defaultFillSelf();
                break;
        }
        return this;
    }
}
