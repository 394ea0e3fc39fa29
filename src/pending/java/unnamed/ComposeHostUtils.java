package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AbstractComposeView;

import java.util.Collection;
import kotlin.coroutines.CoroutineContext;

public abstract class ComposeHostUtils {
    public static final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);

    public static final dg6 composeInto(final AbstractComposeView view, final tt0 parent, rr0 content) {
        // compareAndSet lets only the first caller in the process run the setup, even under
        // concurrent calls.
        boolean firstCall = b42.a.compareAndSet(false, true);
        dg6 dg6Var = null;
        // One-time setup, guarded by the flag
        if (firstCall) {
            g60 events = n60.c(1, 6, null);
            r40.E(m11.d((CoroutineContext) jj.m.getValue()), null, null, new mf0(events, null), 3);
            nc observer = new nc(11, events);
            // x65.h is replaced with a new collection while holding x65.b.
            synchronized (x65.b) {
                x65.h = dm0.N0((Collection) x65.h, observer);
            }
            x65.a();
        }
        le composeView;
        // An existing first child is reused only if it is an le.
        if (view.getChildCount() > 0) {
            View child = view.getChildAt(0);
            if (child instanceof le) {
                composeView = (le) child;
            } else {
                composeView = null;
            }
        } else {
            view.removeAllViews();
            composeView = null;
        }
        if (composeView == null) {
            composeView = new le(view.getContext(), parent.h());
            view.addView(composeView.getView(), layoutParams);
        }
        wt0 composition = new wt0(parent, new an3(composeView.getRoot()));
        // The dg6 kept in the view tag is reused on later calls, so the new composition is used
        // only on the first one.
        Object tag = composeView.getView().getTag(2131364235);
        if (tag instanceof dg6) {
            dg6Var = (dg6) tag;
        }

        if (dg6Var == null) {
            dg6Var = new dg6(composeView, composition);
            composeView.getView().setTag(2131364235, dg6Var);
        }
        dg6Var.b(content);
        // The coroutine context is reset only when it differs from the parent's.
        if (!Assertions.isEqual(composeView.getCoroutineContext(), parent.h())) {
            composeView.setCoroutineContext(parent.h());
        }
        return dg6Var;
    }
}
