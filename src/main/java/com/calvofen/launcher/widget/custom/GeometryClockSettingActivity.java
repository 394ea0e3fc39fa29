/*
 * Lets the user configure one geometry clock widget: a shape set, a color palette and whether the
 * third slot shows weather or an alarm schedule, with a live preview and a save button that stores
 * the choice as JSON under the widget id. onCreate inflates the layout, starts a node request,
 * fills the built-in shape and color lists and attaches the two grid adapters, which read and
 * write this screen's selection fields directly. Request results pass through _access$parseNodes,
 * which groups beans in threes and, on the UI thread, replaces geometryBeans and calls refresh to
 * restore the stored selection. updatePreviewView and saveWidgetType turn the same selection state
 * into a three-item array; the first only redraws the preview, the second persists it and closes
 * the screen.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;
import com.calvofen.launcher.databinding.GeometryClockActivityLayoutBindingImpl;
import com.calvofen.launcher.settings.Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.midelor.util.ScreenUtils;
import com.midelor.util.ToastUtil;
import com.midelor.util.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ArrayUtilsKt;
import unnamed.Assertions;
import unnamed.BindingInflaterKt;
import unnamed.ItemSpacingDecoration;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class GeometryClockSettingActivity extends ToolBarActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays -1 unless the launching intent carries extras; see onCreate for the case of extras
     * without the key.
     */
    private int widgetId = -1;
    public GeometryClockActivityLayoutBindingImpl binding;
    /**
     * Index into the combined shape list, downloaded groups first, then built-in sets. The default
     * 2 is the third built-in set while no groups are loaded, but points at the third downloaded
     * group once three or more groups arrive and refresh finds no stored match.
     */
    private int selectedShape = 2;
    /**
     * Index into colorItems; 0, the empty entry, until refresh restores a stored color index.
     */
    private int selectedColor;
    /**
     * Built-in drawable id triples, one per built-in shape cell; index i pairs with shapeStrs[i],
     * which supplies the names that get saved, so both lists must keep the same order and length,
     * nine entries each.
     */
    private final ArrayList<int[]> shapeItems = new ArrayList<>();
    /**
     * Downloaded groups of beans, normally three each; onGeometryBeansLoaded replaces the contents
     * in place, so the adapters keep reading the same list object.
     */
    private final ArrayList<ArrayList<GeometryBean>> geometryBeans = new ArrayList<>();
    /**
     * Shape names saved for each built-in set, in date, clock, third-slot order; entry 0 is the
     * all-random triple that pairs with the empty first drawable entry.
     */
    static final ArrayList<String[]> shapeStrs = ArrayUtilsKt.arrayListOf(
            new String[]{"random", "random", "random"},
            new String[]{"circle", "round_square", "shape3"},
            new String[]{"square_small_corner", "round_pentagon", "hive"},
            new String[]{"heart", "circle", "heart"},
            new String[]{"amber", "shape8", "teardrop"},
            new String[]{"shape3", "heart", "circle"},
            new String[]{"circle", "square_small_corner", "circle"},
            new String[]{"circle", "teardrop", "circle"},
            new String[]{"amber", "circle", "round_square"});
    /**
     * Palettes for the color grid; a palette's position in this list is what gets saved as the
     * color index.
     */
    private final ArrayList<int[]> colorItems = new ArrayList<>();

    // Groups the downloaded nodes into sets of three shapes (date, clock, weather/schedule).
    public static final void _access$parseNodes(GeometryClockSettingActivity activity, ArrayList<NodeBean<GeometryBean>> list) {
        // Rebuilds only when the node count differs from three times the current group count, so a
        // repeat delivery of the same size is ignored. Example: 4 groups loaded and 12 nodes
        // arrive, so nothing happens. With 13 nodes there are 5 groups, and the last holds one
        // bean. An empty list always goes through, so the screen still refreshes.
        if (activity.geometryBeans.size() * 3 != list.size() || list.isEmpty()) {
            // Each new group is added to the result as soon as it is started, so a trailing group
            // with fewer than three beans is kept: 7 nodes give groups of 3, 3 and 1.
            ArrayList<ArrayList<GeometryBean>> groups = new ArrayList<>();
            ArrayList<GeometryBean> group = new ArrayList<>();
            for (NodeBean<GeometryBean> node : list) {
                if (group.size() >= 3) {
                    group = new ArrayList<>();
                }
                if (group.size() == 0) {
                    groups.add(group);
                }
                group.add(node.getResources());
                // Name and preview url are copied onto the bean because later code sees only
                // beans: refresh compares getName against stored shapes, and the preview and save
                // code read getPreview_url.
                node.getResources().setName(node.getName());
                node.getResources().setPreview_url(node.getPreview());
            }
            // The grouped list is handed to the UI thread, where the shared list is replaced and
            // the views refreshed.
            activity.runOnUiThread(() -> GeometryClockSettingActivity.onGeometryBeansLoaded(activity, groups));
        }
    }

    /**
     * check1's visibility is the only flag the preview and save code read for the third slot, so
     * hiding it here selects the alarm schedule type.
     */
    public static void selectAlarmScheduleType(GeometryClockSettingActivity activity) {
        activity.binding.typeContainer1.setSelected(false);
        activity.binding.typeContainer2.setSelected(true);
        activity.binding.check1.setVisibility(View.GONE);
        activity.binding.check2.setVisibility(View.VISIBLE);
        activity.updatePreviewView();
    }

    public static final void onGeometryBeansLoaded(GeometryClockSettingActivity geometryClockSettingActivity, ArrayList<ArrayList<GeometryBean>> arrayList) {
        // Cleared and refilled rather than reassigned, since the field is final and the shape
        // adapter reads this same list through getGeometryBeans.
        geometryClockSettingActivity.geometryBeans.clear();
        geometryClockSettingActivity.geometryBeans.addAll(arrayList);
        // refresh runs after the swap so stored shape names are matched against the new groups.
        geometryClockSettingActivity.refresh();
    }

    /**
     * Showing check1 makes the preview and save code emit geometry_type_weather for the third
     * slot.
     */
    public static void selectWeatherType(GeometryClockSettingActivity activity) {
        activity.binding.typeContainer1.setSelected(true);
        activity.binding.typeContainer2.setSelected(false);
        activity.binding.check1.setVisibility(View.VISIBLE);
        activity.binding.check2.setVisibility(View.GONE);
        activity.updatePreviewView();
    }

    // Pads the preview below the toolbar and the larger of the status bar / cutout insets.
    public static void applyPreviewInsets(GeometryClockSettingActivity activity, View view, WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        Insets statusBars = impl.getInsets(1);
        Insets cutout = impl.getInsets(128);
        View toolbar = activity.mToolbar;
        int minimumHeight;
        if (toolbar != null) {
            // The toolbar's minimum height is the reference; 56dp converted to pixels is used when
            // there is no toolbar.
            minimumHeight = toolbar.getMinimumHeight();
        } else {
            minimumHeight = ScreenUtils.dipToPixels(56);
        }
        View previewContainer = activity.binding.previewContainer;
        int top = statusBars.top;
        int cutoutTop = cutout.top;
        // Example: toolbar 168px, status bar 72px, cutout 96px gives top padding 168 / 2 + 96 =
        // 180px.
        int inset = top < cutoutTop ? cutoutTop : top;
        previewContainer.setPadding(0, minimumHeight / 2 + inset, 0, 0);
        // Height is 200dp plus the toolbar height, recomputed each time insets are applied.
        activity.binding.previewContainer.getLayoutParams().height = ScreenUtils.dipToPixels(200) + minimumHeight;
    }

    public final void refresh() {
        // Reads the JSON stored for this widget id; an empty string or the literal text null means
        // nothing usable is stored, and the weather type is shown by default.
        String widgetType = Setting.getWidgetType(this.widgetId, this);
        if (widgetType.length() > 0) {
            if (!Assertions.areEqual(widgetType, "null")) {
                List<GeometryItemBean> fromJson = new Gson().fromJson(widgetType, new TypeToken<List<? extends GeometryItemBean>>() {}.getType());
                // Selection is restored only from a three-item array; any other size leaves the
                // current indices unchanged but is still passed to the preview below.
                if (fromJson.size() == 3) {
                    // All three saved items carry the same color index, so the first one is
                    // enough.
                    this.selectedColor = fromJson.get(0).getBgColorIndex();
                    // A downloaded group matches when its three bean names equal the stored shapes
                    // in order; the last match wins.
                    for (ArrayList<GeometryBean> arrayList : this.geometryBeans) {
                        if (arrayList.size() == 3 && Assertions.areEqual(arrayList.get(0).getName(), fromJson.get(0).getBgShape()) && Assertions.areEqual(arrayList.get(1).getName(), fromJson.get(1).getBgShape()) && Assertions.areEqual(arrayList.get(2).getName(), fromJson.get(2).getBgShape())) {
                            this.selectedShape = this.geometryBeans.indexOf(arrayList);
                        }
                    }
                    // Built-in sets are checked after the groups, so a built-in match overrides a
                    // group match. Example: stored circle, round_square, shape3 matches entry 1,
                    // and with 4 groups loaded selectedShape becomes 5.
                    Iterator<String[]> it = shapeStrs.iterator();
                    while (it.hasNext()) {
                        String[] shapeTexts = it.next();
                        if (Assertions.areEqual(fromJson.get(0).getBgShape(), shapeTexts[0]) && Assertions.areEqual(fromJson.get(1).getBgShape(), shapeTexts[1]) && Assertions.areEqual(fromJson.get(2).getBgShape(), shapeTexts[2])) {
                            this.selectedShape = this.geometryBeans.size() + shapeStrs.indexOf(shapeTexts);
                        }
                    }
                    // The third item's type picks the third-slot option; any type other than
                    // weather selects the alarm schedule.
                    if (Assertions.areEqual(fromJson.get(2).getType(), "geometry_type_weather")) {
                        this.binding.typeContainer1.setSelected(true);
                        this.binding.typeContainer2.setSelected(false);
                        this.binding.check1.setVisibility(View.VISIBLE);
                        this.binding.check2.setVisibility(View.GONE);
                    } else {
                        this.binding.typeContainer1.setSelected(false);
                        this.binding.typeContainer2.setSelected(true);
                        this.binding.check1.setVisibility(View.GONE);
                        this.binding.check2.setVisibility(View.VISIBLE);
                    }
                    // The cover is shown only while a downloaded group is selected, matching the
                    // shape adapter's click handler.
                    this.binding.coverIv.setVisibility(this.selectedShape >= this.geometryBeans.size() ? View.GONE : View.VISIBLE);
                }
                // The preview gets the stored JSON unchanged, not a rebuilt array.
                this.binding.geometryClockView.updateType(widgetType);
            } else {
                this.binding.typeContainer1.setSelected(true);
                this.binding.typeContainer2.setSelected(false);
                this.binding.check1.setVisibility(View.VISIBLE);
                this.binding.check2.setVisibility(View.GONE);
            }
        } else {
            this.binding.typeContainer1.setSelected(true);
            this.binding.typeContainer2.setSelected(false);
            this.binding.check1.setVisibility(View.VISIBLE);
            this.binding.check2.setVisibility(View.GONE);
        }
        // Reached on success and on a failed request alike, so the loading view shown in onCreate
        // is hidden either way.
        this.binding.loading.setVisibility(View.GONE);
        // The adapter may not be set yet if refresh runs before onCreate has attached it; all
        // shape cells are rebound because both the count and the selected index may have changed.
        RecyclerView.Adapter<?> adapter = this.binding.shapeRv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.hideStatusBar(getWindow());
        Utilities.enableCutoutMode(getWindow());
        Intent intent = getIntent();
        // Bundle.getInt returns 0 when extras exist without appWidgetId, so -1 only covers a
        // missing intent or missing extras.
        this.widgetId = (intent == null || intent.getExtras() == null) ? -1 : intent.getExtras().getInt("appWidgetId");
        ViewDataBinding b = BindingInflaterKt.setContentView(this, R.layout.geometry_clock_activity_layout);
        this.binding = (GeometryClockActivityLayoutBindingImpl) b;
        // Stays visible until refresh runs, after either request success or failure.
        this.binding.loading.setVisibility(View.VISIBLE);
        // Taps on the cover view show a toast; it is visible only while a downloaded group is
        // selected.
        this.binding.coverIv.setOnClickListener(v -> ToastUtil.makeToastByText(this, 0, "This shape can not change color").show());
        Type geometryBeanType = new TypeToken<GeometryBean>() {}.getType();

        Request.Callback<GeometryBean> callback = new Request.Callback<GeometryBean>() {
            @Override
            public void onFail(Throwable throwable) {
                // On failure no groups are loaded, but refresh still restores any stored built-in
                // selection and hides the loading view.
                GeometryClockSettingActivity.this.runOnUiThread(() -> GeometryClockSettingActivity.this.refresh());
            }

            @Override
            public void onResult(ArrayList<NodeBean<GeometryBean>> list) {
                // Full results and upgrades go through the same parser, whose size check skips an
                // update with the node count already loaded.
                _access$parseNodes(GeometryClockSettingActivity.this, list);
            }

            @Override
            public void onUpgrade(ArrayList<NodeBean<GeometryBean>> list) {
                _access$parseNodes(GeometryClockSettingActivity.this, list);
            }

            // Only the parsed node lists are used.
            @Override
            public void onResult(String result) {
            }

            @Override
            public void onUpgrade(String result) {
            }
        };

        Request.Companion.requestNodes(this, "https://assets.example/clock/", "geometry_widget", "geometry-clock", callback, geometryBeanType);
        // Built-in drawable triples in the same order as shapeStrs; entry 0 is empty and drawn by
        // the shape adapter as a fixed drawable with overlay views.
        int[] emptyIntArray = new int[0];
        this.shapeItems.add(emptyIntArray);
        this.shapeItems.add(new int[]{2131231816, 2131231879, 2131231791});
        this.shapeItems.add(new int[]{2131231901, 2131231873, 2131231863});
        this.shapeItems.add(new int[]{2131231856, 2131231816, 2131231856});
        this.shapeItems.add(new int[]{2131231813, 2131231807, 2131231897});
        this.shapeItems.add(new int[]{2131231791, 2131231856, 2131231816});
        this.shapeItems.add(new int[]{2131231816, 2131231901, 2131231816});
        this.shapeItems.add(new int[]{2131231816, 2131231897, 2131231816});
        this.shapeItems.add(new int[]{2131231813, 2131231816, 2131231879});

        int[] emptyColorArray = new int[0];
        // Entry 0 is empty and drawn untinted by the color adapter; each later palette needs at
        // least three colors, one per shape.
        this.colorItems.add(emptyColorArray);
        this.colorItems.add(GeometryClockView.GEO_COLORS_1);
        this.colorItems.add(GeometryClockView.GEO_COLORS_2);
        this.colorItems.add(GeometryClockView.GEO_COLORS_3);
        this.colorItems.add(GeometryClockView.GEO_COLORS_4);
        this.colorItems.add(GeometryClockView.GEO_COLORS_5);
        this.colorItems.add(GeometryClockView.GEO_COLORS_6);
        this.colorItems.add(GeometryClockView.GEO_COLORS_7);
        this.colorItems.add(GeometryClockView.GEO_COLORS_8);
        this.colorItems.add(GeometryClockView.GEO_COLORS_9);
        this.colorItems.add(GeometryClockView.GEO_COLORS_10);

        // Both lists above are filled before the adapters are attached, so the first layout pass
        // sees their full sizes.
        this.binding.shapeRv.setAdapter(new GeometryClockSettingActivity$ShapeAdapter(this));
        this.binding.shapeRv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // Captured by the decoration below; it must equal the cell width the shape adapter sets on
        // bind.
        int widthPercent = ScreenUtils.widthPercent(45);
        final int itemWidth = widthPercent;
        this.binding.shapeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);

                // 12dp above and below each cell gives 24dp between rows.
                outRect.top = ScreenUtils.dipToPixels(12);
                outRect.bottom = ScreenUtils.dipToPixels(12);

                int left = ScreenUtils.widthPercent(100);
                // space is half the leftover width and betweenSpace a third of it. Example: a
                // 1080px screen and 486px cells leave 108px, so space is 54 and betweenSpace 36;
                // column 0 gets left 36 and column 1 gets 36 - (54 - 36) = 18.
                int space = (left - itemWidth * 2) / 2;
                int betweenSpace = (ScreenUtils.widthPercent(100) - itemWidth * 2) / 3;
                int columnIndex = position % 2;
                // Inside two 540px spans this places cells at 36 and 558, leaving three equal 36px
                // gaps across the row.
                outRect.left = betweenSpace - (space - betweenSpace) * columnIndex;
            }
        });
        this.binding.colorRv.setAdapter(new GeometryClockSettingActivity$ColorAdapter(this));
        // Three columns for the eleven palettes.
        this.binding.colorRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        this.binding.colorRv.addItemDecoration(new ItemSpacingDecoration(1));
        // Third-slot type options and the save button; each click goes through the static helpers.
        this.binding.typeContainer1.setOnClickListener(v -> GeometryClockSettingActivity.selectWeatherType(this));
        this.binding.typeContainer2.setOnClickListener(v -> GeometryClockSettingActivity.selectAlarmScheduleType(this));
        this.binding.save.setOnClickListener(v -> GeometryClockSettingActivity.saveWidgetType(this));
    }

    @Override
    public final void setupWindowInsets(View view, boolean applyIME) {
        // The IME flag is always passed as false, whatever the caller asks for.
        super.setupWindowInsets(view, false);
    }

    @Override
    public final void updateToolbarBackgroundColor() {
        // After the base styling, the toolbar is made untitled and transparent, with title and
        // navigation icon in color int -1 (all ARGB bits set, opaque white), so the preview shows
        // behind it.
        super.updateToolbarBackgroundColor();
        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setTitleTextColor(-1);
            Drawable navIcon = toolbar.getNavigationIcon();
            if (navIcon != null) {
                // SRC_IN keeps the icon's shape and replaces its color.
                navIcon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            }
            toolbar.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = this.toolbarContainer;
        if (view != null) {
            view.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        FrameLayout previewContainer = this.binding.previewContainer;
        // The listener returns the insets unconsumed, so the container's children still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(previewContainer, (v, insets) -> {
            GeometryClockSettingActivity.applyPreviewInsets(this, v, insets);
            return insets;
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static view reference that saveWidgetType reads to push a new configuration.
        GeometryClockView.sView = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button goes back, then still falls through to the base handling.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void saveWidgetType(GeometryClockSettingActivity activity) {
        // Item 0 is the date, item 1 the clock and item 2 weather or alarm schedule, chosen by
        // check1's visibility; all three share the selected color index.
        GeometryItemBean[] items = new GeometryItemBean[3];
        if (activity.selectedShape < activity.geometryBeans.size()) {
            // Downloaded groups are saved by preview_name, with the preview url and text color
            // copied from the matching bean.
            GeometryItemBean geometryItemBean = new GeometryItemBean("geometry_type_date", activity.selectedColor, activity.geometryBeans.get(activity.selectedShape).get(0).getPreview_name());
            geometryItemBean.setPreview_url(activity.geometryBeans.get(activity.selectedShape).get(0).getPreview_url());
            geometryItemBean.setText_color(activity.geometryBeans.get(activity.selectedShape).get(0).getText_color());
            items[0] = geometryItemBean;
            GeometryItemBean geometryItemBean2 = new GeometryItemBean("geometry_type_clock", activity.selectedColor, activity.geometryBeans.get(activity.selectedShape).get(1).getPreview_name());
            geometryItemBean2.setPreview_url(activity.geometryBeans.get(activity.selectedShape).get(1).getPreview_url());
            geometryItemBean2.setText_color(activity.geometryBeans.get(activity.selectedShape).get(1).getText_color());
            items[1] = geometryItemBean2;
            if (activity.binding.check1.getVisibility() == View.VISIBLE) {
                GeometryItemBean geometryItemBean3 = new GeometryItemBean("geometry_type_weather", activity.selectedColor, activity.geometryBeans.get(activity.selectedShape).get(2).getPreview_name());
                geometryItemBean3.setPreview_url(activity.geometryBeans.get(activity.selectedShape).get(2).getPreview_url());
                geometryItemBean3.setText_color(activity.geometryBeans.get(activity.selectedShape).get(2).getText_color());
                items[2] = geometryItemBean3;
            } else {
                GeometryItemBean geometryItemBean4 = new GeometryItemBean("geometry_type_alarm_schedule", activity.selectedColor, activity.geometryBeans.get(activity.selectedShape).get(2).getPreview_name());
                geometryItemBean4.setPreview_url(activity.geometryBeans.get(activity.selectedShape).get(2).getPreview_url());
                geometryItemBean4.setText_color(activity.geometryBeans.get(activity.selectedShape).get(2).getText_color());
                items[2] = geometryItemBean4;
            }
        } else {
            int position = activity.selectedShape - activity.geometryBeans.size();
            // An index past the built-in list falls back to entry 0, the random triple. Example: 4
            // groups and selectedShape 13 give position 9, out of range for nine entries, so 0 is
            // used.
            if (position >= shapeStrs.size()) {
                position = 0;
            }
            items[0] = new GeometryItemBean("geometry_type_date", activity.selectedColor, shapeStrs.get(position)[0]);
            items[1] = new GeometryItemBean("geometry_type_clock", activity.selectedColor, shapeStrs.get(position)[1]);
            if (activity.binding.check1.getVisibility() == View.VISIBLE) {
                items[2] = new GeometryItemBean("geometry_type_weather", activity.selectedColor, shapeStrs.get(position)[2]);
            } else {
                items[2] = new GeometryItemBean("geometry_type_alarm_schedule", activity.selectedColor, shapeStrs.get(position)[2]);
            }
        }
        // Stored under this widget id, then pushed to the live view through sView when one exists.
        String jsonString = new Gson().toJson(items);
        Setting.setWidgetType(activity, activity.widgetId, jsonString);
        GeometryClockView geometryClockView = GeometryClockView.sView;
        if (geometryClockView != null) {
            geometryClockView.updateTypeUsePreviewFirst(jsonString);
        }
        // The static random shape string and color index are reset to null and -1 before the
        // screen closes.
        GeometryClockView.randomShapesStr = null;
        GeometryClockView.randomColorIndex = -1;
        activity.finish();
    }

    public final void updatePreviewView() {
        // Builds the same three-item array as saveWidgetType but only redraws the preview; nothing
        // is stored. Both builders must change together or the saved widget will differ from the
        // preview.
        GeometryItemBean[] items = new GeometryItemBean[3];
        if (this.selectedShape < this.geometryBeans.size()) {
            GeometryItemBean geometryItemBean = new GeometryItemBean("geometry_type_date", this.selectedColor, this.geometryBeans.get(this.selectedShape).get(0).getPreview_name());
            geometryItemBean.setPreview_url(this.geometryBeans.get(this.selectedShape).get(0).getPreview_url());
            geometryItemBean.setText_color(this.geometryBeans.get(this.selectedShape).get(0).getText_color());
            items[0] = geometryItemBean;
            GeometryItemBean geometryItemBean2 = new GeometryItemBean("geometry_type_clock", this.selectedColor, this.geometryBeans.get(this.selectedShape).get(1).getPreview_name());
            geometryItemBean2.setPreview_url(this.geometryBeans.get(this.selectedShape).get(1).getPreview_url());
            geometryItemBean2.setText_color(this.geometryBeans.get(this.selectedShape).get(1).getText_color());
            items[1] = geometryItemBean2;
            if (this.binding.check1.getVisibility() == View.VISIBLE) {
                GeometryItemBean geometryItemBean3 = new GeometryItemBean("geometry_type_weather", this.selectedColor, this.geometryBeans.get(this.selectedShape).get(2).getPreview_name());
                geometryItemBean3.setPreview_url(this.geometryBeans.get(this.selectedShape).get(2).getPreview_url());
                geometryItemBean3.setText_color(this.geometryBeans.get(this.selectedShape).get(2).getText_color());
                items[2] = geometryItemBean3;
            } else {
                GeometryItemBean geometryItemBean4 = new GeometryItemBean("geometry_type_alarm_schedule", this.selectedColor, this.geometryBeans.get(this.selectedShape).get(2).getPreview_name());
                geometryItemBean4.setPreview_url(this.geometryBeans.get(this.selectedShape).get(2).getPreview_url());
                geometryItemBean4.setText_color(this.geometryBeans.get(this.selectedShape).get(2).getText_color());
                items[2] = geometryItemBean4;
            }
        } else {
            // Same fallback to entry 0 as in saveWidgetType.
            int position = this.selectedShape - this.geometryBeans.size();
            if (position >= shapeStrs.size()) {
                position = 0;
            }
            items[0] = new GeometryItemBean("geometry_type_date", this.selectedColor, shapeStrs.get(position)[0]);
            items[1] = new GeometryItemBean("geometry_type_clock", this.selectedColor, shapeStrs.get(position)[1]);
            if (this.binding.check1.getVisibility() == View.VISIBLE) {
                items[2] = new GeometryItemBean("geometry_type_weather", this.selectedColor, shapeStrs.get(position)[2]);
            } else {
                items[2] = new GeometryItemBean("geometry_type_alarm_schedule", this.selectedColor, shapeStrs.get(position)[2]);
            }
        }
        // updateType receives the array, as refresh does with the stored JSON.
        String jsonString = new Gson().toJson(items);
        this.binding.geometryClockView.updateType(jsonString);
    }

    @Keep
    public static final class GeometryBean {
        public static final int $stable = 8;
        /**
         * Fields start as empty strings, so a key absent from the JSON leaves an empty string
         * rather than null.
         */
        private String name = "";
        private String preview_url = "";
        private String preview_name = "";
        private String text_color = "";

        public final String getName() {
            return this.name;
        }

        public final void setName(String str) {
            this.name = str;
        }

        public final String getPreview_url() {
            return this.preview_url;
        }

        public final void setPreview_url(String str) {
            this.preview_url = str;
        }

        public final String getPreview_name() {
            return this.preview_name;
        }

        public final void setPreview_name(String str) {
            this.preview_name = str;
        }

        public final String getText_color() {
            return this.text_color;
        }

        public final void setText_color(String str) {
            this.text_color = str;
        }
    }

    /**
     * The shape adapter reaches the cover view through this getter.
     */
    public final GeometryClockActivityLayoutBindingImpl getBinding() {
        return this.binding;
    }

    public final int getSelectedShape() {
        return this.selectedShape;
    }

    /**
     * Callers must rebind the affected cells and call updatePreviewView themselves, as the shape
     * adapter's click handler does.
     */
    public final void setSelectedShape(int i) {
        this.selectedShape = i;
    }

    public final int getSelectedColor() {
        return this.selectedColor;
    }

    public final void setSelectedColor(int i) {
        this.selectedColor = i;
    }

    /**
     * Returns the live list, not a copy; the shape adapter indexes it directly.
     */
    public final ArrayList<int[]> getShapeItems() {
        return this.shapeItems;
    }

    public final ArrayList<ArrayList<GeometryBean>> getGeometryBeans() {
        return this.geometryBeans;
    }

    public final ArrayList<int[]> getColorItems() {
        return this.colorItems;
    }
}
