/*
 * Handles a pick in the color options panel and updates its selection list. Custom options of type
 * "color_custom" open an editor instead: the one tagged "WallpaperAdaptive" opens a
 * CustomColorGroupDialogFragment, and any other opens a ColorPickerSheet. Other picks toggle or
 * add the item in holder.selectedOptions under the panel's single-select and limit rules; a
 * default-option pick resets the selection and may apply a theme. Picks that reach the end record
 * the item in the static lastApplied and, 100 ms later, run a CallbackRunnable with the panel's
 * new and previous callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.android.customization.model.color.ColorCustomOption;
import com.android.customization.model.color.ColorOption;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.ToastUtil;

import java.util.ArrayList;

public final class ColorSelectionHandler implements PickerItemCallback {
    /**
     * Panel whose context, selection list and callback are read and replaced on each pick.
     */
    public final com.android.customization.model.color.ColorOptionsPanel optionsHolder;
    /**
     * Installed as the panel's callback when the group dialog opens or a pick reaches the end.
     */
    public final ScrollRecyclerOwner callback;

    public ColorSelectionHandler(com.android.customization.model.color.ColorOptionsPanel optionsHolder,
            ScrollRecyclerOwner callback) {
        this.optionsHolder = optionsHolder;
        this.callback = callback;
    }

    @Override
    public final void onResult(PickerItem item) {
        com.android.customization.model.color.ColorOptionsPanel holder = this.optionsHolder;
        // The context is later cast to AppCompatActivity to show dialogs, so the panel must be
        // hosted in one.
        Context context = holder.context;
        ArrayList arrayList = holder.selectedOptions;
        ScrollRecyclerOwner scrollRecyclerOwner = this.callback;
        if (item instanceof ColorCustomOption) {
            ColorCustomOption customOption = (ColorCustomOption) item;
            // Assumes the custom option has at least one foreground color; that color's type
            // chooses the editor.
            ColorCustomOption.ColorCustomInfo colorInfo =
                    (ColorCustomOption.ColorCustomInfo) customOption.getForegroundColors().get(0);

            if (TextUtils.equals(customOption.getTag(), "WallpaperAdaptive")
                    && TextUtils.equals(colorInfo.getType(), "color_custom")) {
                // The adaptive option replaces the whole selection before its dialog opens.
                arrayList.clear();
                arrayList.add((ColorOption) item);

                // The previous callback is kept and handed to ColorApplyCallback along with the
                // new one.
                ScrollRecyclerOwner oldCallback4 = holder.callback;
                holder.callback = scrollRecyclerOwner;

                ColorApplyCallback applyCallback = new ColorApplyCallback(holder,
                        scrollRecyclerOwner, oldCallback4, 0);

                FragmentManager fragmentManager = (
                        (AppCompatActivity) context).getSupportFragmentManager();

                com.android.customization.model.color.CustomColorGroupDialogFragment fragment = new com.android.customization.model.color.CustomColorGroupDialogFragment();
                fragment.a = customOption;
                fragment.b = applyCallback;
                fragment.show(fragmentManager, "CustomColorGroupDialogFragment");
                return;
            }
            // Any other custom option opens the picker sheet without changing the selection or
            // lastApplied.
            if (TextUtils.equals(colorInfo.getType(), "color_custom")) {
                FragmentManager fragmentManager = (
                        (AppCompatActivity) context).getSupportFragmentManager();

                com.android.customization.model.color.c colorPicker = new com.android.customization.model.color.c(
                        holder, colorInfo, item, scrollRecyclerOwner);

                ColorPickerSheet bottomSheetFragment = new ColorPickerSheet(R.layout.bottom_sheet_color_picker_fragment);
                bottomSheetFragment.c = colorPicker;

                bottomSheetFragment.show(fragmentManager,
                        "ColorPickerBottomSheetFragment");
                return;
            }
        }

        // lastApplied is static and holds the last applied item. Picking the same item again does nothing.
        if (com.android.customization.model.color.ColorOptionsPanel.lastApplied == item) {
            return;
        }

        // From here on the item must be a ColorOption.
        ColorOption clickedColor = (ColorOption) item;
        // Toggle off: a selected non-default item is removed together with its child options.
        if (arrayList.contains(clickedColor) && !(clickedColor instanceof DefaultColorOption)) {
            arrayList.remove(clickedColor);
            if (clickedColor instanceof ColorCustomOption) {
                arrayList.removeAll(((ColorCustomOption) clickedColor).getColorOptionsChilds());
            }
            if (arrayList.isEmpty()) {
                // The selection is never left empty; holder.defaultOption fills it.
                arrayList.add(holder.defaultOption);
            }
        } else {
            // A lone default entry is dropped before anything else is added.
            if (arrayList.size() == 1 && (arrayList.get(0) instanceof DefaultColorOption)) {
                arrayList.remove(0);
            }
            if (clickedColor instanceof DefaultColorOption) {
                arrayList.clear();
                arrayList.add(clickedColor);
                // This only runs when no icon pack is applied, and it returns early without
                // updating lastApplied or posting the delayed apply. With an icon pack applied, execution
                // falls through to the common tail.
                if (!IconPackUtils.isIconPackApplied(context)) {
                    // Clears the stored icon pack name before applying the options.
                    PrefHelper.getInstance(context).putString("icon_pack_prefs", "icon_pack_name", "");
                    holder.applyOptions(arrayList, new ActionDispatcher(7, holder, scrollRecyclerOwner,
                            false));
                    String themePackage = IconPackUtils.getThemePackageName(context);
                    // Theme choice, checked in order: a package containing ".android.S.unity" is
                    // submitted as "S26"; a listed theme package is applied as "S9" or "S10" for
                    // those two packages and as "Glass" for the rest; anything else applies the
                    // S26_lg package as "Glass".
                    if (StringUtilsKt.contains(themePackage, ".android.S.unity", false)) {
                        ThemeSwitcher.applier.submit(new ThemeApplyRequest(themePackage, "S26", true));
                        return;
                    }
                    boolean isKnownTheme = IconPackUtils.THEME_PACKAGES.contains(themePackage);
                    String themeName = "Glass";
                    if (isKnownTheme) {
                        if ("com.welrovan.theme.S9".equals(themePackage)) {
                            themeName = "S9";
                        } else if ("com.welrovan.theme.S10".equals(themePackage)) {
                            themeName = "S10";
                        }
                        ThemeSwitcher.applyTheme(themePackage, themeName);
                        return;
                    }
                    ThemeSwitcher.applyTheme("com.welrovan.theme.S26_lg", "Glass");
                    return;
                }
            } else {
                // Example: with a limit of 3 and 3 items already selected, a further pick in
                // multi-select only shows the toast.
                int colorCount = GridUtils.getColorOptionsLimit(context);
                // Single-select replaces the selection with the item plus any child options.
                if (holder.singleSelect) {
                    arrayList.clear();
                    arrayList.add(clickedColor);
                    if (clickedColor instanceof ColorCustomOption) {
                        arrayList.addAll(((ColorCustomOption) clickedColor).getColorOptionsChilds());
                    }
                } else if (arrayList.size() >= colorCount) {
                    // At the limit, only a limit of 1 swaps the single entry. Otherwise a toast is
                    // shown and lastApplied stays unchanged.
                    if (arrayList.size() != 1 || colorCount != 1) {
                        ToastUtil.makeToastByText(context, 0, context.getResources().getString(
                                R.string.color_options_limit_toast_messenger, colorCount)).show();
                        return;
                    }
                    arrayList.remove(0);
                    arrayList.add(clickedColor);
                } else {
                    arrayList.add(clickedColor);
                }
            }
        }
        // Runs only after the list is final; the callback swap and the delayed CallbackRunnable
        // both see the finished selection.
        com.android.customization.model.color.ColorOptionsPanel.lastApplied = clickedColor;
        ScrollRecyclerOwner oldCallback = holder.callback;
        holder.callback = scrollRecyclerOwner;
        new Handler().postDelayed(new CallbackRunnable(holder, scrollRecyclerOwner, oldCallback,
                3), 100);
    }
}
