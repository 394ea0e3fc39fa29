/*
 * Holds the arguments of one of two composable calls, so the Compose runtime can run the call
 * again with a Composer and a flags number. The constructor used sets label. invoke uses it to
 * cast the untyped slot fields back and forward them to AdHelpers.composeContent when label is 0,
 * or to BooleanUtils.render when it is 1. The slots are shared by both layouts, so one field holds
 * different types depending on label.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda extends Lambda implements Function2 {
	public final Object fifthArg;
	public final Object firstArg;
	public final Object thirdArg;
	public final Object fourthArg;
	/**
	 * 0 for the content call and 1 for the render call. Only the constructors set it, so no other
	 * value occurs.
	 */
	public final int label;
	/**
	 * Passed in at construction; invoke sets bit 0 before running it through
	 * CoroutineBuilders.updateFlags.
	 */
	public final int changedFlags;
	public final Object secondArg;
	public final boolean enabled;
	public final int defaultFlags;
	public final ModifierState composer;
	public final ModifierChain modifier;

	/**
	 * Render layout: firstArg holds the state, secondArg the account provider, thirdArg and
	 * fourthArg the item config and style, fifthArg the selection callback.
	 */
	public ComposableLambda(ModifierState composer, MutableStateHolder mutableState, ModifierChain modifier, AccountProvider
			accountProvider, boolean z, ItemConfig ic1, ItemStyle pq, Function1 function, int changedFlags, int defaultFlags) {
		super(2);
		this.composer = composer;
		this.firstArg = mutableState;
		this.modifier = modifier;
		this.secondArg = accountProvider;
		this.enabled = z;
		this.thirdArg = ic1;
		this.fourthArg = pq;
		this.fifthArg = function;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
		this.label = 1;
	}

	/**
	 * Content layout: firstArg holds the function, secondArg the draggable container, thirdArg the
	 * options, fourthArg the content state, fifthArg the orientation handler.
	 */
	public ComposableLambda(Function0 function0, ModifierState composer, boolean z, DraggableContainer draggableContainer, ContentOptions secondArg, ContentState
			thirdArg, ModifierChain modifier, OrientationHandler orientation, int changedFlags, int defaultFlags) {
		super(2);
		this.label = 0;
		this.firstArg = function0;
		this.composer = composer;
		this.enabled = z;
		this.secondArg = draggableContainer;
		this.thirdArg = secondArg;
		this.fourthArg = thirdArg;
		this.modifier = modifier;
		this.fifthArg = orientation;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		int kind = this.label;
		UnitResult unit = UnitResult.INSTANCE;
		int i = this.changedFlags;
		Object orientation = this.fifthArg;
		Object obj6 = this.fourthArg;
		Object thirdArg = this.thirdArg;
		Object secondArg = this.secondArg;
		Object firstArg = this.firstArg;
		switch (kind) {
			case 0:
				Composer composer = (Composer) obj;
				((Number) obj1).intValue();
				Function0 function = (Function0) firstArg;
				DraggableContainer draggableContainer = (DraggableContainer) secondArg;
				ContentOptions contentOptions = (ContentOptions) thirdArg;
				ContentState contentState = (ContentState) obj6;
				OrientationHandler orientationHandler = (OrientationHandler) orientation;
				// Bit 0 is forced on first, so changedFlags 6 becomes 7.
				int updatedFlags = CoroutineBuilders.updateFlags(i | 1);
				int defaultFlags = this.defaultFlags;
				AdHelpers.composeContent(function, this.composer, this.enabled, draggableContainer, contentOptions,
						contentState, this.modifier, orientationHandler, composer, updatedFlags, defaultFlags);
				return unit;
			default:
				Composer composer2 = (Composer) obj;
				((Number) obj1).intValue();
				MutableStateHolder mutableState = (MutableStateHolder) firstArg;
				AccountProvider accountProvider = (AccountProvider) secondArg;
				ItemConfig ic1 = (ItemConfig) thirdArg;
				ItemStyle pq = (ItemStyle) obj6;
				Function1 onSelected = (Function1) orientation;
				int updatedFlags2 = CoroutineBuilders.updateFlags(i | 1);
				// Unlike the content branch, this branch also runs defaultFlags through
				// updateFlags.
				int defaultFlags2 = CoroutineBuilders.updateFlags(this.defaultFlags);
				BooleanUtils.render(this.composer, mutableState, this.modifier, accountProvider, this.enabled,
						ic1, pq, onSelected, composer2, updatedFlags2, defaultFlags2);
				return unit;
		}
	}
}
