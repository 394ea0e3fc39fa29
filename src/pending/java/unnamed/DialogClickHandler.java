/*
 * Confirms one of three dialogs, with kind choosing how the two untyped fields are cast. Kind 0
 * takes the colour from a colour picker layout. It reports that colour to the dialog's preference
 * and target fragment, then saves it to shared preferences. Kind 1 forwards an installed theme to
 * ThemeInstalledView.applyThemeConfirmed. Any other kind applies an online theme. It broadcasts an
 * apply intent inside this app and stores the theme's file name, package and name through
 * PrefHelper. It then queues a wallpaper task if a wallpaper image exists on disk.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.ThemeOnlineView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.colorpicker.ColorPickerLayout;
import com.midelor.colorpicker.ui.ColorPickerDialog;
import com.midelor.colorpicker.ui.ColorPickerSwatch;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.AsynHttpRequest;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public DialogClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // first and second must match the kind, or the casts below throw ClassCastException:
        // (ColorPickerDialog, ColorPickerLayout) for 0, (ThemeInstalledView, ThemeDataBeans) for
        // 1, (ThemeOnlineView, ThemeDataBeans) otherwise.
        switch (kind) {
            case 0:
                ColorPickerDialog dlg = (ColorPickerDialog) first;
                ColorPickerLayout layout = (ColorPickerLayout) second;
                int[] colors = ColorPickerDialog.DEFAULT_COLORS;
                int newColor = layout.getColor();
                if (dlg.preference != null) {
                    dlg.preference.onColorChanged(newColor);
                }
                // instanceof is false for a null target fragment, so a dialog without a listening
                // fragment skips this callback.
                if (dlg.getTargetFragment() instanceof ColorPickerSwatch.OnColorSelectedListener) {
                    ((ColorPickerSwatch.OnColorSelectedListener) dlg.getTargetFragment()).onColorSelected(newColor);
                }
                // The palette is redrawn only when the picked colour differs from the stored
                // selection, which avoids redrawing for an unchanged pick.
                if (newColor != dlg.selectedColor) {
                    dlg.selectedColor = newColor;
                    if (dlg.palette != null) {
                        dlg.palette.drawPalette(newColor, dlg.colors);
                    }
                }
                // Rebuilding the int from its alpha, red, green and blue channels yields the same
                // packed ARGB value as newColor.
                int alpha = Color.argb(Color.alpha(newColor), Color.red(newColor), Color.green(newColor), Color.blue(newColor));
                StringBuilder sb = new StringBuilder();
                sb.append(alpha);
                if (dlg.recentColors != null) {
                    // The loop breaks after i reaches 4, so at most five recent colours follow the
                    // new one, e.g. eight recents give "new,r0,r1,r2,r3,r4".
                    for (int i = 0; i < dlg.recentColors.length; i++) {
                        int paletteColor = dlg.recentColors[i];
                        sb.append(",").append(paletteColor);
                        if (i > 3) {
                            break;
                        }
                    }
                    Activity activity = dlg.getActivity();
                    if (activity != null) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                        // commit writes synchronously; its boolean result is ignored.
                        prefs.edit().putString("colorpicker.selected.recent_colors", sb.toString()).commit();
                    }
                    dlg.dismiss();
                    return;
                }
                // This path runs only when recentColors is null: the string holds just the new
                // colour, it goes under the control-center key, and the dialog is not dismissed
                // here.
                Activity activity = dlg.getActivity();
                if (activity == null) {
                    return;
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                prefs.edit().putString("pref_control_center_button_color", sb.toString()).commit();
                return;
            case 1:
                ThemeInstalledView view = (ThemeInstalledView) first;
                ThemeDataBeans bean = (ThemeDataBeans) second;
                ThemeInstalledView.applyThemeConfirmed(view, bean, dialog);
                return;
            default:
                ThemeOnlineView view2 = (ThemeOnlineView) first;
                ThemeDataBeans bean2 = (ThemeDataBeans) second;
                int pos = ThemeOnlineView.INITIAL_POSITION;
                String pkg = bean2.mThemePackageName;
                // Drops the first 19 characters of the package name; a name shorter than 19
                // characters throws StringIndexOutOfBoundsException here.
                String fileName = pkg.substring(19);
                Intent intent = new Intent("ACTION_APPLY_THEME");
                intent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
                intent.putExtra("EXTRA_THEME_PKG", pkg);
                intent.putExtra("EXTRA_THEME_NAME", bean2.mThemeName);
                Context ctx = view2.context;
                // Setting the package limits delivery of the broadcast to receivers in this app.
                intent.setPackage(ctx.getPackageName());
                ctx.sendBroadcast(intent);
                ThemeBeanUtils.saveAppliedTheme(bean2);
                String rootPath = KKStoreTabHostActivity.ROOT_PATH;
                PrefHelper.getInstance(ctx).putString(PrefHelper.getPrefsName(ctx), "theme_file_name", fileName);
                PrefHelper.getInstance(ctx).putString(PrefHelper.getPrefsName(ctx), "pref_theme_package_name", bean2.mThemePackageName);
                PrefHelper.getInstance(ctx).putString(PrefHelper.getPrefsName(ctx), "theme_name", bean2.mThemeName);
                ThemeCompatHelper.applyCompatTheme(ctx, KKStoreTabHostActivity.getThemePath(), bean2.mThemeName);
                // Spaces are removed to form the folder name, e.g. "Dark Blue" gives mImgFilePath
                // + "DarkBlue/wallpaper.jpg".
                String replacedName = bean2.mThemeName.replace(" ", "").trim();
                String wallpaperJpg = bean2.mImgFilePath + replacedName + "/wallpaper.jpg";
                // A JPEG wallpaper is preferred, with PNG as fallback. If neither file exists no
                // wallpaper task is queued, but the theme is still applied and the dialog
                // dismissed.
                if (Assertions.fileExists(wallpaperJpg)) {
                    AsynHttpRequest.executeRunnable(new TaskRunnable(view2, wallpaperJpg, 19), new SelectorState(8, view2));
                } else {
                    StringBuilder pathBuilder = new StringBuilder().append(bean2.mImgFilePath);
                    String wallpaperPng = CommonUtils.appendTwo(replacedName, "/wallpaper.png", pathBuilder);
                    if (Assertions.fileExists(wallpaperPng)) {
                        AsynHttpRequest.executeRunnable(new TaskRunnable(view2, wallpaperPng, 19), new SelectorState(8, view2));
                    }
                }
                dialog.dismiss();
                return;
        }
    }
}
