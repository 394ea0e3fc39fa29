/*
 * App picker screen. onCreate reads the preselected apps, title, selection limit and clicked
 * position from the intent, where bound_selected_apps replaces the normal selection. It then loads
 * every shortcut, sorts them, drops the filtered packages, moves the selected apps to the top and
 * builds a letter index for the RulerView. Tapping a row toggles its ComponentKey in selectedApps.
 * Done returns selectedApps under intent_key_apps along with the clicked position, and cancel
 * returns RESULT_CANCELED.
 */
package com.welrovan.select.activities;

import androidx.appcompat.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.R;
import com.welrovan.select.view.RulerView;
import com.midelor.ShortcutInfo;
import com.midelor.WordLocaleUtils;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.UserHandleCompat;

import java.util.Objects;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.AppViewHolder;
import unnamed.AppsScrollListener;
import unnamed.ListItemChoseAppBinding;
import unnamed.OnRulerChangeListener;

public class ChoseAppsActivity extends BaseCompatActivity implements OnRulerChangeListener {
    /**
     * Holds ShortcutInfo entries in display order: the selected apps first, then the rest in
     * sorted order.
     */
    public ArrayList allApps;
    /**
     * Holds a ComponentKey per chosen app, so the same component under another user counts as a
     * separate entry.
     */
    public ArrayList selectedApps;
    public RulerView rulerView;
    public RecyclerView recyclerView;
    public LinearLayout contentLayout;
    /**
     * Maps each ruler section to the adapter position of its first app. "1" always maps to 0, the
     * start of the selected block.
     */
    public final HashMap letterPositions = new HashMap();
    /**
     * With no extra, the number of apps that can be selected has no limit.
     */
    public int maxSelect = Integer.MAX_VALUE;
    /**
     * Taken from the launching intent and returned unchanged when Done is pressed. It is -1 when
     * absent.
     */
    public int clickPosition = -1;
    public String activityTitle;
    /*
     * Joined here: the launcher's own picker (com.calvofen.launcher.ChoseAppsActivity, named by
     * Workspace$ScreenButtonClickListener kinds 1 and 2) is this screen. Its callers send bound_* extras and read these.
     */
    public static int initTrigger;
    public ArrayList<ComponentName> mSelectApps;
    public ArrayList<String> mSelectPkgs;

    public static int getRequestCode(ChoseAppsActivity activity) {
        // Prefers bound_request_code, then extra_request_code, then 0.
        return activity.getIntent().getIntExtra("bound_request_code", activity.getIntent().getIntExtra("extra_request_code", 0));
    }

    /** Returns mSelectApps under intent_key_apps (read by Workspace$ScreenButtonClickListener). */
    public void returnAppsStr() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("intent_key_apps", mSelectApps);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * The request code is sent both as an extra and as the result code.
     */
    public static void launch(Activity activity, ArrayList list, String filterPackages, String title, int requestCode, int maxSelect) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra("extra_selected_apps", list);
        intent.putExtra("extra_filter_pkgs", filterPackages);
        intent.putExtra("extra_request_code", requestCode);
        intent.putExtra("extra_activity_title", title);
        intent.putExtra("extra_max_select", maxSelect);
        // filterPackages is a single string. onCreate drops every app whose package name appears
        // inside it.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override  //AppCompatActivity中的方法
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558786);
        Intent intent = getIntent();
        if (intent != null) {
            this.selectedApps = intent.getParcelableArrayListExtra("extra_selected_apps");
            this.activityTitle = intent.getStringExtra("extra_activity_title");
            this.maxSelect = intent.getIntExtra("extra_max_select", this.maxSelect);
            this.clickPosition = intent.getIntExtra("extra_click_position", -1);
            // When present, this list is wrapped into ComponentKeys for the current user, and
            // these replace any extra_selected_apps. The title then comes from
            // bound_activity_title, which is null if that extra is missing.
            ArrayList<ComponentName> bound = intent.getParcelableArrayListExtra("bound_selected_apps");
            if (bound != null) {
                this.selectedApps = new ArrayList();
                for (ComponentName cn : bound) {
                    this.selectedApps.add(new ComponentKey(cn, UserHandleCompat.myUserHandle()));
                }
                this.activityTitle = intent.getStringExtra("bound_activity_title");
            }
        }

        this.recyclerView = findViewById(R.id.dpl_apps_list);
        this.contentLayout = findViewById(R.id.dpl_content);
        this.rulerView = findViewById(R.id.dpl_ruler_view);
        this.rulerView.setOnRulerChangeListener(this);
        this.contentLayout.setVisibility(View.VISIBLE);

        ((Button) findViewById(R.id.dpl_done)).setOnClickListener(view -> {
            Intent intent1 = new Intent();
            intent1.putParcelableArrayListExtra("intent_key_apps", this.selectedApps);
            intent1.putExtra("extra_click_position", this.clickPosition);
            // The caller receives the selected apps and the clicked position.
            setResult(Activity.RESULT_OK, intent1);
            finish();
        });
        ((Button) findViewById(R.id.dpl_cancel)).setOnClickListener(view -> {
            // The caller receives no selection.
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        // Loaded only when null. onDestroy sets it back to null, so each new creation loads it
        // again.
        if (this.allApps == null) {
            this.allApps = ShortcutInfo.getAllShortcuts();
            this.allApps.size();
        }
        Collections.sort(this.allApps, (left, right) -> {
            String otherName = "";
            int result = 1;
            ShortcutInfo info = (ShortcutInfo) left;
            ShortcutInfo other = (ShortcutInfo) right;
            boolean priority = info.isPriority;
            // Priority items come first. A left item with no componentName, and the same
            // priority, returns -1, or 0 when the right item has no componentName either.
            if (priority != other.isPriority) {
                if (!priority) {
                    return result;
                }
            } else if (info.componentName != null) {
                if (other.componentName == null) {
                    return result;
                }
                String title = info.title;
                String name;
                if (title == null) {
                    name = "";
                } else {
                    name = title.trim();
                }
                if (name.length() == 0) {
                    name = "";
                } else if (!name.substring(0, 1).matches("[a-zA-Z]+")) {
                    name = WordLocaleUtils.getInstance().getSortKey(name);
                }
                String otherTitle = other.title;
                String trimmed;
                if (otherTitle == null) {
                    trimmed = "";
                } else {
                    trimmed = otherTitle.trim();
                }
                if (trimmed.length() != 0) {
                    if (trimmed.substring(0, 1).matches("[a-zA-Z]+")) {
                        otherName = trimmed;
                    } else {
                        otherName = WordLocaleUtils.getInstance().getSortKey(trimmed);
                    }
                }
                // Names are compared with the locale's Collator. When the names tie, the
                // componentNames decide, so the order is stable for apps with equal titles.
                result = Collator.getInstance().compare(name, otherName);
                if (result == 0) {
                    result = info.componentName.compareTo(other.componentName);
                }
                return result;
            }
            return priority == other.isPriority && other.componentName == null ? 0 : -1;
        });

        String exlude = getIntent().getStringExtra("extra_filter_pkgs");
        if (!TextUtils.isEmpty(exlude)) {
            ArrayList strings = new ArrayList();
            for (ShortcutInfo info : (ArrayList<ShortcutInfo>) this.allApps) {
                ComponentName cn = info.componentName;
                // The match is a substring test of the package name within the filter string, not
                // an exact match against each listed package.
                if (cn != null && exlude.contains(cn.getPackageName())) {
                    Objects.toString(info.componentName);
                    strings.add(info);
                }
            }
            this.allApps.removeAll(strings);
        }

        ArrayList selectedList = new ArrayList();
        if (this.selectedApps == null) {
            this.selectedApps = new ArrayList();
        }
        for (ShortcutInfo info : (ArrayList<ShortcutInfo>) this.allApps) {
            // Entries without an intent are never marked selected, even if their key is in
            // selectedApps.
            if (info.intent != null) {
                ComponentKey cKey = new ComponentKey(info.componentName, UserHandleCompat.fromUser(info.userHandle));
                if (this.selectedApps.contains(cKey)) {
                    selectedList.add(info);
                }
            }
        }

        // The selected entries move to the front and keep their sorted order among themselves.
        this.allApps.removeAll(selectedList);
        //将已选的item集中到全部列表allApps的前端, index = 0
        this.allApps.addAll(0, selectedList);

        ArrayList letterList = new ArrayList();
        this.letterPositions.clear();
        this.letterPositions.put("1", 0);
        // Indexing starts after the selected block. For example, with two selected apps followed
        // by "Alarm" and "Browser", "A" maps to 2 and "B" maps to 3. All sections that do not
        // start with a letter share the single "#" entry, placed at the first such app.
        for (int i = selectedList.size(); i < this.allApps.size(); i++) {
            String section = WordLocaleUtils.getInstance().getFirstLetter(((ShortcutInfo) this.allApps.get(i)).title).toUpperCase();
            if (!TextUtils.isEmpty(section)) {
                char c = section.charAt(0);
                if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                    if (!letterList.contains("#")) {
                        letterList.add("#");
                        this.letterPositions.put("#", i);
                    }
                    continue;
                }
            }
            if (!letterList.contains(section)) {
                letterList.add(section);
                this.letterPositions.put(section, i);
            }
        }

        // The ruler string is "1" followed by the sections in first-seen order, for example
        // "1AB#".
        StringBuilder sb = new StringBuilder();
        sb.append("1");
        for (int i = 0; i < letterList.size(); i++) {
            sb.append((String) letterList.get(i));
        }
        this.rulerView.setLetterSets(sb.toString());
        this.recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public final int getItemCount() {
                return allApps != null ? allApps.size() : 0;
            }

            @Override
            public long getItemId(int position) {
                // Positions serve as item ids.
                return position;
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                AppViewHolder appHolder = (AppViewHolder) holder;
                ShortcutInfo shortcutInfo = (ShortcutInfo) allApps.get(position);
                appHolder.binding.choseAppTitle.setText(shortcutInfo.title);
                appHolder.binding.choseAppIcon.setImageBitmap(shortcutInfo.icon);
                ComponentKey entry = new ComponentKey(shortcutInfo.componentName, UserHandleCompat.fromUser(shortcutInfo.userHandle));
                appHolder.binding.choseAppCheck.setChecked(selectedApps.contains(entry));
                // A tap on the row toggles the app in selectedApps, up to maxSelect apps.
                appHolder.itemView.setOnClickListener(v -> {
                    if (selectedApps.contains(entry)) {
                        selectedApps.remove(entry);
                    } else if (selectedApps.size() < maxSelect) {
                        selectedApps.add(entry);
                    }
                    // The check state is read again after the toggle, so a tap beyond maxSelect
                    // leaves the box unchecked.
                    appHolder.binding.choseAppCheck.setChecked(selectedApps.contains(entry));
                });
            }

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ListItemChoseAppBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(ChoseAppsActivity.this), R.layout.list_item_chose_app, parent, false);
                AppViewHolder holder = new AppViewHolder(dataBinding.getRoot());
                holder.binding = dataBinding;
                return holder;
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The scroll listener is given this activity.
        this.recyclerView.addOnScrollListener(new AppsScrollListener(this));
    }

    /** Scrolls the list to the first app of the touched section ("1": the selected apps). */
    @Override
    public final void onRulerChanged(String letter) {
        // A section that has no entry gives null, and then the list does not move.
        Integer position = (Integer) this.letterPositions.get(letter);
        if (position != null) {
            ((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared and released, so a new onCreate loads the list again.
        this.allApps.clear();
        this.allApps = null;
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        // super.onPostCreate installs the toolbar as the action bar, so the title must be set
        // after it.
        super.onPostCreate(bundle);
        if (this.activityTitle != null) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(this.activityTitle);
            }
        }
    }
}
