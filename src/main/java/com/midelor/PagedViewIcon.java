/*
 * A TextView that shows an app's icon above its label and draws overlays on top. bind installs the
 * icon (scaled by a user setting), the title, an optional bottom indicator and the tag. draw first
 * paints the text normally. It then adds a corner badge, and in the drawer's select mode a
 * selected or unselected marker. Making the text transparent through setTextVisibility changes
 * both the look and the drawing path: draw checks for transparent text to decide whether to paint
 * label shadows. Pressing the view dims it, and each press is reported to the callback given to
 * bind.
 */
package com.midelor;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.calvofen.launcher.BubbleTextView;
import com.midelor.ad.SuggestAppInfo;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.settings.SettingsProvider;

import java.lang.ref.WeakReference;
import com.calvofen.launcher.BubbleTextView;

public class PagedViewIcon extends TextView {

    /**
     * The last color passed to setTextColor. setTextVisibility(true) restores it; hiding calls
     * super.setTextColor directly, so this saved color survives while the text is transparent.
     */
    public int textColor;
    /**
     * When true, releasing a press leaves alpha at 0.4 instead of restoring it to 1.
     */
    public boolean alphaLocked;//锁住alpha
    public Bitmap iconBitmap;
    public PressedCallback pressedCallback;
    public Bitmap cornerBitmap;
    /**
     * Chooses between the two vertical formulas in drawCornerBitmap: true places the badge's
     * bottom at the icon's lower half, false places it at the icon's upper edge.
     */
    public boolean cornerBelow;
    /**
     * Reused by drawIndicatorBitmap on every call, so drawing the marker allocates no new Rect.
     */
    public final Rect cornerBounds = new Rect();
    public Drawable indicatorDrawable = null;
    /**
     * These two bitmaps are decoded lazily on the first draw that needs them and are kept for
     * later draws.
     */
    public Bitmap selectedBitmap;
    public Bitmap unselectedBitmap;

    public PagedViewIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedViewIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        alphaLocked = false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        final Resources r = getContext().getResources();
        DeviceProfile grid = DeviceProfileManager.getDeviceProfile(getContext());
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textColor = getCurrentTextColor();
        r.getColor(android.R.color.transparent);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Reached through refreshDrawableState, so each pressed state dims the view to 40% and
        // notifies the callback; the callback may therefore run more than once per press.
        if (this.isPressed()) {
            setAlpha(0.4f);
            if (pressedCallback != null) pressedCallback.onPressed(this);
        } else if (!this.alphaLocked) {
            setAlpha(1f);
        }
    }

    /**
     * Places a square marker, sized to the bitmap's width, just outside the icon's top-left
     * corner, offset by a third of the marker's width. For example, a view 200 wide, an icon 100
     * wide and a marker 30 wide give extra 10 and left = 100 - 50 - 10 = 40. Nothing is drawn
     * unless the top compound drawable exists.
     */
    public final void drawIndicatorBitmap(Canvas canvas, Bitmap bitmap) {
        canvas.save();
        Drawable[] topDrawables = getCompoundDrawables();
        if (topDrawables[1] != null || topDrawables[0] != null) {
            int indicatorW = bitmap.getWidth();
            final int extra = indicatorW / 3;
            int left = 0;
            int top;
            int w;
            int h;
            if (topDrawables[1] != null) {
                int i = topDrawables[1].getBounds().width();
                int j = topDrawables[1].getBounds().height();
                w = i;
                h = j;
            } else {
                return;
            }
            left = getWidth() / 2 - w / 2 - extra;
            if (left < 0) left = 0;
            left += getScrollX();
            // compoundPaddingTop - drawablePadding - h is the icon's top edge; moving up by extra
            // more, and clamping at scrollY, keeps the marker from being drawn above the view.
            top = Math.max(getScrollY(), getScrollY() + getCompoundPaddingTop() - getCompoundDrawablePadding() - h - extra);


            indicatorW = bitmap.getWidth();
            cornerBounds.set(left, top, left + indicatorW, top + indicatorW);
            canvas.drawBitmap(bitmap, null, cornerBounds, null);
            canvas.restore();
        }

    }

    /**
     * The badge's right edge lines up with the icon's right edge. With height 100, font spacing 20
     * and icon height 60, cornerPadding is 40. When cornerBelow is false, top = scrollY + 40 - 30
     * = scrollY + 10. When it is true, the badge's bottom sits at scrollY + 70. Nothing is drawn
     * if there is no badge or no top drawable.
     */
    public final void drawCornerBitmap(Canvas canvas) {
        if (cornerBitmap != null) {
            canvas.save();
            Drawable[] topDrawables = getCompoundDrawables();
            int w;
            int h;
            if (topDrawables[1] != null) {
                int i = topDrawables[1].getBounds().width();
                int j = topDrawables[1].getBounds().height();
                w = i;
                h = j;
            } else {
                return;
            }
            int width = getWidth();
            int height = getHeight();
            Paint paint = getPaint();
            // Half of the vertical space not taken by one line of text, used as the baseline
            // offset for the badge.
            float cornerPadding = (height - paint.getFontSpacing()) / 2;
            float top;
            if (cornerBelow) {
                top = getScrollY() + h / 2 + cornerPadding - cornerBitmap.getHeight();
            } else {
                top = getScrollY() + cornerPadding - h / 2;
            }
            float left = getScrollX() + width / 2 + w / 2 - cornerBitmap.getWidth();
            canvas.drawBitmap(cornerBitmap, left, top, null);
            canvas.restore();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // With transparent text there is no visible label, so the shadow layer is cleared and the
        // view is drawn in a single pass.
        if (this.getCurrentTextColor() == this.getResources().getColor(android.R.color.transparent)) {
            getPaint().clearShadowLayer();
            super.draw(canvas);
            drawCornerBitmap(canvas);
            // The marker appears only in select mode and only on views that have click listeners;
            // isSelected chooses which bitmap is shown.
            if (AllAppsContainerView.selectMode) {
                if (this.hasOnClickListeners()) {
                    if (this.isSelected()) {
                        if (selectedBitmap == null) {
                            selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_duplicate_selected);
                        }
                        drawIndicatorBitmap(canvas, selectedBitmap);
                    } else {
                        if (unselectedBitmap == null) {
                            unselectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_duplicate_unselected);
                        }
                        drawIndicatorBitmap(canvas, unselectedBitmap);
                    }
                }
            }
        } else {
            // We enhance the shadow by drawing the shadow twice
            getPaint().setShadowLayer(BubbleTextView.SHADOW_LARGE_RADIUS, 0.0f, BubbleTextView.SHADOW_Y_OFFSET, BubbleTextView.SHADOW_LARGE_COLOR);
            super.draw(canvas);
            drawCornerBitmap(canvas);
            canvas.save();
            // The top compound drawable lies inside the extended top padding. Clipping it away
            // means the second pass repaints only the label, with the small shadow.
            canvas.clipRect(getScrollX(), getScrollY() + getExtendedPaddingTop(),
                    getScrollX() + getWidth(),
                    getScrollY() + getHeight(), Region.Op.INTERSECT);
            getPaint().setShadowLayer(BubbleTextView.SHADOW_SMALL_RADIUS, 0.0f, 0.0f, BubbleTextView.SHADOW_SMALL_COLOR);
            super.draw(canvas);
            canvas.restore();
            if (AllAppsContainerView.selectMode) {
                if (this.hasOnClickListeners()) {
                    if (this.isSelected()) {
                        if (selectedBitmap == null) {
                            selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_duplicate_selected);
                        }
                        drawIndicatorBitmap(canvas, selectedBitmap);
                    } else {
                        if (unselectedBitmap == null) {
                            unselectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_duplicate_unselected);
                        }
                        drawIndicatorBitmap(canvas, unselectedBitmap);
                    }
                }
            }
        }
    }

    /**
     * Call setIndicatorVisible before this, because the indicator drawable is read here. Leaving
     * the info's icon null together with a SuggestAppInfo registers this view on that info.
     */
    public final void bind(
            final AppInfo info,
            PressedCallback callback) {

        final DeviceProfile grid = DeviceProfileManager.getDeviceProfile(getContext());
        Bitmap bitmap = info.iconBitmap;
        iconBitmap = bitmap;
        this.pressedCallback = callback;
        Drawable topIcon = Utilities.createIconDrawable(iconBitmap);
        float scale = SettingsProvider.getFloat(getContext(), "ui_drawer_icon_scale");
        // In landscape the setting is capped, so a grid icon size of 60 with scale 1.0 becomes 0.8
        // × 60 = 48 px.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scale = Math.min(scale, 0.8f);
        }

        int iconSize = (int) (grid.iconSize * scale);
        topIcon.setBounds(0, 0, iconSize, iconSize);
        // The icon text gap is applied only when there is no bottom indicator; otherwise the
        // current drawable padding stays as it is.
        if (indicatorDrawable != null) {
            this.setCompoundDrawables(null, topIcon, null, indicatorDrawable);
        } else {
            this.setCompoundDrawables(null, topIcon, null, null);
            setCompoundDrawablePadding(grid.iconTextGap); //垂直方向间隔
        }
        this.setText(info.title);
        this.setTag(info);

        if (info instanceof SuggestAppInfo) {
            //already setCompoundDrawables
            SuggestAppInfo nativeAdData = (SuggestAppInfo) info;
            // The reference is weak, so the info holding this view does not keep the view alive.
            if (iconBitmap == null) {
                nativeAdData.viewRef = new WeakReference<>(this);
            }
        }
    }

    @Override
    public void setTag(final Object tag) {
        super.setTag(tag);
    }

    /**
     * Hides the label by making it transparent rather than by removing the text, so layout does
     * not change and draw switches to its shadow-free path.
     */
    public void setTextVisibility(boolean visible) {
        if (visible) {
            super.setTextColor(textColor);

        } else {
            super.setTextColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(color);
    }

    public void setCornerBitmap(Bitmap bitmap) {
        cornerBitmap = bitmap;
    }

    /**
     * Builds a bottom bar 200 dp by 5 dp, blue when left is true and inactive otherwise; false
     * clears it. It takes effect at the next bind.
     */
    public final void setIndicatorVisible(boolean visible, boolean left) {
        if (visible) {
            int drawableRes = left ? R.drawable.qs_indicator_blue : R.drawable.qs_indicator_inactive;
            indicatorDrawable = getResources().getDrawable(drawableRes);
            indicatorDrawable.setBounds(0, 0,
                    Utilities.pxFromDp(200.0f, getResources().getDisplayMetrics()),
                    Utilities.pxFromDp(5.0f, getResources().getDisplayMetrics()));
        } else {
            indicatorDrawable = null;
        }
    }

    public interface PressedCallback {
        public void onPressed(PagedViewIcon v);
    }
}
