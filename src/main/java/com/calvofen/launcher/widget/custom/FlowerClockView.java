/*
 * Shows an analog clock widget whose dial and hands are picked by a theme key and tinted with
 * colors looked up by role name. updateType maps each key to lists of drawable resource ids and
 * role names. It passes them to loadAndComposeLayeredBackground, which stacks and tints the layers
 * into one bitmap, then installs each result through the setAnalogClock helpers. Those helpers use
 * the public Icon setters on Android S and later, and write the clock's private drawable fields by
 * reflection on older releases. A tap opens the clock intent resolved at construction, or the
 * system alarms screen when that intent is null.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import com.calvofen.launcher.Utilities;
import com.weather.widget.LiuDigtalClock;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.ActivityContextProvider;
import unnamed.CommonUtils;

public class FlowerClockView extends OSBasicWidget implements View.OnClickListener {
    /**
     * The clock child found after inflation. Every dial and hand change made by updateType and the
     * setter helpers lands on this one instance.
     */
    private final AnalogClock analogClock;
    /**
     * Resolved once in the constructor and never changed afterwards. onClick checks it for null
     * and falls back to the alarms action in that case.
     */
    private final Intent mClockIntent;

    /**
     * The order of steps matters. The layout is inflated into the inherited container first, so
     * the findViewById lookup on the next line can find the clock. The click intent is resolved
     * once here, not on every tap.
     */
    public FlowerClockView(Context context, AttributeSet attrs) throws IOException {
        super(context, null, 6, 0);
        LayoutInflater.from(context).inflate(2131558559, this.mWidgetContainer);
        // The cast assumes the view with this id in the inflated layout is an AnalogClock. Any
        // other view type would throw ClassCastException while the widget is being constructed.
        AnalogClock analogClock = (AnalogClock) findViewById(2131361934);
        this.analogClock = analogClock;
        this.mWidgetContainer.setStartColor(16777215);
        this.mWidgetContainer.setEndColor(16777215);
        // The result is stored as returned, including null, and onClick decides between it and the
        // alarms action at tap time.
        this.mClockIntent = LiuDigtalClock.getClockIntent(context);
        this.contentBottomAlignTitleLimit = false;
        // Registers this view as its own click listener, so taps handled by this view reach the
        // onClick method below.
        setOnClickListener(this);
    }

    // Draws the given drawable layers on top of each other, tinting each one with the color of its role.
    private Bitmap loadAndComposeLayeredBackground(ArrayList<Integer> resIds, ArrayList<String> colorRoles) {
        // Returns a new ARGB_8888 bitmap as wide as the widest layer and as tall as the tallest.
        // It returns null when no layer decodes or any step throws. Layers are drawn in list order
        // at the top-left corner, so later ids cover earlier ones, and the role at the same index
        // decides that layer's tint.
        ArrayList<Bitmap> layers = new ArrayList<>();
        // The outer try exists only for its finally block. That block runs on every exit path,
        // including the early null return and the return inside the catch.
        try {
            try {
                // Example: layers of 200x200 and 150x300 pixels give a 200x300 composite. The
                // smaller layer is neither scaled nor centred; it sits at the origin.
                int maxWidth = 0;
                int maxHeight = 0;
                for (int i = 0; i < resIds.size(); i++) {
                    int resId = resIds.get(i).intValue();
                    // BitmapFactory.decodeResource returns null when the resource cannot be
                    // decoded as a bitmap. Such ids are skipped instead of failing the whole
                    // composition, and they add nothing to the size.
                    Bitmap layer = BitmapFactory.decodeResource(getResources(), resId);
                    if (layer != null) {
                        layers.add(layer);
                        maxWidth = Math.max(maxWidth, layer.getWidth());
                        maxHeight = Math.max(maxHeight, layer.getHeight());
                    }
                }
                // True when the id list is empty or no id decoded. Callers then get null and leave
                // the clock's current drawable for that part in place.
                if (maxWidth == 0 || maxHeight == 0) {
                    return null;
                }
                // The composite is a separate bitmap, so recycling the source layers in the
                // finally block does not touch the returned pixels.
                Bitmap composite = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(composite);
                // One Paint is reused for every layer, so the code below sets or clears its color
                // filter on each pass. Otherwise a tint chosen for one layer would carry over to
                // the next.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                for (int i = 0; i < layers.size(); i++) {
                    Bitmap layer2 = layers.get(i);
                    if (layer2 != null) {
                        // Matching the canvas density to the layer's density makes drawBitmap copy
                        // the layer pixel for pixel, instead of scaling it by the ratio between
                        // the two densities.
                        canvas.setDensity(layer2.getDensity());
                        // A layer whose index has no entry in the role list is drawn with its own
                        // colors, because the filter is cleared in the else branch.
                        if (i < colorRoles.size()) {
                            String role = colorRoles.get(i);
                            int color = getColorByRole(role);
                            // A color value of 0 is read as "no tint" and clears the filter. Any
                            // other value becomes the tint for this layer.
                            if (color != 0) {
                                // With SRC_ATOP the filter keeps the layer's own alpha and paints
                                // the role color over it. The layer keeps its shape and soft edges
                                // but takes the color from the theme.
                                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                            } else {
                                paint.setColorFilter(null);
                            }
                        } else {
                            paint.setColorFilter(null);
                        }
                        canvas.drawBitmap(layer2, 0.0f, 0.0f, paint);
                    }
                }
                return composite;
            } catch (Exception e) {
                Log.e("FlowerClockView", "loadAndComposeLayeredBackground error: " + e.getMessage());
                return null;
            }
        } finally {
            // Every decoded layer is recycled here, whether the method returned a composite,
            // returned null or caught an exception. This frees the pixel memory of the
            // intermediate bitmaps. The isRecycled check keeps a bitmap from being recycled twice.
            for (Bitmap bitmap : layers) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Returns null, so this widget supplies no title text to the base class.
     */
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Tries the stored clock intent first. Only when that field is null does it build the alarms
     * action. Exceptions from startActivity, such as no activity handling the intent, are caught
     * and dropped, so a failed launch does nothing instead of leaving the click handler with an
     * exception.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.mClockIntent != null) {
            try {
                getContext().startActivity(this.mClockIntent);
                // There is a return in both the try and the catch. A failure of the clock intent
                // therefore ends the tap and does not fall through to the alarms action.
                return;
            } catch (Exception e) {
                return;
            }
        }
        // This string is the value of AlarmClock.ACTION_SHOW_ALARMS, which asks the system to open
        // its list of alarms.
        Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
        try {
            getContext().startActivity(intent);
        } catch (Exception e2) {
        }
    }

    /**
     * Selects a theme by key and rebuilds the dial and hands. An empty or null key takes the first
     * block, which uses the same ids and roles as clock_theme_key_flower_17 and skips the resource
     * defaults. Any other key first installs the defaults from four fixed resource ids; a matching
     * branch then overwrites the parts with tinted composites. A key that matches no branch keeps
     * just those defaults. A part whose composite comes back null keeps its previous drawable.
     */
    @Override
    public final void updateType(String type) {
        if (TextUtils.isEmpty(type)) {
            // Three dial layers, drawn bottom to top. Each one is paired by index with one of the
            // three roles added just below.
            ArrayList<Integer> layerResIds = new ArrayList<>();
            layerResIds.add(Integer.valueOf(2131231166));
            layerResIds.add(Integer.valueOf(2131231167));
            layerResIds.add(Integer.valueOf(2131231168));
            ArrayList<String> colorRoles = new ArrayList<>();
            colorRoles.add("surface");
            colorRoles.add("");
            colorRoles.add("on_surface");
            Bitmap dialBitmap = loadAndComposeLayeredBackground(layerResIds, colorRoles);
            if (dialBitmap != null) {
                // This is the bitmap overload. The composite is wrapped in a new BitmapDrawable;
                // on S and later only its bitmap is read back out into an Icon.
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap));
            }
            ArrayList<Integer> hourLayerResIds = new ArrayList<>();
            hourLayerResIds.add(Integer.valueOf(2131231169));
            ArrayList<String> hourColorRoles = new ArrayList<>();
            hourColorRoles.add("primary");
            // A single-layer list still goes through the composer, so that the hand can take the
            // primary tint instead of its own colors.
            Bitmap hourBitmap = loadAndComposeLayeredBackground(hourLayerResIds, hourColorRoles);
            if (hourBitmap != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap));
            }
            ArrayList<Integer> minuteLayerResIds = new ArrayList<>();
            minuteLayerResIds.add(Integer.valueOf(2131231170));
            ArrayList<String> minuteColorRoles = new ArrayList<>();
            minuteColorRoles.add("primary");
            Bitmap minuteBitmap = loadAndComposeLayeredBackground(minuteLayerResIds, minuteColorRoles);
            if (minuteBitmap != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap));
            }
            ArrayList<Integer> secondLayerResIds = new ArrayList<>();
            secondLayerResIds.add(Integer.valueOf(2131231172));
            ArrayList<String> secondColorRoles = new ArrayList<>();
            secondColorRoles.add("on_surface");
            Bitmap secondBitmap = loadAndComposeLayeredBackground(secondLayerResIds, secondColorRoles);
            if (secondBitmap != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap));
                // Every path of this block returns. The returns end the empty-key case before the
                // resource defaults below, which are therefore never applied for an empty key.
                return;
            }
            return;
        }
        // Applied for every non-empty key before any branch runs. A theme that leaves out a part,
        // or a key that matches no branch, still shows a complete clock built from these untinted
        // resources.
        setAnalogClockDail(2131231204);
        setAnalogClockHour(2131231206);
        setAnalogClockMinute(2131231207);
        setAnalogClockSecond(2131231209);
        // From here on, each branch composes the dial and then the hands. Many parts build their
        // role list with ActivityContextProvider.addLayer. Its return value is passed as the role
        // list, and the freshly created id list is passed both to it and to the composer.
        if (TextUtils.equals(type, "clock_theme_flower_lining")) {
            ArrayList<Integer> layerResIds2 = new ArrayList<>();
            layerResIds2.add(Integer.valueOf(2131231204));
            layerResIds2.add(Integer.valueOf(2131231205));
            ArrayList<String> colorRoles2 = new ArrayList<>();
            // The base dial layer gets the empty role name and the upper layer gets on_surface,
            // matching the two ids above by index.
            colorRoles2.add("");
            colorRoles2.add("on_surface");
            Bitmap dialBitmap2 = loadAndComposeLayeredBackground(layerResIds2, colorRoles2);
            if (dialBitmap2 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap2));
            }
            ArrayList<Integer> hourLayerResIds2 = new ArrayList<>();
            // Both arguments refer to the same id list object. Any entries addLayer puts into that
            // list are therefore visible to the composer when it runs.
            Bitmap hourBitmap2 = loadAndComposeLayeredBackground(hourLayerResIds2, ActivityContextProvider.addLayer(2131231206, "primary", hourLayerResIds2));
            if (hourBitmap2 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap2));
            }
            ArrayList<Integer> minuteLayerResIds2 = new ArrayList<>();
            Bitmap minuteBitmap2 = loadAndComposeLayeredBackground(minuteLayerResIds2, ActivityContextProvider.addLayer(2131231207, "secondary", minuteLayerResIds2));
            if (minuteBitmap2 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap2));
            }
            ArrayList<Integer> secondLayerResIds2 = new ArrayList<>();
            // The second hand in this theme uses the secondary_1 role, while the minute hand uses
            // secondary.
            Bitmap secondBitmap2 = loadAndComposeLayeredBackground(secondLayerResIds2, ActivityContextProvider.addLayer(2131231209, "secondary_1", secondLayerResIds2));
            if (secondBitmap2 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap2));
                return;
            }
            return;
        }
        // Same structure as the previous branch, with its own ids. Here the minute and second
        // hands both use the secondary role.
        if (TextUtils.equals(type, "clock_theme_key_embroider_lining")) {
            ArrayList<Integer> layerResIds3 = new ArrayList<>();
            layerResIds3.add(Integer.valueOf(2131231109));
            layerResIds3.add(Integer.valueOf(2131231110));
            ArrayList<String> colorRoles3 = new ArrayList<>();
            colorRoles3.add("");
            colorRoles3.add("on_surface");
            Bitmap dialBitmap3 = loadAndComposeLayeredBackground(layerResIds3, colorRoles3);
            if (dialBitmap3 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap3));
            }
            ArrayList<Integer> hourLayerResIds3 = new ArrayList<>();
            Bitmap hourBitmap3 = loadAndComposeLayeredBackground(hourLayerResIds3, ActivityContextProvider.addLayer(2131231111, "primary", hourLayerResIds3));
            if (hourBitmap3 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap3));
            }
            ArrayList<Integer> minuteLayerResIds3 = new ArrayList<>();
            Bitmap minuteBitmap3 = loadAndComposeLayeredBackground(minuteLayerResIds3, ActivityContextProvider.addLayer(2131231112, "secondary", minuteLayerResIds3));
            if (minuteBitmap3 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap3));
            }
            ArrayList<Integer> secondLayerResIds3 = new ArrayList<>();
            Bitmap secondBitmap3 = loadAndComposeLayeredBackground(secondLayerResIds3, ActivityContextProvider.addLayer(2131231114, "secondary", secondLayerResIds3));
            if (secondBitmap3 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap3));
                return;
            }
            return;
        }
        // The upper dial layer takes the surface role here instead of on_surface.
        if (TextUtils.equals(type, "clock_theme_key_yellow_black")) {
            ArrayList<Integer> layerResIds4 = new ArrayList<>();
            layerResIds4.add(Integer.valueOf(2131231224));
            layerResIds4.add(Integer.valueOf(2131231225));
            ArrayList<String> colorRoles4 = new ArrayList<>();
            colorRoles4.add("");
            colorRoles4.add("surface");
            Bitmap dialBitmap4 = loadAndComposeLayeredBackground(layerResIds4, colorRoles4);
            if (dialBitmap4 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap4));
            }
            ArrayList<Integer> hourLayerResIds4 = new ArrayList<>();
            Bitmap hourBitmap4 = loadAndComposeLayeredBackground(hourLayerResIds4, ActivityContextProvider.addLayer(2131231226, "primary", hourLayerResIds4));
            if (hourBitmap4 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap4));
            }
            ArrayList<Integer> minuteLayerResIds4 = new ArrayList<>();
            Bitmap minuteBitmap4 = loadAndComposeLayeredBackground(minuteLayerResIds4, ActivityContextProvider.addLayer(2131231227, "secondary", minuteLayerResIds4));
            if (minuteBitmap4 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap4));
            }
            ArrayList<Integer> secondLayerResIds4 = new ArrayList<>();
            Bitmap secondBitmap4 = loadAndComposeLayeredBackground(secondLayerResIds4, ActivityContextProvider.addLayer(2131231229, "secondary", secondLayerResIds4));
            if (secondBitmap4 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap4));
                return;
            }
            return;
        }
        // The dial is a single layer built through addLayer with an empty role name. No
        // second-hand composite is made, and the branch ends by removing the second hand.
        if (TextUtils.equals(type, "clock_theme_key_blue_black")) {
            ArrayList<Integer> layerResIds5 = new ArrayList<>();
            Bitmap dialBitmap5 = loadAndComposeLayeredBackground(layerResIds5, ActivityContextProvider.addLayer(2131231105, "", layerResIds5));
            if (dialBitmap5 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap5));
            }
            ArrayList<Integer> hourLayerResIds5 = new ArrayList<>();
            Bitmap hourBitmap5 = loadAndComposeLayeredBackground(hourLayerResIds5, ActivityContextProvider.addLayer(2131231106, "primary", hourLayerResIds5));
            if (hourBitmap5 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap5));
            }
            ArrayList<Integer> minuteLayerResIds5 = new ArrayList<>();
            Bitmap minuteBitmap5 = loadAndComposeLayeredBackground(minuteLayerResIds5, ActivityContextProvider.addLayer(2131231107, "secondary", minuteLayerResIds5));
            if (minuteBitmap5 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap5));
            }
            // Resource id 0 clears the second hand on every release. On S and later a null Icon is
            // passed; below S, loading id 0 fails, so the field is set to null.
            setAnalogClockSecond(0);
            return;
        }
        // The dial uses three layers with the same role order as the empty-key case. Like
        // blue_black, this theme shows no second hand.
        if (TextUtils.equals(type, "clock_theme_key_pink_ink")) {
            ArrayList<Integer> layerResIds6 = new ArrayList<>();
            layerResIds6.add(Integer.valueOf(2131231210));
            layerResIds6.add(Integer.valueOf(2131231211));
            layerResIds6.add(Integer.valueOf(2131231212));
            ArrayList<String> colorRoles6 = new ArrayList<>();
            colorRoles6.add("surface");
            colorRoles6.add("");
            colorRoles6.add("on_surface");
            Bitmap dialBitmap6 = loadAndComposeLayeredBackground(layerResIds6, colorRoles6);
            if (dialBitmap6 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap6));
            }
            ArrayList<Integer> hourLayerResIds6 = new ArrayList<>();
            Bitmap hourBitmap6 = loadAndComposeLayeredBackground(hourLayerResIds6, ActivityContextProvider.addLayer(2131231213, "primary", hourLayerResIds6));
            if (hourBitmap6 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap6));
            }
            ArrayList<Integer> minuteLayerResIds6 = new ArrayList<>();
            Bitmap minuteBitmap6 = loadAndComposeLayeredBackground(minuteLayerResIds6, ActivityContextProvider.addLayer(2131231214, "secondary", minuteLayerResIds6));
            if (minuteBitmap6 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap6));
            }
            setAnalogClockSecond(0);
            return;
        }
        // Four dial layers. The role list is filled by CommonUtils.addAllStrings from four names,
        // given in the same order as the four ids.
        if (TextUtils.equals(type, "clock_theme_key_purple_ink")) {
            ArrayList<Integer> layerResIds7 = new ArrayList<>();
            layerResIds7.add(Integer.valueOf(2131231217));
            layerResIds7.add(Integer.valueOf(2131231218));
            layerResIds7.add(Integer.valueOf(2131231219));
            layerResIds7.add(Integer.valueOf(2131231220));
            ArrayList<String> colorRoles7 = new ArrayList<>();
            CommonUtils.addAllStrings(colorRoles7, "surface", "on_surface", "", "primary");
            Bitmap dialBitmap7 = loadAndComposeLayeredBackground(layerResIds7, colorRoles7);
            if (dialBitmap7 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap7));
            }
            ArrayList<Integer> hourLayerResIds7 = new ArrayList<>();
            Bitmap hourBitmap7 = loadAndComposeLayeredBackground(hourLayerResIds7, ActivityContextProvider.addLayer(2131231221, "primary", hourLayerResIds7));
            if (hourBitmap7 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap7));
            }
            ArrayList<Integer> minuteLayerResIds7 = new ArrayList<>();
            Bitmap minuteBitmap7 = loadAndComposeLayeredBackground(minuteLayerResIds7, ActivityContextProvider.addLayer(2131231222, "secondary", minuteLayerResIds7));
            if (minuteBitmap7 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap7));
            }
            // Removes the default second hand set before the branches, the same way as in the
            // blue_black branch.
            setAnalogClockSecond(0);
            return;
        }
        // From this branch on, several hour hands are wrapped with the two-argument BitmapDrawable
        // constructor and a null Resources argument. On S and later only the bitmap is read from
        // it either way.
        if (TextUtils.equals(type, "clock_theme_key_flower_7")) {
            ArrayList<Integer> layerResIds8 = new ArrayList<>();
            layerResIds8.add(Integer.valueOf(2131231183));
            layerResIds8.add(Integer.valueOf(2131231184));
            layerResIds8.add(Integer.valueOf(2131231185));
            ArrayList<String> colorRoles8 = new ArrayList<>();
            colorRoles8.add("surface");
            colorRoles8.add("");
            colorRoles8.add("on_surface");
            Bitmap dialBitmap8 = loadAndComposeLayeredBackground(layerResIds8, colorRoles8);
            if (dialBitmap8 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap8));
            }
            ArrayList<Integer> hourLayerResIds8 = new ArrayList<>();
            Bitmap hourBitmap8 = loadAndComposeLayeredBackground(hourLayerResIds8, ActivityContextProvider.addLayer(2131231186, "primary", hourLayerResIds8));
            if (hourBitmap8 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(null, hourBitmap8));
            }
            ArrayList<Integer> minuteLayerResIds8 = new ArrayList<>();
            Bitmap minuteBitmap8 = loadAndComposeLayeredBackground(minuteLayerResIds8, ActivityContextProvider.addLayer(2131231187, "secondary", minuteLayerResIds8));
            if (minuteBitmap8 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap8));
            }
            ArrayList<Integer> secondLayerResIds8 = new ArrayList<>();
            // The second hand takes the on_surface role in this theme and in the next few flower
            // themes.
            Bitmap secondBitmap8 = loadAndComposeLayeredBackground(secondLayerResIds8, ActivityContextProvider.addLayer(2131231189, "on_surface", secondLayerResIds8));
            if (secondBitmap8 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap8));
                return;
            }
            return;
        }
        // Two dial layers: the base takes the surface role and the upper layer the empty role
        // name.
        if (TextUtils.equals(type, "clock_theme_key_flower_8")) {
            ArrayList<Integer> layerResIds9 = new ArrayList<>();
            layerResIds9.add(Integer.valueOf(2131231190));
            layerResIds9.add(Integer.valueOf(2131231191));
            ArrayList<String> colorRoles9 = new ArrayList<>();
            colorRoles9.add("surface");
            colorRoles9.add("");
            Bitmap dialBitmap9 = loadAndComposeLayeredBackground(layerResIds9, colorRoles9);
            if (dialBitmap9 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap9));
            }
            ArrayList<Integer> hourLayerResIds9 = new ArrayList<>();
            Bitmap hourBitmap9 = loadAndComposeLayeredBackground(hourLayerResIds9, ActivityContextProvider.addLayer(2131231192, "primary", hourLayerResIds9));
            if (hourBitmap9 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(null, hourBitmap9));
            }
            ArrayList<Integer> minuteLayerResIds9 = new ArrayList<>();
            Bitmap minuteBitmap9 = loadAndComposeLayeredBackground(minuteLayerResIds9, ActivityContextProvider.addLayer(2131231193, "secondary", minuteLayerResIds9));
            if (minuteBitmap9 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap9));
            }
            ArrayList<Integer> secondLayerResIds9 = new ArrayList<>();
            Bitmap secondBitmap9 = loadAndComposeLayeredBackground(secondLayerResIds9, ActivityContextProvider.addLayer(2131231195, "on_surface", secondLayerResIds9));
            if (secondBitmap9 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap9));
                return;
            }
            return;
        }
        // The dial roles run on_surface, secondary_2, surface from bottom to top, so the topmost
        // layer takes the surface tint.
        if (TextUtils.equals(type, "clock_theme_key_flower_9")) {
            ArrayList<Integer> layerResIds10 = new ArrayList<>();
            layerResIds10.add(Integer.valueOf(2131231196));
            layerResIds10.add(Integer.valueOf(2131231197));
            layerResIds10.add(Integer.valueOf(2131231198));
            ArrayList<String> colorRoles10 = new ArrayList<>();
            colorRoles10.add("on_surface");
            colorRoles10.add("secondary_2");
            colorRoles10.add("surface");
            Bitmap dialBitmap10 = loadAndComposeLayeredBackground(layerResIds10, colorRoles10);
            if (dialBitmap10 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap10));
            }
            ArrayList<Integer> hourLayerResIds10 = new ArrayList<>();
            Bitmap hourBitmap10 = loadAndComposeLayeredBackground(hourLayerResIds10, ActivityContextProvider.addLayer(2131231199, "primary", hourLayerResIds10));
            if (hourBitmap10 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(null, hourBitmap10));
            }
            ArrayList<Integer> minuteLayerResIds10 = new ArrayList<>();
            Bitmap minuteBitmap10 = loadAndComposeLayeredBackground(minuteLayerResIds10, ActivityContextProvider.addLayer(2131231200, "secondary", minuteLayerResIds10));
            if (minuteBitmap10 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap10));
            }
            ArrayList<Integer> secondLayerResIds10 = new ArrayList<>();
            Bitmap secondBitmap10 = loadAndComposeLayeredBackground(secondLayerResIds10, ActivityContextProvider.addLayer(2131231202, "on_surface", secondLayerResIds10));
            if (secondBitmap10 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap10));
                return;
            }
            return;
        }
        // The dial is one layer built through addLayer with an empty role name. The hands follow
        // the usual order: primary, secondary, on_surface.
        if (TextUtils.equals(type, "clock_theme_key_flower_10")) {
            ArrayList<Integer> layerResIds11 = new ArrayList<>();
            Bitmap dialBitmap11 = loadAndComposeLayeredBackground(layerResIds11, ActivityContextProvider.addLayer(2131231115, "", layerResIds11));
            if (dialBitmap11 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap11));
            }
            ArrayList<Integer> hourLayerResIds11 = new ArrayList<>();
            Bitmap hourBitmap11 = loadAndComposeLayeredBackground(hourLayerResIds11, ActivityContextProvider.addLayer(2131231116, "primary", hourLayerResIds11));
            if (hourBitmap11 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(null, hourBitmap11));
            }
            ArrayList<Integer> minuteLayerResIds11 = new ArrayList<>();
            Bitmap minuteBitmap11 = loadAndComposeLayeredBackground(minuteLayerResIds11, ActivityContextProvider.addLayer(2131231117, "secondary", minuteLayerResIds11));
            if (minuteBitmap11 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap11));
            }
            ArrayList<Integer> secondLayerResIds11 = new ArrayList<>();
            Bitmap secondBitmap11 = loadAndComposeLayeredBackground(secondLayerResIds11, ActivityContextProvider.addLayer(2131231119, "on_surface", secondLayerResIds11));
            if (secondBitmap11 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap11));
                return;
            }
            return;
        }
        // Four dial layers with roles filled by addAllStrings. This theme has no second hand.
        if (TextUtils.equals(type, "clock_theme_key_flower_11")) {
            ArrayList<Integer> layerResIds12 = new ArrayList<>();
            layerResIds12.add(Integer.valueOf(2131231120));
            layerResIds12.add(Integer.valueOf(2131231121));
            layerResIds12.add(Integer.valueOf(2131231122));
            layerResIds12.add(Integer.valueOf(2131231123));
            ArrayList<String> colorRoles11 = new ArrayList<>();
            CommonUtils.addAllStrings(colorRoles11, "surface", "on_surface", "secondary_1", "on_surface");
            Bitmap dialBitmap12 = loadAndComposeLayeredBackground(layerResIds12, colorRoles11);
            if (dialBitmap12 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap12));
            }
            ArrayList<Integer> hourLayerResIds11 = new ArrayList<>();
            Bitmap hourBitmap12 = loadAndComposeLayeredBackground(hourLayerResIds11, ActivityContextProvider.addLayer(2131231124, "primary", hourLayerResIds11));
            if (hourBitmap12 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(null, hourBitmap12));
            }
            ArrayList<Integer> minuteLayerResIds12 = new ArrayList<>();
            Bitmap minuteBitmap12 = loadAndComposeLayeredBackground(minuteLayerResIds12, ActivityContextProvider.addLayer(2131231125, "secondary", minuteLayerResIds12));
            if (minuteBitmap12 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap12));
            }
            // Clears the default second hand, as in the other themes that show none.
            setAnalogClockSecond(0);
            return;
        }
        // The base dial layer gets the empty role name, followed by surface and on_surface for the
        // two layers above it.
        if (TextUtils.equals(type, "clock_theme_key_flower_12")) {
            ArrayList<Integer> layerResIds13 = new ArrayList<>();
            layerResIds13.add(Integer.valueOf(2131231128));
            layerResIds13.add(Integer.valueOf(2131231129));
            layerResIds13.add(Integer.valueOf(2131231131));
            ArrayList<String> colorRoles12 = new ArrayList<>();
            colorRoles12.add("");
            colorRoles12.add("surface");
            colorRoles12.add("on_surface");
            Bitmap dialBitmap13 = loadAndComposeLayeredBackground(layerResIds13, colorRoles12);
            if (dialBitmap13 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap13));
            }
            ArrayList<Integer> hourLayerResIds12 = new ArrayList<>();
            Bitmap hourBitmap13 = loadAndComposeLayeredBackground(hourLayerResIds12, ActivityContextProvider.addLayer(2131231132, "primary", hourLayerResIds12));
            if (hourBitmap13 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(null, hourBitmap13));
            }
            ArrayList<Integer> minuteLayerResIds13 = new ArrayList<>();
            Bitmap minuteBitmap13 = loadAndComposeLayeredBackground(minuteLayerResIds13, ActivityContextProvider.addLayer(2131231133, "secondary", minuteLayerResIds13));
            if (minuteBitmap13 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap13));
            }
            ArrayList<Integer> secondLayerResIds12 = new ArrayList<>();
            Bitmap secondBitmap12 = loadAndComposeLayeredBackground(secondLayerResIds12, ActivityContextProvider.addLayer(2131231135, "on_surface", secondLayerResIds12));
            if (secondBitmap12 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap12));
                return;
            }
            return;
        }
        // Both the hour and minute hands take primary here, and the second hand takes surface
        // instead of on_surface.
        if (TextUtils.equals(type, "clock_theme_key_flower_13")) {
            ArrayList<Integer> layerResIds14 = new ArrayList<>();
            layerResIds14.add(Integer.valueOf(2131231136));
            layerResIds14.add(Integer.valueOf(2131231137));
            layerResIds14.add(Integer.valueOf(2131231138));
            ArrayList<String> colorRoles13 = new ArrayList<>();
            colorRoles13.add("secondary");
            colorRoles13.add("surface");
            colorRoles13.add("secondary_1");
            Bitmap dialBitmap14 = loadAndComposeLayeredBackground(layerResIds14, colorRoles13);
            if (dialBitmap14 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap14));
            }
            ArrayList<Integer> hourLayerResIds13 = new ArrayList<>();
            Bitmap hourBitmap14 = loadAndComposeLayeredBackground(hourLayerResIds13, ActivityContextProvider.addLayer(2131231139, "primary", hourLayerResIds13));
            if (hourBitmap14 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(null, hourBitmap14));
            }
            ArrayList<Integer> minuteLayerResIds14 = new ArrayList<>();
            Bitmap minuteBitmap14 = loadAndComposeLayeredBackground(minuteLayerResIds14, ActivityContextProvider.addLayer(2131231140, "primary", minuteLayerResIds14));
            if (minuteBitmap14 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap14));
            }
            ArrayList<Integer> secondLayerResIds13 = new ArrayList<>();
            Bitmap secondBitmap13 = loadAndComposeLayeredBackground(secondLayerResIds13, ActivityContextProvider.addLayer(2131231142, "surface", secondLayerResIds13));
            if (secondBitmap13 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap13));
                return;
            }
            return;
        }
        // Three dial layers, tinted surface, secondary and secondary_1 from bottom to top, pairing
        // the roles with the ids by index.
        if (TextUtils.equals(type, "clock_theme_key_flower_14")) {
            ArrayList<Integer> layerResIds15 = new ArrayList<>();
            layerResIds15.add(Integer.valueOf(2131231143));
            layerResIds15.add(Integer.valueOf(2131231144));
            layerResIds15.add(Integer.valueOf(2131231145));
            ArrayList<String> colorRoles14 = new ArrayList<>();
            colorRoles14.add("surface");
            colorRoles14.add("secondary");
            colorRoles14.add("secondary_1");
            colorRoles14.add("secondary_2");
            Bitmap dialBitmap15 = loadAndComposeLayeredBackground(layerResIds15, colorRoles14);
            if (dialBitmap15 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap15));
            }
            ArrayList<Integer> hourLayerResIds14 = new ArrayList<>();
            Bitmap hourBitmap15 = loadAndComposeLayeredBackground(hourLayerResIds14, ActivityContextProvider.addLayer(2131231146, "primary", hourLayerResIds14));
            if (hourBitmap15 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap15));
            }
            ArrayList<Integer> minuteLayerResIds15 = new ArrayList<>();
            Bitmap minuteBitmap15 = loadAndComposeLayeredBackground(minuteLayerResIds15, ActivityContextProvider.addLayer(2131231147, "primary", minuteLayerResIds15));
            if (minuteBitmap15 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap15));
            }
            ArrayList<Integer> secondLayerResIds14 = new ArrayList<>();
            Bitmap secondBitmap14 = loadAndComposeLayeredBackground(secondLayerResIds14, ActivityContextProvider.addLayer(2131231149, "surface", secondLayerResIds14));
            if (secondBitmap14 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap14));
                return;
            }
            return;
        }
        // Same role layout as flower_14, with its own ids for the dial and hands.
        if (TextUtils.equals(type, "clock_theme_key_flower_15")) {
            ArrayList<Integer> layerResIds16 = new ArrayList<>();
            layerResIds16.add(Integer.valueOf(2131231150));
            layerResIds16.add(Integer.valueOf(2131231151));
            layerResIds16.add(Integer.valueOf(2131231152));
            ArrayList<String> colorRoles15 = new ArrayList<>();
            colorRoles15.add("surface");
            colorRoles15.add("secondary");
            colorRoles15.add("secondary_1");
            colorRoles15.add("secondary_2");
            Bitmap dialBitmap16 = loadAndComposeLayeredBackground(layerResIds16, colorRoles15);
            if (dialBitmap16 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap16));
            }
            ArrayList<Integer> hourLayerResIds15 = new ArrayList<>();
            Bitmap hourBitmap16 = loadAndComposeLayeredBackground(hourLayerResIds15, ActivityContextProvider.addLayer(2131231153, "primary", hourLayerResIds15));
            if (hourBitmap16 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap16));
            }
            ArrayList<Integer> minuteLayerResIds16 = new ArrayList<>();
            Bitmap minuteBitmap16 = loadAndComposeLayeredBackground(minuteLayerResIds16, ActivityContextProvider.addLayer(2131231154, "primary", minuteLayerResIds16));
            if (minuteBitmap16 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap16));
            }
            ArrayList<Integer> secondLayerResIds15 = new ArrayList<>();
            Bitmap secondBitmap15 = loadAndComposeLayeredBackground(secondLayerResIds15, ActivityContextProvider.addLayer(2131231156, "surface", secondLayerResIds15));
            if (secondBitmap15 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap15));
                return;
            }
            return;
        }
        // The role list is built in two steps. surface is added first, so it stays at index 0 for
        // the base layer, and the remaining names follow through addAllStrings.
        if (TextUtils.equals(type, "clock_theme_key_flower_16")) {
            ArrayList<Integer> layerResIds17 = new ArrayList<>();
            layerResIds17.add(Integer.valueOf(2131231157));
            layerResIds17.add(Integer.valueOf(2131231158));
            layerResIds17.add(Integer.valueOf(2131231159));
            ArrayList<String> colorRoles16 = new ArrayList<>();
            colorRoles16.add("surface");
            CommonUtils.addAllStrings(colorRoles16, "secondary", "secondary_1", "secondary_2", "secondary_3");
            Bitmap dialBitmap17 = loadAndComposeLayeredBackground(layerResIds17, colorRoles16);
            if (dialBitmap17 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap17));
            }
            ArrayList<Integer> hourLayerResIds16 = new ArrayList<>();
            Bitmap hourBitmap17 = loadAndComposeLayeredBackground(hourLayerResIds16, ActivityContextProvider.addLayer(2131231161, "primary", hourLayerResIds16));
            if (hourBitmap17 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap17));
            }
            ArrayList<Integer> minuteLayerResIds17 = new ArrayList<>();
            Bitmap minuteBitmap17 = loadAndComposeLayeredBackground(minuteLayerResIds17, ActivityContextProvider.addLayer(2131231162, "primary", minuteLayerResIds17));
            if (minuteBitmap17 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap17));
            }
            ArrayList<Integer> secondLayerResIds16 = new ArrayList<>();
            Bitmap secondBitmap16 = loadAndComposeLayeredBackground(secondLayerResIds16, ActivityContextProvider.addLayer(2131231164, "surface", secondLayerResIds16));
            if (secondBitmap16 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap16));
                return;
            }
            return;
        }
        // Uses the same ids and roles as the empty-key block at the top of the method. Here they
        // are applied after the resource defaults have been set.
        if (TextUtils.equals(type, "clock_theme_key_flower_17")) {
            ArrayList<Integer> layerResIds18 = new ArrayList<>();
            layerResIds18.add(Integer.valueOf(2131231166));
            layerResIds18.add(Integer.valueOf(2131231167));
            layerResIds18.add(Integer.valueOf(2131231168));
            ArrayList<String> colorRoles17 = new ArrayList<>();
            colorRoles17.add("surface");
            colorRoles17.add("");
            colorRoles17.add("on_surface");
            Bitmap dialBitmap18 = loadAndComposeLayeredBackground(layerResIds18, colorRoles17);
            if (dialBitmap18 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap18));
            }
            ArrayList<Integer> hourLayerResIds17 = new ArrayList<>();
            hourLayerResIds17.add(Integer.valueOf(2131231169));
            ArrayList<String> hourColorRoles = new ArrayList<>();
            hourColorRoles.add("primary");
            Bitmap hourBitmap18 = loadAndComposeLayeredBackground(hourLayerResIds17, hourColorRoles);
            if (hourBitmap18 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap18));
            }
            ArrayList<Integer> minuteLayerResIds18 = new ArrayList<>();
            minuteLayerResIds18.add(Integer.valueOf(2131231170));
            ArrayList<String> minuteColorRoles = new ArrayList<>();
            minuteColorRoles.add("primary");
            Bitmap minuteBitmap18 = loadAndComposeLayeredBackground(minuteLayerResIds18, minuteColorRoles);
            if (minuteBitmap18 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap18));
            }
            ArrayList<Integer> secondLayerResIds17 = new ArrayList<>();
            secondLayerResIds17.add(Integer.valueOf(2131231172));
            ArrayList<String> secondColorRoles = new ArrayList<>();
            secondColorRoles.add("on_surface");
            Bitmap secondBitmap17 = loadAndComposeLayeredBackground(secondLayerResIds17, secondColorRoles);
            if (secondBitmap17 != null) {
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap17));
                return;
            }
            return;
        }
        // Four dial layers. The role list gets four names from addAllStrings and then secondary_3
        // appended after them.
        if (TextUtils.equals(type, "clock_theme_key_flower_18")) {
            ArrayList<Integer> layerResIds19 = new ArrayList<>();
            layerResIds19.add(Integer.valueOf(2131231174));
            layerResIds19.add(Integer.valueOf(2131231175));
            layerResIds19.add(Integer.valueOf(2131231176));
            layerResIds19.add(Integer.valueOf(2131231177));
            ArrayList<String> colorRoles18 = new ArrayList<>();
            CommonUtils.addAllStrings(colorRoles18, "surface", "secondary", "secondary_1", "secondary_2");
            colorRoles18.add("secondary_3");
            Bitmap dialBitmap19 = loadAndComposeLayeredBackground(layerResIds19, colorRoles18);
            if (dialBitmap19 != null) {
                setAnalogClockDail(this.analogClock, new BitmapDrawable(dialBitmap19));
            }
            ArrayList<Integer> hourLayerResIds18 = new ArrayList<>();
            Bitmap hourBitmap19 = loadAndComposeLayeredBackground(hourLayerResIds18, ActivityContextProvider.addLayer(2131231179, "primary", hourLayerResIds18));
            if (hourBitmap19 != null) {
                setAnalogClockHour(this.analogClock, new BitmapDrawable(hourBitmap19));
            }
            ArrayList<Integer> minuteLayerResIds19 = new ArrayList<>();
            Bitmap minuteBitmap19 = loadAndComposeLayeredBackground(minuteLayerResIds19, ActivityContextProvider.addLayer(2131231180, "primary", minuteLayerResIds19));
            if (minuteBitmap19 != null) {
                setAnalogClockMinute(this.analogClock, new BitmapDrawable(minuteBitmap19));
            }
            ArrayList<Integer> secondLayerResIds18 = new ArrayList<>();
            Bitmap secondBitmap18 = loadAndComposeLayeredBackground(secondLayerResIds18, ActivityContextProvider.addLayer(2131231182, "on_surface", secondLayerResIds18));
            if (secondBitmap18 != null) {
                // This last branch has no explicit return. Leaving the if block ends the method in
                // the same way.
                setAnalogClockSecond(this.analogClock, new BitmapDrawable(secondBitmap18));
            }
        }
    }

    // Before Android S the clock has no public setters, so the private drawable fields are replaced by reflection.
    private void setAnalogClockDail(AnalogClock analogClock, BitmapDrawable defaultDial) {
        // On S and later the public setter is used. Icon.createWithBitmap wraps the drawable's
        // bitmap, so on this path only the bitmap reaches the clock, not the drawable object.
        if (Utilities.ATLEAST_S) {
            analogClock.setDial(Icon.createWithBitmap(defaultDial.getBitmap()));
            return;
        }
        try {
            // getDeclaredField searches only the fields declared by AnalogClock itself. If the
            // name is absent, the exception is printed and the clock keeps its previous dial.
            Field field = AnalogClock.class.getDeclaredField("mDial");
            // setAccessible is needed because the field is private. Without it, Field.set would
            // throw IllegalAccessException.
            field.setAccessible(true);
            // The drawable is stored as given, so the clock draws this BitmapDrawable object
            // itself instead of a copy made from its bitmap.
            field.set(analogClock, defaultDial);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hour-hand counterpart of the bitmap dial setter, with the same S check and the same
     * reflection fallback on the mHourHand field.
     */
    private void setAnalogClockHour(AnalogClock analogClock, BitmapDrawable defaultHourHand) {
        if (Utilities.ATLEAST_S) {
            analogClock.setHourHand(Icon.createWithBitmap(defaultHourHand.getBitmap()));
            return;
        }
        try {
            Field field = AnalogClock.class.getDeclaredField("mHourHand");
            field.setAccessible(true);
            field.set(analogClock, defaultHourHand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Minute-hand counterpart. It follows the same flow and writes the mMinuteHand field when
     * below S.
     */
    private void setAnalogClockMinute(AnalogClock analogClock, BitmapDrawable DefaultMinuteHand) {
        if (Utilities.ATLEAST_S) {
            analogClock.setMinuteHand(Icon.createWithBitmap(DefaultMinuteHand.getBitmap()));
            return;
        }
        try {
            Field field = AnalogClock.class.getDeclaredField("mMinuteHand");
            field.setAccessible(true);
            field.set(analogClock, DefaultMinuteHand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second-hand counterpart. It expects a non-null drawable, because the S path reads its bitmap
     * directly, so callers check for a null composite before calling.
     */
    private void setAnalogClockSecond(AnalogClock analogClock, BitmapDrawable defaultSecondHand) {
        if (Utilities.ATLEAST_S) {
            analogClock.setSecondHand(Icon.createWithBitmap(defaultSecondHand.getBitmap()));
            return;
        }
        try {
            Field field = AnalogClock.class.getDeclaredField("mSecondHand");
            field.setAccessible(true);
            field.set(analogClock, defaultSecondHand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id overload used for the untinted defaults. On S and later the Icon refers to the
     * resource in this view's context. Below S the drawable is loaded right away through
     * getResources().getDrawable.
     */
    private void setAnalogClockDail(int iRes) {
        if (Utilities.ATLEAST_S) {
            this.analogClock.setDial(Icon.createWithResource(getContext(), iRes));
            return;
        }
        try {
            Field field = AnalogClock.class.getDeclaredField("mDial");
            field.setAccessible(true);
            // An id that does not exist makes getDrawable throw Resources.NotFoundException. The
            // outer catch prints it, and the old dial stays.
            field.set(this.analogClock, getResources().getDrawable(iRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hour-hand version of the resource-id overload, with the same two paths and the same failure
     * handling.
     */
    private void setAnalogClockHour(int iRes) {
        if (Utilities.ATLEAST_S) {
            this.analogClock.setHourHand(Icon.createWithResource(getContext(), iRes));
            return;
        }
        try {
            Field field = AnalogClock.class.getDeclaredField("mHourHand");
            field.setAccessible(true);
            field.set(this.analogClock, getResources().getDrawable(iRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Minute-hand version of the resource-id overload, with the same two paths and the same
     * failure handling.
     */
    private void setAnalogClockMinute(int iRes) {
        if (Utilities.ATLEAST_S) {
            this.analogClock.setMinuteHand(Icon.createWithResource(getContext(), iRes));
            return;
        }
        try {
            Field field = AnalogClock.class.getDeclaredField("mMinuteHand");
            field.setAccessible(true);
            field.set(this.analogClock, getResources().getDrawable(iRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A resource id of 0 removes the second hand.
    private void setAnalogClockSecond(int iRes) {
        // On S and later, id 0 is sent as a null Icon instead of being turned into a resource
        // Icon, which removes the hand.
        if (Utilities.ATLEAST_S) {
            if (iRes == 0) {
                this.analogClock.setSecondHand(null);
                return;
            } else {
                this.analogClock.setSecondHand(Icon.createWithResource(getContext(), iRes));
                return;
            }
        }
        try {
            Field field = AnalogClock.class.getDeclaredField("mSecondHand");
            field.setAccessible(true);
            Drawable drawable = null;
            // Below S, id 0 makes getDrawable throw Resources.NotFoundException. This inner catch
            // leaves the drawable null, so the field is cleared and not left holding the default
            // hand.
            try {
                drawable = getResources().getDrawable(iRes);
            } catch (Resources.NotFoundException e) {
            }
            // Any other id stores its loaded drawable. Reflection failures go to the outer catch
            // and leave the current second hand unchanged.
            field.set(this.analogClock, drawable);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
