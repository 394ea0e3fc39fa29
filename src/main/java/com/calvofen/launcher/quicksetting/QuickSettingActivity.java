/*
 * Runs the launcher's first-run setup: it can show a privacy consent panel, then a theme or
 * welcome page, then numbered option pages, and finally saves the choices and ends the process.
 * `onCreate` picks one of three modes from the intent extras and puts the first fragment at index
 * 0 of `fragmentSet`. The left and right buttons drive `changeStepAndBtnText` and then
 * `switchFragment`, which share `currentStep`. On Apply, the saved preferences are read back from
 * the cached `QuickSettingFragment`s, and the static flags `sWait`, `sQuickSettingShow` and
 * `clickAgree` tie the screen to outside code.
 */
package com.calvofen.launcher.quicksetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvofen.launcher.ActivityContext;
import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.FastBitmapDrawable;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.LauncherClings;
import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.Workspace;
import com.calvofen.launcher.databinding.QuickSettingActBindingImpl;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.settings.PrivacyPolicyActivity;
import com.calvofen.launcher.theme.ThemeColor;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.autotest.store.AutotestStore;
import com.midelor.launcherguide.BringToFrontActivity;
import com.midelor.launcherguide.HomeReset;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AndroidCompat;
import unnamed.BindingInflaterKt;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

public class QuickSettingActivity extends ToolBarActivity implements View.OnClickListener, ActivityContext {

    /**
     * While true, tells the Apply path to kill the process in the background through
     * `WAIT_THEN_KILL` instead of at once.
     */
    public static boolean sWait;
    /**
     * Checks `sWait` once a second, at most five times, then kills the process whatever the flag
     * says. If `sWait` stays true, it runs five sleeps, about five seconds, before `killSelf`. If
     * the flag is already false on entry, it kills at once.
     */
    static final Runnable WAIT_THEN_KILL = () -> {
        int pollsLeft = 5;
        while (true) {
            // The counter limits the wait even if `sWait` is never cleared. An interrupt only cuts
            // one sleep short and still uses up a poll.
            if (!QuickSettingActivity.sWait || pollsLeft <= 0) {
                break;
            }
            pollsLeft--;
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException unused) {
            }
        }
        // Errors from `killSelf` are swallowed so the pool thread ends quietly.
        try {
            UIUtil.killSelf();
        } catch (Exception unused2) {
        }
    };
    /**
     * Set true in `onCreate`. Cleared in `onDestroy`, and when Back is pressed on the first step.
     */
    public static boolean sQuickSettingShow;

    private QuickSettingActBindingImpl binding;

    private FragmentManager fragmentManager;
    private Button leftBtn;
    private Button rightBtn;
    private ArrayList<Fragment> fragmentSet;
    private ThemeSelectFragment themeSelectFragment;
    private ProgressRectView mProgressRectView;
    /**
     * Step index from 0 to `mTotalPage` inclusive. Step 0 is the welcome or theme page, and step
     * `mTotalPage` turns the right button into Apply.
     */
    private int currentStep;
    private Resources res;

    private View bottomContainer;
    private View policyView;
    /**
     * When true, Back and `onStop` no longer finish the activity, so the consent panel stays up
     * until the user agrees or skips.
     */
    boolean showPolicyView;
    /**
     * Theme-shape-only mode hides the progress bar and bottom buttons and shows a single shape
     * fragment.
     */
    boolean onlyShowThemeShape;
    /**
     * Static and set only by the agree button. `onDestroy` reads it to decide whether to send the
     * destroy broadcast.
     */
    public static boolean clickAgree;
    /**
     * Time of the last `BringToFrontActivity` launch. It starts at 0, so the first `onResume`
     * always passes the one-second check.
     */
    long currentTime;

    /**
     * Number of steps after step 0. It also sets the progress bar's count.
     */
    private final int mTotalPage = 5;
    /**
     * Optional step-to-page remap for `switchFragment` and the Apply loop. A missing key means the
     * step number is used as the page number.
     */
    private final HashMap<Integer, Integer> quickStepMap = new HashMap<>();

    /**
     * Copied from `Utilities.IS_COLOR_LAUNCHER` in `onCreate`. It picks the light gradient style
     * and the inset handling.
     */
    boolean colorStyleGuide = false;

    public QuickSettingActivity() {

    }

    /**
     * A nonzero `requestCode` starts the screen for a result, and 0 starts it plainly.
     * `showPolicy` becomes the `extra_show_policy` extra that `onCreate` reads.
     */
    public static void startActivity(Launcher launcher, boolean showPolicy, int requestCode) {
        Intent intent = new Intent(launcher, QuickSettingActivity.class);
        intent.putExtra("extra_show_policy", showPolicy);
        if (requestCode != 0) {
            launcher.startActivityForResult(intent, requestCode);
            return;
        }
        launcher.startActivity(intent);
    }

    /**
     * Wraps the bitmap with filtering on and square bounds set to the portrait profile's icon
     * size. For example, an `iconSizePx` of 144 gives bounds (0, 0, 144, 144).
     */
    @Override
    public final FastBitmapDrawable createIconDrawable(Bitmap icon) {
        final FastBitmapDrawable iconDrawable = new FastBitmapDrawable(icon);
        iconDrawable.setFilterBitmap(true);

        final int size = getDeviceProfile().iconSizePx;
        iconDrawable.setBounds(0, 0, size, size);
        return iconDrawable;
    }

    /**
     * Always answers with the portrait profile, whatever the current orientation.
     */
    @Override
    public final DeviceProfile getDeviceProfile() {
        return LauncherAppState.getInstance(this).getInvariantDeviceProfile().portraitProfile;
    }

    /**
     * This screen has no workspace, so callers of this `ActivityContext` method get null.
     */
    @Override
    public final Workspace getWorkspace() {
        return null;
    }

    /**
     * Finishes the screen when the app broadcasts `action_restart_process`. `runOnUiThread` moves
     * the finish onto the main thread.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_restart_process".equals(intent.getAction())) {
                runOnUiThread(() -> finish());
            }
        }
    };

    /**
     * Registering here, and unregistering in `onDetachedFromWindow`, ties the receiver to the
     * window's lifetime.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // `RECEIVER_NOT_EXPORTED` keeps other apps from sending to this receiver. Registration
            // errors are ignored, and the screen then just won't react to the restart broadcast.
            AndroidCompat.registerReceiverCompat(this, receiver, new IntentFilter("action_restart_process"), null, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {}
    }

    /**
     * The extras decide the mode. With `extra_only_theme_shape`, only the shape picker is shown.
     * With `extra_show_policy`, the consent panel covers the fragment area until the user agrees.
     * Otherwise the fragment area shows at once. Theme-shape-only mode is checked first, so it
     * wins if both extras are set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be in place before the mode checks below, because they toggle
        // `binding.fragmentContent`.
        binding = (QuickSettingActBindingImpl) BindingInflaterKt.setContentView(this, R.layout.quick_setting_act);
        sQuickSettingShow = true;
        com.midelor.util.Utilities.hideStatusBar(getWindow());
        res = getResources();
        Intent intent = getIntent();
        showPolicyView = intent.getBooleanExtra("extra_show_policy", false);
        onlyShowThemeShape = intent.getBooleanExtra("extra_only_theme_shape", false);

        Window window = getWindow();
        bottomContainer = findViewById(R.id.bottom_navigation);
        policyView = findViewById(R.id.policy_view);
        leftBtn = findViewById(R.id.setting_bt_left);
        rightBtn = findViewById(R.id.setting_bt_right);
        mProgressRectView = findViewById(R.id.progressView);

        // Color-launcher style uses a white-to-light-blue gradient on the decor view. The root
        // view is made transparent so the gradient shows through. The other style instead reveals
        // the `quickSettingBg` view.
        colorStyleGuide = Utilities.IS_COLOR_LAUNCHER;

        if (colorStyleGuide) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(new int[]{0xFFFFFFFF, 0xFFEBF1FF});
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            window.getDecorView().setBackground(gradientDrawable);
            ((TextView) findViewById(R.id.super_launcher_txt)).setTextColor(0xFF000000);
            binding.rootView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.quickSettingBg.setVisibility(View.VISIBLE);
        }

        if (onlyShowThemeShape) {
            policyView.setVisibility(View.GONE);
            binding.fragmentContent.setVisibility(View.VISIBLE);
        } else if (showPolicyView) {
            SpannableStringBuilder builder = null;

            // Builds the consent sentence with two clickable, underlined ranges, each found by
            // searching the full statement for the term strings. Any exception in this block is
            // swallowed. If it happens before the builder is made, `builder` stays null and the
            // tip `TextView` gets null text. Spans set before the failure are kept.
            try {
                String term = getResources().getString(R.string.quick_setting_consent_policy_term);

                String privacyTermsStr = getResources().getString(R.string.quick_setting_privacy_policy_termservice);
                String privacyStatement = getResources().getString(R.string.privacy_and_terms_content);
                builder = new SpannableStringBuilder(privacyStatement);

                // The end offset is the start plus the term length. For example, a term found at
                // index 20 with length 14 is spanned over 20 to 34, exclusive at both ends.
                int termStart = privacyStatement.indexOf(term);
                int termEnd = termStart + term.length();

                ClickableSpan termSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(QuickSettingActivity.this, PrivacyPolicyActivity.class);
                        intent.setAction("Privacy_Policy");
                        startActivity(intent);
                    }
                };
                builder.setSpan(termSpan, termStart, termEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int termServiceStart = privacyStatement.indexOf(privacyTermsStr);
                int termServiceEnd = termServiceStart + privacyTermsStr.length();

                ClickableSpan termServiceSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(QuickSettingActivity.this, PrivacyPolicyActivity.class);
                        intent.setAction("terms_of_service");
                        // This intent is limited to the launcher package. The policy link's intent
                        // above only names the activity class.
                        intent.setPackage("com.calvofen.launcher");
                        startActivity(intent);
                    }
                };
                builder.setSpan(termServiceSpan, termServiceStart, termServiceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Blue links on the light color-launcher style. Otherwise white at 0x80 alpha,
                // half opacity, on the dark background.
                int linkColor = colorStyleGuide? 0xFF2769FF : 0x80FFFFFF;
                builder.setSpan(new ForegroundColorSpan(linkColor), termStart, termEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new UnderlineSpan(), termStart, termEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(linkColor), termServiceStart, termServiceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new UnderlineSpan(), termServiceStart, termServiceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } catch (Exception ignored) {
            }

            TextView mPrivacyInfo = findViewById(R.id.policy_tip_textview);
            TextView agreeBtn = findViewById(R.id.agree_text);
            TextView skipBtn = findViewById(R.id.skip_text);
            ImageView logo = findViewById(R.id.color_launcher_logo);
            if (colorStyleGuide) {
                if (logo != null) {
                    logo.setImageResource(R.drawable.colorlauncher_logo);
                }
                mPrivacyInfo.setTextColor(Color.BLACK);
                agreeBtn.setBackgroundResource(R.drawable.bg_btn_color);
                agreeBtn.setTextColor(Color.WHITE);
                skipBtn.setTextColor(Color.BLACK);
            } else {
                if (logo != null) {
                    final ViewGroup.LayoutParams lp = logo.getLayoutParams();
                    lp.height = lp.width = Utilities.pxFromDp(74.0F, res.getDisplayMetrics());
                }
            }
            // `LinkMovementMethod` is what makes the `ClickableSpan`s react to taps. Without it
            // the ranges would only be coloured.
            mPrivacyInfo.setMovementMethod(LinkMovementMethod.getInstance());
            mPrivacyInfo.setText(builder);
            agreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Agreeing records consent so that `onDestroy` sends its broadcast. It writes
                    // the first-run-dismissed flag synchronously, then swaps the consent panel for
                    // the fragment area.
                    clickAgree = true;
                    LauncherClings.synchonouslyMarkFirstRunClingDismissed(QuickSettingActivity.this);
                    getPolicyView(QuickSettingActivity.this).setVisibility(View.GONE);
                    getBinding(QuickSettingActivity.this).fragmentContent.setVisibility(View.VISIBLE);
                }
            });
            // Adds the underline flag to the existing paint flags instead of replacing them.
            skipBtn.getPaint().setFlags(skipBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Skipping finishes without setting `clickAgree`, so no destroy broadcast is sent.
            skipBtn.setOnClickListener(v -> finish());
        } else {
            policyView.setVisibility(View.GONE);
            binding.fragmentContent.setVisibility(View.VISIBLE);
        }

        // `fragmentSet` is filled in step order. Index 0 is always the fragment committed below,
        // and `switchFragment` reuses an entry by step index.
        currentStep = 0;
        fragmentManager = getSupportFragmentManager();

        if (mProgressRectView != null) {
            mProgressRectView.setCount(mTotalPage);
        }
        if (leftBtn != null) {
            leftBtn.setText(res.getString(R.string.exit_quick_setting));
            leftBtn.setOnClickListener(this);
        }
        if (rightBtn != null) {
            rightBtn.setText(res.getString(R.string.quick_setting_next));
            rightBtn.setOnClickListener(this);
        }

        fragmentSet = new ArrayList<>();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // In shape-only mode there are no steps. The shape fragment gets a fixed theme info built
        // from the current theme package, and the navigation bar is hidden.
        if (onlyShowThemeShape) {
            mProgressRectView.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            ThemeIconShape2Fragment shapeFragment = new ThemeIconShape2Fragment();
            shapeFragment.onlyShowThemeShape = true;
            transaction.replace(R.id.fragment_content, shapeFragment);

            ThemeSelectFragment$ThemeInfo themeInfo = new ThemeSelectFragment$ThemeInfo(ThemeUtil.getThemePackageName(QuickSettingActivity.this),
                    R.string.se, R.drawable.se_preview, "se");
            shapeFragment.setThemeInfo(themeInfo);
            transaction.commit();
            fragmentSet.add(shapeFragment);
        } else {
            // Without the color launcher, step 0 is the welcome page with the step buttons. With
            // it, step 0 is the theme picker, and the progress bar and buttons are hidden.
            if (!Utilities.IS_COLOR_LAUNCHER) {
                QuickSettingWelcomeFragement quickSettingWelcomeFragment = new QuickSettingWelcomeFragement();
                transaction.replace(R.id.fragment_content, quickSettingWelcomeFragment);
                transaction.commit();
                fragmentSet.add(quickSettingWelcomeFragment);
            } else {
                themeSelectFragment = new ThemeSelectFragment();
                transaction.replace(R.id.fragment_content, themeSelectFragment);
                transaction.commit();
                fragmentSet.add(themeSelectFragment);

                mProgressRectView.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
            }

            if (mProgressRectView != null) {
                mProgressRectView.setCount(mTotalPage);
            }
        }

        // Always enabled, so it takes every Back press. It finishes only when no consent panel is
        // in use. With the panel, Back does nothing.
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!showPolicyView) {
                    finish();
                }
            }
        };
        onBackPressedDispatcher.addCallback(callback);

        sQuickSettingShow = true;
    }

    /**
     * Replaces the content with the cached fragment at index `step`. If the list is not that long
     * yet, it creates a `QuickSettingFragment`, appends it and commits. The new fragment's page
     * key is the `quickStepMap` value for the step, or the step itself. For example, step 2 on a
     * one-entry list creates page 2 and stores it at index 1.
     */
    private void switchFragment(int step) {
        Fragment fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentSet.size() > step) {
            fragment = fragmentSet.get(step);
            transaction.replace(R.id.fragment_content, fragment);
        } else {
            fragment = new QuickSettingFragment();
            transaction.replace(R.id.fragment_content, fragment);
            Bundle bundle = new Bundle();
            bundle.putInt("quick_setting_current_page_key", quickStepMap.containsKey(step) ? quickStepMap.get(step) : step);
            fragment.setArguments(bundle);
            fragmentSet.add(fragment);
        }
        transaction.commit();
    }

    /**
     * Moves `currentStep` one step and relabels the buttons. Back from step 0 returns `RESULT_OK`
     * and finishes. Next from step `mTotalPage` is Apply: it writes every page's choice to the
     * theme and launcher preferences and then ends the process.
     */
    private void changeStepAndBtnText(boolean isBack) {
        int temp = currentStep;
        if (isBack) {
            if (temp != 0) {
                currentStep -= 1;
            } else {
                QuickSettingActivity.sQuickSettingShow = false;
                setResult(RESULT_OK);
                finish();
            }
        } else {
            if (temp != mTotalPage)
                currentStep += 1;
            else {
                // Index 0 is skipped because it is the welcome or theme fragment. Every later
                // entry is cast to `QuickSettingFragment`. A page whose `isChange` is false gets
                // its defaults: night drawer background, slide-up animation, and compact vertical
                // drawer. A changed page gets the other values.
                for (int i = 1; i < fragmentSet.size(); i++) {
                    QuickSettingFragment fragment = (QuickSettingFragment) fragmentSet.get(i);
                    if (!fragment.isChange()) {
                        if (i == 1) {
                            ThemeColor.putInt(this, "ui_drawer_background", getResources().getColor(R.color.bg_drawable_night));
                        } else if (i == 2) {
                            ThemeColor.putString(this, "ui_drawer_animate", "slide_up");
                        } else if (i == 3) {
                            ThemeColor.putString(this, "ui_drawer_style", "vertical_compact");
                            ThemeColor.putBoolean(this, "ui_drawer_style_compact", true);
                            ThemeColor.putBoolean(getApplicationContext(), "ui_drawer_scroll_direction", false);
                        }
                    } else {
                        if (i == 1) {
                            ThemeColor.putInt(this, "ui_drawer_background", getResources().getColor(R.color.bg_drawable));
                        } else if (i == 2) {
                            ThemeColor.putString(this, "ui_drawer_animate", "circle");
                        } else if (i == 3) {
                            // Only the vertical-sections and horizontal modes write anything. Any
                            // other drawer mode leaves the stored drawer style as it was.
                            String drawerType = ((QuickSettingFragment) fragmentSet.get(i)).getDrawerMode();
                            if (TextUtils.equals("vertical_sections", drawerType)) {
                                ThemeColor.putString(this, "ui_drawer_style", "vertical_sections");
                                ThemeColor.putBoolean(this, "ui_drawer_style_compact", false);
                            } else if (TextUtils.equals("horizontal", drawerType)) {
                                ThemeColor.putString(this, "ui_drawer_style", "horizontal");
                                ThemeColor.putBoolean(this, "ui_drawer_style_compact", true);
                                ThemeColor.putBoolean(this, "ui_horizontal_scrubber", true);
                            }
                        }
                    }
                    // The remapped page number, not the list index, decides the icon-scale and
                    // default-launcher pages. The same selected size is written for both the
                    // desktop and the drawer.
                    int index = i;
                    if (quickStepMap.containsKey(index)) {
                        index = quickStepMap.get(index);
                    }
                    if (index == 4) {
                        PrefHelper.getInstance(this).putFloat("trebuchet_preferences", "ui_desktop_icon_scale", fragment.selectedIconSize);
                        PrefHelper.getInstance(this).putFloat("trebuchet_preferences", "ui_drawer_icon_scale", fragment.selectedIconSize);
                    } else if (index == 5) {
                        // If the user asked to become the default launcher and is not yet, the
                        // home chooser is opened. The method returns at once, skipping the process
                        // kill and the button relabel.
                        if (fragment.isDefault && !SettingsActivity.isDefaultLauncher(this, false)) {
                            HomeReset.resetHome(this);
                            return;
                        }
                    }
                }
                // With `sWait` set, a toast is shown and `WAIT_THEN_KILL` runs on the pool so the
                // UI thread is not blocked. Otherwise the process is killed right away.
                if (sWait) {
                    ToastUtil.makeToastByText(this, Toast.LENGTH_SHORT, "Applying settings").show();
                    ThreadPoolUtils.executeTask(WAIT_THEN_KILL);
                } else {
                    UIUtil.killSelf();
                }
            }
        }
        // Labels follow the new step: Exit and Next on step 0, Back and Apply on the last step,
        // Back and Next in between.
        if (currentStep == 0) {
            leftBtn.setText(res.getString(R.string.exit_quick_setting));
            rightBtn.setText(res.getString(R.string.quick_setting_next));
        } else if (currentStep == mTotalPage) {
            leftBtn.setText(res.getString(R.string.quick_setting_back));
            rightBtn.setText(res.getString(R.string.apply));
        } else {
            leftBtn.setText(res.getString(R.string.quick_setting_back));
            rightBtn.setText(res.getString(R.string.quick_setting_next));
        }
        mProgressRectView.setCurStep(currentStep);
        mProgressRectView.invalidate();
    }

    /**
     * Each step button first changes `currentStep` and then shows that step's fragment. The order
     * matters, because `switchFragment` reads the updated step.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.setting_bt_left) {
            changeStepAndBtnText(true);
            switchFragment(currentStep);
        } else if (i == R.id.setting_bt_right) {
            changeStepAndBtnText(false);
            switchFragment(currentStep);
        } else if (i == R.id.iconApkBtn) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ThemeIconShape3Fragment shapeFragment = new ThemeIconShape3Fragment();
            ThemeSelectFragment$ThemeInfo themeInfo = new ThemeSelectFragment$ThemeInfo(ThemeUtil.getThemePackageName(this),
                    R.string.se, R.drawable.se_preview, "se");
            transaction.replace(R.id.fragment_content, shapeFragment);
            fragmentSet.add(shapeFragment);
            transaction.commit();
        } else if (i == R.id.iconBtn) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ThemeIconShapeFragment shapeFragment = new ThemeIconShapeFragment();
            // Uses the theme chosen in `themeSelectFragment`. That field is assigned only on the
            // color-launcher path of `onCreate`.
            shapeFragment.setThemeInfo(themeSelectFragment.getThemeSelected());
            transaction.replace(R.id.fragment_content, shapeFragment);
            fragmentSet.add(shapeFragment);
            transaction.commit();
        } else if (i == R.id.dummyIconBtn) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ThemeIconShapeFragment shapeFragment = new ThemeIconShapeFragment();
            ThemeSelectFragment$ThemeInfo themeInfo = new ThemeSelectFragment$ThemeInfo(ThemeUtil.getThemePackageName(QuickSettingActivity.this),
                    R.string.se, R.drawable.se_preview, "se");
            shapeFragment.setThemeInfo(themeInfo);
            transaction.replace(R.id.fragment_content, shapeFragment);
            fragmentSet.add(shapeFragment);
            transaction.commit();
        }
    }

    /**
     * Static accessors for private views and the binding, used from the anonymous listeners in
     * this class.
     */
    public static QuickSettingActBindingImpl getBinding(QuickSettingActivity activity) {
        return activity.binding;
    }

    public static View getPolicyView(QuickSettingActivity activity) {
        return activity.policyView;
    }

    public static View getBottomContainer(QuickSettingActivity activity) {
        return activity.bottomContainer;
    }

    /**
     * Neither writes to `outState` nor calls super, so no view or fragment state is saved for
     * recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The color style hands the root view to the superclass handling. The dark style installs its
     * own listener.
     */
    @Override
    public void setupWindowInsets(View controller) {
        if (colorStyleGuide) {
            super.setupWindowInsets(binding.rootView);
        } else {
            OnApplyWindowInsetsListener insetObserver = new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View insetView, WindowInsetsCompat insets) {
                    // type masks: 1 status bars, 128 display cutout, 2 navigation bars
                    Insets statusBarInsets = insets.getInsets(1);
                    Insets cutoutInsets = insets.getInsets(128);
                    Insets navBarInsets = insets.getInsets(2);
                    int bottomInset = navBarInsets.bottom;
                    // Takes the larger of the status bar and cutout tops. For example, with a
                    // status bar top of 24 and a cutout top of 32, the fragment area is pushed
                    // down by 32.
                    int topMargin = Math.max(statusBarInsets.top, cutoutInsets.top);

                    if (getBottomContainer(QuickSettingActivity.this) != null) {
                        getBottomContainer(QuickSettingActivity.this).setPadding(0, 0, 0, bottomInset);
                    }

                    // The margin is changed on the existing layout params in place. The bottom bar
                    // clears the navigation bar through its padding, and the root view clears its
                    // side insets.
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) getBinding(QuickSettingActivity.this).fragmentContent.getLayoutParams();
                    mlp.topMargin = topMargin;
                    insetView.setPadding(navBarInsets.left, 0, navBarInsets.right, 0);
                    // The insets are returned unconsumed, so child views still receive them.
                    return insets;
                }
            };
            ViewCompat.setOnApplyWindowInsetsListener(binding.rootView, insetObserver);
        }
    }

    /**
     * Leaving the screen ends the setup unless the consent panel is in use, in which case it is
     * kept.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (!showPolicyView) {
            finish();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {}
    }

    /**
     * After consent, sends `quick_setting_destroy` limited to the launcher package. In every case
     * it clears the showing flag.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (clickAgree) {
            Intent congratsn = new Intent();
            congratsn.setAction("quick_setting_destroy");
            congratsn.setPackage("com.calvofen.launcher");
            sendBroadcast(congratsn);
        }
        sQuickSettingShow = false;
    }

    /**
     * On Android Q and later, brings the launcher guide to the front each time the screen resumes,
     * at most once per second. This is skipped while an autotest checkpoint reports it is running.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (Utilities.ATLEAST_Q) {
            if ((System.currentTimeMillis() - currentTime) > 1000) {
                boolean enabled = false;
                try {
                    // If the checkpoint can't be loaded, `enabled` stays false and the guide is
                    // launched.
                    enabled = AutotestStore.INSTANCE.loadCheckpoint(this).isRunning;
                } catch (Exception ignored) {}
                // `currentTime` is updated only when the guide is actually started, so skipped
                // resumes don't restart the one-second window.
                if (!enabled) {
                    BringToFrontActivity.start(this);
                    currentTime = System.currentTimeMillis();
                }
            }
        }
    }
}
