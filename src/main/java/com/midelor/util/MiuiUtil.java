/*
 * Reads a vendor UI version name from a system property by reflection and uses it to decide
 * whether to show a tip before a wallpaper action. getMiuiVersionCode parses the number from the
 * version name. showWallpaperTipsOrRun either runs the given action at once or shows a dialog
 * whose button saves the don't-show-again choice and opens this app's settings page.
 */
package com.midelor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.midelor.R;
import com.midelor.prefs.PrefHelper;

import java.lang.reflect.Method;

import unnamed.AlertDialogBuilder;
import unnamed.DialogParams;
import unnamed.LoadingDialog;

public class MiuiUtil {

    /**
     * 🗼 获取Miui版本号，如果不是MIUI，返回-1
     *
     * @return Miui版本号
     */
    public static int getMiuiVersionCode() {
        // Any throwable, including a missing class or method, falls through to -1.
        try {
            String version = null;
            try {
                int i = SystemProperties.PROP_NAME_MAX;
                Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                String miui = (String) get.invoke(null, "ro.miui.ui.version.name");
                if (!TextUtils.isEmpty(miui)) {
                    version = miui;
                }
            } catch (Exception ignored) {
            }
            if (version != null) {
                try {
                    // Drops the first character of the name, so "V12" parses to 12; a remainder
                    // that is not an integer is logged and gives -1.
                    return Integer.parseInt(version.substring(1));
                } catch (Exception e) {
                    Log.e("MiuiUtil", "get miui version code error, version : " + version);
                    Log.e("MiuiUtil", Log.getStackTraceString(e));
                }
            }
        } catch (Throwable ignored) {
        }
        return -1;
    }

    /** The MIUI version name ("V8"), or null when this is not MIUI. */
    public static String getVersionName() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            String miui = (String) get.invoke(null, "ro.miui.ui.version.name");
            return TextUtils.isEmpty(miui) ? null : miui;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 🗼 MIUI 设备上设置动态壁纸时的提示对话框
     * 在其他情况下直接运行 Runnable
     */
    public static void showWallpaperTipsOrRun(Activity activity, Runnable runnable) {
        // 如果条件不满足，或者不是 MIUI 设备，直接运行
        if (!Utilities.isAndroid14OrLater || MiuiUtil.getMiuiVersionCode() <= 0) {
            runnable.run();
            return;
        }

        // 如果用户之前已经勾选了“不再提示”，直接运行
        if (PrefHelper.getInstance(activity).getBoolean(PrefHelper.getPrefsName(activity), "miui_dynamic_wallpaper_notice_tips", false)) {
            runnable.run();
            return;
        }

        // 创建对话框
        final AlertDialogBuilder dialog = new AlertDialogBuilder(activity, 2132017541);
        final View view = LayoutInflater.from(((DialogParams) dialog.params).context).inflate(2131558887, null);
        dialog.setView(view);
        final LoadingDialog loadingDialog = dialog.create();

        // 处理“不再提示”复选框
        CheckBox checkBox = view.findViewById(R.id.dialog_remove_no_tips);
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener((v, isChecked) -> {
            });
        }

        // 处理按钮点击事件
        view.findViewById(R.id.dialog_start_permission_setting).setOnClickListener(v -> {
            // 如果选择“不再提示”，保存状态
            if (checkBox != null) {
                // The preference is written only here, with the checkbox state at the moment the
                // button is pressed.
                PrefHelper.getInstance(activity).putBoolean(PrefHelper.getPrefsName(activity), "miui_dynamic_wallpaper_notice_tips", checkBox.isChecked());
            }

            // 跳转到应用详情页
            String packageName = activity.getPackageName();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
            // NEW_TASK together with EXCLUDE_FROM_RECENTS opens the settings page in its own task
            // that stays out of the recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            try {
                activity.startActivity(intent);
            } catch (Exception ignored) {
                // 忽略异常
            }
            // The dialog is dismissed even when the settings page could not be opened.
            loadingDialog.dismiss();
        });
        loadingDialog.show();
    }
}
