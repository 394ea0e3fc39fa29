package unnamed;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.material.widget.Switch;

/**
 * The notification access guide shown as a floating toast on MIUI 8+ (below API 25), over the
 * system settings. DefaultBadgeAppsActivity builds it; NotificationAccessGuideAnimActivity plays
 * the same guide as a screen.
 */
public final class FloatingToast {
    public static FloatingToast instance;
    public boolean showing;
    public int animationState;
    public Handler handler;
    public boolean animating;
    public Runnable showRunnable;
    public Runnable hideRunnable;
    public Runnable animateRunnable;
    public Context context;
    public Toast toast;
    public View toastView;
    public ImageView arrowView;
    public ImageView iconView;
    public Switch permissionSwitch;
    public AnimatorSet animatorSet;

    /** Back on the badge screen: the guide is taken down and its animation stopped. */
    public final void update() {
        handler.removeCallbacks(showRunnable);
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(animateRunnable);
        animatorSet.cancel();
        animationState = 0;
        animating = false;
        if (showing) {
            toast.cancel();
            showing = false;
        }
    }
}
