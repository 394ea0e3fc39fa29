/*
 * Operation that casts the applier's current node to NodeLifecycle and calls onReuse on it,
 * ignoring its other three arguments; DEFAULT is built with 0, 0 and 3.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

public final class UseCurrentNodeOperation extends SpecBase {
    public static final UseCurrentNodeOperation DEFAULT = new UseCurrentNodeOperation(0, 0, 3);

    public UseCurrentNodeOperation(int intArgs, int objectArgs, int mode) {
        super(intArgs, objectArgs, mode);
    }

    @Override
    public final void execute(Painter args, Frame applier, Target writer, RenderOptions manager) {
        NodeLifecycle node = (NodeLifecycle) applier.getCurrent();
        node.onReuse();
    }
}
