/*
 * Turns one argument into a result picked by switchingField, fixed when the instance is built. It
 * unpacks packed longs or offsets into Vector2D, boxes an int into Vector1D, copies focus bounds
 * into Bounds, reads typed owners from view tags, checks focusability, or chooses a traversal
 * action. Each branch casts obj to the type it expects, so a wrong argument type throws
 * ClassCastException. Only the default branch changes its argument, by clearing the node's target.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 whose behaviour is picked by switchingField. The static instances cover 0 to 8,
 * and any value outside 0 to 9 takes the traversal branch.
 */
public final class SwitchFunction extends Lambda implements Function1 {
    public final int switchingField;
    /**
     * Both values are ints, so this uses the two-int constructor: arity 1, then the selector.
     */
    public static final SwitchFunction unpackLongA = new SwitchFunction(1, 0);
    public static final SwitchFunction unpackLongB = new SwitchFunction(1, 1);
    public static final SwitchFunction intToBox = new SwitchFunction(1, 2);
    public static final SwitchFunction unpackFloatPair = new SwitchFunction(1, 3);
    public static final SwitchFunction rectFromRaw = new SwitchFunction(1, 4);
    public static final SwitchFunction unpackLongC = new SwitchFunction(1, 5);
    public static final SwitchFunction lifecycleOwnerFromView = new SwitchFunction(1, 6);
    public static final SwitchFunction savedStateOwnerFromView = new SwitchFunction(1, 7);
    public static final SwitchFunction modelStoreOwnerFromView = new SwitchFunction(1, 8);

    /**
     * Ignores obj and always uses arity 1.
     */
    public SwitchFunction(int i, Object obj) {
        super(1);
        switchingField = i;
    }

    /**
     * The arity goes to Lambda and the selector to switchingField, so an instance can never switch
     * branches.
     */
    public SwitchFunction(int arity, int i) {
        super(arity);
        switchingField = i;
    }

    @Override
    public final Object invoke(Object obj) {
        long l;
        View view;
        Object object;
        switch (switchingField) {
            case 9: {
                Boolean bl = BooleanUtils.canFocus((FocusNode) obj);
                // A null from canFocus counts as focusable.
                return bl != null ? bl : true;
            }
            case 8: {
                view = (View) obj;
                // Returns null when the view has no tag of the expected type.
                object = view.getTag(2131364084);
                return object instanceof ViewTreeModelStoreOwner ? (ViewTreeModelStoreOwner) object : null;
            }
            case 7: {
                view = (View) obj;
                // Same lookup as case 8, with another tag key and owner type.
                object = view.getTag(2131364083);
                return object instanceof ViewTreeSavedStateOwner ? (ViewTreeSavedStateOwner) object : null;
            }
            case 6: {
                view = (View) obj;
                object = view.getTag(2131364081);
                return object instanceof LifecycleOwner ? (LifecycleOwner) object : null;
            }
            case 5: {
                // Offset's own getX and getY unpack the coordinates, unlike the plain bit split in
                // cases 0 and 1.
                l = ((Offset) obj).packedValue;
                return new Vector2D(Offset.getX(l), Offset.getY(l));
            }
            case 4: {
                FocusBounds focusBounds = (FocusBounds) obj;
                // Copies the four edges in left, top, right, bottom order.
                return new Bounds(focusBounds.left, focusBounds.top, focusBounds.right, focusBounds.bottom);
            }
            case 3: {
                l = ((OffsetUtils) obj).packedValue;
                return new Vector2D(OffsetUtils.getX(l), OffsetUtils.getY(l));
            }
            case 2: {
                // Any Number is accepted, and intValue truncates, e.g. 2.7 gives 2.
                int n = ((Number) obj).intValue();
                return new Vector1D(n);
            }
            case 1: {
                l = ((PackedLongB) obj).packedValue;
                // High 32 bits give the first value and low 32 bits the second, e.g.
                // 0x0000000300000005 gives (3, 5).
                return new Vector2D((int) (l >> 32), (int) (4294967295L & l));
            }
            case 0: {
                l = ((PackedLongA) obj).packedValue;
                // Same split as case 1, and the int casts keep the sign: a packed value of -1, all
                // bits set, gives (-1, -1).
                return new Vector2D((int) (l >> 32), (int) (4294967295L & l));
            }
            default: {
                TraversalNode traversalNode = (TraversalNode) obj;
                // Detached nodes skip their subtree. Attached ones have target cleared and
                // traversal continues.
                if (!traversalNode.node.isAttached) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal;
                }
                // This changes the node that was passed in, so the caller sees target as null
                // afterwards.
                traversalNode.target = null;
                return TraversalAction.ContinueTraversal;
            }
        }
    }
}
