/*
 * Shows a dialog whose single action button dismisses the dialog named in a callback argument,
 * asks HomeReset to reset the default home, and sets a static flag on Launcher. The constructor
 * picks the mode, and the mode decides how onCreate wires things. Mode 0 keeps the button and
 * routes clicks through resetDefaultHome with DefaultLauncherArgs. Mode 1 uses an inline listener
 * with DefaultDesktopArgs and pins a full-width window to the bottom. show and dismiss start and
 * stop the ripple view found in onCreate, so onCreate must run before either.
 */
package com.calvofen.launcher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvofen.launcher.DefaultLauncherArgs;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.view.RippleAnimView;
import com.midelor.launcherguide.HomeReset;

import java.util.Objects;

import unnamed.DefaultDesktopArgs;

public final class SetDefaultLauncherDialog extends Dialog {

    // 0 when created with an explicit theme, 1 when created from an activity context
    public final int mode;
    /**
     * Holds the constructor's context in mode 1 and, in mode 0, the action text view once onCreate
     * has run.
     */
    private Object goButton;
    private RippleAnimView rippleAnimView;
    /**
     * Either callback type is stored here and the last setter call wins; the click handlers read
     * it only at click time, so it can be set after onCreate.
     */
    private Object onGoButtonOnclickListener;

    public SetDefaultLauncherDialog(@NonNull Context context, int theme) {
        super(context, theme);
        mode = 0;
    }

    /**
     * The context must be an Activity, since onCreate casts it to get the window manager.
     */
    public SetDefaultLauncherDialog(@NonNull Context context) {
        super(context, 2132018560);
        mode = 1;
        onGoButtonOnclickListener = null;
        goButton = context;
    }

    /**
     * Does nothing when no callback is set; the dialog it dismisses is the one in the arguments,
     * which need not be the dialog passed in.
     */
    public static void resetDefaultHome(SetDefaultLauncherDialog dialog) {
        DefaultLauncherArgs callbackArgs = ((DefaultLauncherArgs) dialog.onGoButtonOnclickListener);
        if (callbackArgs != null) {
            SetDefaultLauncherDialog target = callbackArgs.dialog;
            Launcher launcher = callbackArgs.launcher;
            target.dismiss();
            HomeReset.resetHome(launcher);
            Launcher.isClickSetDefaultDesktopButton = true;
        }
    }

    public static DefaultDesktopArgs getOnButtonClickListener(SetDefaultLauncherDialog dialog) {
        return (DefaultDesktopArgs) dialog.onGoButtonOnclickListener;
    }

    @Override
    public final void dismiss() {
        // Both branches behave alike: the window closes first, then the ripple view is destroyed.
        switch (mode) {
        case 0:
            super.dismiss();
            rippleAnimView.destroy();
            break;

        default:
            super.dismiss();
            rippleAnimView.destroy();
            break;

        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (mode) {
        case 0:
            super.onCreate(bundle);
            setContentView(2131559040);
            goButton = (TextView) this.findViewById(2131363123);
            rippleAnimView = (RippleAnimView) this.findViewById(2131363384);
            Window window = this.getWindow();
            Objects.requireNonNull(window);
            // A transparent window background, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ((TextView) goButton).setOnClickListener(v -> SetDefaultLauncherDialog.resetDefaultHome(this));
            break;

        default:
            super.onCreate(bundle);
            setContentView(2131559040);

            ((TextView) this.findViewById(2131363123)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SetDefaultLauncherDialog dialog = SetDefaultLauncherDialog.this;
                    if (SetDefaultLauncherDialog.getOnButtonClickListener(dialog) != null) {
                        DefaultDesktopArgs callbackArgs = SetDefaultLauncherDialog.getOnButtonClickListener(dialog);
                        SetDefaultLauncherDialog target = callbackArgs.dialog;
                        Context context = callbackArgs.context;
                        target.dismiss();
                        HomeReset.resetHome(context);
                        Launcher.isClickSetDefaultDesktopButton = true;
                    }
                }
            });
            rippleAnimView = (RippleAnimView) this.findViewById(2131363384);
            Window window1 = this.getWindow();
            Objects.requireNonNull(window1);
            window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing the decor background along with the transparent window background leaves
            // only the layout's own drawing, and bottom gravity places the dialog at the screen's
            // lower edge.
            this.getWindow().getDecorView().setBackground(null);
            this.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager windowManager = ((Activity) goButton).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // The width comes from the default display's metrics; for example, a display 1080
            // pixels wide gives lp.width 1080, and setAttributes then applies the change.
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = dm.widthPixels;
            this.getWindow().setAttributes(lp);
            break;

        }
    }

    public void setGoButtonOnclickListener(DefaultLauncherArgs listener) {
        onGoButtonOnclickListener = listener;
    }

    public void setOnButtonClickListener(DefaultDesktopArgs clickListener) {
        onGoButtonOnclickListener = clickListener;
    }

    @Override
    public final void show() {
        switch (mode) {
        case 0:
            super.show();
            rippleAnimView.startAnim();
            break;

        default:
            super.show();
            rippleAnimView.startAnim();
            break;

        }
    }

}
