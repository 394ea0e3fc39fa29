/*
 * Computes the pixel sizes and grid counts for a home-screen layout from display metrics,
 * resources and an InvariantDeviceProfile. One constructor only records a reference profile's raw
 * measurements. A second blends a list of those reference profiles by inverse-distance weighting
 * over their (width, height) points, using interpolateByDistance. A third derives sizes from the
 * real display and the grid settings. Both full constructors call updateDimensions, which reads
 * fields that must already be assigned, such as widthPx, availableWidth/Height, topBarHeight,
 * hotseatSpacing, basePadding and hasSearchBar. The static sIconSize carries the icon size from
 * the display-based constructor over to the list-based one.
 */
package com.midelor;

import android.app.SearchManager;
import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.midelor.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ErrorLogger;
import unnamed.MathHelper;
import unnamed.NumberUtils;

public class DeviceProfile {
  /**
   * Shared across all instances: written by the display-based constructor and read by the
   * list-based one, which reuses it only when it is nonzero.
   */
  public static int sIconSize;
  /**
   * Raw list of DeviceProfileCallbacks; the list-based constructor casts it while notifying each
   * entry.
   */
  public final ArrayList callbacks;
  public int scaledIconSize;
  public int iconTextSize;
  public int iconBadgeSize;
  public int iconWidth;
  public int iconLayoutHeight;
  public int cellHeight;
  public int cellWidthWithPadding;
  public int pageIndicatorHeight;
  public int iconPaddingX;
  public int iconPaddingY;
  public int workspacePadding;
  public int hotseatCellHeight;
  public int hotseatSpacing;
  /**
   * Final and set exactly once per constructor: -1 in the reference constructor, a pixel value
   * otherwise.
   */
  public final int iconSize;
  public int iconTextGap;
  /**
   * width and height are the point used for distance matching; the interpolated* fields are the
   * values blended across reference profiles.
   */
  public float width;
  public float height;
  public float interpolatedWidth;
  public float interpolatedHeight;
  public float interpolatedIconSize;
  public float interpolatedTextSize;
  public int hotseatIconPadding;
  /**
   * Ratio of a resource extra plus the icon size to the icon size, set in updateDimensions; for
   * example, 12 extra and a 48 px icon give 60/48 = 1.25.
   */
  public float widthScale;
  public float interpolatedHotseat;
  public float interpolatedHotseatPadding;
  public int minCellWidth;
  public int minCellHeight;
  public boolean hasSearchBar;
  public int maxWidth;
  public int hotseatBottomPadding;
  public final InvariantDeviceProfile invariantProfile;
  public int numRows;
  public int numColumns;
  public final boolean isPhone;
  public final int basePadding;
  public final int widthPx;
  public final int heightPx;
  public final boolean hasSidebarLayout;
  public final int hotseatSize;
  public final int availableWidth;
  public final int availableHeight;
  public final boolean isLargeScreen;
  public final boolean isLandscape;
  public final int topBarHeight;

  /**
   * Reference profile: only the eight measurements are meaningful, and every final pixel size is
   * set to -1. interpolatedHotseat must pass the odd-count check below.
   */
  public DeviceProfile(float width, float height, float interpolatedWidth, float interpolatedHeight, float interpolatedIconSize, float interpolatedTextSize, float interpolatedHotseat, float interpolatedHotseatPadding) {
    this.callbacks = new ArrayList();
    this.widthPx = -1;
    this.heightPx = -1;
    this.availableHeight = -1;
    this.availableWidth = -1;
    this.topBarHeight = -1;
    this.hasSidebarLayout = false;
    this.basePadding = -1;
    this.hotseatSize = -1;
    this.iconSize = -1;
    new Rect();
    this.isLandscape = false;
    this.invariantProfile = new InvariantDeviceProfile();
    this.isLargeScreen = false;
    this.isPhone = true;
    // The remainder test lets 5 through (5 % 2 = 1) and sends 4 to the logging branch (remainder
    // 0); a fractional value such as 4.5 also passes.
    if (interpolatedHotseat % 2.0f != 0.0f) {
        this.width = width;
        this.height = height;
        this.interpolatedWidth = interpolatedWidth;
        this.interpolatedHeight = interpolatedHeight;
        this.interpolatedIconSize = interpolatedIconSize;
        this.interpolatedTextSize = interpolatedTextSize;
        this.interpolatedHotseat = interpolatedHotseat;
        this.interpolatedHotseatPadding = interpolatedHotseatPadding;
        return;
    } else {
        ErrorLogger.e("All Device Profiles must have an odd number of hotseat spaces");
      throw null;
    }
  }

  public DeviceProfile(Context context, InvariantDeviceProfile invariantDeviceProfile, Point smallestSize, Point largestSize, int widthPx, int heightPx, boolean isLandscape) {
    super();
    int rowCount = invariantDeviceProfile.numRows;
    this.callbacks = new ArrayList();
    this.invariantProfile = invariantDeviceProfile;
    this.isLandscape = isLandscape;
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
    this.isLargeScreen = resources.getBoolean(2131034138);
    boolean isTablet = resources.getBoolean(2131034137);
    // A phone here is anything that is neither large-screen nor tablet by these two resource
    // flags.
    this.isPhone = (!this.isLargeScreen && !isTablet);
    this.hasSidebarLayout = resources.getBoolean(2131034128);
    boolean sidebarLayout = this.isLandscape && this.hasSidebarLayout;
    // Default widget padding for a ComponentName built from this class; its left and right values
    // pull the phone margins inward.
    Rect widgetPadding = AppWidgetHostView.getDefaultPaddingForWidget(context, new ComponentName(context.getPackageName(), this.getClass().getName()), null);
    this.basePadding = resources.getDimensionPixelSize(2131166036);
    // For example, a basePadding of 16 gives an edgeMargin of 32.
    int edgeMargin = this.basePadding * 2;
    int cellPaddingX;
    if (sidebarLayout) {
      cellPaddingX = 0;
    }
    else {
      cellPaddingX = resources.getDimensionPixelSize(2131165336);
    }
    int cellPaddingY;
    if (sidebarLayout) {
      cellPaddingY = 0;
    }
    else {
      cellPaddingY = resources.getDimensionPixelSize(2131165337);
    }
    // In the landscape sidebar layout the cell paddings are zero, so the minimum cell sizes reduce
    // to edgeMargin alone.
    this.minCellWidth = edgeMargin + cellPaddingX;
    this.minCellHeight = edgeMargin + cellPaddingY;
    this.topBarHeight = resources.getDimensionPixelSize(2131166042);
    int topPadding = this.topBarHeight;
    resources.getDimensionPixelSize(2131166045);
    resources.getDimensionPixelSize(2131166041);
    resources.getDimensionPixelSize(2131166040);
    resources.getDimensionPixelSize(2131166038);
    resources.getDimensionPixelSize(2131166039);
    resources.getInteger(2131427368);
    this.hotseatIconPadding = resources.getDimensionPixelSize(2131166037);
    this.hotseatSize = Utilities.dpToPx(invariantDeviceProfile.hotseatIconSize, displayMetrics);
    // Diagonal in inches from pixels and xdpi. For example, 1080x1920 at 400 xdpi gives
    // sqrt(4852800) ≈ 2202.9 / 400 ≈ 5.51, which is above 5.5, so the icon is enlarged.
    float screenSizeInches = (float)(Math.sqrt(widthPx * widthPx + heightPx * heightPx) / displayMetrics.xdpi);
    if (screenSizeInches > 5.5) {
        // The scale is 1.06 when the package name matches the fixed string and 1.12 otherwise; a
        // 100 px icon becomes 106 or 112.
        float scale = TextUtils.equals(context.getPackageName(), "com.galaxysn.launcher") ? 1.06f : 1.12f;
        this.iconSize = (int)(Utilities.dpToPx(invariantDeviceProfile.iconSize, displayMetrics) * scale);
    }
    else {
        this.iconSize = Utilities.dpToPx(invariantDeviceProfile.iconSize, displayMetrics);
    }
    // Published so that later list-based profiles reuse this exact icon size.
    sIconSize = this.iconSize;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
    // The two size points are read crosswise: landscape takes width from largestSize, portrait
    // takes it from smallestSize.
    if (this.isLandscape) {
        this.availableWidth = largestSize.x;
        this.availableHeight = smallestSize.y;
    }
    else {
        this.availableWidth = smallestSize.x;
        this.availableHeight = largestSize.y;
    }
    // The first pass at scale 1 fills cellHeight, iconWidth and cellWidthWithPadding, which the
    // margin math below needs. It must follow the availableWidth/Height assignment because
    // updateDimensions derives the row and column counts from them.
    this.updateDimensions(1.0f, this.hotseatIconPadding, resources, displayMetrics);
    // Unscaled grid height, which is compared against the usable height further down.
    final float gridHeight = this.cellHeight * rowCount;
    final int columnCount = invariantDeviceProfile.numColumns;
    // Holds four margin values through set(left, top, right, bottom); its bottom and width() are
    // read when building searchBarRect.
    Rect paddingRect = new Rect();
    int iconPadding;
    if (this.isLandscape && this.hasSidebarLayout) {
      paddingRect.set(0, this.basePadding, this.hotseatBottomPadding, this.availableHeight - this.basePadding);
      iconPadding = this.hotseatIconPadding;
    }
    else if (!this.isLargeScreen) {
        int leftMargin1 = edgeMargin - widgetPadding.left;
        int bottomPadding2 = this.getWorkspaceBottomPadding();
        iconPadding = this.hotseatIconPadding;
        int rightMargin1 = this.availableWidth - (edgeMargin - widgetPadding.right);
        int bottomMargin1;
        if (this.hasSearchBar) {
            bottomMargin1 = this.hotseatBottomPadding;
        }
        else {
            bottomMargin1 = this.basePadding;
        }
        paddingRect.set(leftMargin1, bottomPadding2, rightMargin1, bottomMargin1);
    }
    else {
        int largeMax;
        if (this.isLandscape) {
            largeMax = Math.max(widthPx, heightPx);
        }
        else {
            largeMax = Math.min(widthPx, heightPx);
        }
        // Centers the columns by spreading the leftover width evenly around them
        int leftMargin2 = (largeMax - edgeMargin - this.iconWidth * columnCount) / (2 * (columnCount + 1)) + this.basePadding;
        int bottomPadding3 = this.getWorkspaceBottomPadding();
        int rightMargin2 = this.availableWidth;
        int bottomMargin2;
        if (this.hasSearchBar) {
            bottomMargin2 = this.hotseatBottomPadding;
        }
        else {
            bottomMargin2 = this.basePadding;
        }
        paddingRect.set(leftMargin2, bottomPadding3, rightMargin2 - leftMargin2, bottomMargin2);
        iconPadding = this.hotseatIconPadding;
    }
    // Only this rect's top and bottom affect the height budget computed below.
    final Rect searchBarRect = new Rect();
    if (this.isLandscape && this.hasSidebarLayout) {
        searchBarRect.set(paddingRect.width(), this.basePadding, this.cellWidthWithPadding, this.basePadding);
    }
    else if (this.isLargeScreen) {
        final float f = MathHelper.remap(this.widthScale, 1.0f, 2.0f, 1.0f);
        int maxSpace;
        if (this.isLandscape) {
            maxSpace = Math.max(widthPx, heightPx);
        }
        else {
            maxSpace = Math.min(widthPx, heightPx);
        }
        int minSpace;
        if (this.isLandscape) {
            minSpace = Math.min(widthPx, heightPx);
        }
        else {
            minSpace = Math.max(widthPx, heightPx);
        }
        final int bottom = paddingRect.bottom;
        final int searchBarHeight = this.cellWidthWithPadding + topPadding;
        final int iconWidth = this.iconWidth;
        // Clamped at zero. With maxSpace 1600, 5 columns, iconWidth 100 and f 0.5, the result is
        // 1600 - (250 + 500) = 850, giving a horizontal margin of 425.
        final int horizontalSpace = Math.max(0, maxSpace - (int)(columnCount * f * iconWidth + columnCount * iconWidth));
        final int verticalSpace = Math.max(0, minSpace - bottom - searchBarHeight - rowCount * 2 * this.cellHeight);
        final int horizontalMargin = horizontalSpace / 2;
        final int verticalMargin = verticalSpace / 2;
        searchBarRect.set(horizontalMargin, bottom + verticalMargin, horizontalMargin, searchBarHeight + verticalMargin);
    }
    else {
        searchBarRect.set(edgeMargin - widgetPadding.left, paddingRect.bottom, edgeMargin - widgetPadding.right, this.cellWidthWithPadding + topPadding);
    }
    // Height left after subtracting the search bar rect's top and bottom values from
    // availableHeight.
    int availableSpace = this.availableHeight - searchBarRect.top - searchBarRect.bottom;
    // In portrait, one more cellWidthWithPadding plus hotseatBottomPadding is reserved, which
    // leaves room for the hotseat.
    float usableHeight = !this.isLandscape ? availableSpace - (this.cellWidthWithPadding + this.hotseatBottomPadding) : availableSpace;
    // Shrinks the grid when it does not fit into the remaining height
    float gridScale;
    // For example, a gridHeight of 1000 against a usable height of 800 gives a scale of 0.8, and
    // the icon-to-label gap drops to 0.
    if (gridHeight > usableHeight) {
        gridScale = usableHeight / gridHeight;
        iconPadding = 0;
    }
    else {
        gridScale = 1.0f;
    }
    // The second pass applies the scale, so every size field now reflects the fitted grid.
    this.updateDimensions(gridScale, iconPadding, resources, displayMetrics);
    context.getResources().getInteger(2131427343);
    resources.getConfiguration().getLayoutDirection();
    boolean searchBar;
    // When the style pref is "Custom style" (also the default), the search flag comes straight
    // from the pref. Otherwise it additionally needs a global search activity.
    if (TextUtils.equals("Custom style", SettingsProvider.getTrebuchetPrefs(context).getString("ui_desktop_searchpage_style", "Custom style"))) {
        searchBar = SettingsProvider.getBooleanPrefOrResource(context, 2131034159, "ui_homescreen_search");
    }
    else {
        boolean hasGlobalSearch = ((SearchManager)context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity() != null;
        searchBar = SettingsProvider.getBooleanPrefOrResource(context, 2131034159, "ui_homescreen_search");
        // Without a global search activity the search bar is switched off
        if (!hasGlobalSearch) {
            if (searchBar) {
                // Persists false so the stored pref agrees with the disabled bar.
                SettingsProvider.setBoolean(context, "ui_homescreen_search", false);
            }
            searchBar = false;
        }
    }
    // hasSearchBar is first assigned here, after both updateDimensions passes. Those passes and
    // the earlier getWorkspaceBottomPadding calls in this constructor therefore saw it as false.
    this.hasSearchBar = searchBar;
    // Clamps the maxWidth left by the last updateDimensions pass to the screen width.
    this.maxWidth = Math.min(this.maxWidth, widthPx);
    int workspaceBottomPadding = this.getWorkspaceBottomPadding();
    int searchBarBottom = resources.getDimensionPixelSize(2131166043) + workspaceBottomPadding;
    // With a search bar the workspace padding is added and then subtracted, leaving edgeMargin plus
    // the bar dimension; without it the result is 5 x basePadding.
    this.hotseatBottomPadding = edgeMargin + (searchBar ? searchBarBottom - this.getWorkspaceBottomPadding() : this.basePadding * 3);
  }

  /**
   * Builds a profile by blending the DeviceProfile entries in list at the point (w, h); every
   * element must be a DeviceProfile because of the casts below.
   */
  public DeviceProfile(Context context, ArrayList list, float w, float h, int widthPx, int heightPx, final int availableWidth, final int availableHeight, Resources resources) {
    super();
    this.callbacks = new ArrayList();
    this.widthPx = widthPx;
    this.heightPx = heightPx;
    this.availableHeight = availableHeight;
    this.availableWidth = availableWidth;
    this.isLandscape = false;
    this.invariantProfile = new InvariantDeviceProfile();
    this.isLargeScreen = resources.getBoolean(2131034138);
    boolean isTablet = resources.getBoolean(2131034137);
    this.isPhone = (!this.isLargeScreen && !isTablet);
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    final ArrayList queries = new ArrayList();
    this.hasSidebarLayout = resources.getBoolean(2131034128);
    this.width = w;
    this.height = h;
    AppWidgetHostView.getDefaultPaddingForWidget(context, new ComponentName(context.getPackageName(), this.getClass().getName()), null);
    this.basePadding = resources.getDimensionPixelSize(2131166036);
    this.topBarHeight = resources.getDimensionPixelSize(2131166042);
    resources.getDimensionPixelSize(2131166045);
    this.hotseatSpacing = resources.getDimensionPixelSize(2131166034);
    resources.getDimensionPixelSize(2131166041);
    resources.getDimensionPixelSize(2131166040);
    resources.getDimensionPixelSize(2131166038);
    resources.getDimensionPixelSize(2131166039);
    resources.getInteger(2131427368);
    resources.getInteger(2131427369);
    // Each block pairs the reference profiles' points with one measurement, blends them, and
    // clears queries before the next measurement.
    for (final DeviceProfile profile : (ArrayList<DeviceProfile>) list) {
      queries.add(new DeviceProfileQuery(profile.width, profile.height, profile.interpolatedWidth));
    }
    // Width, height and hotseat count are rounded to whole values; icon size, text size and
    // hotseat padding stay fractional.
    this.interpolatedWidth = Math.round(this.interpolateByDistance(this.width, this.height, queries));
    queries.clear();
    for (final DeviceProfile profile : (ArrayList<DeviceProfile>) list) {
        queries.add(new DeviceProfileQuery(profile.width, profile.height, profile.interpolatedHeight));
    }
    this.interpolatedHeight = Math.round(this.interpolateByDistance(this.width, this.height, queries));
    queries.clear();
    for (final DeviceProfile profile : (ArrayList<DeviceProfile>) list) {
        queries.add(new DeviceProfileQuery(profile.width, profile.height, profile.interpolatedHotseat));
    }
    this.interpolatedHotseat = Math.round(this.interpolateByDistance(this.width, this.height, queries));
    queries.clear();
    for (final DeviceProfile profile : (ArrayList<DeviceProfile>) list) {
      queries.add(new DeviceProfileQuery(profile.width, profile.height, profile.interpolatedIconSize));
    }
    this.interpolatedIconSize = this.interpolateByDistance(this.width, this.height, queries);
    // Reuses the display-derived icon size when one exists; otherwise it converts the blended dp
    // value to pixels.
    if (sIconSize != 0) {
      this.iconSize = sIconSize;
    }
    else {
      this.iconSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.interpolatedIconSize, displayMetrics));
    }
    queries.clear();
    for (final DeviceProfile profile : (ArrayList<DeviceProfile>) list) {
      queries.add(new DeviceProfileQuery(profile.width, profile.height, profile.interpolatedTextSize));
    }
    this.interpolatedTextSize = this.interpolateByDistance(this.width, this.height, queries);
    this.hotseatIconPadding = resources.getDimensionPixelSize(2131166037);
    // Built from the blended icon size, so it equals iconSize whenever sIconSize was still 0.
    this.hotseatSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.interpolatedIconSize, displayMetrics));
    queries.clear();
    for (final DeviceProfile profile : (ArrayList<DeviceProfile>) list) {
        queries.add(new DeviceProfileQuery(profile.width, profile.height, profile.interpolatedHotseatPadding));
    }
    this.interpolatedHotseatPadding = this.interpolateByDistance(this.width, this.height, queries);
    resources.getConfiguration().getLayoutDirection();
    final Display defaultDisplay = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    final Resources resources2 = context.getResources();
    final DisplayMetrics displayMetrics2 = resources2.getDisplayMetrics();
    resources2.getConfiguration();
    final Point displaySize = new Point();
    final Point smallestSize = new Point();
    final Point largestSize = new Point();
    defaultDisplay.getSize(displaySize);
    defaultDisplay.getCurrentSizeRange(smallestSize, largestSize);
    // updateDimensions replaces interpolatedIconSize with invariantProfile.iconSize. After this
    // call the blended value remains only in iconSize and hotseatSize.
    this.updateDimensions(1.0f, this.hotseatIconPadding, resources2, displayMetrics2);
    // Notifies each callback in the list with this profile.
    for (DeviceProfileCallbacks callback : (ArrayList<DeviceProfileCallbacks>) this.callbacks) {
        callback.onDeviceProfileChanged(this);
    }
    // These overwrite or clamp the values just set by updateDimensions.
    this.hasSearchBar = true;
    this.maxWidth = Math.min(this.maxWidth, this.widthPx);
    this.hotseatBottomPadding = this.basePadding * 2;
  }

  /**
   * Euclidean distance; for example, (0,0) to (3,4) gives 5.
   */
  public static float distance(PointF p1, PointF p2) {
    float dx = p2.x - p1.x;
    float dy = p2.y - p1.y;
    return (float)Math.sqrt(dy * dy + dx * dx);
  }

  /**
   * Large screens outside the landscape sidebar layout get 4 × basePadding with a search bar.
   * Every other layout gets 2 × basePadding with one. Without a search bar the result is 0.
   */
  public final int getWorkspaceBottomPadding() {
    int bottomPadding = 0;
    if (this.isLargeScreen && (!this.isLandscape || !this.hasSidebarLayout)) {
        if (this.hasSearchBar) {
            bottomPadding = this.basePadding * 4;
        }
    } else if (this.hasSearchBar) {
        bottomPadding = this.basePadding * 2;
    }
    return bottomPadding;
  }

  /**
   * Sorts the caller's queries list in place with a comparator built around the target point. It
   * then weights at most the first three entries, and returns an exact-match value immediately.
   */
  public final float interpolateByDistance(float x, float y, ArrayList queries) {
    final PointF pointF = new PointF(x, y);
    Collections.sort(queries, new DeviceProfile$DistanceComparator(this, pointF));
    // The three nearest profiles are weighted by the inverse fifth power of their distance
    float totalWeight = 0.0f;
    for (int i = 0; i < queries.size(); ++i) {
        DeviceProfileQuery deviceProfileQuery = (DeviceProfileQuery) queries.get(i);
        if (i < 3) {
            float dist = distance(pointF, deviceProfileQuery.point);
            float weight;
            if (dist == 0.0f) {
                weight = Float.POSITIVE_INFINITY;
            }
            else {
                // For example, a distance of 2 gives a weight of 1/32 = 0.03125.
                weight = (float)(1.0 / Math.pow(dist, 5.0));
            }
            if (weight == Float.POSITIVE_INFINITY) {
              return deviceProfileQuery.value;
            }
            totalWeight += weight;
        }
    }
    // The second pass recomputes the same weights for the first three entries and folds each value
    // into n through accumulateWeighted, together with totalWeight.
    float n = 0.0f;
    for (int j = 0; j < queries.size(); ++j) {
        final DeviceProfileQuery deviceProfileQuery2 = (DeviceProfileQuery) queries.get(j);
        if (j < 3) {
            float dist = distance(pointF, deviceProfileQuery2.point);
            n = NumberUtils.accumulateWeighted(dist == 0.0f ? Float.POSITIVE_INFINITY : (float)(1.0 / Math.pow(dist, 5.0)), deviceProfileQuery2.value, totalWeight, n);
        }
    }
    return n;
  }

  /**
   * scale multiplies the icon, text and badge sizes; iconTextGap becomes the gap between icon and
   * label.
   */
  public final void updateDimensions(float scale, int iconTextGap, Resources resources, DisplayMetrics displayMetrics) {
    // The icon size is taken from the invariant profile in dp, then converted and scaled into
    // scaledIconSize.
    this.interpolatedIconSize = this.invariantProfile.iconSize;
    this.scaledIconSize = (int)(Utilities.dpToPx(this.interpolatedIconSize, displayMetrics) * scale);
    // Reads hotseatIconSize as sp, rounds it, scales it and truncates it; for example, 14 sp at
    // density 3 gives 42, and × 0.8 = 33.6 becomes 33.
    this.iconTextSize = (int)(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.invariantProfile.hotseatIconSize, displayMetrics)) * scale);
    this.iconTextGap = iconTextGap;
    this.iconBadgeSize = (int)(Utilities.dpToPx(this.invariantProfile.defaultLayoutScale, displayMetrics) * scale);
    int dimensionPixelSize = resources.getDimensionPixelSize(2131166044);
    this.maxWidth = Math.min(this.widthPx, dimensionPixelSize);
    int workspaceBottomPadding = this.getWorkspaceBottomPadding();
    // Depends on hasSearchBar at the time of the call through getWorkspaceBottomPadding.
    this.hotseatBottomPadding = resources.getDimensionPixelSize(2131166043) + workspaceBottomPadding;
    final Paint paint = new Paint();
    paint.setTextSize((float)this.iconTextSize);
    final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    this.iconWidth = this.scaledIconSize;
    // The cell holds the icon, the gap and the full font line height (bottom minus top, rounded
    // up).
    this.cellHeight = this.iconWidth + this.iconTextGap + (int)Math.ceil(fontMetrics.bottom - fontMetrics.top);
    this.widthScale = ((float)resources.getDimensionPixelSize(2131166024) + (float)this.scaledIconSize) / (float)this.scaledIconSize;
    // For example, a basePadding of 16 and a 100 px icon give 164.
    this.cellWidthWithPadding = this.basePadding * 4 + this.scaledIconSize;
    this.iconPaddingX = this.scaledIconSize;
    this.iconPaddingY = this.scaledIconSize;
    this.pageIndicatorHeight = this.cellHeight + this.basePadding;
    this.iconLayoutHeight = this.iconSize;
    this.hotseatCellHeight = this.iconLayoutHeight + this.iconTextGap + this.iconTextSize;
    final int primaryLimit = resources.getInteger(2131427365);
    final int secondaryLimit = resources.getInteger(2131427366);
    // The column and row limits swap between portrait and landscape.
    final int columnLimit = this.isLandscape ? secondaryLimit : primaryLimit;
    final int rowLimit = !this.isLandscape ? secondaryLimit : primaryLimit;
    final int minLimit = resources.getInteger(2131427367);
    // Columns are derived from the height. For example, (1800 - 100) / (170 + 30) = 8, capped at a
    // limit of 6 and floored at the minimum. If the minimum exceeds the limit, the minimum wins.
    // In the display-based constructor hotseatSpacing is never assigned, so it stays 0 there.
    this.numColumns = Math.max(minLimit, Math.min(columnLimit, (this.availableHeight - this.topBarHeight) / (this.hotseatCellHeight + this.hotseatSpacing)));
    // Rows are derived from availableWidth divided by the icon layout height plus spacing, clamped
    // in the same way as columns.
    this.numRows = Math.max(minLimit, Math.min(rowLimit, this.availableWidth / (this.iconLayoutHeight + this.hotseatSpacing)));
  }

  /**
   * Implemented by listeners that receive the profile at the end of the list-based constructor.
   */
  public interface DeviceProfileCallbacks {
    void onDeviceProfileChanged(DeviceProfile profile);
  }
}
