/*
 * One two-argument Compose lambda whose behaviour is picked by kind, with the three stored objects
 * read as different types per branch. Kinds 0, 1 and the default are composable bodies taking a
 * Composer and change flags. Kind 0 provides composition locals around content, kind 1 emits a
 * padded Row node, and the default emits a Box drawn through a draw modifier. Kind 2 scrolls by
 * the not-yet-consumed part of a running total kept in a FloatRef. Kind 3 measures equal-width
 * tabs, builds their TabPosition list and hands placement to a PagerIndicatorLayout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.gestures.ScrollingLogic$nestedScrollScope$1;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.TabPosition;
import androidx.compose.material3.TabSlots;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.draw.DrawModifierKt;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.ConstraintsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;
import com.midelor.autotest.ui.compose.ComposeCalls;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callers must pass objects in the order each branch casts them, since nothing is checked until
 * invoke runs.
 */
public final class ComposeLambda2 extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 3 runs the Box branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Sets kind to 3 and stores arguments out of parameter order: the Function3 goes into second
     * and the Function2 into third, which is where the tab-row branch reads them.
     */
    public ComposeLambda2(ComposableLambda first, Function2 third, Function3 second) {
        super(2);
        this.kind = 3;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Returns Unit for the composable and scroll kinds; kind 3 returns the MeasureResult from
     * scope.layout instead.
     */
    @Override
    public final Object invoke(Object value1, Object value2) {
        int op = this.kind;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (op) {
            case 0:
            {
                Composer composer = (Composer) value1;
                // The body is skipped through skipToGroupEnd() only when the low two bits of the
                // flags equal 2 and getSkipping() is true; any other flag value runs it.
                if ((((Number) value2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // first is passed as the Owner, second as the UriHandler and third as the
                    // content.
                    CompositionLocalsKt.ProvideCommonCompositionLocals((Owner) first,
                            (UriHandler) second,
                            (Function2) third, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1:
            {
                Composer composer = (Composer) value1;

                if ((((Number) value2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // padding(vertical = 8 dp), horizontal left at its default 0.
                    Modifier modifier = d37.o0(androidx.compose.foundation.layout.b.i(ComposeCalls.padding((Modifier) first, 0.0F, 8.0F)), (qt4) second);
                    ComposableLambda content = (ComposableLambda) third;

                    // Flags 0: the Row's defaults, Arrangement.Start and Alignment.Top.
                    MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);

                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifierLocalValue = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructorInterface = ComposeUiNode.Companion.getConstructor();
                    // Node emission order matters: startReusableNode(), create or reuse the node, set
                    // policy, locals, key hash and modifier, run the children, then close with endNode().
                    composer.startReusableNode();

                    // When inserting the node is built through the constructor; otherwise useNode() is called.
                    if (composer.getInserting()) {
                        composer.createNode(constructorInterface);
                    } else {
                        composer.useNode();
                    }

                    ComposeCalls.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeCalls.set(composer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());

                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written on insert or when the remembered value differs from it,
                    // so an unchanged node is not rewritten.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        composer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                        composer.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
                    }

                    ComposeCalls.set(composer, modifierLocalValue, ComposeUiNode.Companion.getSetModifier());

                    Integer integer = 6;
                    content.invoke(RowScopeInstance.INSTANCE, composer, integer);

                    composer.endNode();

                } else {
                    composer.skipToGroupEnd();
                }

                break;
            }
            case 2:
            {
                // The first argument is treated as a running total. Only the part beyond what was
                // already consumed is scrolled, and the amount performScroll returns is added back
                // to the ref. With element at 10 and a value of 25, 15 is offered; if all 15 comes
                // back, element becomes 25, and a repeat call with 25 offers nothing.
                float dragAmount = ((Number) value1).floatValue();
                ((Number) value2).floatValue();
                Ref.FloatRef tabScrollOffset = (Ref.FloatRef) first;
                float scrollAmount = dragAmount - tabScrollOffset.element;
                // foundation 1.7's ScrollingLogic and its nestedScrollScope object (not in the 1.6 on
                // the class path): scrollBy(delta.reverseIfNeeded().toOffset(), UserInput) inlined to
                // performScroll on outerStateScope. JVM names: toOffset-tuRUvjQ, toFloat-k-4lQ0M,
                // performScroll-3eAAhYA.
                ScrollingLogic converter = (ScrollingLogic) second;
                ScrollingLogic$nestedScrollScope$1 settleBehavior = (ScrollingLogic$nestedScrollScope$1) third;
                // reverseIfNeeded is applied going in and again coming out, so the amount added to
                // the ref is in the same direction as the amount offered.
                long pxFloat = converter.toOffset(converter.reverseIfNeeded(scrollAmount));

                ScrollingLogic deceleration = settleBehavior.this$0;
                float decayLength = converter.reverseIfNeeded(converter.toFloat(deceleration.performScroll(deceleration.outerStateScope, pxFloat, 1)));
                tabScrollOffset.element += decayLength;

                break;
            }
            case 3:
            {
                // material3's TabRow measuring (TabSlots, TabPosition, Tab.kt's HorizontalTextPadding,
                // JVM getHorizontalTextPadding-D9Ej5fM); material3 is not on the class path.
                SubcomposeMeasureScope scope = (SubcomposeMeasureScope) value1;
                long constraints = ComposeCalls.unboxConstraints(value2);
                int containerWidth = ComposeCalls.maxWidth(constraints);

                // Each subcomposed tab is measured twice: first for the tallest intrinsic height
                // at the shared width, then at that exact height.
                List tabMeasurables = scope.subcompose(TabSlots.Tabs, (ComposableLambda) first);
                int tabCount = tabMeasurables.size();

                Ref.IntRef tabWidthRef = new Ref.IntRef();
                // The guard avoids dividing by zero when there are no tabs; the width stays 0 and
                // every later loop runs zero times. Integer division drops the remainder: 1000 px
                // over 3 tabs gives 333 px each, leaving 1 px unused.
                if (tabCount > 0) {
                    tabWidthRef.element = containerWidth / tabCount;
                }

                // Starting at 0 makes the row height the tallest tab's intrinsic height, or 0 with
                // no tabs.
                Number maxHeightWrapper = 0;

                for (int index = 0; index < tabMeasurables.size(); index++) {
                    Measurable item = (Measurable) tabMeasurables.get(index);
                    int tabWidth = tabWidthRef.element;
                    int height = item.maxIntrinsicHeight(tabWidth);
                    Number current = Integer.valueOf(maxHeightWrapper.intValue());
                    int currentMax = current.intValue();
                    maxHeightWrapper = Integer.valueOf(Math.max(height, currentMax));
                }

                int maxTabHeight = maxHeightWrapper.intValue();
                ArrayList tabPlaceables = new ArrayList(tabMeasurables.size());

                for (int index = 0; index < tabMeasurables.size(); index++) {
                    Measurable item = (Measurable) tabMeasurables.get(index);
                    int tabWidth = tabWidthRef.element;
                    // Exact constraints force every tab to tabWidth by maxTabHeight, whatever size
                    // it would prefer.
                    tabPlaceables.add(ComposeCalls.measure(item, ConstraintsKt.Constraints(tabWidth, tabWidth, maxTabHeight, maxTabHeight)));
                }

                ArrayList positions = new ArrayList(tabCount);

                for (int index = 0; index < tabCount; index++) {
                    Measurable tab = (Measurable) tabMeasurables.get(index);

                    // The pill starts from the tab's width at the row height, capped at the tab
                    // width and converted through toDp.
                    float pillWidth = ComposeCalls.toDp(scope, Math.min(tab.maxIntrinsicWidth(maxTabHeight), tabWidthRef.element));

                    float horizontalPadding = TabKt.getHorizontalTextPadding() * 2.0F;
                    float contentWidth = pillWidth - horizontalPadding;

                    // With the checks below this yields the larger of the content width and 24: 20
                    // becomes 24, while 40 stays 40.
                    float minPillWidth = 24.0F;
                    // Dp values compared as boxed floats (Dp is a value class; its compareTo compares the floats).
                    Float clampedWidth = contentWidth;
                    Float minWidth = minPillWidth;

                    Float boundedWidth = null;

                    if (clampedWidth.compareTo(minWidth) >= 0) {
                        boundedWidth = clampedWidth;
                    }

                    if (boundedWidth == null) {
                        boundedWidth = minWidth;
                    }

                    // A segment starts at index times the tab width, so the third tab starts at
                    // toDp(tab width) * 2.
                    TabPosition segment = new TabPosition(ComposeCalls.toDp(scope, tabWidthRef.element) * index, ComposeCalls.toDp(scope, tabWidthRef.element), boundedWidth.floatValue());

                    positions.add(segment);
                }

                // The row reports the full container width and the tallest tab's height. Placement
                // is left to PagerIndicatorLayout, which gets the placeables, positions,
                // constraints and both slot lambdas.
                PagerIndicatorLayout placeFn = new PagerIndicatorLayout(
                        tabPlaceables, scope, (Function2) third, tabWidthRef, constraints, maxTabHeight, (Function3) second, positions, containerWidth
                );

                return scope.layout(containerWidth, maxTabHeight, MapsKt.emptyMap(), placeFn);
            }
            default:
            {
                Composer composer = (Composer) value1;
                if ((((Number) value2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // material3's outlined container: Box(Modifier.layoutId("Container").outlineCutout(
                    // labelSize::value, contentPadding), propagateMinConstraints = true) { container() }.
                    Modifier container = LayoutIdKt.layoutId(Modifier.Companion, "Container");
                    // A property reference to the state's value rather than the value itself, so
                    // the draw code handed it can read the state when drawing.
                    MutablePropertyReference0Impl contentAlpha = new MutablePropertyReference0Impl((MutableState) first, MutableState.class, "value", "getValue()Ljava/lang/Object;", 0);

                    PaddingValues card = (PaddingValues) second;

                    int staticValue = wu3.a_4;

                    Modifier modifier = DrawModifierKt.drawWithContent(container, new of(15, contentAlpha, card));

                    ComposableLambda content = (ComposableLambda) third;

                    // Box(propagateMinConstraints = true) with its default alignment, TopStart.
                    MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), true, composer, 0);

                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifierLocalValue = ComposedModifierKt.materializeModifier(composer, modifier);

                    ComposeUiNode.Companion.getClass();

                    Function0 constructorInterface = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();

                    if (composer.getInserting()) {
                        composer.createNode(constructorInterface);
                    } else {
                        composer.useNode();
                    }

                    ComposeCalls.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeCalls.set(composer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());

                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        composer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                        composer.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
                    }

                    ComposeCalls.set(composer, modifierLocalValue, ComposeUiNode.Companion.getSetModifier());

                    // This content takes only the composer and flags, with no scope receiver,
                    // unlike the Row content in kind 1.
                    content.invoke(composer, Integer.valueOf(0));

                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return unit;
    }

    public ComposeLambda2(Object first, Object second, Object third, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
