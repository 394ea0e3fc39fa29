/*
 * Two-argument Compose lambda that holds every argument of one Scaffold call and replays that call
 * whenever it is invoked with a Composer, so the same Scaffold can be composed again from the
 * stored values.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeBlockWrapper extends Lambda implements Function2 {

    /**
     * Parameters arrive in the order Scaffold takes them, and invoke passes the fields back in
     * that order, so reordering either side puts values in the wrong slots.
     */
    public ComposeBlockWrapper(Modifier modifierState, ComposableLambda activeCellEditorState, Function2 content, Function2 header, Function2 footer, int flags, long durationMs, long scope, WindowInsets modifier, ComposableLambda extras, int changedFlags) {
        super(2);
        this.delayMs = modifierState;
        this.slot = activeCellEditorState;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.flags = flags;
        this.durationMs = durationMs;
        this.scope = scope;
        this.modifier = modifier;
        this.extras = extras;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed mask is ignored; ORing 1 into the stored changedFlags sets
        // Compose's force bit so Scaffold does not skip, and updateChangedFlags normalizes the
        // result for this later call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // material3 Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fab position,
        // container colour, content colour, content window insets, content); material3 is not on the class path.
        androidx.compose.material3.ScaffoldKt.Scaffold(this.delayMs, this.slot, this.content, this.header, this.footer, this.flags, this.durationMs, this.scope, this.modifier, this.extras, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    public final Modifier delayMs;

    public final Function2 footer;

    public final long durationMs;

    public final Function2 header;

    public final Function2 content;

    public final long scope;

    public final ComposableLambda extras;

    public final WindowInsets modifier;

    public final int flags;

    public final ComposableLambda slot;

    private final int changedFlags;

}
