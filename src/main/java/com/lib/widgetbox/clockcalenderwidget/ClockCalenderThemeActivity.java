/*
 * Shows clock and calendar themes fetched from a remote list in a three-column grid, filtered to
 * suit the widget that opened the activity, and sends the chosen theme back by broadcast. onCreate
 * reads the widget ID and type from the intent, inflates the binding, wires the grid to themeItems
 * through a shared span-size lookup, and starts the fetch with the activity as callback. Results
 * from onResult or onUpgrade pass through showThemes, which filters them and swaps the list on the
 * UI thread. The apply button broadcasts selectedBean, if one is set, with the widget ID and the
 * bean as JSON, then closes.
 */
package com.lib.widgetbox.clockcalenderwidget;

import com.calvofen.launcher.R;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.midelor.ToolbarActivity;
import com.midelor.util.ScreenUtils;
import com.midelor.util.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ArrayUtilsKt;
import unnamed.Assertions;
import unnamed.ClockCalenderThemeAdapter;
import unnamed.ClockCalenderThemeLayoutBinding;
import unnamed.CalendarItemDecoration;
import unnamed.CalendarSpanSizeLookup;
import com.google.gson.Gson;
import com.midelor.util.ToastUtil;
import android.content.Intent;

public final class ClockCalenderThemeActivity extends ToolbarActivity implements Request.Callback<ClockCalendarBean> {
    public ClockCalenderThemeLayoutBinding binding;
    /**
     * True when the launching widget_type is one of supportedTypes. It decides which half of the
     * themes showThemes keeps, and it is passed to the span lookup and the item decoration.
     */
    public boolean widgetTypeListed;
    public final int gridSpacing = ScreenUtils.dipToPixels(16);
    /**
     * Shared by reference with CalendarSpanSizeLookup, so it is only cleared and refilled, never
     * replaced, and only inside runOnUiThread.
     */
    public final ArrayList themeItems = new ArrayList();
    /**
     * The six type keys that count as one group, used both to classify the launching widget and to
     * filter themes.
     */
    public final ArrayList<String> supportedTypes = ArrayUtilsKt.arrayListOf(new String[]{"nice_calendar_1", "nice_calendar_2", "nice_calendar_3", "nice_calendar_4", "nice_calendar_5", "nice_calendar_6"});

    public int widgetId = -1;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read by the apply button; while it is null, applying only shows a toast.
     */
    public ClockCalendarBean selectedBean;

    public ClockCalenderThemeLayoutBinding getBinding() {
        // Throws when read before onCreate assigns the binding.
        ClockCalenderThemeLayoutBinding current = this.binding;
        if (current == null) {
            Assertions.throwUninitialized("binding");
            throw null;
        }
        return current;
    }

    public void showThemes(ArrayList<NodeBean<ClockCalendarBean>> data) {
        int size = data.size();
        ArrayList<ClockCalendarBean> filteredList = new ArrayList<>();

        for (NodeBean<ClockCalendarBean> item : data) {
            // Each node's name and preview are copied into its bean first, so every kept bean
            // carries them.
            item.getResources().setName(item.getName());
            item.getResources().setPreivewUrl(item.getPreview());
            // فقط تم‌های هم‌گروه با نوع ویجت و با نسخه ۲ یا بالاتر نمایش داده می‌شوند
            boolean load = false;
            // Example: launched with "nice_calendar_3", widgetTypeListed is true. A bean of type
            // "nice_calendar_5" at version 2 is kept, the same type at version 1 is dropped, and
            // any type outside supportedTypes is dropped. Launched with any other type, only beans
            // outside supportedTypes survive, still subject to version 2 or above.
            if (!widgetTypeListed) {
                if (!supportedTypes.contains(item.getResources().getType())) {
                    load = true;
                }
            } else if (supportedTypes.contains(item.getResources().getType())) {
                load = true;
            }
            if (load && item.getResources().getVersion() >= 2) {
                filteredList.add(item.getResources());
            }
        }

        // اجرای بروزرسانی رابط کاربری در نخ اصلی
        runOnUiThread(() -> {
            getBinding().loadingView.setVisibility(View.GONE);
            // The filtered list is built beforehand and only copied into themeItems here, so the
            // adapter and span lookup see the change on the UI thread.
            themeItems.clear();
            themeItems.addAll(filteredList);
            getBinding().recyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void onBackPressed() {
        // While a preview is open, back only closes it; a second press leaves the activity.
        if (this.getBinding().previewLayout.getVisibility() == View.VISIBLE) {
            this.getBinding().previewLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the apply broadcast, so the receiver can tell which widget to update.
        widgetId = getIntent().getIntExtra("widget_id", AppWidgetManager.INVALID_APPWIDGET_ID);

        String type = getIntent().getStringExtra("widget_type");
        // A missing type becomes empty, which is not in supportedTypes, so the activity falls into
        // the unlisted mode.
        if (type == null) {
            type = "";
        }
        this.widgetTypeListed = this.supportedTypes.contains(type);

        // The binding must exist before setContentView and before any getBinding call below.
        this.binding = new ClockCalenderThemeLayoutBinding(getLayoutInflater().inflate(R.layout.clock_calender_theme_layout, null));
        setContentView(this.binding.getRoot());

        Utilities.hideStatusBar(getWindow());
        Utilities.enableCutoutMode(getWindow());

        getBinding().themeList.setAdapter(new ClockCalenderThemeAdapter(this));

        final CalendarSpanSizeLookup spanSizeLookup = new CalendarSpanSizeLookup(themeItems, widgetTypeListed);
        RecyclerView themeList = getBinding().themeList;
        // Three spans, vertical orientation (1), not reversed; the span lookup decides how many
        // spans each item of themeItems takes.
        GridLayoutManager manager = new GridLayoutManager(this, 3, 1, false);
        manager.setSpanSizeLookup(spanSizeLookup);
        themeList.setLayoutManager(manager);

        // The decoration gets the same lookup, so its spacing follows the same span layout.
        getBinding().themeList.addItemDecoration(new CalendarItemDecoration(gridSpacing, null, widgetTypeListed, spanSizeLookup));

        // دریافت داده‌ها
        TypeToken token = new TypeToken<ClockCalendarBean>() {};
        java.lang.reflect.Type typeToken = token.getType();
        HashMap map = Request.requestMap;
        typeToken.getClass();
        // Results come back to this activity through onResult, onUpgrade or onFail. The loading
        // view stays visible until showThemes or onFail hides it.
        Request.Companion.fetch(this, "https://assets.widgetserver.example/clock/", "calendar", "calendar", this, typeToken);

        getBinding().cancelButton.setOnClickListener(v -> finish());

        getBinding().applyButton.setOnClickListener(v -> {
            ClockCalendarBean clockCalendarBean = selectedBean;
            if (clockCalendarBean != null) {
                Intent intent = new Intent("clock_calendar_refresh_action");
                // Limits delivery to receivers in this app's own package.
                intent.setPackage(getPackageName());
                intent.putExtra("widget_id", widgetId);
                // The bean travels as Gson JSON, so the receiver has to parse it back into a
                // ClockCalendarBean.
                intent.putExtra("widget_bean", new Gson().toJson(clockCalendarBean));
                clockCalendarBean.getClass();
                intent.putExtra("widget_type", clockCalendarBean.getType());
                sendBroadcast(intent);
                finish();
                return;
            }
            // With no selection, the activity still closes after the toast.
            ToastUtil.makeToastByText(this, 0, "No Change").show();
            finish();
        });
    }

    @Override
    public void setupWindowInsets(View rootView, boolean applyPadding) {
        // Always uses the binding root with padding applied, whatever arguments the caller passes.
        super.setupWindowInsets(this.getBinding().getRoot(), true);
    }

    @Override
    public void onResult(ArrayList<NodeBean<ClockCalendarBean>> list) {
        this.showThemes(list);
    }

    /**
     * Plain-text results are ignored; only the parsed list updates the grid.
     */
    @Override
    public void onResult(String str) {
    }

    @Override
    public void onFail(Throwable t) {
        // On failure only the loading view is hidden, so the grid stays as it was, which is empty
        // if nothing had loaded.
        runOnUiThread(() -> getBinding().loadingView.setVisibility(View.GONE));
    }

    @Override
    public void onUpgrade(ArrayList<NodeBean<ClockCalendarBean>> arrayList) {
        // An upgraded list takes the same path as a first result and replaces the grid's contents.
        this.showThemes(arrayList);
    }

    @Override
    public void onUpgrade(String str) {
        str.getClass();
    }
}
