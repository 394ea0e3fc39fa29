/*
 * A Compose content block that emits one row: a checkbox, an 8 dp gap, then a column holding a
 * text line and a 2 dp spacer. The row and the column are each emitted with the same node
 * protocol. It starts a reusable node, creates or reuses it, then writes the measure policy, the
 * composition locals, the compound hash and the materialized modifier. The two nodes are closed in
 * reverse order by the two endNode calls at the end. The checkbox handler is cached in a composer
 * slot, and the checkbox colors are resolved from the theme on every pass.
 */
package unnamed;

import com.midelor.autotest.model.TestCase;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

public final class ContentLambda implements TripleFunction {
    public final boolean showBorder;
    public final boolean enabled;
    public final ToggleCallback onClick;
    public final TestCase testCase;

    public ContentLambda(boolean showBorder, boolean enabled, ToggleCallback onClick, TestCase testCase) {
        this.showBorder = showBorder;
        this.enabled = enabled;
        this.onClick = onClick;
        this.testCase = testCase;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutScope scope = (LayoutScope) p1;
        Composer composer = (Composer) p2;
        int flags = (Integer) p3;
        // The 0x11 bits carry change information. For example, flags 16 gives 16 & 17 = 16 and
        // qualifies, while flags 17 gives 17 and does not. When it qualifies and the composer
        // allows skipping, the whole group is skipped and no child nodes are touched.
        if ((flags & 0x11) == 16 && composer.canSkip()) {
            composer.skipGroup();
            return Unit.INSTANCE;
        }
        // The row spans the full parent width with 10 dp padding on every side, and its children
        // are start-aligned and vertically centered.
        ModifierChain rowModifier = LayoutHelpers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 10.0F); // Modifier.fillMaxWidth().padding(10.dp)
        VerticalAlign centerAlign = Alignments.VERTICAL_CENTER;
        RowPolicy rowPolicy = RowLayouts.policy(Arrangements.START, centerAlign, composer, 48);
        // The compound key is read before the node starts, so it can be compared with the hash
        // stored in the node's slot below.
        int rowKey = composer.compoundKey;
        LocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        ModifierChain rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
        NodeFactory factory = NodeOps.CONSTRUCTOR;
        // The node is created only while the composer is inserting new content. On recomposition
        // the existing node is reused, so only changed properties need rewriting.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        PropertySetter setPolicy = NodeOps.SET_POLICY;
        Updates.set(composer, setPolicy, rowPolicy);
        PropertySetter setLocals = NodeOps.SET_LOCALS;
        Updates.set(composer, setLocals, rowLocals);
        NodeAction setHash = NodeOps.SET_HASH;
        // The hash is written on first insert or when the stored slot no longer matches the
        // current key, which avoids a redundant write on ordinary recomposition.
        if (composer.getInserting() || !Checks.areEqual(composer.nextSlot(), rowKey)) {
            LayoutHelpers.updateHash(rowKey, composer, rowKey, setHash);
        }
        NodeAction setModifier = NodeOps.SET_MODIFIER;
        Updates.set(composer, setModifier, rowMaterialized);

        // The toggle handler is remembered and rebuilt only when its inputs change
        boolean enabled = this.enabled;
        boolean enabledChanged = composer.changedFlag(enabled);
        ToggleCallback onClick = this.onClick;
        boolean inputsChanged = enabledChanged | composer.changedValue(onClick);
        Object slot = composer.nextSlot();
        // The empty-slot check covers the very first composition, where no handler exists yet.
        // After that, the same handler instance is returned until enabled or onClick changes.
        if (inputsChanged || slot == SlotMarkers.EMPTY) {
            slot = new CheckChangeHandler(enabled, onClick);
            composer.updateSlot(slot);
        }
        BooleanCallback onCheckedChange = (BooleanCallback) slot;

        // 16 marks an unspecified color, which falls back to the default palette
        LocalKey colorsKey = ThemeLocals.COLORS;
        // The theme colors are read twice: once for primary, and once as the source for every
        // fallback in defaults.
        long primary = ((ThemeColors) composer.consume(colorsKey)).primary;
        long white = ColorConstants.WHITE;
        CheckColors defaults = CheckboxStyles.defaultColors((ThemeColors) composer.consume(colorsKey));
        long transparent = ColorConstants.TRANSPARENT;
        int whiteCompare = Long.compare(white, 16L);
        int transparentCompare = Long.compare(transparent, 16L);
        int primaryCompare = Long.compare(primary, 16L);
        // Each of the twelve color slots takes the explicit color unless that color equals the
        // marker. For example, if white were 16, whiteCompare would be 0 and checkmark would come
        // from defaults.checkmark; otherwise checkmark is white.
        long checkmark = whiteCompare != 0 ? white : defaults.checkmark;
        long uncheckedCheckmark = transparentCompare != 0 ? transparent : defaults.uncheckedCheckmark;
        long checkedBox = primaryCompare != 0 ? primary : defaults.checkedBox;
        long uncheckedBox = transparentCompare != 0 ? transparent : defaults.uncheckedBox;
        long disabledCheckedBox = whiteCompare != 0 ? white : defaults.disabledCheckedBox;
        long disabledUncheckedBox = transparentCompare != 0 ? transparent : defaults.disabledUncheckedBox;
        long disabledIndeterminateBox = whiteCompare != 0 ? white : defaults.disabledIndeterminateBox;
        // This applies the same rule with the test written the other way round: primary is used
        // unless it equals the marker.
        long checkedBorder = primaryCompare == 0 ? defaults.checkedBorder : primary;
        long uncheckedBorder = whiteCompare != 0 ? white : defaults.uncheckedBorder;
        long disabledBorder = whiteCompare != 0 ? white : defaults.disabledBorder;
        long disabledUncheckedBorder = whiteCompare != 0 ? white : defaults.disabledUncheckedBorder;
        long disabledIndeterminateBorder = whiteCompare != 0 ? white : defaults.disabledIndeterminateBorder;
        // The arguments must follow the constructor's slot order. Swapping two of them would
        // paint, for example, a border with a box color.
        CheckColors colors = new CheckColors(checkmark, uncheckedCheckmark, checkedBox, uncheckedBox, disabledCheckedBox, disabledUncheckedBox, disabledIndeterminateBox, checkedBorder, uncheckedBorder, disabledBorder, disabledUncheckedBorder, disabledIndeterminateBorder);
        // This passes showBorder, the cached handler, enabled and the resolved colors. The third
        // argument is null.
        MobileAdsSdk.checkbox(this.showBorder, onCheckedChange, null, enabled, colors, composer, 0);

        EmptyModifier empty = Modifier.Companion;
        // The spacer puts an 8 dp horizontal gap between the checkbox and the text column.
        Spacers.spacer(composer, LayoutHelpers.width(empty, 8.0F)); // Modifier.width(8.dp)
        ModifierChain columnModifier = LayoutHelpers.fullWidth();
        // The column stacks its children from the top and aligns them to the start edge.
        ColumnPolicy columnPolicy = ColumnLayouts.policy(Arrangements.TOP, Alignments.HORIZONTAL_START, composer, 0);
        int columnKey = composer.compoundKey;
        LocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        ModifierChain columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
        // The column node follows the same create-or-reuse and property-update sequence as the
        // row, reusing the row's factory and setters.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Updates.set(composer, setPolicy, columnPolicy);
        Updates.set(composer, setLocals, columnLocals);
        if (composer.getInserting() || !Checks.areEqual(composer.nextSlot(), columnKey)) {
            LayoutHelpers.updateHash(columnKey, composer, columnKey, setHash);
        }
        Updates.set(composer, setModifier, columnMaterialized);
        long fontSize = TextUnits.sp(14);
        FontWeightValue weight = FontWeightValue.MEDIUM;
        // The text uses the theme's text color at 14 sp with medium weight.
        TextViews.text(null, null, ((ThemeColors) composer.consume(colorsKey)).text, fontSize, weight, null, 0L, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
        Spacers.spacer(composer, LayoutHelpers.height(empty, 2.0F)); // Modifier.height(2.dp)
        // The first endNode closes the column and the second closes the row. Dropping or
        // reordering either would leave the emitted node tree unbalanced.
        composer.endNode();
        composer.endNode();
        return Unit.INSTANCE;
    }
}
