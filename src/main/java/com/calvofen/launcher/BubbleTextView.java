package com.calvofen.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.ItemInfo;
import com.midelor.ReApplyItemInfo;
import com.calvofen.launcher.model.PackageItemInfo;
import com.midelor.ad.SuggestAppInfo;
import com.midelor.settings.SettingsProvider;

import java.lang.ref.WeakReference;

/**
 * An app icon with its label under it, as shown on the workspace, in the dock and in folders.
 * The view's tag is the item it shows.
 */
public class BubbleTextView extends TextView implements ReApplyItemInfo {

    /** Label colour when none is set: opaque white. */
    public static final int DEFAULT_VALUE = -1;

    /** Label shadows: the large one under the text, the small one close around it. */
    public static final float SHADOW_LARGE_RADIUS = 4.0f;
    public static final float SHADOW_SMALL_RADIUS = 1.75f;
    public static final float SHADOW_Y_OFFSET = 2.0f;
    public static final int SHADOW_LARGE_COLOR = 0x8c000000;
    public static final int SHADOW_SMALL_COLOR = 0xcc000000;

    /** Drawer label colour and the accent of the drawer's letter ruler; see refreshTextColors. */
    public static int FontColor = DEFAULT_VALUE;
    public static int accentColor = DEFAULT_VALUE;

    /** A suggested (ad) app in the drawer rather than an installed one. */
    public boolean isSuggestedApp;
    private Bitmap mCornerBitmap;
    private int mLongPressTimeout;
    private boolean mLongPressed;
    private final Runnable mCheckForLongPress = () -> mLongPressed = performLongClick();

    private Drawable mIcon;
    private int mIconSize;
    public int iconSize;
    private int mTextColor;
    private boolean mTextVisible = true;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DeviceProfile grid = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile();
        iconSize = mIconSize = grid.iconSizePx;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, grid.iconTextSizePx);
        setCompoundDrawablePadding(grid.iconDrawablePaddingPx);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        SharedPreferences prefs = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
        mTextColor = prefs.getInt("ui_desktop_text_color_dark", DEFAULT_VALUE);
        setTextColor(mTextColor);
        setShadowsEnabled(prefs.getBoolean("ui_desktop_text_shadow", false));
        if (!prefs.getBoolean("ui_homescreen_general_show_icon_labels", true)) {
            setTextVisibility(false);
        }
        if (Launcher.mGrid != null && Launcher.mGrid.typeface != null) {
            setTypeface(Launcher.mGrid.typeface, Launcher.mGrid.typefaceStyle);
        }
    }

    /**
     * In a cell of fixed height the icon and label are centred together: the top padding takes
     * half the space left over.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int content = mIconSize + getCompoundDrawablePadding() + getLineHeight();
            int top = Math.max(0, (MeasureSpec.getSize(heightMeasureSpec) - content) / 2);
            if (getPaddingTop() != top) {
                setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the shortcut: icon, label and tag. The dock shows icons without labels.
     */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache, boolean promiseStateChanged, long container) {
        Bitmap b = iconCache != null ? info.getIcon(iconCache) : info.mIcon;
        applyCompoundDrawables(new BitmapDrawable(getResources(), b));
        updateIconScale(SettingsProvider.getFloat(getContext(), "ui_desktop_icon_scale"));
        // The desktop label size and lines of the icon and label settings (the drawer sets its own).
        SharedPreferences prefs = getContext().getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
        DeviceProfile grid = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile().getDeviceProfile();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, grid.iconTextSizePx * prefs.getFloat("ui_desktop_text_size", 1f));
        boolean twoLines = prefs.getBoolean("ui_desktop_text_two_lines", false);
        setSingleLine(!twoLines);
        if (twoLines) {
            setMaxLines(2);
        }
        setText(info.title);
        setContentDescription(info.contentDescription != null ? info.contentDescription : info.title);
        setTag(info);
        if (container == ItemInfo.CONTAINER_HOTSEAT) {
            setTextVisibility(false);
        }
        if (promiseStateChanged || info.isDisabled != 0) {
            updateIconState();
        }
    }

    public void applyFromShortcutInfoForDock(ShortcutInfo info, IconCache iconCache, long container) {
        applyFromShortcutInfo(info, iconCache, false, container);
        setTextVisibility(false);
    }

    /**
     * Sets the icon above the label, at the icon size of the grid.
     */
    public void applyCompoundDrawables(Drawable icon) {
        mIcon = icon;
        icon.setBounds(0, 0, mIconSize, mIconSize);
        setCompoundDrawables(null, icon, null, null);
        updateIconState();
    }

    /** Shows the item's newly loaded icon, if this view still shows that item. */
    @Override
    public void reapplyItemInfo(Context context, ItemInfo info) {
        if (getTag() != info) {
            return;
        }
        Bitmap b = info instanceof ShortcutInfo ? ((ShortcutInfo) info).mIcon
                : info instanceof PackageItemInfo ? ((PackageItemInfo) info).iconBitmap : null;
        if (b != null) {
            applyCompoundDrawables(new BitmapDrawable(getResources(), b));
            if (info instanceof ShortcutInfo) {
                updateIconScale(SettingsProvider.getFloat(context, "ui_desktop_icon_scale"));
            }
        }
    }

    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * Greys the icon out while its item is disabled.
     */
    public void updateIconState() {
        if (mIcon == null) {
            return;
        }
        Object tag = getTag();
        if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).isDisabled != 0) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            mIcon.setColorFilter(new ColorMatrixColorFilter(matrix));
            mIcon.setAlpha(153);
        } else {
            mIcon.setColorFilter(null);
            mIcon.setAlpha(255);
        }
    }

    /**
     * Scales the icon about its centre, e.g. 0.5 draws it at half size.
     */
    public void updateIconScale(float scale) {
        if (mIcon == null) {
            return;
        }
        int size = (int) (mIconSize * scale);
        int offset = (mIconSize - size) / 2;
        mIcon.setBounds(new Rect(offset, offset, offset + size, offset + size));
        setCompoundDrawables(null, mIcon, null, null);
    }

    /**
     * Hides the label by making it transparent, so the icon keeps its place.
     */
    public void setTextVisibility(boolean visible) {
        mTextVisible = visible;
        super.setTextColor(visible ? mTextColor : 0);
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        super.setTextColor(mTextVisible ? color : 0);
    }

    public void setShadowsEnabled(boolean enabled) {
        if (enabled) {
            setShadowLayer(SHADOW_LARGE_RADIUS, 0, SHADOW_Y_OFFSET, SHADOW_LARGE_COLOR);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }

    /** Reads the drawer label colour setting and the activity theme's accent colour. */
    public static void refreshTextColors(Activity activity) {
        FontColor = SettingsProvider.getInt(activity,
                activity.getResources().getColor(R.color.ui_drawer_text_color_dark_default), "ui_drawer_text_color_dark");
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            accentColor = value.data;
        }
    }

    /**
     * Shows a drawer app: icon, label and tag. inDrawer scales the icon by the drawer icon size
     * setting.
     */
    public void applyFromAppInfo(Context context, AppInfo info, boolean inDrawer) {
        applyCompoundDrawables(new BitmapDrawable(context.getResources(), info.iconBitmap));
        if (inDrawer) {
            updateIconScale(SettingsProvider.getFloat(context, "ui_drawer_icon_scale"));
        }
        setText(info.title);
        setContentDescription(info.contentDescription != null ? info.contentDescription : info.title);
        setTag(info);
    }

    /** Shows the app's icon again, e.g. once it has loaded. */
    public void bindAppInfo(AppInfo info) {
        applyFromAppInfo(getContext(), info, true);
    }

    /** A suggestion whose icon is still loading keeps a weak reference to this view to refresh it. */
    public void applyFromSuggestAppInfo(SuggestAppInfo info) {
        if (info.iconBitmap == null) {
            info.viewRef = new WeakReference<>(this);
        }
    }

    /** A small badge drawn at the icon's top right corner; null removes it. */
    public void setCornerBitmap(Bitmap bitmap) {
        mCornerBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCornerBitmap != null && mIcon != null) {
            float left = getScrollX() + (getWidth() + mIconSize) / 2f - mCornerBitmap.getWidth();
            canvas.drawBitmap(mCornerBitmap, left, getScrollY() + getPaddingTop(), null);
        }
    }

    /** Long press after this many milliseconds instead of the view's own timing; 0 leaves it to the view. */
    public void setLongPressTimeout(int longPressTimeout) {
        mLongPressTimeout = longPressTimeout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLongPressTimeout <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLongPressed = false;
                postDelayed(mCheckForLongPress, mLongPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight()) {
                    removeCallbacks(mCheckForLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mCheckForLongPress);
                if (mLongPressed) {
                    // The long press was handled: no click follows.
                    cancelLongPress();
                    setPressed(false);
                    return true;
                }
                break;
        }
        boolean handled = super.onTouchEvent(event);
        // The view's own long press would fire a second time.
        cancelLongPress();
        return handled;
    }
}
