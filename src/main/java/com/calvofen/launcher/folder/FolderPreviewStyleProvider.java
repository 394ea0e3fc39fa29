/*
 * Base for folder preview styles, each of which lays out, draws and animates the item icons inside
 * a FolderIcon. newInstance picks a subclass from a style number. The Drawable form of
 * computePreviewDrawingParams derives an icon size from a drawable and passes it, with the icon's
 * measured width, to the size-based overload of the subclass.
 */
package com.calvofen.launcher.folder;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.calvofen.launcher.DragLayer;
import com.calvofen.launcher.DragView;
import com.calvofen.launcher.FolderIcon;
import com.calvofen.launcher.LauncherApplication;
import com.calvofen.launcher.R;
import com.calvofen.launcher.settings.SettingData;

public abstract class FolderPreviewStyleProvider {
    /**
     * Multiplier on half the preview size that gives the circle radius in the clipped style.
     */
    protected static final float ITEM_RADIUS_SCALE_FACTOR = 1.33f;

    protected final FolderIcon mFolderIcon;

    public FolderPreviewStyleProvider(FolderIcon icon) {
        mFolderIcon = icon;
    }

    public static FolderPreviewStyleProvider newInstance(
            int style, FolderIcon folderIcon) {
        // Unknown style numbers fall back to the stack style, the same as 0.
        switch (style) {
            case 3:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider(folderIcon);
            case 2:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider(folderIcon);
            case 4:
                return new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider(folderIcon);
            case 0:
                return new FolderPreviewStyleProvider$FolderPreviewStyleStackProvider(folderIcon);
            case 1:
                return new FolderPreviewStyleProvider$FolderPreviewStyleFanProvider(folderIcon);
            case 6:
                return new FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider(folderIcon);
            case 5:
                return new FolderPreviewStyleProvider$FolderPreviewStyleLineProvider(folderIcon);
            default:
                return new FolderPreviewStyleProvider$FolderPreviewStyleStackProvider(folderIcon);
        }
    }

    public abstract void drawPreviewItems(Canvas canvas);

    public abstract void computePreviewDrawingParams(int drawableSize, int totalSize);

    public abstract void animateFirstItem(Drawable d, AnimatorListenerAdapter adapter);

    public abstract void animateDragView(DragLayer layer, DragView view, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, Runnable onFinishAnimationRunnable);

    public abstract int getStyle();

    public abstract int getPreviewBackground();

    public final void computePreviewDrawingParams(Drawable d) {
        final int intrinsicIconSize;
        // A zero-width bounds rect falls back to the intrinsic width.
        if (d.getBounds().width() == 0) {
            intrinsicIconSize = d.getIntrinsicWidth();
        } else {
            intrinsicIconSize = d.getBounds().width();
        }

        // When the resource flag enable_draw_folder_bg_mask is set, the larger of the intrinsic
        // and bounds widths is used. Example: bounds 80 and intrinsic 96 give 96 with the flag and
        // 80 without.
        float scaleNeeded = LauncherApplication.getInstance().getResources().getBoolean(R.bool.enable_draw_folder_bg_mask) ?
                ((d.getIntrinsicWidth() >= d.getBounds().width()) ? d.getIntrinsicWidth() : d.getBounds().width()) : intrinsicIconSize;
        float scale = 1f;

        mFolderIcon.getContext();
        String themeFilePath = SettingData.THEME_FILE_PATH;

        // Dividing by scale, which is 1, leaves the size unchanged. The total size is the folder
        // icon's measured width, which is 0 before the view is measured.
        computePreviewDrawingParams((int) (scaleNeeded / scale), mFolderIcon.getMeasuredWidth());
    }

}
