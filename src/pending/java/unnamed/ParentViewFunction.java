/*
 * A one-argument function whose mode picks what invoke does. Modes 0 and 1 return the argument
 * view's parent when that parent is itself a View, and null otherwise. Modes 2 to 4 read a
 * FocusNode flag through BooleanUtils.flagOf, mode 5 returns VoidResult.VALUE, and any other mode
 * returns TRUE. PARENT_VIEW and PARENT_VIEW_ALT are shared instances for modes 0 and 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import kotlin.jvm.internal.Lambda;

public final class ParentViewFunction extends Lambda implements ObjectFunction {
    public static final ParentViewFunction PARENT_VIEW = new ParentViewFunction(1, 0);
    public static final ParentViewFunction PARENT_VIEW_ALT = new ParentViewFunction(1, 1);
    public final int mode;

    public ParentViewFunction(int i, int i2) {
        // The first argument is passed to Lambda as the function's arity; the other constructors
        // fix it at 1.
        super(i);
        this.mode = i2;
    }

    public ParentViewFunction(int i, int i2, boolean z) {
        super(1);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                View view = (View) obj;
                // getClass throws NullPointerException here when obj is null.
                view.getClass();
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;
            case 1:
                View view2 = (View) obj;
                view2.getClass();
                ViewParent parent2 = view2.getParent();
                if (parent2 instanceof View) {
                    return (View) parent2;
                }
                return null;
            case 2:
                Boolean flag = BooleanUtils.flagOf((FocusNode) obj);
                // A missing flag counts as true in mode 2 but as false in modes 3 and 4.
                return Boolean.valueOf(flag != null ? flag.booleanValue() : true);
            case 3:
                Boolean flag2 = BooleanUtils.flagOf((FocusNode) obj);
                return Boolean.valueOf(flag2 != null ? flag2.booleanValue() : false);
            case 4:
                Boolean flag3 = BooleanUtils.flagOf((FocusNode) obj);
                return Boolean.valueOf(flag3 != null ? flag3.booleanValue() : false);
            case 5:
                EventHolder eventHolder = (EventHolder) obj;
                eventHolder.getClass();
                return VoidResult.VALUE;
            default:
                ((Token) obj).getClass();
                return Boolean.TRUE;
        }
    }

    public ParentViewFunction(int mode, Object obj) {
        super(1);
        this.mode = mode;
    }
}
