/*
 * Handles a dialog button click for one of several screens, chosen by kind, with target as the
 * object that handles it. Kind 1 opens a folder picker at a pictures subfolder. Kind 2 applies a
 * downloaded theme: it broadcasts the theme within the app, saves it, then loads the first
 * wallpaper file it finds in the background. Other kinds hand the dialog to helpers on their
 * target.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.calvofen.launcher.H5game.H5GameBrowser;
import com.calvofen.launcher.MineToolboxActivity;
import com.calvofen.launcher.MineToolboxActivity$applyWallpaper$2;
import com.calvofen.launcher.SearchDropTargetBar;
import com.iconlib.edit.studio.MainActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.AsynHttpRequest;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; target must have the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        Object target = this.target;
        switch (kind) {
            case 0:
                H5GameBrowser.cancelExitDialog((H5GameBrowser) target, dialog);
                break;
            case 1:
                // The launcher may be null, and then the click does nothing.
                ResultLauncher resultLauncher = ((MainActivity) target).folderLauncher;
                if (resultLauncher != null) {
                    resultLauncher.launch(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/icon_studio"));
                }
                break;
            case 2: {
                MineToolboxActivity activity = (MineToolboxActivity) target;
                ThemeDataBeans theme = activity.tempDownloadTheme;
                String themePackageName = theme.mThemePackageName;
                // Drops the first 19 characters of the package name to form the file name sent in
                // the broadcast; a shorter name throws.
                String themeFileName = themePackageName.substring(19);
                Intent intent = new Intent("ACTION_APPLY_THEME");
                intent.putExtra("EXTRA_THEME_FILE_NAME", themeFileName);
                intent.putExtra("EXTRA_THEME_PKG", themePackageName);
                intent.putExtra("EXTRA_THEME_NAME", theme.mThemeName);
                // Setting the package limits the broadcast to receivers in this app.
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                AppliedThemeStore.save(theme);
                String themeName = theme.mThemeName;
                // Removes every space from the theme name, so "My Theme" becomes "MyTheme".
                String compactName = StringHelper.replace(themeName, " ", "");
                // trim characters up to the space from both ends
                int end = compactName.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    // Phase one moves start past blank characters; after the first non-blank one,
                    // phase two moves end back over blanks, so an all-blank name ends with start
                    // past end and an empty result.
                    boolean isBlank = CommonHelper.compare(compactName.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isBlank) {
                            break;
                        }
                        end--;
                    }
                }
                String trimmedName = compactName.subSequence(start, end + 1).toString();
                // First candidate is the image folder plus the trimmed name and /wallpaper.jpg; if
                // missing, the untrimmed theme name is tried, then a .Theme folder on external
                // storage.
                String wallpaperPath = TextConcat.concat(theme.mImgFilePath, trimmedName, "/wallpaper.jpg");
                if (CommonHelper.fileExists(wallpaperPath)) {
                    AsynHttpRequest.runAsync(new BackgroundTask(20, wallpaperPath, activity),
                            new MineToolboxActivity$applyWallpaper$2(activity));
                } else {
                    String namedWallpaperPath = TextConcat.concat(theme.mImgFilePath, theme.mThemeName, "/wallpaper.jpg");
                    if (CommonHelper.fileExists(namedWallpaperPath)) {
                        AsynHttpRequest.runAsync(new BackgroundTask(20, namedWallpaperPath, activity),
                                new MineToolboxActivity$applyWallpaper$2(activity));
                    } else {
                        try {
                            String storageWallpaperPath = Environment.getExternalStorageDirectory().toString() + "/.Theme/"
                                    + trimmedName + "/wallpaper.jpg";
                            if (CommonHelper.fileExists(storageWallpaperPath)) {
                                AsynHttpRequest.runAsync(new BackgroundTask(20, storageWallpaperPath, activity),
                                        new MineToolboxActivity$applyWallpaper$2(activity));
                            } else {
                                // When no candidate file exists, a toast is shown instead.
                                ToastCompat.makeText(activity, 2131953186, 1).show();
                            }
                        } catch (Exception e) {}
                    }
                }
                // Only kind 2 dismisses the dialog in this method.
                dialog.dismiss();
                break;
                }
            case 3:
                SearchDropTargetBar.handleDialogClick((SearchDropTargetBar) target,dialog);
                break;
            default:
                ads_mobile_sdk.of0.a((AtomicInteger) (target), dialog, i);
        }
    }
}
