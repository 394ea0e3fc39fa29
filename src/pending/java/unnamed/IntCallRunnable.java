/*
 * Deferred call that, when run, passes one stored int to one of three IntActionTarget methods
 * chosen by kind: 0 and 1 select the first two, any other value the default.
 */
package unnamed;

public final class IntCallRunnable implements RunnableTask {

    public final int kind;
    public final IntActionTarget target;
    public final int argument;

    /**
     * The kind comes last, after the argument.
     */
    public IntCallRunnable(IntActionTarget target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int arg = this.argument;
        IntActionTarget target = this.target;
        switch (kind) {
            case 0:
                target.onFirstAction(arg);
                break;
            case 1:
                target.onSecondAction(arg);
                break;
            default:
                target.onDefaultAction(arg);
                break;
        }
    }
}
