/*
 * Sizes the preview cards of the theme download screen once, just before the preview list is
 * drawn. It takes the list's measured width minus 12dp of padding on each side, plus the list's
 * measured height. It picks a height-to-width ratio from the activity's theme data and fits the
 * largest card of that ratio inside the list. The result goes into the adapter's cardWidth and
 * cardHeight, the adapter is refreshed, and the listener removes itself. A missing binding or
 * dataBean throws instead.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.welrovan.lib.theme.ThemeDownloadActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.Utilities;

import java.util.Collection;

public final class ThemePreviewSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final ThemeDownloadActivity activity;
    public final WallpaperAdapter adapter;

    public ThemePreviewSizeListener(ThemeDownloadActivity themeDownloadActivity, WallpaperAdapter wallpaperAdapter) {
        this.activity = themeDownloadActivity;
        this.adapter = wallpaperAdapter;
    }

    @Override
    public final boolean onPreDraw() {
        float ratio;
        ThemeDownloadActivityBinding binding = this.activity.binding;
        if (binding == null) {
            Assertions.throwUninitialized("binding");
            throw null;
        }
        // Width available for one card: the list width minus 12dp on both sides.
        int measuredWidth = binding.previewList.getMeasuredWidth() - (Utilities.dpToPx(12.0f, this.activity.getResources().getDisplayMetrics()) * 2);
        ThemeDownloadActivityBinding binding2 = this.activity.binding;
        if (binding2 != null) {
            int measuredHeight = binding2.previewList.getMeasuredHeight();
            ThemeDataBeans dataBean = this.activity.dataBean;
            if (dataBean == null) {
                Assertions.throwUninitialized("dataBean");
                throw null;
            } else if (dataBean.internalTheme9_19) {
                ratio = 2.1666667f;
            } else {
                Collection collection = dataBean.mThemePreview9_19;
                if (collection.isEmpty()) {
                    ratio = 1.77f;
                } else {
                    ratio = 2.1666667f;
                }
            }
            float width = (float) measuredWidth;
            float scaledHeight = width * ratio;
            float height = (float) measuredHeight;
            // Shrinks whichever side would overflow. With width 600, height 1000 and ratio
            // 2.1666667, the scaled height 1300 exceeds 1000, so width becomes (int)(1000 /
            // 2.1666667) = 461 and height stays 1000. With ratio 1.77 and height 1200, the scaled
            // height 1062 fits, so height becomes 1062.
            if (scaledHeight > height) {
                measuredWidth = (int) (height / ratio);
            } else {
                measuredHeight = (int) scaledHeight;
            }
            WallpaperAdapter wallpaperAdapter = this.adapter;
            wallpaperAdapter.cardWidth = measuredWidth;
            wallpaperAdapter.cardHeight = measuredHeight;
            wallpaperAdapter.notifyDataSetChanged();
            ThemeDownloadActivityBinding binding3 = this.activity.binding;
            if (binding3 != null) {
                // Removing the listener makes this a one-shot measurement; returning false cancels
                // the current draw so the next frame uses the new card sizes.
                binding3.previewList.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
            Assertions.throwUninitialized("binding");
            throw null;
        }
        Assertions.throwUninitialized("binding");
        throw null;
    }
}
