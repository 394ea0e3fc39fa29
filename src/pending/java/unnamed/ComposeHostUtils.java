package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.node.UiApplier;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.GlobalSnapshotManager;
import androidx.compose.ui.platform.WrappedComposition;


public abstract class ComposeHostUtils {
    public static final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);

    public static final WrappedComposition composeInto(final AbstractComposeView view, final CompositionContext parent, ComposableLambda content) {
        // Only the first caller in the process starts the global snapshot manager (its one-time
        // setup: the apply-notification channel and the global write observer).
        GlobalSnapshotManager.INSTANCE.ensureStarted();
        WrappedComposition wrappedComposition = null;
        AndroidComposeView composeView;
        // An existing first child is reused only if it is an AndroidComposeView.
        if (view.getChildCount() > 0) {
            View child = view.getChildAt(0);
            if (child instanceof AndroidComposeView) {
                composeView = (AndroidComposeView) child;
            } else {
                composeView = null;
            }
        } else {
            view.removeAllViews();
            composeView = null;
        }
        if (composeView == null) {
            composeView = new AndroidComposeView(view.getContext(), parent.getEffectCoroutineContext());
            view.addView(composeView.getView(), layoutParams);
        }
        Composition composition = CompositionKt.Composition(new UiApplier(composeView.getRoot()), parent);
        // The wrapped composition (ui's package-private WrappedComposition) kept in the view tag
        // is reused on later calls, so the new composition is used only on the first one.
        Object tag = composeView.getView().getTag(2131364235);
        if (tag instanceof WrappedComposition) {
            wrappedComposition = (WrappedComposition) tag;
        }

        if (wrappedComposition == null) {
            wrappedComposition = new WrappedComposition(composeView, composition);
            composeView.getView().setTag(2131364235, wrappedComposition);
        }
        wrappedComposition.setContent(content);
        // The coroutine context is reset only when it differs from the parent's.
        if (!Assertions.isEqual(composeView.getCoroutineContext(), parent.getEffectCoroutineContext())) {
            composeView.setCoroutineContext(parent.getEffectCoroutineContext());
        }
        return wrappedComposition;
    }
}
