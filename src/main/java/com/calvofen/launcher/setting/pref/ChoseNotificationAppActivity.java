/*
 * Lets the user pick one app from the launcher's app list and saves it, together with the checked
 * row's title, as a setting value. startActivity stores the extra key in a static field that
 * onCreate and saveToPref read again, so it has to run before the activity is created. onCreate
 * turns the stored value into a pkg;class; key in mSelectPkgs, copies and sorts the model's apps,
 * and hands them to SelectorAdapter. The adapter draws radio rows from isChecked and reports the
 * checked row's title back through setCheckTitle. ItemClick replaces the selection with the tapped
 * row, and the confirm button calls saveToPref.
 */
package com.calvofen.launcher.setting.pref;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;
import com.calvofen.launcher.settings.SettingData;
import com.midelor.AppInfo;
import com.midelor.IconCache;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChoseNotificationAppActivity extends ToolBarActivity {
    /**
     * Name of the intent extra that carries the current value. It is static so saveToPref can
     * reuse it as the setting key, and each startActivity call overwrites it.
     */
    private static String SWITCH_CHOSE_NOTIFICATION_APP =null;
    public static final int DEFAULT_ORDER = 0;
    LauncherModel mModel;
    ArrayList<AppInfo> mApps;
    Drawable mDefaultDrawable;
    private SelectorAdapter mAppAdapter;
    private String mOldPkgs;
    /**
     * Title of the last checked row drawn by SelectorAdapter; saveToPref appends it to the saved
     * value.
     */
    private String isCheckTitle = null;
    private LinearLayout mButtonLayout;

    private ListView mListView;

    /**
     * Selection keys in pkg;class; form. ItemClick keeps at most one, and an empty list means the
     * control-panel entry is chosen.
     */
    final ArrayList<String> mSelectPkgs =new ArrayList<String>();

    /**
     * Example: package p with class p.C gives p;p.C;, the same form that onCreate rebuilds from
     * the stored value, so the two can be compared with equals.
     */
    private static String getSelectPkgs(AppInfo ai) {
        StringBuffer sb = new StringBuffer();
        sb.append(ai.componentName.getPackageName()).append(";").
                append(ai.componentName.getClassName()).append(";");
        return sb.toString();
    }

    public static void setCheckTitle(ChoseNotificationAppActivity content, String title) {
        content.isCheckTitle = title;
    }

    public static String getSelectPkgKey(AppInfo ai) {
        return getSelectPkgs(ai);
    }

    /**
     * The result path needs a SettingsActivity. For any other caller the cast throws, and the
     * intent is then started as a new task with no result returned.
     */
    public static void startActivity(FragmentActivity a, String key, String intentKey, int code) {
        final Intent intent = new Intent(a, ChoseNotificationAppActivity.class);
        SWITCH_CHOSE_NOTIFICATION_APP = intentKey;
        intent.putExtra(intentKey, key);
        try {
            ((SettingsActivity) a).startActivityForResult(intent, code);
        } catch (Exception e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }
    }

    /**
     * Tapping the control-panel entry leaves the list empty, which isChecked treats as that entry
     * being selected; tapping any other row makes it the sole selection.
     */
    public void ItemClick(View v) {
        final AppInfo ai = (AppInfo) v.getTag();
        mSelectPkgs.clear();
        if (!ai.title.equals(getString(R.string.gesture_double_control_panel))) {
            mSelectPkgs.add(getSelectPkgs(ai));
        }
        if (mAppAdapter != null) mAppAdapter.notifyDataSetChanged();
    }

    /**
     * Is the specified appInfo's activity checked?
     */
    public final boolean isChecked(AppInfo appInfo) {
        // The control-panel entry is checked exactly when nothing is selected. Other rows are
        // matched by key, and they stay unchecked while no earlier value was passed in.
        boolean checked = false;
        if (appInfo.title.equals(getString(R.string.gesture_double_control_panel))) {
            if (mSelectPkgs == null || mSelectPkgs.isEmpty() || mSelectPkgs.size() == 0) {
                checked = true;
            }
        } else if (mOldPkgs != null) {
            checked = mSelectPkgs.contains(getSelectPkgs(appInfo));
        }
        return checked;
    }

    @Override
    public final void onBackPressed() {
        // Back reports RESULT_OK with a cancel flag, so the caller tells a dismissal apart by the
        // extra rather than by the result code.
        Intent intent = new Intent();
        intent.putExtra("cancel", true);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_icon_selector);
        mModel = LauncherAppState.getInstance(this).getModel();
        mDefaultDrawable = IconCache.getDefaultIcon();
        mOldPkgs = getIntent().getStringExtra(SWITCH_CHOSE_NOTIFICATION_APP);
        mListView = findViewById(R.id.list_view);
        mButtonLayout = findViewById(R.id.button_bar);

        mSelectPkgs.clear();
        // The stored value is split on semicolons, and its first two fields are rebuilt into a
        // pkg;class; key that matches getSelectPkgs.
        if (mOldPkgs != null && !mOldPkgs.isEmpty()) {
            String[] selectPkgs = mOldPkgs.split(";");
            int count = selectPkgs.length;
            for (int p = 0; p < count; p = p + 3) {
                mSelectPkgs.add(selectPkgs[0] + ";" + selectPkgs[1] + ";");
            }
        }
        mButtonLayout.setVisibility(View.VISIBLE);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> saveToPref());
        // The model's list is cloned, so the call below and the sort work on a copy and leave the
        // model's own list order untouched.
        mApps = (ArrayList<AppInfo>) mModel.mBgAllAppsList.data.clone();
        Launcher.hideAndPfolderAppIfNeeds(this, mApps);
        // Sort order is the control-panel entry first, then selected apps, then titles by locale
        // collation, then component name. Example: with Zeta selected and Alpha not, the list
        // reads control panel, Zeta, Alpha.
        Collections.sort(mApps, new Comparator() {
            @Override
            public final int compare(Object o1, Object o2) {
                int res;
                AppInfo a = (AppInfo) o1;
                AppInfo b = (AppInfo) o2;
                if (a == null || b == null) {
                    return 0;
                }
                if (a.title.equals(getString(R.string.gesture_double_control_panel))) {
                    return -1;
                }
                if (b.title.equals(getString(R.string.gesture_double_control_panel))) {
                    return 1;
                }
                final Collator sCollator = Collator.getInstance();
                boolean aSelected = false;
                boolean bSelected = false;
                if (mSelectPkgs != null && !mSelectPkgs.isEmpty()) {
                    int index1 = mSelectPkgs.indexOf(ChoseNotificationAppActivity.getSelectPkgKey(a));
                    aSelected = index1 > -1;

                    int index2 = mSelectPkgs.indexOf(ChoseNotificationAppActivity.getSelectPkgKey(b));
                    bSelected = index2 > -1;
                }
                if (aSelected && !bSelected) {
                    return -1;
                } else if (bSelected && !aSelected) {
                    return 1;
                } else {
                    res = sCollator.compare(a.title.toString().trim(),
                            b.title.toString().trim());
                    if (res == 0) {
                        // Order by component name if titles match.
                        return a.componentName.compareTo(b.componentName);
                    }
                    return res;
                }
            }
        });
        mAppAdapter = new SelectorAdapter(this);
        mListView.setAdapter(mAppAdapter);
        Toolbar toolbar = findViewById(R.id.pref_my_toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // mApps is nulled here, and SelectorAdapter checks for null before reading it.
        mOldPkgs = null;
        mApps.clear();
        mApps = null;
        mDefaultDrawable = null;
        isCheckTitle = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("ShowToast")
    public final void saveToPref() {
        try {
            String oneShortcut = null;
            // Nothing is saved when no checked row has reported a title or when that title is the
            // control-panel entry; the empty-choice toast is shown instead.
            if (isCheckTitle != null && !isCheckTitle.isEmpty() && !isCheckTitle.equals(getString(R.string.gesture_double_control_panel))) {
                if (mSelectPkgs != null && !mSelectPkgs.isEmpty() && mSelectPkgs.size() != 0) {
                    String sn = mSelectPkgs.get(0);
                    String[] selectPkgs = sn.split(";");
                    StringBuffer oneShortcutBuffer = new StringBuffer();
                    // Example: selection p;p.C; with title Mail becomes p;p.C;Mail;, which is
                    // stored under the extra key set in startActivity.
                    oneShortcutBuffer.append(selectPkgs[0]).append(";").
                            append(selectPkgs[1]).append(";").append(isCheckTitle).append(";");
                    oneShortcut = oneShortcutBuffer.toString();
                }
            }
            if (oneShortcut != null && !oneShortcut.equals("") && !oneShortcut.isEmpty()) {
                final String key = SWITCH_CHOSE_NOTIFICATION_APP;
                SettingData.setNotificationAppsPkg(this, oneShortcut, key);
                Toast.makeText(this, R.string.shortcuts_saved_prompt, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.shortcuts_empty_prompt, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
