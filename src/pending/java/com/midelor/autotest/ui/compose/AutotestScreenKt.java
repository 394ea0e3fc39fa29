/*
 * Draws an autotest screen with hand-written Composer calls. AutotestScreen remembers eight pieces
 * of state (an int counter, five boolean flags, an export text and a nullable import text) and
 * hands some of them to the scaffold's top-bar and body lambdas. It then opens a dialog for each
 * of four flags that is true and another for a non-null import text, so several dialogs can show
 * at once. SummarySection lays out two button rows inside a column, while TestCaseItem and
 * InfoText draw full-width rounded, bordered cards through the same surface call. The composables
 * compute a dirty mask from their arguments and skip their body when the mask shows nothing
 * changed.
 */
package com.midelor.autotest.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import com.midelor.autotest.model.ResultStatus;
import com.midelor.autotest.model.TestCase;
import com.midelor.autotest.ui.model.AutotestUiState;
import com.midelor.autotest.ui.model.FormattedCaseResult;

import java.util.Set;

import unnamed.AdHelpers;
import unnamed.AndroidCompatHelper;
import unnamed.ButtonDefaults;
import unnamed.ThemeColors;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.MobileAdsSdk;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.RunComposable;
import unnamed.ScaffoldLayout;
import unnamed.ViewUtils;
import unnamed.eu;
import unnamed.ev;
import unnamed.fu;
import unnamed.gu;
import unnamed.hu;
import unnamed.hv;
import unnamed.iu;
import unnamed.ju;
import unnamed.ku;
import unnamed.kv;
import unnamed.lu;
import unnamed.lv;
import unnamed.mu;
import unnamed.nu;
import unnamed.ou;
import unnamed.pu;
import unnamed.qu;
import unnamed.ru;
import unnamed.zt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class AutotestScreenKt {

    /**
     * Column of two full-width rows. The first row holds select-all and run buttons, each weighted
     * 1 with 8 between them. A 4-high spacer follows, and the second row holds the cancel and
     * clear outlined buttons.
     */
    public static final void SummarySection(final int count, final boolean active, final Function0 onSelectAll, final Function0 onRun, final Function0 onCancel, final Function0 onClear, Composer composer, final int changed) {
        composer.startRestartGroup(815698703);
        // Each tracked argument owns a 3-bit slot at bits 3i+1 to 3i+3 and adds its changed value
        // (4 << 3i) or its same value (2 << 3i). For example, a changed count adds 4 instead of 2,
        // which leaves bit 1 clear and makes the skip test below fail.
        int dirty = changed | (composer.changed(count) ? 4 : 2) | (composer.changed(active) ? 32 : 16) | (composer.changedInstance(onRun) ? 2048 : 1024) | (composer.changedInstance(onCancel) ? 16384 : 8192) | (composer.changedInstance(onClear) ? 131072 : 65536);
        // Skip when none of the tracked arguments changed
        if ((dirty & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // fillWidth is reused as the modifier of the column and of both rows.
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // On first composition (inserting), a new layout node is built from the factory; on
            // recomposition the existing node is reused. The setters that follow push the measure
            // policy, locals and modifier into whichever node is current.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeCalls.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeCalls.set(composer, locals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied only when the node is new or the remembered hash differs,
            // and the remembered slot keeps that hash for the next comparison, so an unchanged
            // position skips the apply.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeCalls.set(composer, columnModifier, setModifier);
            // The first row spaces its children 8 apart and aligns them to the top; rowAlignment
            // is reused for the second row.
            Arrangement.HorizontalOrVertical spacing = ComposeCalls.spacedBy(8.0f);
            Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, rowAlignment, composer, 6);
            int keyHash2 = composer.getCompoundKeyHash();
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeCalls.set(composer, rowPolicy, setMeasurePolicy);
            ComposeCalls.set(composer, locals2, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash2))) {
                composer.updateRememberedValue(Integer.valueOf(keyHash2));
                composer.apply(Integer.valueOf(keyHash2), setKeyHash);
            }
            ComposeCalls.set(composer, rowModifier, setModifier);
            // Select-all is enabled only outside a run and with at least one case: count 0 or
            // active true each disable it.
            boolean selectEnabled = !active && count > 0;
            // Weight 1 with fill true on both buttons splits the row's width evenly after the 8
            // spacing. The label lambda is built from count, so it follows the current value.
            AdHelpers.filledButton(onSelectAll, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), selectEnabled, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, 1072895449, true, new RunComposable(count)), composer, 805306374, 504);
            Modifier runModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            PaddingValues insets = ButtonDefaults.insets;
            // The callee's flags are rebuilt from this dirty mask. dirty >> 9 & 0xe moves onRun's
            // slot (bits 10-12) into the first slot, and dirty << 3 & 0x380 moves active's slot
            // into the third slot, where active is passed. A changed active (32) therefore arrives
            // as 256. The button's colours come from the theme accent.
            AdHelpers.textButton(onRun, runModifier, active, null, ButtonDefaults.colors(((ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS)).accent, composer), null, null, ComposableSingletons$AutotestScreenKt.z, composer, dirty >> 9 & 0xe | 0x30000000 | dirty << 3 & 0x380, 488);
            // Closes the first row; the spacer that follows is a child of the column.
            composer.endNode();
            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, 4.0f), composer, 0);
            MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 6);
            int keyHash3 = composer.getCompoundKeyHash();
            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier2 = ComposedModifierKt.materializeModifier(composer, fillWidth);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeCalls.set(composer, rowPolicy2, setMeasurePolicy);
            ComposeCalls.set(composer, locals3, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash3))) {
                composer.updateRememberedValue(Integer.valueOf(keyHash3));
                composer.apply(Integer.valueOf(keyHash3), setKeyHash);
            }
            ComposeCalls.set(composer, rowModifier2, setModifier);
            // dirty >> 12 & 0xe moves onCancel's slot (bits 13-15) into the callee's first slot;
            // the next call uses >> 15 for onClear's slot (bits 16-18).
            AdHelpers.outlinedButton(onCancel, null, false, null, null, null, ComposableSingletons$AutotestScreenKt.A, composer, dirty >> 12 & 0xe | 0x30000000);
            AdHelpers.outlinedButton(onClear, null, false, null, null, null, ComposableSingletons$AutotestScreenKt.B, composer, dirty >> 15 & 0xe | 0x30000000);
            composer.endNode();
            // These two endNode calls close the second row and then the column, matching the three
            // startNode calls in reverse order; dropping one would leave the node tree unbalanced.
            composer.endNode();
        }
        // endRestartGroup returns null when this group has nothing to restart; otherwise the scope
        // is given an hv built from the original arguments and changed flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new hv(count, active, onSelectAll, onRun, onCancel, onClear, changed));
        }
    }

    public static final void AutotestScreen(final AutotestUiState state, final Function0 onRunSuite, final Function1 onSearchChange, final Function1 onPhaseChange, final Function0 onSelectAll, final Function0 onClearSelection, final Function0 onRunSelected, final Function0 onSaveSuite, final Function1 onSuiteSelected, final Function1 onRemoveSuite, final Function1 onQueryChange, final Function0 onRefresh, final Function2 content, Composer composer, final int changed) {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        // Calling getClass on state and on the first nine callbacks makes a null argument throw
        // NullPointerException before any composition work starts.
        state.getClass();
        // The selected ids are read outside the restart group and are used only by the
        // delete-confirm dialog below.
        Set selectedIds = state.selectedCaseIds;
        onRunSuite.getClass();
        onSearchChange.getClass();
        onPhaseChange.getClass();
        onSelectAll.getClass();
        onClearSelection.getClass();
        onRunSelected.getClass();
        onSaveSuite.getClass();
        onSuiteSelected.getClass();
        onRemoveSuite.getClass();
        composer.startRestartGroup(-1113709453);
        // The first ten arguments fill slots 0-9 of dirty, from state (4 changed, 2 same) up to
        // onRemoveSuite (536870912 changed, 268435456 same). One int holds only ten 3-bit slots,
        // so onQueryChange and onRefresh go into slots 0-1 of dirty1.
        int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(onRunSuite) ? 32 : 16) | (composer.changedInstance(onSearchChange) ? 256 : 128) | (composer.changedInstance(onPhaseChange) ? 2048 : 1024) | (composer.changedInstance(onSelectAll) ? 16384 : 8192) | (composer.changedInstance(onClearSelection) ? 131072 : 65536) | (composer.changedInstance(onRunSelected) ? 1048576 : 524288) | (composer.changedInstance(onSaveSuite) ? 8388608 : 4194304) | (composer.changedInstance(onSuiteSelected) ? 67108864 : 33554432) | (composer.changedInstance(onRemoveSuite) ? 536870912 : 268435456);
        int dirty1 = 384 | (composer.changedInstance(onQueryChange) ? 4 : 2) | (composer.changedInstance(onRefresh) ? 32 : 16);
        // The body is skipped only when every slot holds its same bit. With all arguments
        // unchanged and no forced bit, dirty1 is 384 | 2 | 16 = 402, and 402 & 147 = 146.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Remembered dialog visibility and input state
            Object countValue = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks a slot never written, so each block creates its
            // state only on first composition and afterwards reuses the same instance.
            Object empty = Composer.Companion.getEmpty();
            // rememberedValue reads slots in call order, so these eight remember blocks must keep
            // their order and count on every pass; moving one would hand later blocks another
            // block's object and break their casts.
            if (countValue == empty) {
                // The counter starts at 0 and is handed only to the body lambda.
                countValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(countValue);
            }
            ParcelableSnapshotMutableIntState expandedCount = (ParcelableSnapshotMutableIntState) countValue;
            Object suiteSheetValue = composer.rememberedValue();
            if (suiteSheetValue == empty) {
                // The boolean flags all start false, so no dialog shows on first composition. Four
                // of them gate the dialog blocks below, and showSuiteSheet is passed only to the
                // top-bar lambda.
                suiteSheetValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(suiteSheetValue);
            }
            MutableState showSuiteSheet = (MutableState) suiteSheetValue;
            Object deleteConfirmValue = composer.rememberedValue();
            if (deleteConfirmValue == empty) {
                deleteConfirmValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(deleteConfirmValue);
            }
            MutableState showDeleteConfirm = (MutableState) deleteConfirmValue;
            Object renameDialogValue = composer.rememberedValue();
            if (renameDialogValue == empty) {
                renameDialogValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(renameDialogValue);
            }
            MutableState showRenameDialog = (MutableState) renameDialogValue;
            Object exportDialogValue = composer.rememberedValue();
            if (exportDialogValue == empty) {
                exportDialogValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(exportDialogValue);
            }
            MutableState showExportDialog = (MutableState) exportDialogValue;
            Object suiteManagerValue = composer.rememberedValue();
            if (suiteManagerValue == empty) {
                suiteManagerValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(suiteManagerValue);
            }
            MutableState showSuiteManager = (MutableState) suiteManagerValue;
            Object exportTextValue = composer.rememberedValue();
            if (exportTextValue == empty) {
                // The export text starts empty and is one state object shared by the top-bar
                // lambda and the rename dialog's lambdas.
                exportTextValue = SnapshotStateKt.mutableStateOf("", policy);
                composer.updateRememberedValue(exportTextValue);
            }
            MutableState exportValue = (MutableState) exportTextValue;
            Object importTextValue = composer.rememberedValue();
            if (importTextValue == empty) {
                // The import text starts null. A non-null value both opens the last dialog and
                // supplies its text, and that dialog's dismiss callback is built with this state.
                importTextValue = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(importTextValue);
            }
            MutableState importValue = (MutableState) importTextValue;
            // The theme background read through LOCAL_COLORS is passed to the scaffold.
            final long background = ((ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS)).background;
            // The top-bar lambda is built from onRunSuite, showSuiteSheet, onRefresh, the export
            // text and the rename, export and suite-manager flags. The body lambda gets state,
            // content, onSaveSuite, onSelectAll, onClearSelection, onSearchChange, onPhaseChange,
            // the delete-confirm flag and the counter.
            ScaffoldLayout.scaffold(null, ComposableLambdaKt.composableLambda(composer, 1511381807, true, new ku(onRunSuite, showSuiteSheet, onRefresh, exportValue, showRenameDialog, showExportDialog, showSuiteManager)), null, null, null, 0, background, 0L, null, ComposableLambdaKt.composableLambda(composer, -1909844476, true, new mu(state, content, onSaveSuite, onSelectAll, onClearSelection, onSearchChange, onPhaseChange, showDeleteConfirm, expandedCount)), composer, 805306416);
            // Each dialog block opens a replaceable group with its own key when shown and the
            // shared key 101229007 when hidden, and endReplaceableGroup follows either branch. The
            // group structure therefore stays balanced whichever branch runs.
            if ((Boolean) showDeleteConfirm.getValue()) {
                composer.startReplaceableGroup(112897159);
                // onlyFullSuite needs the full-suite id to be the sole selection. For example,
                // {benchmark_full_suite} makes both flags true, while {benchmark_full_suite, x}
                // makes hasFullSuite true and onlyFullSuite false.
                boolean hasFullSuite = selectedIds.contains("benchmark_full_suite");
                boolean onlyFullSuite = hasFullSuite && selectedIds.size() == 1;
                // The dismiss callback is remembered inside the group and created once with the
                // flag it controls, so recompositions pass the same instance to the dialog.
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new iu(showDeleteConfirm, 1);
                    composer.updateRememberedValue(onDismiss);
                }
                // The second-position lambda gets state, both full-suite flags, onRunSelected and
                // the flag. The last lambda gets state and the same two flags, so both are
                // computed from one reading of the selection.
                MobileAdsSdk.dialog((Function0) onDismiss, ComposableLambdaKt.composableLambda(composer, 106923648, true, new ou(state, hasFullSuite, onlyFullSuite, onRunSelected, showDeleteConfirm)), null, ComposableLambdaKt.composableLambda(composer, 1939305858, true, new gu(showDeleteConfirm, 2)), ComposableSingletons$AutotestScreenKt.k, ComposableLambdaKt.composableLambda(composer, -1754571771, true, new pu(state, hasFullSuite, onlyFullSuite)), null, 0L, 0L, 0L, 0L, null, composer, 1772598);
            } else {
                composer.startReplaceableGroup(101229007);
            }
            composer.endReplaceableGroup();
            if ((Boolean) showRenameDialog.getValue()) {
                composer.startReplaceableGroup(114664903);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new iu(showRenameDialog, 2);
                    composer.updateRememberedValue(onDismiss);
                }
                // The rename dialog's lambdas receive onSuiteSelected and the export text, so this
                // dialog shares one text state with the top-bar lambda.
                MobileAdsSdk.dialog((Function0) onDismiss, ComposableLambdaKt.composableLambda(composer, 600748457, true, new qu(state, onSuiteSelected, exportValue, showRenameDialog)), null, ComposableLambdaKt.composableLambda(composer, 583460907, true, new gu(showRenameDialog, 3)), ComposableSingletons$AutotestScreenKt.n, ComposableLambdaKt.composableLambda(composer, -1589954066, true, new hu(state, exportValue, 1)), null, 0L, 0L, 0L, 0L, null, composer, 1772598);
            } else {
                composer.startReplaceableGroup(101229007);
            }
            composer.endReplaceableGroup();
            if ((Boolean) showExportDialog.getValue()) {
                composer.startReplaceableGroup(116377901);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new iu(showExportDialog, 7);
                    composer.updateRememberedValue(onDismiss);
                }
                // Unlike the delete and rename dialogs, its second argument is a fixed singleton
                // lambda; its last lambda is built from state, onRemoveSuite and the flag.
                MobileAdsSdk.dialog((Function0) onDismiss, ComposableSingletons$AutotestScreenKt.p, null, ComposableLambdaKt.composableLambda(composer, 1535292746, true, new kv(0, showExportDialog)), ComposableSingletons$AutotestScreenKt.r, ComposableLambdaKt.composableLambda(composer, -638122227, true, new lv(state, onRemoveSuite, showExportDialog, 0)), null, 0L, 0L, 0L, 0L, null, composer, 1772598);
            } else {
                composer.startReplaceableGroup(101229007);
            }
            composer.endReplaceableGroup();
            if ((Boolean) showSuiteManager.getValue()) {
                composer.startReplaceableGroup(118303404);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new fu(showSuiteManager, 0);
                    composer.updateRememberedValue(onDismiss);
                }
                // The last lambda receives state and the import-text state that gates the dialog
                // below, so it holds the same object that block reads.
                MobileAdsSdk.dialog((Function0) onDismiss, ComposableSingletons$AutotestScreenKt.s, null, ComposableLambdaKt.composableLambda(composer, -1807842711, true, new gu(showSuiteManager, 0)), ComposableSingletons$AutotestScreenKt.u, ComposableLambdaKt.composableLambda(composer, 313709612, true, new hu(state, importValue, 0)), null, 0L, 0L, 0L, 0L, null, composer, 1772598);
            } else {
                composer.startReplaceableGroup(101229007);
            }
            composer.endReplaceableGroup();
            // A non-null import text takes key 120222149 and shows its dialog; null takes
            // 120222148 and emits nothing. Switching between the two swaps groups, so the
            // remembered dismiss callback is created anew when the dialog reappears.
            String str = (String) importValue.getValue();
            if (str == null) {
                composer.startReplaceableGroup(120222148);
            } else {
                composer.startReplaceableGroup(120222149);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new iu(importValue, 0);
                    composer.updateRememberedValue(onDismiss);
                }
                // str is the value read on this pass. The second-position lambda also gets
                // onQueryChange and the state, while the last lambda gets only str.
                MobileAdsSdk.dialog((Function0) onDismiss, ComposableLambdaKt.composableLambda(composer, -1138091543, true, new ju(onQueryChange, str, importValue)), null, ComposableLambdaKt.composableLambda(composer, 248225191, true, new gu(importValue, 1)), ComposableSingletons$AutotestScreenKt.y, ComposableLambdaKt.composableLambda(composer, 180216644, true, new zt(1, str)), null, 0L, 0L, 0L, 0L, null, composer, 1772598);
            }
            composer.endReplaceableGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures every argument plus the caller's changed flags, so a
            // restart replays this call with the same inputs.
            scope.updateScope(new lu(state, onRunSuite, onSearchChange, onPhaseChange, onSelectAll, onClearSelection, onRunSelected, onSaveSuite, onSuiteSelected, onRemoveSuite, onQueryChange, onRefresh, content, changed));
        }
    }

    /**
     * Boxes value with Boolean.valueOf and stores it in state; composables that read this state
     * recompose after the write.
     */
    public static final void AutotestScreen$lambda$31(final MutableState state, final boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Test-case card at alpha 0.45 whose clickable is disabled (the case's supported flag is folded
     * to false in the first commit), with 8.0 rounded corners and a
     * 1.0 stroke in the theme outline colour.
     */
    public static final void TestCaseItem(final TestCase test, final boolean selected, final Function0 onClick, Composer composer, final int changed) {
        composer.startRestartGroup(-1437747560);
        // test sits at bits 1-3 (4 changed, 2 same), selected at bits 4-6 and onClick at bits 7-9.
        // With all three unchanged and no forced bit, the masked value is 2 | 16 | 128 = 146 and
        // the body is skipped.
        int dirty = (composer.changedInstance(test) ? 4 : 2) | changed | (composer.changed(selected) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        if ((dirty & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier base = AlphaKt.alpha(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.45f);
            // (dirty & 0x380) == 256 holds only when onClick's slot carries its changed bit. The
            // wrapper around onClick is therefore rebuilt only when onClick changes or on first
            // composition; otherwise clickable gets the remembered instance.
            boolean callbackChanged = (dirty & 0x380) == 256;
            Object remembered = composer.rememberedValue();
            if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new eu(0, onClick);
                composer.updateRememberedValue(remembered);
            }
            Modifier clickable = ComposeCalls.clickable(base, false, (Function0) remembered);
            RoundedCornerShape shape = ComposeCalls.rounded(8.0f);
            CompositionLocal colors = ThemeLocals.LOCAL_COLORS;
            // The content colour is derived from the theme surface. The body lambda is built from
            // selected, the same false given to clickable, onClick and test.
            AndroidCompatHelper.ColorSliderContent(clickable, shape, ViewUtils.contentColor(((ThemeColors) composer.consume(colors)).surface, composer), null, ComposeCalls.border(1.0f, ((ThemeColors) composer.consume(colors)).outline), ComposableLambdaKt.composableLambda(composer, 1191708810, true, new nu(selected, false, onClick, test)), composer, 196608);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Here ru takes test, selected, onClick and changed; InfoText builds ru with title,
            // changed, subtitle and emphasized in that order.
            scope.updateScope(new ru(test, selected, onClick, changed));
        }
    }

    public static final void CaseResultItem(FormattedCaseResult result, Composer composer, int changed) {
        composer.startRestartGroup(1186175840);
        // The body branch runs when result's slot lacks its same bit or has the forced bit, or
        // when the composer is not skipping. For example, a changed result adds 4, and (4 & 3) = 0
        // is not 2.
        if ((((composer.changed(result) ? 4 : 2) | changed) & 3) != 2 || !composer.getSkipping()) {
            result.getClass();
            throw null;
        }
        composer.skipToGroupEnd();
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new zt(changed, 2, result));
        }
    }

    /**
     * Full-width card with 8.0 rounded corners and a 1.0 outline border, whose body lambda is
     * built from title, emphasized and subtitle. It uses the same surface call as TestCaseItem but
     * without alpha or a click handler.
     */
    public static final void InfoText(final String title, final String subtitle, final boolean emphasized, Composer composer, int changed) {
        composer.startRestartGroup(-519886932);
        // title, subtitle and emphasized fill the slots at bits 1-3, 4-6 and 7-9. If all three are
        // unchanged the masked value is 2 | 16 | 128 = 146 and the body is skipped.
        if ((((composer.changed(title) ? 4 : 2) | changed | (composer.changed(subtitle) ? 32 : 16) | (composer.changed(emphasized) ? 256 : 128)) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            RoundedCornerShape shape = ComposeCalls.rounded(8.0f);
            CompositionLocal colors = ThemeLocals.LOCAL_COLORS;
            AndroidCompatHelper.ColorSliderContent(fillWidth, shape, ViewUtils.contentColor(((ThemeColors) composer.consume(colors)).surface, composer), null, ComposeCalls.border(1.0f, ((ThemeColors) composer.consume(colors)).outline), ComposableLambdaKt.composableLambda(composer, 728973818, true, new ev(title, emphasized, subtitle)), composer, 196614);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ru(title, changed, subtitle, emphasized));
        }
    }

    public static final class WhenMappings {
        // Branch table for switches over ResultStatus ordinals
        static {
            // The table's size comes from values().length, so ResultStatus needs at least four
            // constants for the four stores below to stay in bounds.
            int[] mapping = new int[ResultStatus.values().length];
            try {
                // Ordinal 0 maps to 1, 1 to 2, 2 to 3 and 3 to 4; any ordinal past 3 keeps the
                // default 0.
                mapping[0] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[1] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[2] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[3] = 4;
            } catch (NoSuchFieldError e) {
            }
        }
    }
}
