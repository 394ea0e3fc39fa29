/*
 * Sets up a themed dialog window that hosts content for an owner view: no title, a transparent
 * edge-to-edge background, no clipping, and a DialogLayout that carries the owner view's owners as
 * tags. updateWindow can be called again later to swap the callback and settings and to reapply
 * the secure flag, layout direction and sizing. cancel is empty, so dismissal rests on the touch
 * callback and the registered back-press handler.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.UUID;

public final class SheetDialog extends FolderRunner {
    public SheetSettings behavior;
    /**
     * Invoked when the dialog consumes a touch; replaced on each updateWindow call.
     */
    public Function0 callback;
    public final DialogLayout dialogLayout;
    public final View ownerView;
    /**
     * Keeps only the bits under mask 240 (0xF0) of the window's starting soft-input mode;
     * updateWindow restores them below API 31.
     */
    public final int softInputMode;

    @Override
    public final void cancel() {
    }

    public SheetDialog(Function0 voidAction, SheetSettings sheetSettings, View view, LayoutDirection layoutDirection, DensityConverter densityScope2, UUID uuid) {
        super(new ContextThemeWrapper(view.getContext(), 2132017488), 0);
        if (Build.VERSION.SDK_INT < 31) {
            sheetSettings.getClass();
        }
        this.callback = voidAction;
        this.behavior = sheetSettings;
        this.ownerView = view;
        Window window = getWindow();
        if (window != null) {
            this.softInputMode = window.getAttributes().softInputMode & 240;
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before the
            // setContentView call below.
            window.requestFeature(1);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            this.behavior.getClass();
            LazyFactory.setEdgeToEdge(window, true);
            Context context = getContext();
            DialogLayout dialogLayout2 = new DialogLayout(context, window);
            dialogLayout2.setTag(2131362280, "Dialog:" + uuid);
            dialogLayout2.setClipChildren(false);
            dialogLayout2.setElevation(densityScope2.dpToSp(8.0f));
            dialogLayout2.setOutlineProvider(new SheetOutlineProvider(0));
            this.dialogLayout = dialogLayout2;
            View decorView = window.getDecorView();
            ViewGroup viewGroup = null;
            if (decorView instanceof ViewGroup) {
                viewGroup = (ViewGroup) decorView;
            }
            // Turns off clipping on each ViewGroup from the decor view down to the DialogLayout,
            // so content can draw outside its parents' bounds.
            if (viewGroup != null) {
                disableClipChildren(viewGroup);
            }
            setContentView(dialogLayout2);
            // Copies the owners found on the owner view onto the dialog's root, so lookups from
            // inside the dialog's view tree find the same ones.
            dialogLayout2.setTag(2131364081, ViewTreeLifecycleOwner.get(view));
            dialogLayout2.setTag(2131364084, ViewTreeOwner.get(view));
            dialogLayout2.setTag(2131364083, ViewIdentity.idOf(view));
            updateWindow(this.callback, this.behavior, layoutDirection);
            this.onBackPressedDispatcher.addCallback(this, new OnBackPressedAdapter(2, new BackDismissCallback(5, this)));
            return;
        }
        StateCheck.raise("Dialog has no window");
        throw null;
    }

    public static void disableClipChildren(ViewGroup viewGroup) {
        viewGroup.setClipChildren(false);
        // A DialogLayout has its own clipping turned off, but the walk does not enter its
        // children.
        if (!(viewGroup instanceof DialogLayout)) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (!(childAt instanceof ViewGroup)) {
                    childAt = null;
                }
                ViewGroup viewGroup2 = (ViewGroup) childAt;
                if (viewGroup2 != null) {
                    disableClipChildren(viewGroup2);
                }
            }
        }
    }

    public final void updateWindow(Function0 voidAction, SheetSettings sheetSettings, LayoutDirection layoutDirection) {
        boolean secure; this.callback = voidAction;
        this.behavior = sheetSettings;
        sheetSettings.getClass();
        secure = WindowUtils.isLightMode(this.ownerView);
        // Starts from isLightMode on the owner view; a resolveMode result of 1 forces the secure
        // flag on, 2 forces it off, and 0 keeps the start value.
        switch (ModeArrayProvider.resolveMode(1)) {
            case 0:
                break;
            case 1:
                secure = true;
                break;
            case 2:
                secure = false;
                break;
            default:
                Unreachable.fail();
                return;
        }
        Window window = getWindow();
        window.getClass();
        // With mask 8192 only that bit changes: 8192 sets it, and -8193, which is ~8192, clears
        // it.
        window.setFlags(secure ? 8192 : -8193, 8192);
        int direction = 0;
        // Ordinal 0 maps to direction 0 and ordinal 1 to direction 1, View's LTR and RTL
        // constants.
        switch (layoutDirection.ordinal()) {
            case 0:
                break;
            case 1:
                direction = 1;
                break;
            default:
                Unreachable.fail();
                return;
        }
        DialogLayout dialogLayout2 = this.dialogLayout;
        dialogLayout2.setLayoutDirection(direction);
        // Window size is set to wrap content (-2) only on the first call; later calls leave
        // whatever size was set since.
        if (!dialogLayout2.sizeApplied) {
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setLayout(-2, -2);
            }
        }
        dialogLayout2.sizeApplied = true;
        if (Build.VERSION.SDK_INT < 31) {
            Window window3 = getWindow();
            if (window3 != null) {
                window3.setSoftInputMode(this.softInputMode);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The base Dialog returns true when it treats the touch as an outside-cancel touch; cancel
        // does nothing here, so the callback is what reacts.
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        if (onTouchEvent) {
            this.behavior.getClass();
            this.callback.invoke();
        }
        return onTouchEvent;
    }
}
