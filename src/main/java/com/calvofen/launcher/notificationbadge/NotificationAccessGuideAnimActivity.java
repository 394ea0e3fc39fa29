/*
 * Plays a full-screen guide in which an arrow moves onto a switch and the switch turns on, looping
 * until the activity closes. startAnimation, called from onCreate, finds the guide views, builds
 * the animator set and schedules the first run. The shared handler then drives showRunnable, the
 * animator's end listener and hideRunnable in turn, with animationState (0 reset, 1 moving, 2
 * switched on) gating the listener. A touch, pause or stop finishes the activity, window
 * transitions are turned off on entry and exit, and onDestroy removes the pending runnables.
 */
package com.calvofen.launcher.notificationbadge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.R;
import com.midelor.util.Utilities;
import com.material.widget.Switch;

public class NotificationAccessGuideAnimActivity extends AppCompatActivity {

    /**
     * Created with the activity on the main thread, so both runnables and the animator listener
     * run on that thread.
     */
    public final Handler handler = new Handler();
    public int animationState = 0;
    public boolean animating = false;
    // The guide appears, the arrow moves onto the switch, the switch turns on, and after a pause the guide
    // resets and plays again until the screen goes.
    public final Runnable showRunnable = () -> {
        this.guideLayout.setVisibility(View.VISIBLE);
        animating = true;
        animationState = 1;
        this.animatorSet.start();
    };
    public final Runnable hideRunnable = () -> {
        animationState = 0;
        this.animatedImage.setTranslationX(0);
        this.animatedImage.setTranslationY(0);
        this.permissionSwitch.setChecked(false);
        handler.postDelayed(showRunnable, 600);
    };
    public ImageView animatedImage;
    public ImageView indicatorImage;
    public Switch permissionSwitch;
    public LinearLayout guideLayout;
    public AnimatorSet animatorSet;

    public final void startAnimation() {
        guideLayout = findViewById(R.id.notification_access_guide);
        // A touch on the guide closes it.
        guideLayout.setOnTouchListener((v, event) -> {
            finish();
            return true;
        });
        Utilities.setInsetPadding(guideLayout, true);
        animatedImage = guideLayout.findViewById(R.id.toast_arrow);
        indicatorImage = guideLayout.findViewById(R.id.toast_icon);
        permissionSwitch = guideLayout.findViewById(R.id.toast_switch);
        // Posting before the animator set exists works because the runnable runs 600 ms later on
        // the same thread, after this method has finished building the set.
        handler.postDelayed(showRunnable, 600);
        animatorSet = new AnimatorSet();
        Resources res = getResources();
        // Both axes use the same offset with opposite signs, a diagonal up and to the right. One
        // cycle is 800 ms of movement, a 1000 ms hold and a 600 ms wait, 2400 ms in all.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(animatedImage, View.TRANSLATION_X, res.getDimensionPixelOffset(R.dimen.permission_target_offset_x));
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(animatedImage, View.TRANSLATION_Y, -res.getDimensionPixelOffset(R.dimen.permission_target_offset_x));
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The arrow has reached the switch: it turns on, and the guide replays after a
                // pause.
                if (animationState == 1) {
                    animationState = 2;
                    permissionSwitch.setChecked(true);
                    handler.postDelayed(hideRunnable, 1000);
                }
            }
        });
        animatorSet.setDuration(800);
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animation ids suppress the closing transition, like the one in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_notifiaction_access_guide);
        startAnimation();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending runnables are removed so nothing is posted to the guide views after destruction.
        handler.removeCallbacks(showRunnable);
        handler.removeCallbacks(hideRunnable);
        if (!animating) {
            return;
        }
        if (guideLayout == null) {
            startAnimation();
        }
        animationState = 0;
        handler.removeCallbacks(showRunnable);
        animating = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen in any way closes the guide.
        finish();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        finish();
    }
}
