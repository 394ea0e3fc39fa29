/*
 * Handles a button click for one of several hosts, chosen by kind: 0 opens the launcher's overview
 * mode from the Workspace, 1 confirms the selection in ChoseAppsActivity, 2 starts
 * ChoseAppsActivity from HideAppsShowActivity, and any other kind forwards to ToolBarActivity's
 * navigation click. The host is stored as KeyEvent.Callback, a type both View and Activity
 * implement, and is cast back by kind, so kind and host type must agree or a ClassCastException
 * follows.
 */
package com.calvofen.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;

import unnamed.ExceptionThrower;

final class Workspace$ScreenButtonClickListener implements View.OnClickListener {
    public final int kind;
    final KeyEvent.Callback callback;

    public Workspace$ScreenButtonClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback callback = this.callback;
        switch (kind) {
            case 0:
                ((Workspace) callback).mLauncher.showOverviewMode();
                return;
            case 1: {
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) callback;
                int requestCode = ChoseAppsActivity.getRequestCode(choseAppsActivity);
                // By request code: 33 returns mSelectPkgs as a string list, 51, 68 and 69 hand off
                // to returnAppsStr, 35 to 37 return mSelectApps as components, and any other code
                // sets no result here; every path that shows no toast finishes the activity.
                if (requestCode != 33) {
                    if (requestCode != 51) {
                        if (requestCode != 68 && requestCode != 69) {
                            switch (requestCode) {
                                case 35:
                                case 36:
                                case 37: {
                                    ArrayList<ComponentName> selectApps = choseAppsActivity.mSelectApps;
                                    // Codes 35 to 37 need at least two selected apps; with fewer,
                                    // or a null list, a toast is shown and the activity stays
                                    // open.
                                    if (selectApps != null && selectApps.size() >= 2) {
                                        if (choseAppsActivity.mSelectApps == null) {
                                            choseAppsActivity.setResult(Activity.RESULT_CANCELED);
                                            break;
                                        }
                                        Intent intent = new Intent();
                                        intent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.mSelectApps);
                                        choseAppsActivity.setResult(Activity.RESULT_OK, intent);
                                        break;
                                    }
                                    Toast.makeText(choseAppsActivity, 2131952670, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                default:
                                    break;
                            }
                        } else {
                            choseAppsActivity.returnAppsStr();
                        }
                    } else {
                        // Code 51 allows at most four apps: five selected shows a toast and keeps
                        // the screen open, four or fewer return.
                        if (choseAppsActivity.mSelectApps.size() > 4) {
                            Toast.makeText(choseAppsActivity, 2131953122, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        choseAppsActivity.returnAppsStr();
                    }
                } else {
                    // Code 33 passes back package names rather than components.
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("intent_key_apps", choseAppsActivity.mSelectPkgs);
                    choseAppsActivity.setResult(Activity.RESULT_OK, intent);
                }
                choseAppsActivity.finish();
                return;
            }
            case 2: {
                HideAppsShowActivity hideAppsShowActivity = (HideAppsShowActivity) callback;
                int mode = HideAppsShowActivity.getMode(hideAppsShowActivity);
                // Mode 1001 opens the chooser for one package with request code 33, mode 1002
                // opens it for a list with code 69, and other modes do nothing; each code is sent
                // both as bound_request_code and as the activity request code, and both are among
                // those the kind 1 branch answers.
                if (mode != 1001) {
                    if (mode == 1002) {
                        ArrayList selectedApps = HideAppsShowActivity.getSelectedApps(hideAppsShowActivity);
                        String title = hideAppsShowActivity.getString(2131952773);
                        int initTrigger = ChoseAppsActivity.initTrigger;
                        // A null list is reported through ExceptionThrower.fail instead of
                        // starting the chooser.
                        if (selectedApps != null) {
                            Intent intent = new Intent(hideAppsShowActivity, ChoseAppsActivity.class);
                            intent.putParcelableArrayListExtra("bound_selected_apps", selectedApps);
                            intent.putExtra("bound_filter_apps", (String) null);
                            intent.putExtra("bound_request_code", 69);
                            intent.putExtra("bound_activity_title", title);
                            hideAppsShowActivity.startActivityForResult(intent, 69);
                        } else {
                            ExceptionThrower.fail("the param list cannot be null,you can make it a new ArrayList<ComponentName>() ");
                        }
                    }
                } else {
                    String selectedPkg = HideAppsShowActivity.getSelectedPkg(hideAppsShowActivity);
                    String title = hideAppsShowActivity.getString(2131953033);
                    int initTrigger = ChoseAppsActivity.initTrigger;
                    Intent intent = new Intent(hideAppsShowActivity, ChoseAppsActivity.class);
                    intent.putExtra("bound_selected_pkg", selectedPkg);
                    intent.putExtra("bound_request_code", 33);
                    intent.putExtra("bound_activity_title", title);
                    hideAppsShowActivity.startActivityForResult(intent, 33);
                }
                return;
            }
            // Any other kind treats the host as a ToolBarActivity.
            default:
                ((ToolBarActivity) callback).navigationOnClick();
                return;
        }
    }
}
