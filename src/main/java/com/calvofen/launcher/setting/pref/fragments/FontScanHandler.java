/*
 * Receives scan progress messages and dispatches on arg1 to update the two TextViews of a loading
 * dialog and to close it. With arg1 1 it shows the package name from WorkerArgs, and with 2 it
 * shows the package count. With 3 it ends the scan: it resets FontPreferences' font list when
 * WorkerArgs.isSave is set and dismisses the dialog. Other arg1 values change nothing.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.calvofen.launcher.data.UserFonts;

import unnamed.LoadingDialog;

final class FontScanHandler extends Handler {
    final FontPreferences fontPreferences;
    final TextView pkgnameTextView;
    final TextView countTextView;
    final LoadingDialog dialog;

    public FontScanHandler(FontPreferences fontPreferences, TextView pkgnameTextView, TextView countTextView, LoadingDialog dialog) {
        this.fontPreferences = fontPreferences;
        this.pkgnameTextView = pkgnameTextView;
        this.countTextView = countTextView;
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        LoadingDialog loadingDialog = this.dialog;
        super.handleMessage(message);
        // For each of arg1 1, 2 and 3, obj must be a UserFonts.WorkerArgs, because its fields are
        // read.
        UserFonts.WorkerArgs workerArgs = (UserFonts.WorkerArgs) message.obj;
        // Since the cast runs before arg1 is checked, messages with other arg1 values also need
        // obj to be null or a WorkerArgs.
        int i = message.arg1;
        if (i != 1) {
            FontPreferences generalFontPreferences = this.fontPreferences;
            if (i != 2) {
                if (i == 3) {
                    if (workerArgs.isSave && generalFontPreferences.pref_select_font != null) {
                        generalFontPreferences.pref_select_font.resetArrayList();
                    }
                    // Errors from dismissing are swallowed, so finishing the scan cannot throw out
                    // of handleMessage.
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (generalFontPreferences.isAdded()) {
                this.countTextView.setText(generalFontPreferences.getString(2131952842, Integer.valueOf(workerArgs.PkgCount)));
            }
        } else {
            this.pkgnameTextView.setText(workerArgs.PkgName);
        }
    }
}
