/*
 * Builds the item views, slot positions and scaling for a free-style layout whose slots lie along
 * a list of points. The points are either a given list of ShapeView.PointPosition or, when built
 * from a FreeStyleItemBean, the path points of a theme loaded through PathThemeStyleHelper.
 * getItem walks appInfos as set by setApps and matches each entry against apps. An occupied slot
 * gets an app icon view and an empty one gets an add view. Themed icons come from the helper's
 * cache and a ThemeIconLoadTask; otherwise a pool task reshapes the launcher icon on a static
 * canvas shared under a lock.
 */
package com.midelor.freestyle.util;

import com.calvofen.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ShortcutInfo;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ScreenUtils;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import unnamed.ChangeListener;
import unnamed.ItemViewUtils;
import unnamed.ModeArrayProvider;

//根据路径画的图标和预览图
public class CustomShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
    /**
     * Raw list of ShapeView.PointPosition read by getPointPosition and used to cap itemCount; only
     * the first constructor sets it, and both readers reach it only when itemBean is null.
     */
    public ArrayList pointPositions;
    /**
     * Value handed back by getPreviewRes; only the point-list constructor sets it.
     */
    public int columnCount;
    /**
     * Reported as the setting id; the value 25919 forces an item scale of 0.6 in setItemScale.
     */
    public int shapeMode = -1;
    /**
     * Slot count when no itemBean is set; the point-list constructor replaces 13 with the list
     * size and setAppsCount can lower it.
     */
    public int itemCount = 13;
    public boolean showLabels = false;
    /**
     * Folder background shared by every instance, built on first use by scaling def_folder_icon_bg
     * to the size of the first icon processed; later icons reuse that bitmap with their own
     * bounds, and it is only touched under the scratchCanvas lock.
     */
    public static BitmapDrawable cachedDrawable;
    /**
     * One canvas for all icon tasks; tasks lock on it while they retarget it with setBitmap and
     * draw, so two tasks cannot draw into each other's bitmaps.
     */
    public static final Canvas scratchCanvas = new Canvas();
    /**
     * Set only by the second constructor; when non-null, getColumnCount and getPointPosition use
     * the theme's path points and setAppsCount does nothing.
     */
    public FreeStyleItemBean itemBean;

    /**
     * Null after the point-list constructor; each use either checks for null or runs only when
     * itemBean is set.
     */
    public PathThemeStyleHelper themeHelper;

    /**
     * The list must not be null, since its size becomes the slot count at once.
     */
    public CustomShapeTemplate(Context context, ArrayList pointPositions, int columnCount, int shapeMode) {
        super(context);
        this.pointPositions = pointPositions;
        this.itemCount = this.pointPositions.size();
        this.columnCount = columnCount;
        this.shapeMode = shapeMode;
    }

    /**
     * Loads the theme style named by the bean; its preview may be published later through
     * previewValue, which bindIcon observes.
     */
    public CustomShapeTemplate(Context context, FreeStyleItemBean freeStyleItemBean) {
        super(context);
        this.itemBean = freeStyleItemBean;
        this.themeHelper = new PathThemeStyleHelper(context);
        this.themeHelper.loadStyle(context, freeStyleItemBean.getName());
    }

    //预览图
    @Override
    public final void bindIcon(final ImageView imageView) {
        // A new listener is registered on each call and replaces the image whenever previewValue
        // turns non-null; meanwhile the current value, then previewDrawable, then the interface's
        // default bindIcon are tried in that order.
        PathThemeStyleHelper pathThemeStyleHelper = this.themeHelper;
        if (pathThemeStyleHelper != null) {
            pathThemeStyleHelper.previewValue.observe(new ChangeListener() {
                @Override
                public final void onChanged(Object obj) {
                    Drawable drawable = (Drawable) obj;
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            });
            if (pathThemeStyleHelper.previewValue.getValue() != null) {
                imageView.setImageDrawable((Drawable) pathThemeStyleHelper.previewValue.getValue());
            } else {
                BitmapDrawable bitmapDrawable = pathThemeStyleHelper.previewDrawable;
                if (bitmapDrawable != null) {
                    imageView.setImageDrawable(bitmapDrawable);
                } else {
                    ShapeView.ShapeTemplate.super.bindIcon(imageView);
                }
            }
        } else {
            ShapeView.ShapeTemplate.super.bindIcon(imageView);
        }
    }

    //根据模式返回不同的View
    @Override
    public final View getItem(int i) {
        View inflate;
        // Icon box side is the smaller of a sixth of the screen width and 58dp, e.g. 1080px wide
        // at density 3 gives min(180, 174) = 174.
        int min = Math.min(this.screenWidth / 6, ScreenUtils.dipToPixels(58));
        ScreenUtils.dipToPixels(58);
        // Finds the entry assigned to slot i; if none matches, the loop ends and an add slot is
        // built below.
        for (Object item : this.appInfos) {
            FreeStyleAppInfo freeStyleAppInfo = (FreeStyleAppInfo) item;
            if (freeStyleAppInfo.position == i) {
                ShortcutInfo shortcutInfo;
                ComponentKey componentKey = freeStyleAppInfo.componentKey;
                // Looks up the live ShortcutInfo for the same component and user; a key with no
                // user never matches here.
                Iterator it = this.apps.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        shortcutInfo = null;
                        break;
                    }
                    shortcutInfo = (ShortcutInfo) it.next();
                    if (componentKey.componentName.equals(shortcutInfo.componentName) && componentKey.user != null && componentKey.user.userHandle.equals(shortcutInfo.userHandle)) {
                        break;
                    }
                }
                // An app missing from apps still gets a view, built from a minimal shortcut with
                // an empty title and a launch intent for the component.
                if (shortcutInfo == null) {
                    shortcutInfo = new ShortcutInfo("", null, componentKey.componentName.getPackageName(), componentKey.user == null ? null : componentKey.user.userHandle, new Intent("android.intent.action.MAIN").setComponent(componentKey.componentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), componentKey.componentName);
                }
                inflate = null;
                // Mode 1 is set by prepare; modes 0 and 1 choose between the two icon item
                // layouts.
                switch (this.mode) {
                    case 0:
                        inflate = View.inflate(this.context, R.layout.free_style_icon_item, null);
                        break;
                    case 1:
                        inflate = View.inflate(this.context, R.layout.free_style_icon_item_2, null);
                        break;
                }
                ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view_2);
                TextView textView = (TextView) inflate.findViewById(R.id.top_bar);
                // The image's tag is read back below as the icon cache key, so it has to be set
                // before the theme branch.
                inflate.setTag(componentKey);
                imageView.setTag(componentKey);

                PathThemeStyleHelper pathThemeStyleHelper = this.themeHelper;
                // A theme with its own icons, icon entries or an icon provider takes the cached
                // themed path instead of reshaping the launcher icon.
                if (pathThemeStyleHelper != null && (CollectionUtils.isNotEmpty(pathThemeStyleHelper.themeIcons) || CollectionUtils.hasElements(pathThemeStyleHelper.iconEntries) || pathThemeStyleHelper.iconProvider != null)) {
                    HashMap cache = pathThemeStyleHelper.iconCache;
                    ComponentKey tag = (ComponentKey) imageView.getTag();
                    if (tag != null) {
                        // A cached bitmap is shown at once; otherwise an entry is put in the cache
                        // before the load task starts, giving the task an entry to fill and a
                        // later bind a place to find the finished bitmap.
                        PathThemeStyleHelper.CacheEntry cacheEntry = (PathThemeStyleHelper.CacheEntry) cache.get(tag);
                        if (cacheEntry != null && cacheEntry.bitmap != null) {
                            imageView.setImageBitmap(cacheEntry.bitmap);
                        } else {
                            if (cacheEntry == null) {
                                cacheEntry = new PathThemeStyleHelper.CacheEntry();
                                cache.put(tag, cacheEntry);
                            }
                            ThreadPoolUtils.executeTask(new ThemeIconLoadTask(pathThemeStyleHelper, tag, cacheEntry, i, imageView));
                        }
                    }
                } else {
                    // Without theme icons, the launcher icon is resolved and reshaped off the UI
                    // thread, and the result is posted back to the view.
                    ThreadPoolUtils.executeTask(new Runnable() {
                        @Override
                        public void run() {
                            android.graphics.Canvas canvas = CustomShapeTemplate.scratchCanvas;
                            Bitmap shapedBitmap = null;
                            try {
                               Intent intent = new Intent("android.intent.action.MAIN");
                               intent.setComponent(componentKey.componentName);
                               LauncherAppsCompat f = LauncherAppsCompat.getInstance(context);
                               // Resolves the main activity for this component and user, then
                               // renders its icon with createIconBitmap.
                               LauncherActivityInfoCompat info = f.resolveActivity(intent, componentKey.user);
                               Bitmap baseBitmap =
                                       info != null ? Utilities.createIconBitmap(context, info.getIcon(480, context)) : null;
                               // With no resolvable activity or icon the task ends, and the view
                               // keeps the image its layout gave it.
                               if (baseBitmap == null)
                                  return;
                               Rect bounds = new Rect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
                               float[] factors = CustomShapeTemplate.computeScaleFactors(baseBitmap);
                               Canvas shapeCanvas = CustomShapeTemplate.scratchCanvas;
                               // The shared canvas and static background are only used inside this
                               // lock, since several pool tasks can run at once.
                               synchronized (shapeCanvas) {
                                   android.graphics.drawable.BitmapDrawable drawable;
                                   // A first factor below 0.83 marks an icon that does not fill a
                                   // regular shape; every 0.819 fallback from computeScaleFactors
                                   // lands here.
                                   if (factors[0] < 0.83f) {
                                       drawable = new android.graphics.drawable.BitmapDrawable(baseBitmap);
                                       drawable.setBounds(bounds);
                                       shapedBitmap =
                                               Bitmap.createBitmap(bounds.width(), bounds.height(),
                                                       Bitmap.Config.ARGB_8888);
                                       shapeCanvas.setBitmap(shapedBitmap);
                                       shapeCanvas.save();
                                       // Shrinks the icon to 75% about its centre so the
                                       // background shows around it.
                                       shapeCanvas.scale(0.75f, 0.75f, bounds.width() / 2, bounds.height() / 2);
                                       drawable.draw(shapeCanvas);
                                       shapeCanvas.restore();
                                       // Builds the shared background once, scaled without
                                       // filtering to this icon's size.
                                       if (CustomShapeTemplate.cachedDrawable == null) {
                                           CustomShapeTemplate.cachedDrawable =
                                                   (BitmapDrawable) context.getResources()
                                                           .getDrawable(R.drawable.def_folder_icon_bg);
                                           Bitmap br =
                                                   Bitmap.createScaledBitmap(CustomShapeTemplate.cachedDrawable.getBitmap(),
                                                           baseBitmap.getWidth(), baseBitmap.getHeight(), false);
                                           CustomShapeTemplate.cachedDrawable =
                                                   new BitmapDrawable(br);
                                       }
                                       CustomShapeTemplate.cachedDrawable.setBounds(bounds);
                                       // The white SRC_ATOP filter keeps the background's alpha
                                       // but turns it white, and DST_OVER paints it only behind
                                       // the icon pixels already drawn, giving a white backplate.
                                       CustomShapeTemplate.cachedDrawable
                                               .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                                       CustomShapeTemplate.cachedDrawable.getPaint()
                                               .setXfermode(
                                                       new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                                       CustomShapeTemplate.cachedDrawable.draw(shapeCanvas);
                                   } else {
                                       // Full shapes are scaled by factors[1], which grows as the
                                       // icon fills less of its width, e.g. 0.908 for an icon that
                                       // spans its whole width.
                                       float scaleFactor = factors[1];
                                       drawable = new BitmapDrawable(baseBitmap);
                                       drawable.setBounds(bounds);
                                       shapedBitmap =
                                               Bitmap.createBitmap(
                                                   bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                                       shapeCanvas.setBitmap(shapedBitmap);
                                       shapeCanvas.save();
                                       shapeCanvas.scale(
                                               scaleFactor, scaleFactor, bounds.width() / 2, bounds.height() / 2);
                                       drawable.draw(shapeCanvas);
                                       shapeCanvas.restore();
                                       if (CustomShapeTemplate.cachedDrawable == null) {
                                           CustomShapeTemplate.cachedDrawable =
                                                   (BitmapDrawable) context.getResources()
                                                           .getDrawable(R.drawable.def_folder_icon_bg);
                                           Bitmap br =
                                                   Bitmap.createScaledBitmap(CustomShapeTemplate.cachedDrawable.getBitmap(),
                                                           baseBitmap.getWidth(), baseBitmap.getHeight(), false);
                                           CustomShapeTemplate.cachedDrawable =
                                                   new BitmapDrawable(br);
                                       }
                                       CustomShapeTemplate.cachedDrawable.setBounds(bounds);
                                       // DST_IN keeps the icon only where the background is
                                       // opaque, clipping it to the background's outline.
                                       CustomShapeTemplate.cachedDrawable
                                               .getPaint()
                                               .setXfermode(
                                                       new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                       CustomShapeTemplate.cachedDrawable.draw(shapeCanvas);
                                   }
                               }
                               final Bitmap result = shapedBitmap;
                               // Views may only be changed on the UI thread, so the bitmap is
                               // posted to the image view.
                               imageView.post(() -> imageView.setImageBitmap(result));
                               return;
                            } catch (Exception ignored) {
                               return;
                            }
                        }
                    });
                }
                inflate.setOnTouchListener(this.touchListener);
                // The title comes from the matched shortcut, or is empty for the placeholder built
                // above.
                if (this.showLabels) {
                    textView.setText(shortcutInfo.title);
                } else {
                    textView.setVisibility(View.GONE);
                }
                // Only Y scale is set here; itemScale also goes to layoutItem along with the
                // square icon size, and the slot index becomes the view id.
                inflate.setScaleY(this.itemScale);
                ItemViewUtils.layoutItem(inflate, this.itemScale, min, min, this.clickListener);
                inflate.setId(i);
                return inflate;
            }
        }
        // No entry is assigned to slot i, so an add item is built and scaled on both axes.
        inflate = View.inflate(this.context, R.layout.free_style_shape_item, null);

        if (themeHelper != null) {
            BitmapDrawable bitmapDrawable = null;
            if (CollectionUtils.isNotEmpty(this.themeHelper.addIcons)) {
                // Picks one of the theme's add icons at random for each empty slot, so repeated
                // binds can show different icons.
                bitmapDrawable = (BitmapDrawable) this.themeHelper.addIcons.get(new Random().nextInt(this.themeHelper.addIcons.size()));
            }

            if (bitmapDrawable != null) {
                ((ImageView) inflate).setImageDrawable(bitmapDrawable);
            }
        }

        ModeArrayProvider.layoutAddItem(min, min, inflate, this.clickListener, i);
        inflate.setScaleX(this.itemScale);
        inflate.setScaleY(this.itemScale);
        return inflate;
    }

    //配置数据
    @Override
    public final int getPreviewRes() {
        // Returns columnCount, which stays 0 for the theme constructor since it never sets it.
        return this.columnCount;
    }
    @Override
    public final void setItemScale(float scale) {
        // A theme with its own icons starts at 1.0, but the checks below can still replace it with
        // 0.6.
        if (this.themeHelper != null && (CollectionUtils.isNotEmpty(this.themeHelper.themeIcons) || CollectionUtils.hasElements(this.themeHelper.iconEntries) || this.themeHelper.iconProvider != null)) {
            scale = 1.0f;
        }
        // Mode 25919 always uses 0.6; otherwise 0.6 applies only to themes whose name contains 4x2
        // or 4x1, and other cases keep the incoming or themed scale.
        if (shapeMode != 25919) {
            FreeStyleItemBean poolType = this.itemBean;
            if (poolType != null && (poolType.getName().contains("4x2") || poolType.getName().contains("4x1"))) {
                scale = 0.6f;
            }
        } else {
            scale = 0.6f;
        }
        this.itemScale = scale;
    }
    @Override
    public final void setApps(ArrayList arrayList) {
        this.appInfos = arrayList;
    }
    @Override
    public final void setAppsCount(int count) {
        // Theme templates take their count from the path points, so the requested count is
        // ignored.
        if (this.itemBean != null) {
            return;
        }
        // Caps the count at the number of points, e.g. 20 apps over 13 points gives 13 slots.
        this.itemCount = Math.min(count, this.pointPositions.size());
    }
    @Override
    public final void setShowTitle(boolean showLabels) {
        this.showLabels = showLabels;
    }
    @Override
    public final void prepare() {
        // Switches getItem to the second icon item layout.
        mode = 1;
    }
    @Override
    public final int getColumnCount() {
        // Theme templates report one slot per path point; others report itemCount.
        if (this.itemBean != null) {
            return this.themeHelper.pathPoints.size();
        }
        return this.itemCount;
    }
    @Override
    public final ShapeView.PointPosition getPointPosition(int i) {
        if (this.itemBean != null) {
            // Theme path points are PointF values turned into a new PointPosition.
            PointF pointF = (PointF) this.themeHelper.pathPoints.get(i);
            return new ShapeView.PointPosition(pointF.x, pointF.y);
        }
        return (ShapeView.PointPosition) this.pointPositions.get(i);
    }
    @Override
    public final int getSelectedId() {
        return this.selectedId;
    }
    @Override
    public final int getSettingId() {
        return this.shapeMode;
    }

    // Counts opaque pixels along the center lines and diagonals to estimate the shape's fill ratio and scale
    public static float[] computeScaleFactors(Bitmap bitmap) {
        // Returns {shape factor, scale}: the first is 0.819 for icons judged irregular or too
        // sparse, else the ratio of the shorter to the longer opaque centre line; the second is
        // the width over the shorter centre line, times 0.908.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int diagonalCount = 0;
        int antiDiagonalCount = 0;
        int horizontalCount = 0;
        int verticalCount = 0;
        for (int x = 0; x < width; x++) {
            // A pixel counts as opaque when it is non-zero with alpha at least 200.
            int pixel = bitmap.getPixel(x, height / 2);
            if (pixel != 0 && Color.alpha(pixel) >= 200) {
                horizontalCount++;
            }
            int center = width / 2;
            // The vertical scan reuses x as the row, so it walks width rows; the bitmap needs to
            // be at least as tall as it is wide.
            pixel = bitmap.getPixel(center, x);
            if (pixel != 0 && Color.alpha(pixel) >= 200) {
                verticalCount++;
            }
            // Diagonals are sampled over the left half only, top-left to centre and bottom-left to
            // centre; doubling below estimates their full lengths.
            if (x < center) {
                pixel = bitmap.getPixel(x, x);
                if (pixel != 0 && Color.alpha(pixel) >= 200) {
                    diagonalCount++;
                }
                pixel = bitmap.getPixel(x, (width - 1) - x);
                if (pixel != 0 && Color.alpha(pixel) >= 200) {
                    antiDiagonalCount++;
                }
            }
        }
        int diagonalLength = diagonalCount * 2;
        int antiDiagonalLength = antiDiagonalCount * 2;
        // Aspect of the opaque cross, e.g. 180 across and 150 down gives 0.833; with no opaque
        // centre pixels both counts are 0, this is NaN, and the fill check below replaces it with
        // 0.819.
        float min = Math.min(horizontalCount, verticalCount) * 1.0f / Math.max(horizontalCount, verticalCount);
        float widthF = width;
        // Smaller of the two fill fractions; below 0.782 the icon has too wide an empty margin,
        // e.g. 140 of 192 pixels gives 0.729 and falls back to 0.819.
        double ratio = Math.min(horizontalCount * 1.0f / widthF, verticalCount * 1.0f / height);
        float result = 0.819f;
        if (ratio < 0.782d) {
            min = 0.819f;
        }
        // A gap over 20 pixels between the doubled diagonals marks an asymmetric shape and also
        // falls back.
        if (min != 0.819f && Math.abs(diagonalLength - antiDiagonalLength) > 20) {
            min = 0.819f;
        }
        // With balanced centre lines or diagonals, a centre line more than 10 pixels longer than
        // 1.414 times the shorter doubled diagonal keeps 0.819; a full 192-pixel square gives 192
        // - 271.5, so its result is 1.0.
        if (min != 0.819f && (Math.abs(horizontalCount - verticalCount) <= 10 || Math.abs(diagonalLength - antiDiagonalLength) <= 12)) {
            int minDiagonal = Math.min(diagonalLength, antiDiagonalLength);
            if (!(Math.min(horizontalCount, verticalCount) - minDiagonal * 1.414d > 10.0d)) {
                result = min;
            }
        } else {
            // Reached with min already 0.819, or with centre lines more than 10 apart and
            // diagonals 13 to 20 apart, where the aspect ratio is kept.
            result = min;
        }
        // E.g. 192 wide with a shorter centre line of 180 gives 192 / 180 * 0.908 ≈ 0.969; with no
        // opaque centre line this is infinite, but such icons fall back to 0.819 and take the 0.75
        // branch instead.
        return new float[]{result, widthF * 1.0f / Math.min(horizontalCount, verticalCount) * 0.908f};
    }
}
