/*
 * Renders a two-tab header for an autotest screen in Jetpack Compose, with one class serving three
 * composable bodies chosen by kind. Kind 0 emits the Cases tab and the Results tab, each with a
 * cached click action and a label composable built from a new instance with kind 1 or 2. Kind 1
 * and the default kind draw those labels, picking colour and weight by comparing tabState.h() with
 * the tab's own number. tabState is snapshot state read during composition, so changing it
 * recomposes the labels.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import com.midelor.autotest.ui.model.AutotestUiState;
import kotlin.Unit;

public final class AutotestContentComposable implements Lambda2 {
    /**
     * 0 gives the tab row, 1 the Cases label, and any other value the Results label.
     */
    public final int kind;
    public final ParcelableSnapshotMutableIntState tabState;
    public final AutotestUiState uiState;

    /**
     * Creates the tab-row variant; the label variants come from the three-argument constructor
     * below.
     */
    public AutotestContentComposable(ParcelableSnapshotMutableIntState tabState2, AutotestUiState uiState2) {
        this.kind = 0;
        this.tabState = tabState2;
        this.uiState = uiState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        boolean resultsSelected = false;
        long color;
        switch (this.kind) {
            case 0:
                ComposeContext $composer = (ComposeContext) obj;
                // When the low two bits of the changed mask are 2 and the composer allows
                // skipping, the group is skipped and nothing is re-emitted.
                if ((((Integer) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    boolean selected = this.tabState.h() == 0;
                    // The click action is created only while the slot still holds the empty
                    // sentinel and is reused on later recompositions. The second tab's action is
                    // read from the next slot in the same way.
                    Object g = $composer.rememberedValue();
                    EmptyValue empty = ComposerDefaults.EMPTY;
                    if (g == empty) {
                        g = new TabClickAction(this.tabState, 0);
                        $composer.updateRememberedValue(g);
                    }
                    // The label composable is wrapped by rememberLambda with a fixed key; the
                    // numeric constants are passed through unchanged.
                    TabComposables.tab(selected, (Lambda0) g, null, false, ResultUnwrapKt.rememberLambda(-131166088, new AutotestContentComposable(this.uiState, this.tabState, 1), $composer), 0L, 0L, $composer, 24624);
                    if (this.tabState.h() == 1) {
                        resultsSelected = true;
                    }
                    Object g2 = $composer.rememberedValue();
                    if (g2 == empty) {
                        g2 = new TabClickAction(this.tabState, 1);
                        $composer.updateRememberedValue(g2);
                    }
                    TabComposables.tab(resultsSelected, (Lambda0) g2, null, false, ResultUnwrapKt.rememberLambda(1744663023, new AutotestContentComposable(this.uiState, this.tabState, 2), $composer), 0L, 0L, $composer, 24624);
                }
                return unit;
            case 1:
                ComposeContext $composer2 = (ComposeContext) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    // With 3 of 10 cases left after filtering, the title reads "Cases (3/10)".
                    String title = "Cases (" + this.uiState.filterCases().size() + "/" + this.uiState.cases.size() + ")";
                    if (this.tabState.h() == 0) {
                        // Each branch opens its own keyed replaceable group so the composer can
                        // tell them apart; both are closed by the single endGroup below.
                        $composer2.startReplaceableGroup(-1496552097);
                        color = ((ThemeColors) $composer2.consume(ThemeLocals.LOCAL_COLORS)).primary;
                    } else {
                        $composer2.startReplaceableGroup(-1496550840);
                        color = ((ThemeColors) $composer2.consume(ThemeLocals.LOCAL_COLORS)).secondaryText;
                    }
                    $composer2.endGroup(false);
                    // The text uses the emphasized font when tabState.h() is 0 and the regular
                    // font otherwise, matching the colour choice above.
                    ComposeHelpers.text(title, null, color, 0L, this.tabState.h() == 0 ? TextFontFamily.emphasized : TextFontFamily.regular, null, 0L, 0L, 0, false, 0, 0, null, $composer2, 0, 0, 131034);
                }
                return unit;
            default:
                ComposeContext $composer3 = (ComposeContext) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && $composer3.getSkipping()) {
                    $composer3.skipToGroupEnd();
                } else {
                    // The title is built by FolderUtil.wrap from the result count and the two
                    // label parts.
                    String title = FolderUtil.wrap(this.uiState.results.size(), "Results (", ")");
                    if (this.tabState.h() == 1) {
                        $composer3.startReplaceableGroup(1583925782);
                        color = ((ThemeColors) $composer3.consume(ThemeLocals.LOCAL_COLORS)).primary;
                    } else {
                        $composer3.startReplaceableGroup(1583927039);
                        color = ((ThemeColors) $composer3.consume(ThemeLocals.LOCAL_COLORS)).secondaryText;
                    }
                    $composer3.endGroup(false);
                    ComposeHelpers.text(title, null, color, 0L, this.tabState.h() == 1 ? TextFontFamily.emphasized : TextFontFamily.regular, null, 0L, 0L, 0, false, 0, 0, null, $composer3, 0, 0, 131034);
                }
                return unit;
        }
    }

    /**
     * The argument order differs from the first constructor: uiState comes first and the kind
     * comes last.
     */
    public AutotestContentComposable(AutotestUiState uiState2, ParcelableSnapshotMutableIntState tabState2, int i) {
        this.kind = i;
        this.uiState = uiState2;
        this.tabState = tabState2;
    }
}
