/*
 * Builds one page of the launcher's multi-step quick-setup flow and picks which controls to show
 * from a step number passed in the fragment arguments. onCreateView reads the step, then
 * onViewCreated binds the views, preloads the current choice from settings read through
 * ThemeColor, and attaches listeners. After that, onClick and the two radio-group listeners update
 * fields as the user picks options. The results stay in fields exposed through getters and public
 * members (isChange, drawerMode, selectedIconSize, isDefault); the fragment itself writes no
 * setting back. Steps 1 to 5 cover drawer background colour, drawer animation, drawer layout, icon
 * size and whether this launcher is the home app.
 */
package com.calvofen.launcher.quicksetting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.theme.ThemeColor;

import java.util.List;

public class QuickSettingFragment extends Fragment implements View.OnClickListener{

    private View setting_view;
    private View mode_setting_view;
    private TextView chooseStyle;
    private ImageView styleToast;
    private ViewGroup leftSelect;
    private ViewGroup rightSelect;
    private RadioButton leftRadio;
    private TextView leftRadioTV;
    private RadioButton rightRadio;
    private TextView rightRadioTV;
    private ImageView leftStyleShow;
    private ImageView rightStyleShow;
    /**
     * Page number read from the arguments: 1 to 5 selects a layout. Any other value, including the
     * 0 left when the key or the arguments are absent, skips every step block and only attaches
     * listeners.
     */
    private int currentStep;
    private FragmentActivity mContext;
    private Resources res;
    /**
     * True when a non-first option is selected on steps 1 to 3: the right radio, or the
     * vertical-sections or horizontal drawer layout. It goes back to false when the first option
     * is chosen again.
     */
    private boolean isChange = false;

    //for drawer mode style
    private RadioButton verticalRadio;
    private RadioButton verticalSectionsRadio;
    private RadioButton horizontalRadio;
    private View verticalContainer;
    private View verticalSectionsContainer;
    private View horizontalContainer;
    /**
     * Layout key that mirrors the step 3 radios; on other steps it stays "vertical_compact",
     * because only step 3 and its click handlers assign it.
     */
    private String drawerMode = "vertical_compact";

    // Icon size adjust
    private View iconSizeView;
    private RecyclerView iconPreviewRecycler;
    private RadioGroup iconSizeRadioGroup;
    private IconSizePreviewAdapter iconAdapter;
    /**
     * Scale chosen on step 4; it is always one of 0.9, 1.0 or 1.1, since those are the only values
     * ever assigned.
     */
    public float selectedIconSize = 1.0f;

    // Set Default Or Not
    private View setDefaultView;
    private RadioGroup defaultRadioGroup;
    /**
     * True when the "no" option is checked and false for "yes", both when step 5 loads and later
     * in the radio-group listener.
     */
    public boolean isDefault;

    public final String getDrawerMode() {
        return drawerMode;
    }

    public final boolean isChange() {
        return isChange;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
            Bundle savedInstanceState) {

        // Without arguments currentStep keeps its default of 0, so no step block in onViewCreated
        // runs.
        final Bundle args = getArguments();
        if (args != null) {
            currentStep = args.getInt("quick_setting_current_page_key");
        }

        return inflater.inflate(R.layout.quick_setting_page, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setting_view = view.findViewById(R.id.setting_layout);
        mode_setting_view = view.findViewById(R.id.drawer_mode_style_container);
        chooseStyle = view.findViewById(R.id.choose_style);
        styleToast = view.findViewById(R.id.quick_setting_style_toast);
        leftSelect = view.findViewById(R.id.left_select);
        rightSelect = view.findViewById(R.id.right_select);
        leftRadio = view.findViewById(R.id.left_style_select);
        leftRadioTV = view.findViewById(R.id.left_style_title);
        rightRadio = view.findViewById(R.id.right_style_select);
        rightRadioTV = view.findViewById(R.id.right_style_title);
        leftStyleShow = view.findViewById(R.id.left_style_show);
        rightStyleShow = view.findViewById(R.id.right_style_show);
        verticalRadio = view.findViewById(R.id.drawer_mode_style_vertical_radio);
        verticalSectionsRadio = view.findViewById(R.id.drawer_mode_style_vertical_sections_radio);
        horizontalRadio = view.findViewById(R.id.drawer_mode_style_horizontal_radio);
        verticalContainer = view.findViewById(R.id.drawer_mode_style_vertical_container);
        verticalSectionsContainer = view.findViewById(R.id.drawer_mode_style_vertical_sections_container);
        horizontalContainer = view.findViewById(R.id.drawer_mode_style_horizontal_container);

        // icon size
        iconSizeView = view.findViewById(R.id.icons_size_select_container);
        iconPreviewRecycler = view.findViewById(R.id.preview_recycler_view);
        iconSizeRadioGroup = view.findViewById(R.id.icons_size_radio_group);
        //set default
        setDefaultView = view.findViewById(R.id.setting_set_default);
        defaultRadioGroup = view.findViewById(R.id.set_default_not_change);
        // mContext and res must be set before the step blocks below, which use them for strings
        // and stored settings.
        mContext = getActivity();
        res = mContext.getResources();

        if (currentStep == 1) {
            setting_view.setVisibility(View.VISIBLE);
            mode_setting_view.setVisibility(View.GONE);

            leftStyleShow.setImageResource(R.drawable.preview_background_default);
            rightStyleShow.setImageResource(R.drawable.preview_background_hiapple);
            leftRadioTV.setText(res.getString(R.string.quick_setting_text_background_color_select));
            rightRadioTV.setText(res.getString(R.string.quick_setting_text_background_color_hi));
            chooseStyle.setText(res.getString(R.string.quick_setting_text_background_color_choose));
            // Reads the stored drawer background, defaulting to a resource colour, then compares
            // it with two other resource colours by exact int equality; a custom colour that
            // matches neither selects the left option.
            int backgroundColor = ThemeColor.getIntCustomDefault(mContext, getResources().getColor(2131099840), "ui_drawer_background");
            if (getResources().getColor(2131099786) == backgroundColor) {
                leftRadio.setChecked(true);
                rightRadio.setChecked(false);
            } else if (getResources().getColor(2131099930) == backgroundColor) {
                leftRadio.setChecked(false);
                rightRadio.setChecked(true);
                isChange = true;
            } else {
                leftRadio.setChecked(true);
                rightRadio.setChecked(false);
            }
        } else if (currentStep == 2) {
            setting_view.setVisibility(View.VISIBLE);
            mode_setting_view.setVisibility(View.GONE);

            leftStyleShow.setImageResource(R.drawable.preview_blur_in_quick_setting);
            rightStyleShow.setImageResource(R.drawable.preview_no_blur_in_quick_setting);
            leftRadioTV.setText(res.getString(R.string.quick_setting_text_blur_allapp));
            rightRadioTV.setText(res.getString(R.string.quick_setting_text_blur_not));
            chooseStyle.setText(res.getString(R.string.quick_setting_text_blur));
            // Only the exact value "slide_up", which is also the default when nothing is stored,
            // selects the left option; any other stored value selects the right one and marks a
            // change.
            String str = ThemeColor.getStringCustomDefault(mContext, "ui_drawer_animate", "slide_up");
            if (TextUtils.equals("slide_up", str)) {
                leftRadio.setChecked(true);
                rightRadio.setChecked(false);
            } else {
                leftRadio.setChecked(false);
                rightRadio.setChecked(true);
                isChange = true;
            }
        } else if (currentStep == 3) {
            setting_view.setVisibility(View.GONE);
            mode_setting_view.setVisibility(View.VISIBLE);

            chooseStyle.setText(res.getString(R.string.quick_setting_text_general));
            // Any stored value other than the two vertical keys is shown as horizontal, while
            // drawerMode keeps the raw stored string until the user clicks a container.
            drawerMode = ThemeColor.getStringCustomDefault(mContext, "ui_drawer_style", "vertical_compact");
            if (TextUtils.equals("vertical_compact", drawerMode)) {
                verticalRadio.setChecked(true);
                verticalSectionsRadio.setChecked(false);
                horizontalRadio.setChecked(false);
            } else if (TextUtils.equals("vertical_sections", drawerMode)) {
                verticalRadio.setChecked(false);
                verticalSectionsRadio.setChecked(true);
                horizontalRadio.setChecked(false);
                isChange = true;
            } else {
                verticalRadio.setChecked(false);
                verticalSectionsRadio.setChecked(false);
                horizontalRadio.setChecked(true);
                isChange = true;
            }
        } else if (currentStep == 4) {
            chooseStyle.setText(res.getString(R.string.quick_setting_text_icons_size));
            mode_setting_view.setVisibility(View.GONE);
            setting_view.setVisibility(View.GONE);
            iconSizeView.setVisibility(View.VISIBLE);
            setDefaultView.setVisibility(View.GONE);
            // Four columns, with reverse layout, so the preview rows fill from the bottom.
            iconPreviewRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, true));
            iconAdapter = new IconSizePreviewAdapter();
            iconPreviewRecycler.setAdapter(iconAdapter);
            // The stored scale is snapped to the three offered sizes: for example 0.95 becomes
            // 0.9, 1.25 becomes 1.1, and only exactly 1.0 stays 1.0.
            float defaultScale = ThemeColor.get(mContext).getFloat("ui_desktop_icon_scale", 1.0f);
            if (defaultScale < 1.0f) {
                selectedIconSize = 0.9f;
            } else if (defaultScale > 1.0f) {
                selectedIconSize = 1.1f;
            } else {
                selectedIconSize = 1.0f;
            }
            iconAdapter.setIconScale(selectedIconSize);
            if (iconSizeRadioGroup != null) {
                // This initial check runs before the change listener is attached further down, so
                // it does not trigger that listener.
                iconSizeRadioGroup.check(selectedIconSize < 1.0f ? R.id.size_small
                        : (selectedIconSize > 1.0f ? R.id.size_large : R.id.size_default));
            }
        } else if (currentStep == 5) {
            setting_view.setVisibility(View.GONE);
            mode_setting_view.setVisibility(View.GONE);
            setDefaultView.setVisibility(View.VISIBLE);
            chooseStyle.setText(res.getString(R.string.quick_setting_text_launcher_set_default));
            // Resolves the activity that currently answers the home intent, then looks for it
            // among the launcher-category activities to get its label.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            PackageManager pm = getActivity().getPackageManager();
            ResolveInfo systemResolve = pm.resolveActivity(homeIntent, 0);
            ActivityInfo systemHomeInfo = systemResolve.activityInfo;
            String defaultLauncherClass = systemHomeInfo.applicationInfo.className;
            String defaultLauncherPkg = systemHomeInfo.applicationInfo.packageName;
            String actLauncherClass = systemHomeInfo.name;
            String actLauncherPkg = systemHomeInfo.packageName;
            String userSetLauncher = null;
            int queryLevel; // 1: match application class and package 2: match activity name and package 3: match either
            // Chooses how to match. When both name pairs are known, either pair may match (3);
            // otherwise only the complete pair is used. The application className is null when an
            // app declares no custom Application class, which leads to level 2. The final fallback
            // of 3 never reaches the search, because the guard below skips it when neither pair is
            // complete.
            if (defaultLauncherClass != null && defaultLauncherPkg != null && actLauncherClass != null && actLauncherPkg != null) {
                queryLevel = 3;
            } else if (actLauncherClass != null && actLauncherPkg != null) {
                queryLevel = 2;
            } else if (defaultLauncherClass != null && defaultLauncherPkg != null ) {
                queryLevel = 1;
            } else {
                queryLevel = 3;
            }

            // Find the label of the current home app among the launcher activities
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The label search only runs when at least one name pair is known. Otherwise
            // userSetLauncher stays null and the "no" option is checked below.
            if ((defaultLauncherClass != null && defaultLauncherPkg != null)
                    || (actLauncherClass != null && actLauncherPkg != null)) {
                List<ResolveInfo> launcherActList = null;
                PackageManager packageManager = null;
                // Any exception from the query is caught and treated like an empty result, which
                // leaves userSetLauncher null.
                try {
                    packageManager = getActivity().getPackageManager();
                    launcherActList = packageManager.queryIntentActivities(intent, 0);
                } catch (Exception e) {
                    launcherActList = null;
                }
                if (packageManager != null && launcherActList != null) {
                    int actListSize = launcherActList.size();
                    for (int launcherIdx = 0; launcherIdx < actListSize; launcherIdx ++) {
                        ResolveInfo launcherResolveInfo = launcherActList.get(launcherIdx);
                        if (launcherResolveInfo == null) {
                            continue;
                        }
                        switch (queryLevel) {
                            case 1:
                                if (defaultLauncherClass.equals(
                                        launcherResolveInfo.activityInfo.applicationInfo.className)
                                        && defaultLauncherPkg.equals(
                                        launcherResolveInfo.activityInfo.applicationInfo.packageName)) {
                                    userSetLauncher = launcherResolveInfo.activityInfo
                                            .loadLabel(packageManager).toString();
                                    // Setting the index to the list size stops the loop after the
                                    // first match. For example, with 3 entries and a match at
                                    // index 0, launcherIdx becomes 3, the increment makes it 4,
                                    // and 4 < 3 ends the loop.
                                    launcherIdx = actListSize;
                                    continue;
                                }
                                break;
                            case 2:
                                if (actLauncherClass.equals(
                                        launcherResolveInfo.activityInfo.name)
                                        && actLauncherPkg.equals(
                                        launcherResolveInfo.activityInfo.packageName)) {
                                    userSetLauncher = launcherResolveInfo.activityInfo
                                            .loadLabel(packageManager).toString();
                                    launcherIdx = actListSize;
                                    continue;
                                }
                                break;
                            case 3:
                                if ((defaultLauncherClass.equals(
                                        launcherResolveInfo.activityInfo.applicationInfo.className)
                                        && defaultLauncherPkg.equals(
                                        launcherResolveInfo.activityInfo.applicationInfo.packageName))
                                        || (actLauncherClass.equals(
                                        launcherResolveInfo.activityInfo.name)
                                        && actLauncherPkg.equals(
                                        launcherResolveInfo.activityInfo.packageName))
                                ) {
                                    userSetLauncher = launcherResolveInfo.activityInfo
                                            .loadLabel(packageManager).toString();
                                    launcherIdx = actListSize;
                                    continue;
                                }
                                break;
                        }
                    }
                }
            }
            // Compares the found label with this app's name. A different label, or none at all
            // (null), checks "no" and sets isDefault true; an exact match checks "yes" and sets
            // isDefault false.
            if (!getResources().getString(R.string.app_name).equals(userSetLauncher)) {
                defaultRadioGroup.check(R.id.set_default_no);
                isDefault = true;
            } else {
                defaultRadioGroup.check(R.id.set_default_yes);
                isDefault = false;
            }

        }

        // Listeners are attached on every step, even for views hidden on that step; onClick
        // branches on the view id and, for the info icon, on currentStep.
        styleToast.setOnClickListener(this);
        leftSelect.setOnClickListener(this);
        rightSelect.setOnClickListener(this);

        // for style listeners
        verticalContainer.setOnClickListener(this);
        verticalSectionsContainer.setOnClickListener(this);
        horizontalContainer.setOnClickListener(this);

        if (iconSizeRadioGroup != null) {
            // Attached after the initial check above, so it reacts only to later changes. It
            // updates selectedIconSize and pushes the new scale to the preview; iconAdapter exists
            // only on step 4, hence the null check.
            iconSizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.size_default) {
                        selectedIconSize = 1.0f;
                    } else if (checkedId == R.id.size_small) {
                        selectedIconSize = 0.9f;
                    } else if (checkedId == R.id.size_large) {
                        selectedIconSize = 1.1f;
                    }
                    if (iconAdapter != null) {
                        iconAdapter.setIconScale(selectedIconSize);
                    }
                }
            });
        }

        if (defaultRadioGroup != null) {
            // Keeps isDefault in step with the radio group after the initial load; any id other
            // than the two options leaves it unchanged.
            defaultRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
                    if (viewId == R.id.set_default_no) {
                        isDefault = true;
                    } else if (viewId == R.id.set_default_yes) {
                        isDefault = false;
                    }
                }
            });
        }

    }

    @Override
    public final void onClick(View v) {
        // The info icon shows a toast explaining the current step; a step outside 1 to 5 shows
        // nothing.
        if (v.getId() == R.id.quick_setting_style_toast) {
            if (currentStep == 1) {
                Toast.makeText(mContext, res.getString(R.string.quick_setting_toast_text_background_color), Toast.LENGTH_SHORT).show();
            } else if (currentStep == 2) {
                Toast.makeText(mContext, res.getString(R.string.quick_setting_toast_text_blur), Toast.LENGTH_SHORT).show();
            } else if (currentStep == 3) {
                Toast.makeText(mContext, res.getString(R.string.quick_setting_toast_text_mode), Toast.LENGTH_SHORT).show();
            } else if (currentStep == 4) {
                Toast.makeText(mContext, res.getString(R.string.quick_setting_toast_text_icon_size), Toast.LENGTH_SHORT).show();
            } else if (currentStep == 5) {
                Toast.makeText(mContext, res.getString(R.string.quick_setting_toast_text), Toast.LENGTH_SHORT).show();
            }
        } else if(v.getId() == R.id.left_select) {
            // Left and right radios are kept mutually exclusive by hand here; picking left clears
            // isChange and picking right sets it.
            if(rightRadio.isChecked()) {
                rightRadio.setChecked(false);
            }
            leftRadio.setChecked(true);
            isChange = false;
        } else if(v.getId() == R.id.right_select) {
            if(leftRadio.isChecked()) {
                leftRadio.setChecked(false);
            }
            rightRadio.setChecked(true);
            isChange = true;
        }
        // for drawer mode style
        else if (v.getId() == R.id.drawer_mode_style_vertical_container) {
            // Each drawer container click checks only its own radio and records the matching
            // layout key; only the compact vertical layout counts as unchanged.
            verticalRadio.setChecked(true);
            verticalSectionsRadio.setChecked(false);
            horizontalRadio.setChecked(false);
            drawerMode = "vertical_compact";
            isChange = false;
        } else if (v.getId() == R.id.drawer_mode_style_vertical_sections_container) {
            verticalRadio.setChecked(false);
            verticalSectionsRadio.setChecked(true);
            horizontalRadio.setChecked(false);
            drawerMode = "vertical_sections";
            isChange = true;
        } else if (v.getId() == R.id.drawer_mode_style_horizontal_container) {
            verticalRadio.setChecked(false);
            verticalSectionsRadio.setChecked(false);
            horizontalRadio.setChecked(true);
            drawerMode = "horizontal";
            isChange = true;
        }

    }
}
