package com.calvofen.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvofen.launcher.folder.Folder2;
import com.calvofen.launcher.folder.FolderExpandLayout;
import com.calvofen.launcher.folder.FolderPreviewStyleProvider;
import com.calvofen.launcher.folder.PreviewBackground;
import com.calvofen.launcher.folder.PreviewImageView;
import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.settings.SettingsProvider;

import java.util.ArrayList;

/**
 * A folder on the home screen: a preview of its first icons over a round backing, and its name.
 */
public class FolderIcon extends FrameLayout implements FolderInfo.FolderListener {

    private static final int PREVIEW_ITEMS = 4;

    public FolderInfo mInfo;
    public BubbleTextView mFolderName;
    public ImageView mPreviewBackground;
    /** The open-folder view this icon opens; set by whoever shows it. */
    public Folder2 mFolder;
    /** Items left out of the preview while they are being dropped in. */
    public final ArrayList<ShortcutInfo> mHiddenItems = new ArrayList<>();
    private IconCache mIconCache;
    private int mIconSize;
    private PreviewImageView mPreviewImage;
    private FolderExpandLayout mExpandLayout;
    /** The preview style chosen in the settings; it draws the items once the folder view holds them. */
    public FolderPreviewStyleProvider mPreviewStyleProvider;
    /** The backing that the clipped preview style draws and clips its items to. */
    public final PreviewBackground mBackground = new PreviewBackground();
    private boolean mStyledPreview;

    public FolderIcon(Context context) {
        this(context, null);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the icon for the folder; it follows the folder's changes from then on.
     */
    public static FolderIcon fromInfo(Launcher launcher, ViewGroup group, FolderInfo info, IconCache iconCache) {
        FolderIcon icon = new FolderIcon(launcher);
        icon.mInfo = info;
        icon.mIconCache = iconCache;
        icon.mIconSize = launcher.getDeviceProfile().iconSizePx;
        FolderIcon$FolderRingAnimator.sPreviewSize = icon.mIconSize;
        FolderIcon$FolderRingAnimator.sPreviewPadding = launcher.getDeviceProfile().edgeMarginPx;
        icon.mPreviewStyleProvider = FolderPreviewStyleProvider.newInstance(getPreviewStyle(launcher), icon);
        icon.mPreviewBackground = new ImageView(launcher);
        icon.addView(icon.mPreviewBackground, new LayoutParams(icon.mIconSize, icon.mIconSize,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        icon.mFolderName = new BubbleTextView(launcher);
        icon.mFolderName.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        icon.mFolderName.setText(info.title);
        icon.addView(icon.mFolderName, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        icon.setTag(info);
        icon.setOnClickListener(launcher);
        icon.setContentDescription(info.title);
        info.addListener(icon);
        icon.updatePreview();
        if (isExpandStyle(info.expandStyle)) {
            icon.showExpandLayout();
        }
        return icon;
    }

    /**
     * The preview style's number (FolderPreviewStyleProvider.newInstance) stored under
     * "ui_desktop_folder_style"; any other value, such as the restored default "android_style",
     * gives the default style.
     */
    static int getPreviewStyle(Context context) {
        try {
            return Integer.parseInt(SettingsProvider.getString(context, "ui_desktop_folder_style", "android_style"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The scale of the folder's preview items: the desktop icon size setting, which desktop and
     * dock folders follow. Written from its callers (the preview styles).
     */
    public static float getFolderIconScale(Context context, FolderInfo info) {
        return SettingsProvider.getFloat(context, "ui_desktop_icon_scale");
    }

    /** Styles 0, 1, 2 and 4 show the folder expanded; any other value (-1) is the plain icon. */
    private static boolean isExpandStyle(int style) {
        return style == 0 || style == 1 || style == 2 || style == 4;
    }

    /** Made on first use, also for a small folder: its background/shape picker sets it (Workspace$FolderBgAdapter, $FolderShapeAdapter). */
    public FolderExpandLayout getFolderExpandLayout() {
        if (mExpandLayout == null) {
            mExpandLayout = (FolderExpandLayout) LayoutInflater.from(getContext()).inflate(R.layout.folder_expand_layout, this, false);
            mExpandLayout.setVisibility(GONE);
            addView(mExpandLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mExpandLayout.setupLayout(this);
        }
        return mExpandLayout;
    }

    /**
     * Shows the folder expanded in the style, its apps in a grid in place of the preview, over
     * more cells: 2x2 for styles 0 and 2, a row of 4 for style 1, its own cell for style 4.
     * Nothing changes when those cells are taken. Called from the folder's quick actions
     * (Workspace$FolderActionListener); the sizes follow FolderExpandLayout's sizing rules.
     */
    public void expandFolder(int style) {
        resize(style, style == 1 ? 4 : style == 4 ? 1 : 2, style == 0 || style == 2 ? 2 : 1);
    }

    /** Back to the plain one-cell folder icon. */
    public void collapseFolder() {
        resize(-1, 1, 1);
    }

    private void resize(int style, int spanX, int spanY) {
        CellLayout layout = (CellLayout) getParent().getParent();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) getLayoutParams();
        layout.markCellsAsUnoccupiedForView(this);
        boolean free = lp.cellX + spanX <= layout.getCountX() && lp.cellY + spanY <= layout.getCountY();
        for (int x = lp.cellX; free && x < lp.cellX + spanX; x++) {
            for (int y = lp.cellY; free && y < lp.cellY + spanY; y++) {
                free = !layout.isOccupied(x, y);
            }
        }
        if (free) {
            lp.cellHSpan = mInfo.spanX = spanX;
            lp.cellVSpan = mInfo.spanY = spanY;
            mInfo.expandStyle = style;
            LauncherModel.updateItemInDatabase(getContext(), mInfo);
            if (isExpandStyle(style)) {
                showExpandLayout();
            } else if (mExpandLayout != null) {
                mExpandLayout.setVisibility(GONE);
                mPreviewBackground.setVisibility(VISIBLE);
                mFolderName.setVisibility(VISIBLE);
            }
        }
        layout.markCellsAsOccupiedForView(this);
        requestLayout();
    }

    private void showExpandLayout() {
        getFolderExpandLayout().setVisibility(VISIBLE);
        mPreviewBackground.setVisibility(GONE);
        // Style 2 shows the title inside the expanded folder.
        mFolderName.setVisibility(mInfo.expandStyle == 2 ? GONE : VISIBLE);
        mExpandLayout.setupLayout(this);
    }

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    /** The folder view, while it holds this folder's items (it is shared by all folder icons). */
    public Folder2 getFolder() {
        if (mFolder == null || mFolder.getInfo() != mInfo) {
            return null;
        }
        ArrayList<View> items = mFolder.getItemsInReadingOrder();
        return !items.isEmpty() && mInfo.contents.contains(items.get(0).getTag()) ? mFolder : null;
    }

    /**
     * While the folder view holds this folder, the preview style draws its items over the
     * backing; otherwise the backing shows the first four two by two.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mStyledPreview != (getFolder() != null)) {
            updatePreview();
        }
        super.dispatchDraw(canvas);
        if (mStyledPreview && mPreviewBackground.getVisibility() == VISIBLE) {
            mPreviewStyleProvider.drawPreviewItems(canvas);
        }
    }

    /** A copy of this icon laid over it in the drag layer, for the folder's open and close animations. */
    public PreviewImageView getPreviewImage() {
        if (mPreviewImage == null) {
            mPreviewImage = new PreviewImageView(Launcher.getLauncher(getContext()).getDragLayer());
        }
        mPreviewImage.copy(this);
        return mPreviewImage;
    }

    /** Takes the preview copy off again. */
    public void resetState() {
        if (mPreviewImage != null) {
            mPreviewImage.reset();
        }
    }

    /** The dropped app or shortcut goes into this folder. */
    public void onDrop(DropTarget.DragObject d) {
        ShortcutInfo item = d.dragInfo instanceof AppInfo ? new ShortcutInfo((AppInfo) d.dragInfo) : (ShortcutInfo) d.dragInfo;
        mInfo.add(item, true);
    }

    /**
     * Draws the first four icons of the folder two by two over the backing.
     */
    private void updatePreview() {
        int size = Math.max(1, mIconSize);
        Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(0x66ffffff);
        int background = mPreviewStyleProvider != null ? mPreviewStyleProvider.getPreviewBackground() : 0;
        if (background != 0 && SettingsProvider.getBoolean(getContext(), "pref_key_folder_preview_background", false)) {
            // The preview style's own backing, switched on in the Desktop settings.
            android.graphics.drawable.Drawable backing = getContext().getDrawable(background);
            backing.setBounds(0, 0, size, size);
            backing.draw(canvas);
        } else {
            canvas.drawOval(new RectF(0, 0, size, size), paint);
        }
        mStyledPreview = getFolder() != null;
        if (mStyledPreview) {
            mPreviewBackground.setImageBitmap(preview);
            invalidate();
            return;
        }
        int cell = size * 3 / 10;
        int gap = size / 20;
        int start = (size - 2 * cell - gap) / 2;
        for (int i = 0; i < Math.min(PREVIEW_ITEMS, mInfo.contents.size()); i++) {
            Bitmap b = mIconCache != null ? mInfo.contents.get(i).getIcon(mIconCache) : mInfo.contents.get(i).mIcon;
            if (b == null) {
                continue;
            }
            int left = start + (i % 2) * (cell + gap);
            int top = start + (i / 2) * (cell + gap);
            canvas.drawBitmap(b, null, new Rect(left, top, left + cell, top + cell), paint);
        }
        mPreviewBackground.setImageBitmap(preview);
    }

    @Override
    public void onAdd(ShortcutInfo item, int rank) {
        updatePreview();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        updatePreview();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        mFolderName.setText(title);
        setContentDescription(title);
    }

    @Override
    public void onItemsChanged(boolean animate) {
        updatePreview();
    }
}
