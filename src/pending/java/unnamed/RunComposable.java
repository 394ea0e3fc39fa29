/*
 * Composable lambda that emits a text built from the stored id with "Run (" and ")", or skips to
 * the end of its group when the composer reports it may skip.
 */
package unnamed;

import kotlin.Unit;

public final class RunComposable implements TriFunction {
    public final int id;

    public RunComposable(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        ContentScope scope = (ContentScope)scopeArg;
        UiComposer composer = (UiComposer)composerArg;
        int changed = (Integer)flagsArg;
        scope.getClass();
        // Skipping needs the masked flags to equal exactly 16 and the composer to allow it; flags
        // of 17 or 0 give 17 and 0 after masking, so the text is always emitted for them.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToEnd();
        } else {
            TextComposables.text(FolderUtil.wrap(this.id, "Run (", ")"), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
