package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class nv2 implements tg3 {
    public static final lv2 e = new lv2();
    public final jw2 a;
    public final kv2 b;
    public final ut2 c;
    public final eu3 d;

    public nv2(jw2 lazyListState, kv2 lazyListItemProvider, ut2 layoutDirection, eu3 orientation) {
        this.a = lazyListState;
        this.b = lazyListItemProvider;
        this.c = layoutDirection;
        this.d = orientation;
    }

    @Override
    public final Modifier f(Modifier modifier) {
        return e02.h(this, modifier);
    }

    @Override
    public final l74 getKey() {
        return n00.a;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final boolean i(Function1 function1) {
        return ((Boolean) function1.invoke(this)).booleanValue();
    }

    @Override
    public final Object j(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    /**
     * Direction codes 1 to 6 are accepted. Any other code is reported through md.n and answers
     * false.
     */
    public final boolean k(jv2 lazyListBeyondBoundsInfo, int i) {
        eu3 orientation = this.d;
        // Directions 5/6 do not apply to a horizontal list, 3/4 not to a vertical one
        if (i == 5 || i == 6) {
            if (orientation == eu3.Horizontal) {
                return false;
            }
        } else if (i == 3 || i == 4) {
            if (orientation == eu3.Vertical) {
                return false;
            }
        } else if (i != 1 && i != 2) {
            md.n("Lazy list does not support beyond bounds layout for the specified direction");
            return false;
        }
        // Towards later items this is true while info.b is below m - 1 from the state; towards
        // earlier items, while info.a is above 0.
        if (l(i)) {
            // Example: with m = 10, b = 8 gives true and b = 9 gives false.
            if (lazyListBeyondBoundsInfo.b < this.a.a.g().m - 1) {
                return true;
            }
        } else if (lazyListBeyondBoundsInfo.a > 0) {
            return true;
        }
        return false;
    }

    // Whether direction i points towards later items; 3 and 4 depend on the layout direction
    public final boolean l(int i) {
        if (i == 1) {
            return false;
        }
        if (i != 2) {
            if (i == 5) {
                return false;
            }
            if (i == 6) {
                return true;
            }
            ut2 layoutDirection = this.c;
            if (i == 3) {
                int ordinal = layoutDirection.ordinal();
                if (ordinal == 0) {
                    return false;
                }
                if (ordinal == 1) {
                    return true;
                }
                // Ordinals other than 0 and 1 go through wf6.c() and then fall back to false.
                wf6.c();
                return false;
            }
            if (i == 4) {
                int ordinal2 = layoutDirection.ordinal();
                if (ordinal2 == 0) {
                    return true;
                }
                if (ordinal2 == 1) {
                    return false;
                }
                wf6.c();
                return false;
            }
            // Reached only for codes outside 1 to 6, which k already rejects before calling here.
            md.n("Lazy list does not support beyond bounds layout for the specified direction");
            return false;
        }
        return true;
    }
}
