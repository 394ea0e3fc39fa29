/*
 * Composable lambda body that draws a top-start aligned box holding an action button and a
 * dropdown menu. enabledState drives the menu: it is read for the menu's open flag and captured by
 * the two remembered callbacks, while content and the other states are passed into the menu's
 * inner content.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;

public final class TopBarContent implements Function3 {
    public final State extraState;
    public final Function0 content;
    public final State enabledState;
    public final State subtitleState;
    public final State titleState;
    public final State trailingState;

    /**
     * The first argument is content; the five states follow in the order enabledState, titleState,
     * subtitleState, extraState, trailingState.
     */
    public TopBarContent(Function0 voidAction, State composeState, State composeState2, State composeState3, State composeState4, State composeState5) {
        this.enabledState = composeState;
        this.content = voidAction;
        this.titleState = composeState2;
        this.subtitleState = composeState3;
        this.extraState = composeState4;
        this.trailingState = composeState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContentScope contentScope = (ContentScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        contentScope.getClass();
        // Work is skipped only when the changed bits masked with 17 equal 16 and the composer
        // allows skipping: intValue 16 with skipping goes to skipToGroupEnd, while 17 or 0 always
        // recompose.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            MeasurePolicy measurePolicy = LayoutHelper.boxMeasurePolicy(ValueKind.TopStart, false);
            int hashCode = composer.compoundKeyHash;
            DefaultValues localMap = composer.currentLocalMap();
            ModifierState modifierState = IconUtils.materializeModifier(composer, ModifierFactory.INSTANCE);
            EffectConstants.DEFAULT_EFFECT.getClass();
            EffectKey effectKey = EffectType.CONSTRUCTOR;
            composer.startReusableNode();
            // A node is created on first composition and reused afterwards; startReusableNode must
            // come before this and endNode must close it.
            if (composer.getInserting()) {
                composer.createNode(effectKey);
            } else {
                composer.useNode();
            }
            Updater.set(composer, EffectType.SET_MEASURE_POLICY, measurePolicy);
            Updater.set(composer, EffectType.SET_LOCALS, localMap);
            EffectFactory effectFactory3 = EffectType.SET_KEY_HASH;
            // The key hash is written on insert or when the remembered value differs from it, so
            // an unchanged hash is not rewritten.
            if (composer.getInserting() || !Assertions.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
                NumberUtils.updateKeyHash(hashCode, composer, hashCode, effectFactory3);
            }
            Updater.set(composer, EffectType.SET_MODIFIER, modifierState);
            Object obj4 = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposerConstants.EMPTY;
            // Each callback is created only when its slot still holds the EMPTY marker, as on
            // first composition, and is then kept across recompositions as long as the slot order
            // stays the same.
            if (obj4 == emptyMarker) {
                obj4 = new VoidActionHolder(this.enabledState, 6);
                composer.updateRememberedValue(obj4);
            }
            MobileAdsSdk.actionButton((Function0) obj4, null, false, null, composer, 196614);
            boolean booleanValue2 = ((Boolean) this.enabledState.getValue()).booleanValue();
            Object obj5 = composer.rememberedValue();
            if (obj5 == emptyMarker) {
                obj5 = new VoidActionHolder2(this.enabledState, 4);
                composer.updateRememberedValue(obj5);
            }
            DropdownMenus.dropdownMenu(booleanValue2, (Function0) obj5, null, 0L, null, null, null, 0L, 0.0f, EmojiInputFilterImpl.composableLambda(-886863533, new ContentComposable(this.content, this.enabledState, this.titleState, this.subtitleState, this.extraState, this.trailingState), composer), composer, 48);
            composer.endNode();
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
