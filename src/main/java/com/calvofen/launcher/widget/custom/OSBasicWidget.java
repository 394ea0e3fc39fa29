/*
 * Base host view for the launcher's own widgets. It builds a color palette from the icon cache,
 * inflates a layout holding a title label and an OSWidgetContainer, and styles the label from
 * desktop label preferences. onMeasure sizes the title as a band at the bottom and sizes the
 * container above or around it. Binding an id passes that id's type and colors from Setting into
 * the updateType and updateColor hooks. While attached, subclasses that opt in receive desktop
 * text colors through onWallpaperTextColorChanged.
 */
package com.calvofen.launcher.widget.custom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.calvofen.launcher.ActivityContext;
import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.R;
import com.calvofen.launcher.ShortcutInfo;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.settings.Setting;
import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.viewmodel.WallpaperColorViewModel;
import com.midelor.IconCache;
import com.midelor.blur.util.BlurDrawable;
import com.midelor.util.wallpaper.WallpaperColorSettings;
import com.weather.widget.LauncherLOWidgetHostView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import unnamed.ColorRoleResolver;
import unnamed.FocusSortItem;
import unnamed.SharedLogger;
import unnamed.LoggerHolder;

public class OSBasicWidget extends LauncherLOWidgetHostView implements BlurDrawable.OffsetUpdate {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The palette is read once in the constructor. getColorByRole treats an empty first list as
     * having no palette.
     */
    public final FocusSortItem mColorPair;
    public IconCache mIconCache;

    /**
     * init() sets this field, and it is read through getMWidgetContainer, which throws while it is
     * still null.
     */
    public OSWidgetContainer mWidgetContainer;
    public BubbleTextView mWidgetTitleView;

    public String widgetType;

    public int widgetId;

    /**
     * This is registered with observeForever in onAttachedToWindow and removed in
     * onDetachedFromWindow. mIsObservingColor stops a second attach from registering another
     * observer.
     */
    private Observer<Integer> mColorObserver;

    private WallpaperColorViewModel mColorViewModel;

    /**
     * When true, onMeasure pins the container to the top and shortens it by the title band.
     * Subclasses set it false to get a full-height, centered container.
     */
    public boolean contentBottomAlignTitleLimit = true;
    private boolean mIsObservingColor;

    public OSBasicWidget(Context context, AttributeSet attrs) throws IOException {
        this(context, attrs, 0);
    }

    /**
     * Kotlin's default-arguments form, called by the subclasses as (context, null, 6, 0): bit 1 of
     * defaults drops attrs and bit 2 drops defStyle (to 0).
     */
    public OSBasicWidget(Context context, AttributeSet attrs, int defaults, int defStyle) throws IOException {
        this(context, (defaults & 2) != 0 ? null : attrs, (defaults & 4) != 0 ? 0 : defStyle);
    }

    public OSBasicWidget(Context context, AttributeSet attrs, int defStyle) throws IOException {
        // Order matters here. The icon cache must be set before getMIconCache reads it for the
        // palette. init() runs last but before any subclass constructor body, so a subclass
        // getTitle override is called while that subclass's fields are still unset.
        super(context, attrs, defStyle);
        if (context instanceof ActivityContext) {
            ActivityContext activityContext = (ActivityContext) context;
        }
        IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
        setMIconCache(iconCache);
        this.mColorPair = getMIconCache().buildColorPalette();
        SharedLogger logger = LoggerHolder.logger;
        logger.tag("OSBasicWidget");
        logger.log("GeometryClockView: mColorPair " + (this.mColorPair.first == null ? null : Integer.valueOf(((List) this.mColorPair.first).size())) + " " + (this.mColorPair.second == null ? null : Integer.valueOf(((List) this.mColorPair.second).size())));
        init();
    }

    /**
     * This either returns the cache or fails. If Assertions.throwUninitialized returns, throw null
     * raises a NullPointerException, so callers never receive null.
     */
    public final IconCache getMIconCache() {
        IconCache iconCache = this.mIconCache;
        if (iconCache != null) {
            return iconCache;
        }
        // Accessed before it was set
        Assertions.throwUninitialized("mIconCache");
        throw null;
    }

    public final OSWidgetContainer getMWidgetContainer() {
        OSWidgetContainer container = this.mWidgetContainer;
        if (container != null) {
            return container;
        }
        Assertions.throwUninitialized("mWidgetContainer");
        throw null;
    }

    @Override
    public String getTitle() {
        return "Basic Widget";
    }

    /**
     * Called from the constructor. It inflates the widget layout into this view, takes child 0 as
     * the title when that child is a BubbleTextView, finds the container by id, and then styles
     * the label.
     */
    public void init() throws IOException {
        LayoutInflater from = LayoutInflater.from(getContext());
        from.inflate(2131558939, this);
        View childAt = getChildAt(0);
        // The title is optional. Every later step checks it for null, and without a title
        // onMeasure skips all child sizing.
        this.mWidgetTitleView = childAt instanceof BubbleTextView ? (BubbleTextView) childAt : null;
        if (this.mWidgetTitleView != null) {
            this.mWidgetTitleView.setVisibility(View.VISIBLE);
        }
        View findViewById = findViewById(R.id.widget_container);
        setMWidgetContainer((OSWidgetContainer) findViewById);
        // Placeholder shortcut so the title view renders like a desktop icon label
        ShortcutInfo itemInfo = new ShortcutInfo();
        itemInfo.title = getTitle();
        // The placeholder bitmap takes the size in Utilities.sIconTextureWidth and
        // sIconTextureHeight when the width is positive, and is 1x1 otherwise, so
        // applyFromShortcutInfo always receives a bitmap.
        if (Utilities.sIconTextureWidth > 0) {
            itemInfo.mIcon = Bitmap.createBitmap(Utilities.sIconTextureWidth, Utilities.sIconTextureHeight, Bitmap.Config.ARGB_4444);
        } else {
            itemInfo.mIcon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
        // The intent points at the Launcher activity itself, with the MAIN action and LAUNCHER
        // category.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(new ComponentName(getContext(), Launcher.class.getName()));
        itemInfo.intent = intent;
        itemInfo.container = -100L;
        BubbleTextView tagTitleView = this.mWidgetTitleView;
        if (tagTitleView != null) {
            tagTitleView.setTag(itemInfo);
        }
        BubbleTextView applyTitleView = this.mWidgetTitleView;
        if (applyTitleView != null) {
            applyTitleView.applyFromShortcutInfo(itemInfo, null, false, -100L);
        }
        Context context = getContext();
        BubbleTextView titleView = this.mWidgetTitleView;
        if (titleView == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
        // Labels are styled only when icon labels are on (default true) and the desktop icon scale
        // is below 1.3 (default 1.0). A scale of 1.3 or more, or labels turned off, falls through
        // to hiding the text.
        if (sharedPreferences.getBoolean("ui_homescreen_general_show_icon_labels", true)) {
            String themeFilePath = SettingData.THEME_FILE_PATH;
            if (!(PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_desktop_icon_scale", 1.0f) >= 1.3f)) {
                SharedPreferences colorPreferences = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
                // The text color defaults to -1 when unset, and the shadow setting defaults to
                // false.
                int defaultTextColor = colorPreferences.getInt("ui_desktop_text_color_dark", -1);
                titleView.setTextColor(defaultTextColor);
                titleView.setShadowsEnabled(context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getBoolean("ui_desktop_text_shadow", false));
                return;
            }
        }
        // Labels hidden or icons scaled up too far: hide the title text
        titleView.setTextVisibility(false);
    }

    /**
     * This is the opt-in for desktop text color updates, and it returns true only for
     * GalaxyWeatherWrapView.
     */
    public boolean isSupportAdaptDesktopTextColor() {
        boolean supported;
        if (this instanceof GalaxyWeatherWrapView) {
            supported = true;
        } else {
            supported = false;
        }
        return supported;
    }

    @Override
    public void onAttachedToWindow() {
        Launcher launcher;
        super.onAttachedToWindow();
        Context context = getContext();
        // The color hookup is skipped unless the widget opts in and its context is a Launcher. An
        // exception from getLauncher is treated the same as having no launcher.
        if (!isSupportAdaptDesktopTextColor() || !(getContext() instanceof Launcher)) {
            return;
        }
        try {
            launcher = Launcher.getLauncher(getContext());
        } catch (Exception e) {
            launcher = null;
        }
        if (launcher == null) {
            return;
        }
        // The current dark text color is applied right away instead of waiting for the observer.
        onWallpaperTextColorChanged(WallpaperColorSettings.getDarkTextColor(context));
        this.mColorViewModel = launcher.getWallpaperColorViewModel();
        // This registers at most once. observeForever is not tied to a lifecycle, so the observer
        // stays active until onDetachedFromWindow removes it.
        if (this.mColorViewModel != null && !this.mIsObservingColor) {
            this.mColorObserver = textColor -> {
                if (textColor != null) {
                    onWallpaperTextColorChanged(textColor.intValue());
                }
            };
            WallpaperColorViewModel wallpaperColorViewModel = this.mColorViewModel;
            MutableLiveData<Integer> desktopTextColor = wallpaperColorViewModel != null ? wallpaperColorViewModel.getDesktopTextColor() : null;
            if (desktopTextColor != null) {
                desktopTextColor.observeForever(this.mColorObserver);
            }
            this.mIsObservingColor = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag and observer are cleared only when both the view model and the observer are
        // set, so the next attach registers afresh.
        if (this.mIsObservingColor) {
            WallpaperColorViewModel wallpaperColorViewModel = this.mColorViewModel;
            if (wallpaperColorViewModel != null && this.mColorObserver != null) {
                MutableLiveData<Integer> desktopTextColor = wallpaperColorViewModel.getDesktopTextColor();
                if (desktopTextColor != null) {
                    desktopTextColor.removeObserver(this.mColorObserver);
                }
                this.mIsObservingColor = false;
                this.mColorObserver = null;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Takes the given width and height, falling back to two cell heights when the height is 0. It
     * then sizes the title as a bottom band of height divided by the vertical span and measures
     * the container with EXACTLY specs. Nothing after setMeasuredDimension runs without a title
     * that has FrameLayout params.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        FrameLayout.LayoutParams layoutParams;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        LauncherAppState instanceNoCreate = LauncherAppState.INSTANCE.getNoCreate();
        DeviceProfile bigWindowProfile = instanceNoCreate.getDynamicGrid().getDeviceProfile();
        DeviceProfile instance = instanceNoCreate.getDynamicGrid().getDeviceProfile();
        // For example, with cellHeightPx 180 an unspecified height becomes 360.
        if (height == 0) {
            height = bigWindowProfile.cellHeightPx * 2;
        }
        setMeasuredDimension(width, height);
        BubbleTextView findViewById = this.mWidgetTitleView;
        if (findViewById != null) {
            // This is the smaller of the measured height and one cell height, used to center the
            // label text inside its band.
            int minTitleHeight = Math.min(getMeasuredHeight(), bigWindowProfile.cellHeightPx);
            ViewGroup.LayoutParams titleParams = findViewById.getLayoutParams();
            ViewGroup parentGroup = null;
            if (titleParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) titleParams;
                layoutParams = frameParams;
            } else {
                layoutParams = null;
            }
            if (layoutParams == null) {
                return;
            }
            // Cell span comes from this view's or the parent's cell params, else a 4x2 default
            ViewGroup.LayoutParams cellParams = getLayoutParams();
            int realCellVSpan = 2;
            int realCellHSpan = 4;
            if (cellParams instanceof CellLayout.LayoutParams) {
                CellLayout.LayoutParams cell = (CellLayout.LayoutParams) cellParams;
                realCellVSpan = cell.cellVSpan;
                realCellHSpan = cell.cellHSpan;
            } else {
                Object parent = getParent();
                if (parent instanceof ViewGroup) {
                    parentGroup = (ViewGroup) parent;
                }
                if (parentGroup != null) {
                    cellParams = parentGroup.getLayoutParams();
                    if (cellParams instanceof CellLayout.LayoutParams) {
                        CellLayout.LayoutParams parentCell = (CellLayout.LayoutParams) cellParams;
                        realCellVSpan = parentCell.cellVSpan;
                        realCellHSpan = parentCell.cellHSpan;
                    }
                }
            }
            layoutParams.width = width;
            // For example, a height of 400 with a vertical span of 2 gives a 200 px band.
            layoutParams.height = height / realCellVSpan;
            layoutParams.gravity = android.view.Gravity.CENTER_HORIZONTAL | 48;
            int maxTextHeight = layoutParams.height;
            // With a 200 px band and minTitleHeight 180, the top padding is (200 - 180) / 2 = 10.
            // It is never negative.
            int paddingTop = Math.max(0, (maxTextHeight - minTitleHeight) / 2);
            int padding = (int) (instance.edgeMarginPx / 2.0f);
            maxTextHeight = layoutParams.height;
            // This pushes the band to the bottom. With height 400 and a 200 px band, the margin is
            // 200 minus this view's top padding, so the band starts 200 px below this view's top
            // edge.
            layoutParams.topMargin = Math.max(0, height - maxTextHeight) - getPaddingTop();
            findViewById.setPadding(padding, paddingTop, padding, 0);
            // EXACTLY gives the title exactly the band size.
            findViewById.measure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY));
            OSWidgetContainer container = getMWidgetContainer();
            ViewGroup.LayoutParams pp = container.getLayoutParams();
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) pp;
            // iconHeight takes the icon's bounds width and is 0 when the label has no icon.
            Drawable topCompoundDrawable = findViewById.getIcon();
            int iconHeight = 0;
            if (topCompoundDrawable != null) {
                Rect rect = topCompoundDrawable.getBounds();
                if (rect != null) {
                    iconHeight = rect.width();
                }
            }
            // For example, height 400, band 200 and iconHeight 100 give a 400 - (200 - 100) = 300
            // px container, with its top margin set to paddingTop minus this view's top padding.
            if (contentBottomAlignTitleLimit) {
                containerParams.height = height - (layoutParams.height - iconHeight);
                containerParams.gravity = android.view.Gravity.CENTER_HORIZONTAL | 48;
                containerParams.topMargin = paddingTop - getPaddingTop();
            } else {
                containerParams.height = height;
                containerParams.gravity = android.view.Gravity.CENTER;
            }
            // The width shrinks by 90% of one column minus the icon. For example, a width of 1000,
            // span 4 and iconHeight 100 give 1000 - (250 - 100) * 0.9 = 865.
            containerParams.width = (int) (width - ((layoutParams.width / realCellHSpan) - iconHeight) * 0.9f);
            container.measure(View.MeasureSpec.makeMeasureSpec(containerParams.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(containerParams.height, View.MeasureSpec.EXACTLY));
        }
    }

    /**
     * Hook for subclasses, called with the dark text color on attach and then with each non-null
     * desktop text color from the view model. It does nothing here.
     */
    public void onWallpaperTextColorChanged(int color) {
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        // Records the id, removes the parent's padding, then passes the type and color list that
        // Setting returns for this id to updateType and updateColor.
        super.setAppWidget(appWidgetId);
        this.widgetId = appWidgetId;
        ViewParent parent = getParent();
        ViewGroup viewGroup = null;
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        }
        if (viewGroup != null) {
            viewGroup.setPadding(0, 0, 0, 0);
        }
        Context context = getContext();
        updateType(Setting.getWidgetType(appWidgetId, context));
        Context colorContext = getContext();
        ArrayList colors = Setting.getWidgetColor(appWidgetId, colorContext);
        colors.size();
        updateColor(colors);
    }

    public final void setMIconCache(IconCache iconCache) {
        this.mIconCache = iconCache;
    }

    public final void setMWidgetContainer(OSWidgetContainer container) {
        this.mWidgetContainer = container;
    }

    /**
     * Hook for subclasses to apply a color list; it does nothing here.
     */
    public void updateColor(ArrayList<Integer> colors) {
    }

    public void updateType(String type) {
        this.widgetType = type;
    }

    /**
     * Returns defValue when the palette's first list is empty, the role is empty, or resolving
     * throws (the error is logged). Otherwise it returns the resolver's result, with defValue as
     * the resolver's fallback.
     */
    public final int getColorByRole(String role, int defValue) {
        int color;
        FocusSortItem mColorPair = this.mColorPair;
        if (mColorPair == null || ((List) mColorPair.first).isEmpty() || TextUtils.isEmpty(role)) {
            return defValue;
        }
        try {
            color = ColorRoleResolver.resolveColor(mColorPair, role, defValue);
        } catch (Exception e) {
            Log.e("OSBasicWidget", "getColorByRole error: " + e.getMessage());
            return defValue;
        }
        return color;
    }

    /**
     * Unlike the two-argument form, this passes -1 as the resolver's fallback but returns 0 for an
     * empty palette list, an empty role or a thrown error. Callers can therefore see either value
     * when no color is found.
     */
    public int getColorByRole(String role) {
        FocusSortItem mColorPair = this.mColorPair;
        if (mColorPair == null || ((List) mColorPair.first).isEmpty() || TextUtils.isEmpty(role)) {
            return 0;
        }
        try {
            return ColorRoleResolver.resolveColor(mColorPair, role, -1);
        } catch (Exception e) {
            Log.e("OSBasicWidget", "getColorByRole error: " + e.getMessage());
            return 0;
        }
    }

}
