/*
 * Fragment that shows the stored battery level, temperature and an hours:minutes estimate, a
 * level-clipped battery image, a two-column BatteryAdapter grid and, optionally, a looping
 * ShiftDrawable animation. onCreateView binds the views and sets up the grid, receiver and
 * animation. onResume registers the DispatchingReceiver, starts a thread that adjusts the stored
 * bonus minutes, and redraws the numbers; onStop unregisters the receiver. Clicking the
 * listened-to image swaps in a BatteryDetailFragment and updates BatteryActivity's static title
 * stack.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Path;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.battery.battery.BatteryActivity;

public class BatteryInfoFragment extends Fragment implements View.OnClickListener {
    public TextView batteryLevelText;
    public ImageView batteryStatusImage;
    public BatteryActivity batteryActivity;
    public AppCompatActivity activity;
    public RecyclerView recyclerView;
    /**
     * Only the animation uses this field: it is the ShiftDrawable level, stepping from 0 to 10000
     * by 100.
     */
    public int batteryLevel;
    public DispatchingReceiver batteryReceiver;
    public TextView temperatureText;
    public final Runnable shiftRunnable;
    public TextView hourText;
    public TextView minuteText;
    /**
     * Counts completed animation sweeps; the runnable stops reposting itself once this reaches 2.
     */
    public int extraMinutes;
    /**
     * True while the level is rising; it is set at level 0 and cleared at 10000.
     */
    public boolean shifting;
    public ShiftDrawable shiftDrawable;
    public ImageView shiftingImage;

    public BatteryInfoFragment() {
        batteryLevel = 0;
        extraMinutes = 0;
        // merged AddStickersRunnable kind 12
        shiftRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run is one frame. From 0 the level rises by 100 per post, so one sweep
                // takes 100 posts; at 10000 a sweep is counted and the level snaps back to 0.
                // After the second sweep one more reset frame is posted, and the next run sees 2
                // and posts nothing.
                int currentLevel = extraMinutes;
                if (currentLevel != 2) {
                    int level = batteryLevel;
                    if (level <= 0) {
                        shifting = true;
                    }
                    if (level >= 10000) {
                        extraMinutes = currentLevel + 1;
                        shifting = false;
                    }
                    if (shifting) {
                        int nextLevel = level + 100;
                        batteryLevel = nextLevel;
                        shiftDrawable.setLevel(nextLevel);
                        shiftingImage.post(this);
                    } else {
                        batteryLevel = 0;
                        shiftDrawable.setLevel(0);
                        shiftingImage.post(this);
                    }
                }
            }
        };
    }

    /**
     * Runs on a background thread started from onResume. It shrinks the stored add_clean_lifetime
     * by how many more apps getAppList returns than clean_app_size, clamped at 0, but only when
     * that growth is positive and the clean_time interval check passes. Example: a bonus of 30
     * with 55 apps against a stored 50 gives 25, while 90 apps gives 0.
     */
    public static void updateCleanLifetime(BatteryInfoFragment fragment) {
        int n = AndroidCompat.getBatteryInt(fragment.activity, "add_clean_lifetime");
        if (n != 0) {
            int size = BooleanUtils.getAppList(fragment.activity).size() - AndroidCompat.getBatteryInt(fragment.activity, "clean_app_size");
            boolean isMoreThanGivenTimeInterval = BooleanUtils.isMoreThanGivenTimeInterval(fragment.activity, 2, "clean_time");
            if (size > 0 && isMoreThanGivenTimeInterval) {
                if (n - size >= 0) {
                    AndroidCompat.putBatteryInt(fragment.activity, n - size, "add_clean_lifetime");
                } else {
                    AndroidCompat.putBatteryInt(fragment.activity, 0, "add_clean_lifetime");
                }
            }
        }
        // add_advanced_time is zeroed only when it is non-zero and the advanced_time interval
        // check passes.
        if (AndroidCompat.getBatteryInt(fragment.activity, "add_advanced_time") != 0 && BooleanUtils.isMoreThanGivenTimeInterval(fragment.activity, 3, "advanced_time")) {
            AndroidCompat.putBatteryInt(fragment.activity, 0, "add_advanced_time");
        }
    }

    /**
     * Level and temperature come from stored preferences, not from a broadcast intent, so the view
     * shows whatever values were last written.
     */
    public final void updateBatteryInfo(Context context) {
        long j;
        int level = AndroidCompat.getBatteryInt(context, "battery_level");
        batteryLevelText.setText(level + "%");
        temperatureText.setText(context.getSharedPreferences("battery_pref", 0).getInt("battery_temperature", 0) + "℃");
        // The per-percent lifetime lookup uses 9 at 10% or below and 15 above.
        if (level <= 10) {
            j = AndroidCompat.getBatteryLifetime(activity, 9L);
        } else {
            j = AndroidCompat.getBatteryLifetime(activity, 15L);
        }
        // The total is lifetime times level plus both stored bonuses, split by 60 into hours and
        // minutes. Example: 6 per percent at 50% plus bonuses of 20 and 10 gives 330, shown as 05
        // and 30.
        float batteryInt = (float) ((j * ((long) level)) + ((long) (AndroidCompat.getBatteryInt(activity, "add_clean_lifetime") + AndroidCompat.getBatteryInt(activity, "add_advanced_time"))));
        int i = (int) (batteryInt / 60.0f);
        int i2 = (int) (batteryInt % 60.0f);
        StringBuilder sb = new StringBuilder();
        // Values below 10 are zero-padded to two digits; the builder is then emptied and reused
        // for the minutes.
        if (i < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(i));
        hourText.setText(sb.toString());
        sb.delete(0, sb.toString().length());
        if (i2 < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(i2));
        minuteText.setText(sb.toString());
        Drawable drawable;
        // Three images: one for 5% or below, one for 6 to 19%, one for 20% and above.
        if (level <= 5) {
            drawable = activity.getDrawable(2131230935);
        } else if (level > 5 && level < 20) {
            drawable = activity.getDrawable(2131230934);
        } else {
            drawable = activity.getDrawable(2131230933);
        }
        // A ClipDrawable with Gravity.LEFT and HORIZONTAL reveals the image from the left. Its 0
        // to 10000 level range matches level*100, so 50% shows the left half.
        batteryStatusImage.setImageDrawable(new ClipDrawable(drawable, 3, 1));
        ((ClipDrawable) batteryStatusImage.getDrawable()).setLevel(level * 100);
    }

    @Override
    public final void onClick(View view) {
        BatteryDetailFragment batteryDetailFragment = new BatteryDetailFragment();
        // The transaction goes on the back stack and is allowed to commit after the state has been
        // saved.
        activity.getSupportFragmentManager().beginTransaction().replace(2131362591, batteryDetailFragment).addToBackStack(null).commitAllowingStateLoss();
        // The previous title is pushed before currentTitle changes; the toolbar only updates when
        // the host is a BatteryActivity.
        BatteryActivity.titleStack.push(BatteryActivity.currentTitle);
        BatteryActivity.currentTitle = activity.getString(2131951807);
        BatteryActivity batteryActivity = this.batteryActivity;
        if (batteryActivity != null) {
            batteryActivity.setToolbarTitle(activity.getString(2131951807));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        activity = (AppCompatActivity) getActivity();
        // batteryActivity stays null for other hosts, and onClick checks for that.
        if (activity instanceof BatteryActivity) {
            batteryActivity = (BatteryActivity) activity;
        }
        View inflate = layoutInflater.inflate(2131558516, viewGroup, false);
        batteryLevelText = (TextView) inflate.findViewById(2131362492);
        temperatureText = (TextView) inflate.findViewById(2131363811);
        hourText = (TextView) inflate.findViewById(2131362686);
        minuteText = (TextView) inflate.findViewById(2131363037);
        batteryStatusImage = (ImageView) inflate.findViewById(2131362049);
        ((ImageView) inflate.findViewById(2131362198)).setOnClickListener(this);
        shiftingImage = (ImageView) inflate.findViewById(2131363667);
        recyclerView = (RecyclerView) inflate.findViewById(2131362541);
        recyclerView.setNestedScrollingEnabled(false);
        // Two columns, vertical, with reverseLayout true.
        recyclerView.setLayoutManager(new GridLayoutManager(inflate.getContext(), 2, 1, true));
        BatteryAdapter adapter = new BatteryAdapter(activity);
        adapter.fragment = this;
        recyclerView.setAdapter(adapter);
        // Created here, so onResume only builds a new receiver after onStop has cleared this one.
        batteryReceiver = new DispatchingReceiver(1, this);
        // The animation starts one second after view creation, and only when the host intent sets
        // SHOULD_PLAY_SHIFTING_VIEW; otherwise shiftDrawable stays null and shiftRunnable is never
        // posted.
        if (getActivity().getIntent() != null && getActivity().getIntent().getBooleanExtra("SHOULD_PLAY_SHIFTING_VIEW", false)) {
            shiftingImage.setVisibility(View.VISIBLE);
            ShiftDrawable shifting = new ShiftDrawable(activity.getDrawable(2131231001), 3, 1);
            shifting.path = new Path();
            shifting.sweepAngle = 180;
            shifting.startAngle = -270;
            shifting.endAngle = -90;
            shiftDrawable = shifting;
            shiftingImage.setImageDrawable(shifting);
            shiftingImage.postDelayed(shiftRunnable, 1000L);
        }
        return inflate;
    }

    @Override
    public final void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.battery.fragment.mObservedReceiver");
        // The receiver is null after onStop, so each resume registers a fresh one.
        if (batteryReceiver == null) {
            batteryReceiver = new DispatchingReceiver(1, this);
        }
        AndroidCompat.registerReceiverCompat(activity, batteryReceiver, intentFilter, null, 4);
        // The background task starts before the UI refreshes from the stored values.
        // merged TaskRunnable kind 7
        new Thread(() -> {
            try {
                BatteryInfoFragment.updateCleanLifetime(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        // The thread is not joined, so this redraw may read the bonus values from before or after
        // the thread writes them.
        updateBatteryInfo(activity);
        super.onResume();
    }

    @Override
    public final void onStop() {
        DispatchingReceiver batteryReceiver = this.batteryReceiver;
        // The null check stops a second unregister when onStop runs twice without an onResume in
        // between.
        if (batteryReceiver != null) {
            activity.unregisterReceiver(batteryReceiver);
            this.batteryReceiver = null;
        }
        super.onStop();
    }
}
