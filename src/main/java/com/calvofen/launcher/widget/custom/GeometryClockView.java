/*
 * Draws three filled shapes side by side across the widget container, each coloured from one
 * three-colour palette, with a text for its slot (date, time, next alarm time, or a weather
 * placeholder) centred on it. The configuration is a JSON list of three GeometryItemBean entries
 * given to updateType; an "update_widget_cfg" broadcast for "Geometry_clock" rewrites every
 * entry's shape name and preview url, persists the JSON through Setting, then reapplies it. A
 * ticker posted on attach and removed on detach redraws at each whole minute. The random palette
 * and random shapes live in static fields, so every instance shares them.
 */
package com.calvofen.launcher.widget.custom;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.calvofen.launcher.settings.Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midelor.util.CollectionUtils;
import com.weather.widget.LiuDigtalClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AndroidCompat;

/**
 * The launcher's geometry clock widget (GeometryClockWidget, layout widget_geometry_clock), driven
 * by GeometryClockSettingActivity, Workspace$BasicWidgetActionListener and
 * RollPhotoLibWrapView$WidgetRefreshReceiver. widgetType holds the
 * three GeometryItemBean slots (date, clock, weather or alarm schedule); each slot is drawn as its
 * named shape in one colour of the chosen palette, with its text on it.
 */
public final class GeometryClockView extends OSBasicWidget {
    public static final int[] GEO_COLORS_1 = {0xFFFF6B6B, 0xFFFFD93D, 0xFF6BCB77};
    public static final int[] GEO_COLORS_2 = {0xFF4D96FF, 0xFF9B5DE5, 0xFFF15BB5};
    public static final int[] GEO_COLORS_3 = {0xFF264653, 0xFF2A9D8F, 0xFFE9C46A};
    public static final int[] GEO_COLORS_4 = {0xFFF4A261, 0xFFE76F51, 0xFF8AB17D};
    public static final int[] GEO_COLORS_5 = {0xFF3D5A80, 0xFF98C1D9, 0xFFEE6C4D};
    public static final int[] GEO_COLORS_6 = {0xFF7209B7, 0xFF4361EE, 0xFF4CC9F0};
    public static final int[] GEO_COLORS_7 = {0xFFFFAFCC, 0xFFBDE0FE, 0xFFCDB4DB};
    public static final int[] GEO_COLORS_8 = {0xFF606C38, 0xFFDDA15E, 0xFFBC6C25};
    public static final int[] GEO_COLORS_9 = {0xFF222222, 0xFF555555, 0xFFE63946};
    public static final int[] GEO_COLORS_10 = {0xFF00B4D8, 0xFF0077B6, 0xFF90E0EF};
    /**
     * Indexed by bgColorIndex minus one, so stored indexes run 1 to 10; any other value falls back
     * to the shared random palette.
     */
    private static final int[][] PALETTES = {GEO_COLORS_1, GEO_COLORS_2, GEO_COLORS_3, GEO_COLORS_4, GEO_COLORS_5, GEO_COLORS_6, GEO_COLORS_7, GEO_COLORS_8, GEO_COLORS_9, GEO_COLORS_10};
    /** Built-in shape names that "random" draws from. */
    private static final String[] SHAPES = {"circle", "round_square", "square_small_corner", "round_pentagon", "hive", "heart", "amber", "shape3", "shape8", "teardrop"};
    /**
     * Slot types used when there is no valid configuration, in left-to-right order.
     */
    private static final String[] DEFAULT_TYPES = {"geometry_type_date", "geometry_type_clock", "geometry_type_weather"};

    /** The widget whose settings screen is open (set by Workspace$BasicWidgetActionListener, cleared by the screen). */
    public static GeometryClockView sView;
    /** Shapes picked for the "random" set; kept until the settings screen saves again. */
    public static String[] randomShapesStr;
    /** Palette (1 to 10) picked for colour entry 0 (random); -1 until one is picked. */
    public static int randomColorIndex = -1;

    /**
     * Either null or exactly three entries (enforced in updateType), so the draw helpers can call
     * get(0) to get(2) without a range check.
     */
    private List<GeometryItemBean> items;
    private Paint paint;
    private final BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            GeometryClockView geometryView = GeometryClockView.this;
            // Only update_widget_cfg broadcasts for the Geometry_clock type are handled.
            if (TextUtils.equals(intent.getAction(), "update_widget_cfg")
                    && TextUtils.equals(intent.getStringExtra("type"), "Geometry_clock")) {
                String name = intent.getStringExtra("name");
                String url = intent.getStringExtra("url");
                Gson gson = new Gson();
                // Parses the view's current widgetType, not a config from the intent; only the
                // shape name and preview url come from the broadcast.
                ArrayList<GeometryItemBean> list = gson.fromJson(geometryView.widgetType, new TypeToken<ArrayList<GeometryItemBean>>() {}.getType());
                if (CollectionUtils.isNotEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        // Every item gets the same preview url and a numbered shape, e.g. name
                        // "star" gives "star_1", "star_2".
                        list.get(i).setPreview_url(url);
                        list.get(i).setBgShape(name + "_" + (i + 1));
                    }
                }
                String json = gson.toJson(list);
                // A list that failed to parse serializes as "null", so nothing is saved or applied
                // in that case.
                if (!TextUtils.isEmpty(json) && !TextUtils.equals(json, "null")) {
                    // The config is persisted before it is applied to the view.
                    Setting.setWidgetType(geometryView.getContext(), geometryView.widgetId, json);
                    geometryView.updateType(json);
                }
            }
        }
    };
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // Reschedules for the next minute boundary of the epoch clock: at 45,300 ms into a
            // minute the delay is 60000 - 45300 = 14700 ms.
            postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
        }
    };

    public GeometryClockView(Context context, AttributeSet attrs) throws IOException {
        super(context, attrs);
        setWillNotDraw(false);
        // Like the other clock widgets, this takes the clock intent from LiuDigtalClock.
        setOnClickListener(v -> {
            Context ctx = getContext();
            try {
                // Any exception from building or starting the intent is swallowed, so a tap with
                // no matching activity does nothing.
                ctx.startActivity(LiuDigtalClock.getClockIntent(ctx));
            } catch (Exception ignored) {
            }
        });
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void updateType(String type) {
        super.updateType(type);
        List<GeometryItemBean> list = null;
        if (!TextUtils.isEmpty(type)) {
            try {
                // Malformed JSON is caught and treated the same as an empty type.
                list = new Gson().fromJson(type, new TypeToken<List<GeometryItemBean>>() {}.getType());
            } catch (RuntimeException ignored) {
            }
        }
        // A list of any other length is dropped, which makes drawing use the defaults: random
        // palette, random shapes, date/clock/weather text in white.
        this.items = list != null && list.size() == 3 ? list : null;
        invalidate();
    }

    /** Applies the type saved by the settings screen at once; downloaded sets draw their shape by name. */
    public void updateTypeUsePreviewFirst(String type) {
        // Currently identical to updateType.
        updateType(type);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting runs the ticker at once, which draws and schedules the first minute-aligned
        // tick.
        post(this.ticker);
        try {
            // Registration failures are ignored; the matching unregister in onDetachedFromWindow
            // also ignores the exception thrown when the receiver was never registered.
            AndroidCompat.registerReceiverCompat(getContext(), this.updateBroadcastReceiver, new IntentFilter("update_widget_cfg"), null, Context.RECEIVER_NOT_EXPORTED);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the ticker would keep reposting itself and holding the view after it leaves
        // the window.
        removeCallbacks(this.ticker);
        try {
            getContext().unregisterReceiver(this.updateBroadcastReceiver);
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View box = this.mWidgetContainer;
        // Nothing is drawn until the container has been laid out with a non-zero size.
        if (box == null || box.getWidth() == 0 || box.getHeight() == 0) {
            return;
        }
        if (this.paint == null) {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setTextAlign(Paint.Align.CENTER);
        }
        int[] colors = palette();
        // The container is split into three equal slots and the radius is 45% of the smaller of
        // slot width and height: a 900x300 container gives slots of 300, r = 135, and centres at
        // left+150, left+450 and left+750.
        float slot = box.getWidth() / 3f;
        float r = Math.min(slot, box.getHeight()) * 0.45f;
        float cy = box.getTop() + box.getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            float cx = box.getLeft() + slot * (i + 0.5f);
            // Every palette holds three colours, so slot i takes colour i.
            this.paint.setColor(colors[i % colors.length]);
            canvas.drawPath(shapePath(shapeAt(i), cx, cy, r), this.paint);
            this.paint.setColor(textColor(i));
            this.paint.setTextSize(r * 0.4f);
            // Ascent is negative and descent positive, so subtracting half their sum centres the
            // glyphs on cy: ascent -40 and descent 10 put the baseline at cy+15.
            canvas.drawText(slotText(i), cx, cy - (this.paint.ascent() + this.paint.descent()) / 2, this.paint);
        }
    }

    private int[] palette() {
        // Only the first entry's colour index is read; it picks the palette for all three slots.
        int index = this.items != null ? this.items.get(0).getBgColorIndex() : 0;
        if (index < 1 || index > PALETTES.length) {
            if (randomColorIndex < 1) {
                // Picked once and kept in a static field, so all geometry clocks share it until
                // something resets it.
                randomColorIndex = 1 + new Random().nextInt(PALETTES.length);
            }
            index = randomColorIndex;
        }
        return PALETTES[index - 1];
    }

    private String shapeAt(int i) {
        String name = this.items != null ? this.items.get(i).getBgShape() : "random";
        if (!"random".equals(name)) {
            return name;
        }
        if (randomShapesStr == null) {
            Random random = new Random();
            // Each slot is drawn independently from SHAPES, so the same shape may appear more than
            // once; the set is kept statically like the random palette.
            randomShapesStr = new String[]{SHAPES[random.nextInt(SHAPES.length)], SHAPES[random.nextInt(SHAPES.length)], SHAPES[random.nextInt(SHAPES.length)]};
        }
        return randomShapesStr[i];
    }

    private int textColor(int i) {
        String color = this.items != null ? this.items.get(i).getText_color() : null;
        if (!TextUtils.isEmpty(color)) {
            try {
                // Accepts Color.parseColor formats such as "#RRGGBB"; an unparsable string falls
                // through to white.
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return Color.WHITE;
    }

    private String slotText(int i) {
        String type = this.items != null ? this.items.get(i).getType() : DEFAULT_TYPES[i];
        long now = System.currentTimeMillis();
        if ("geometry_type_date".equals(type)) {
            // Short weekday and day of month, for example "Mon 5".
            return DateFormat.format("EEE d", now).toString();
        }
        if ("geometry_type_clock".equals(type)) {
            // The 12-hour pattern carries no AM/PM marker.
            return DateFormat.format(DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm", now).toString();
        }
        if ("geometry_type_alarm_schedule".equals(type)) {
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            AlarmManager.AlarmClockInfo next = alarmManager != null ? alarmManager.getNextAlarmClock() : null;
            // The next alarm is always shown in 24-hour form, whatever the clock setting, and
            // "--:--" when none is set.
            return next != null ? DateFormat.format("HH:mm", next.getTriggerTime()).toString() : "--:--";
        }
        // Weather slot: no temperature is known to this view.
        return "--°";
    }

    private static Path shapePath(String name, float cx, float cy, float r) {
        Path path = new Path();
        // Each shape fits a box of about radius r around the centre; "circle" and any unknown name
        // use the default circle.
        switch (name) {
            case "round_square":
                path.addRoundRect(cx - r, cy - r, cx + r, cy + r, r * 0.35f, r * 0.35f, Path.Direction.CW);
                break;
            case "square_small_corner":
                path.addRoundRect(cx - r, cy - r, cx + r, cy + r, r * 0.12f, r * 0.12f, Path.Direction.CW);
                break;
            case "shape3":
                polygon(path, 3, cx, cy, r);
                break;
            case "amber":
                polygon(path, 4, cx, cy, r);
                break;
            case "round_pentagon":
                polygon(path, 5, cx, cy, r);
                break;
            case "hive":
                polygon(path, 6, cx, cy, r);
                break;
            case "shape8":
                polygon(path, 8, cx, cy, r);
                break;
            case "heart":
                // Starts at the bottom point; two mirrored cubic curves meet at the top dip, 0.45r
                // above the centre.
                path.moveTo(cx, cy + r);
                path.cubicTo(cx - r * 1.6f, cy - r * 0.2f, cx - r * 0.6f, cy - r * 1.3f, cx, cy - r * 0.45f);
                path.cubicTo(cx + r * 0.6f, cy - r * 1.3f, cx + r * 1.6f, cy - r * 0.2f, cx, cy + r);
                break;
            case "teardrop":
                // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so
                // only the top-left corner is sharp and the rest round off fully.
                path.addRoundRect(cx - r, cy - r, cx + r, cy + r, new float[]{0, 0, r, r, r, r, r, r}, Path.Direction.CW);
                break;
            default:
                path.addCircle(cx, cy, r, Path.Direction.CW);
        }
        return path;
    }

    private static void polygon(Path path, int sides, float cx, float cy, float r) {
        for (int i = 0; i < sides; i++) {
            // Starting at -π/2 puts the first vertex straight above the centre; with four sides
            // the vertices fall at top, right, bottom and left, giving a diamond.
            double a = -Math.PI / 2 + 2 * Math.PI * i / sides;
            float x = cx + (float) (r * Math.cos(a));
            float y = cy + (float) (r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
