/*
 * Runnable that reports whether an apply step succeeded, choosing its action by kind. Depending on
 * kind, it sets an applied-state value, forwards the outcome to an ApplyCallback, or shows a
 * toast. The target must have the type that kind expects, or the cast in run throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.midelor.util.ToastUtil;

public final class CallbackNotifier implements Runnable {
    /**
     * Selects the branch in run: kinds 1 and 2 behave the same, and any value outside 0 to 4
     * reaches the toast branch.
     */
    public final int kind;
    public final Object target;
    public final boolean success;

    /**
     * Fixes kind at 3, which maps success to onSuccess and failure to onError(null).
     */
    public CallbackNotifier(boolean success, ApplyCallback target) {
        this.kind = 3;
        this.success = success;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean applied = this.success;
                ControllerWrapper controllerWrapper = (ControllerWrapper) this.target;
                com.android.customization.model.color.d controller = (com.android.customization.model.color.d) ((DelegatingHolder) controllerWrapper.target).target;
                controller.C.get().setValue(applied);
                // An IllegalArgumentException from onApplied is logged rather than rethrown, so
                // the applied value set just above stays in place.
                try {
                    ColorOptionCallback colorOptionCallback = controller.p;
                    if (colorOptionCallback != null) {
                        colorOptionCallback.onApplied(controller.o);
                    }
                    return;
                } catch (IllegalArgumentException e) {
                    Log.e("ColorSectionController", "autoApply onSuccess: ", e);
                    return;
                }
            case 1:
                ((SectionHolder) this.target).section.appliedState.get().setValue(this.success);
                return;
            case 2:
                ((SectionHolder) this.target).section.appliedState.get().setValue(this.success);
                return;
            case 3:
                boolean succeeded = this.success;
                ApplyCallback applyCallback = (ApplyCallback) this.target;
                if (succeeded) {
                    applyCallback.onSuccess();
                    return;
                } else {
                    applyCallback.onError(null);
                    return;
                }
            case 4:
                ((IconCustomizationState) ((TypedHolder) this.target).target).appliedState.get().setValue(this.success);
                return;
            default:
                boolean showToast = this.success;
                MainActivityActionListener mainActivityActionListener = (MainActivityActionListener) this.target;
                // Nothing happens when success is false; a true value shows a toast built from a
                // string resource of the activity.
                if (showToast) {
                    Context activity = mainActivityActionListener.activity;
                    ToastUtil.makeToastByText(activity, 0, activity.getString(2131953003)).show();
                    return;
                }
                return;
        }
    }

    public CallbackNotifier(int kind, Object target, boolean success) {
        this.kind = kind;
        this.target = target;
        this.success = success;
    }
}
