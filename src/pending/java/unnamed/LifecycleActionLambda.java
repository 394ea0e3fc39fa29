/*
 * Zero-argument callback whose action code, fixed at construction, picks which method of the
 * captured controller runs. Each invoke repeats the same action on that same controller.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleActionLambda extends Lambda implements Function0 {
    public final SessionController controller;
    public final int action;

    public LifecycleActionLambda(SessionController sessionController, int i) {
        super(0);
        this.action = i;
        this.controller = sessionController;
    }

    /**
     * Action 0 finishes and action 1 commits, and both return true. Action 2 commits then resets.
     * Any other value cancels. Actions 2 and default return Unit.
     */
    @Override
    public final Object invoke() {
        int i = this.action;
        // Unit is Kotlin's no-value result, returned as the Object that Function0 requires on the
        // paths that yield no Boolean.
        Unit unit = Unit.INSTANCE;
        SessionController sessionController = this.controller;
        switch (i) {
            case 0:
                sessionController.finish(true);
                return Boolean.TRUE;
            case 1:
                sessionController.commit();
                return Boolean.TRUE;
            case 2:
                sessionController.commit();
                // reset runs only after commit returns. If commit throws, reset is skipped.
                sessionController.reset();
                return unit;
            default:
                sessionController.cancel();
                return unit;
        }
    }
}
