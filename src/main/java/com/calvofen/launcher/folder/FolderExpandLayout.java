/*
 * A home-screen view that previews a folder's shortcuts as a small grid, drawn over optional
 * background bitmaps and clipped by a mask bitmap or a saved icon shape. setupLayout must run
 * before anything else: it reads the saved shape, builds the grid and its adapter through
 * updatePreview, and loads the background, layer and mask files for the folder's id. onMeasure
 * sizes the view and each cell from the parent CellLayout, according to expandStyle. When the cell
 * size changes, it posts a delayed adapter refresh. The setters for background, mask and shape
 * save their change off the main thread or to preferences, then redraw.
 */
package com.calvofen.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.ActivityContext;
import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.FolderIcon;
import com.calvofen.launcher.FolderInfo;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.LauncherApplication;
import com.calvofen.launcher.R;
import com.calvofen.launcher.ShortcutInfo;
import com.calvofen.launcher.util.BitmapUtil;
import com.calvofen.launcher.util.FileUtil;
import com.midelor.IconCache;
import com.midelor.ItemInfo;
import com.midelor.blur.util.BlurConstraintLayout;
import com.midelor.blur.util.BlurDrawable;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.CollectionUtils;
import com.midelor.util.FileUtils;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import unnamed.ActivityContextProvider;
import unnamed.AdaptiveIconShape;
import unnamed.ColorSchemeUtils;
import unnamed.FocusSortItem;
import unnamed.IconUtils;
import unnamed.LoggerHolder;

public class FolderExpandLayout extends BlurConstraintLayout {
    /**
     * Selects the layout branch in onMeasure, updatePreview and the adapter; the code handles the
     * values 0, 1, 2 and 4, and any other value falls back to default measuring and nine cells.
     */
    public int expandStyle = 0;
    private final ActivityContext launcher;
    private final DeviceProfile deviceProfile;
    private final IconCache iconCache;
    /**
     * Grid columns and rows set by updatePreview; their product is the cell count for styles 0, 1
     * and 4, and the cell at product minus one is the stacked "more" cell.
     */
    private int displaySpanX = 3;
    private int displaySpanY = 3;
    private FolderIcon folderIcon;
    private FolderInfo folderInfo;
    private TextView titleTextView;
    private int folderTextColor = Color.WHITE;
    private RecyclerView recyclerView;
    /**
     * Cell size in pixels, computed in onMeasure and read by the adapter and the item decorations
     * when binding and laying out.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * The cell size that cells were last refreshed for; onMeasure and the runnable compare against
     * it so a refresh happens only when the size really changes.
     */
    private int lastBoundItemWidth;
    private int lastBoundItemHeight;
    /**
     * A single background image; when it is set, the draw methods use it in preference to the
     * layer list.
     */
    private Bitmap folderBg;
    private ArrayList<Bitmap> folderBgLayer;
    /**
     * A mask bitmap; when non-null, the background is drawn fit-centered in draw and dispatchDraw
     * cuts the children away with it; when null, onDraw stretches the background to the view.
     */
    public Bitmap folderBgClip;
    private AdaptiveIconShape bgShape;

    /**
     * Posted by notifyDataSetChanged: records the current cell size as the bound size, then
     * rebinds every cell so onBindViewHolder applies the new width and height.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            lastBoundItemWidth = itemWidth;
            lastBoundItemHeight = itemHeight;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Source and destination of the last fit-centered background draw; dispatchDraw reuses
     * mDstRect, so it stays empty until draw has drawn a background at least once.
     */
    private final Rect mSrcRect = new Rect();
    private final Rect mDstRect = new Rect();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Matrix matrix = new Matrix();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must finish before setupLayout, which calls updatePreview and so uses the
        // recycler directly.
        recyclerView = findViewById(R.id.folder_expand_recyclerView);
        titleTextView = findViewById(R.id.folder_expand_textView);
    }

    public FolderExpandLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        launcher = (ActivityContext) ActivityContextProvider.fromContext(context);
        deviceProfile = launcher.getDeviceProfile();
        iconCache = LauncherAppState.getInstance(context).getIconCache();
        setRoundCorner(getResources().getDimensionPixelSize(R.dimen.popup_container_top_round_corner));
    }

    @Override
    public final void configClipPath() {
        // A mask bitmap takes priority over a shape; with neither, the parent's own clip path is
        // used.
        if (folderBgClip != null) {
            super.configClipPath();
        } else if (bgShape != null && bgShape != AdaptiveIconShape.NONE) {
            final Path path;
            (path = getPath()).reset();

            final Matrix matrix = this.matrix;
            matrix.reset();
            // Example: a 300x200 view gives min 200, offsets (50, 0) and scale 2, so the shape
            // fills the centered 200x200 square.
            final int min = Math.min(getWidth(), getHeight());
            final int offsetX = (getWidth() - min) / 2;
            final int offsetY = (getHeight() - min) / 2;
            // Scale the shape path from its 100-unit box into the centered square of the view
            final float scale = min / 100f;
            matrix.setScale(scale, scale);
            matrix.postTranslate((float) offsetX, (float) offsetY);
            path.addPath(bgShape.getPath(), matrix);
        } else {
            super.configClipPath();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Without a mask, or before draw has set the destination rect, children draw with no
        // cut-out.
        if (folderBgClip == null) {
            super.dispatchDraw(canvas);
            return;
        }
        Rect rect = mDstRect;
        if (rect.width() <= 0 || rect.height() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // An offscreen layer is needed so that DST_OUT erases only the children drawn into it, not
        // what lies beneath this view.
        int saveLayerAlpha = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // DST_OUT removes children wherever the mask bitmap is opaque, with the mask placed over
        // the same rect as the background.
        canvas.drawBitmap(folderBgClip, mSrcRect, rect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setColor(Color.BLACK);


        // These four strips erase every child pixel outside the background rect: left, right
        // (starting 2 px inside the rect's right edge), top and bottom.
        float left = 0, top = 0, right = rect.left, bottom = getHeight();

        canvas.drawRect(left, top, right, bottom, paint);
        canvas.drawRect(rect.right - 2, 0, getWidth(), getHeight(), paint);
        canvas.drawRect(rect.left, 0, rect.right, rect.top, paint);
        canvas.drawRect(rect.left, rect.bottom, rect.right, getHeight(), paint);

        paint.setXfermode(null);

        // Restoring composites the cut layer back onto the canvas.
        canvas.restoreToCount(saveLayerAlpha);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The rect's state is captured before super.draw, so the check below can tell whether this
        // pass set it for the first time.
        Rect rect = mDstRect;
        boolean isRectInitialized = rect.width() > 0 && rect.height() > 0;
        // super.draw runs onDraw and dispatchDraw first, so with a mask the background below is
        // painted after, and on top of, the children.
        super.draw(canvas);
        if (folderBgClip != null) {
            if (folderBg != null) {
                drawBitmapFitCenter(canvas, folderBg);
            } else if (CollectionUtils.isNotEmpty(folderBgLayer)) {
                // Layers are drawn in list order, so later layers cover earlier ones.
                for (int i = 0; i < folderBgLayer.size(); i++) {
                    Bitmap bitmap = folderBgLayer.get(i);
                    if (bitmap != null) {
                        drawBitmapFitCenter(canvas, bitmap);
                    }
                }
            }
            // The clip needs mDstRect, which is only computed while drawing the background
            if (!isRectInitialized && rect.width() > 0 && rect.height() > 0) {
                LoggerHolder.logger.log("buildClassifyFolder: mDstRect initialized, forcing re-draw for clip.");
                postInvalidate();
            }
        }
    }

    /**
     * Scales the bitmap uniformly to fit inside the view and centers it, storing the rects for
     * dispatchDraw; a view with zero size draws nothing and leaves the rects unchanged.
     */
    private void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (viewWidth > 0 && viewHeight > 0) {
            mSrcRect.set(0, 0, bitmapWidth, bitmapHeight);

            // Example: a 400x200 bitmap in a 300x300 view gives scale min(0.75, 1.5) = 0.75, size
            // 300x150 and dy 75, so the rect is (0, 75, 300, 225).
            float scale = Math.min((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);

            int newWidth = (int) (bitmapWidth * scale);
            int newHeight = (int) (bitmapHeight * scale);

            int dx = (viewWidth - newWidth) / 2;
            int dy = (viewHeight - newHeight) / 2;

            mDstRect.set(dx, dy, dx + newWidth, dy + newHeight);

            canvas.drawBitmap(bitmap, mSrcRect, mDstRect, null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With no mask, backgrounds are stretched to the full view, not fitted, before the
        // children are drawn.
        if (folderBgClip == null) {
            if (folderBg != null) {
                canvas.drawBitmap(folderBg, null, new Rect(0, 0, getWidth(), getHeight()), null);
            } else if (CollectionUtils.isNotEmpty(folderBgLayer)) {
                for (int i = 0; i < folderBgLayer.size(); i++) {
                    Bitmap bitmap = folderBgLayer.get(i);
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before setupLayout has set the folder icon, nothing is measured here.
        if (this.folderIcon != null) {
            // Assumes the icon sits two levels inside a CellLayout; a non-positive cell size from
            // it falls back to the device profile.
            CellLayout cellLayout = (CellLayout) folderIcon.getParent().getParent();
            int cellWidth = cellLayout.mCellWidth;
            int cellHeight = cellLayout.mCellHeight;
            if (cellWidth <= 0) {
                cellWidth = deviceProfile.cellWidthPx;
            }
            if (cellHeight <= 0) {
                cellHeight = deviceProfile.cellHeightPx;
            }
            if (this.expandStyle == 0) {
                // Style 0: width spans the folder's columns minus the icon's horizontal padding;
                // height is one cell plus the icon texture height.
                int folderPreviewWidth = ((cellWidth * this.folderInfo.spanX) - this.folderIcon.getPaddingLeft()) - this.folderIcon.getPaddingRight();
                int folderTextureHeight = cellHeight + com.calvofen.launcher.Utilities.sIconTextureHeight;
                // For the small shapes the cell stays a third of the view even when the grid is
                // 2x2; the decoration in updatePreview offsets the first row and column by half a
                // cell to center the block. Example: width 380 gives cells of 126 and a 63 px left
                // offset.
                if (small3x3Folder(this.bgShape)) {
                    this.itemWidth = folderPreviewWidth / 3;
                    this.itemHeight = folderTextureHeight / 3;
                } else {
                    this.itemWidth = folderPreviewWidth / this.displaySpanX;
                    this.itemHeight = folderTextureHeight / this.displaySpanY;
                }
                // EXACTLY specs force the children to exactly these
                // sizes.
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(folderPreviewWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(folderTextureHeight, View.MeasureSpec.EXACTLY));
                setMeasuredDimension(folderPreviewWidth, folderTextureHeight);
            } else if (this.expandStyle == 4) {
                // Style 4: a square 90% of the smaller inner cell side. Example: a 200x240 cell
                // with 10 px padding on all sides gives min(180, 220) * 0.9 = 162, and cells of
                // 54.
                int squareSide = (int) (Math.min((float) ((cellWidth - this.folderIcon.getPaddingLeft()) - this.folderIcon.getPaddingRight()), (float) ((cellHeight - this.folderIcon.getPaddingBottom()) - this.folderIcon.getPaddingTop())) * 0.9f);
                this.itemHeight = squareSide / 3;
                this.itemWidth = squareSide / 3;
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(squareSide, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(squareSide, View.MeasureSpec.EXACTLY));
                setMeasuredDimension(squareSide, squareSide);
            } else {
                if (this.expandStyle == 1) {
                    int folderPreviewWidth = ((cellWidth * this.folderInfo.spanX) - this.folderIcon.getPaddingLeft()) - this.folderIcon.getPaddingRight();
                    // Style 1: a single row whose height is the icon texture width.
                    int drawableHeight = com.calvofen.launcher.Utilities.sIconTextureWidth;
                    this.itemWidth = folderPreviewWidth / this.displaySpanX;
                    this.itemHeight = drawableHeight / this.displaySpanY;
                    super.onMeasure(View.MeasureSpec.makeMeasureSpec(folderPreviewWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(drawableHeight, View.MeasureSpec.EXACTLY));
                    setMeasuredDimension(folderPreviewWidth, drawableHeight);
                }else
                if (this.expandStyle == 2) {
                    ItemInfo folderInfo = this.folderInfo;
                    int height;
                    View previewBackground;
                    ViewGroup.LayoutParams iconParams;

                    // Style 2 reserves room for the title: twice the preview background's top
                    // margin, which is also written into the title's height, or 60 px when the
                    // title is hidden or the margin is missing.
                    if (this.titleTextView != null && this.titleTextView.getVisibility() == View.VISIBLE
                            && (previewBackground = this.folderIcon.mPreviewBackground) != null
                            && (iconParams = previewBackground.getLayoutParams()) instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.LayoutParams titleParams = this.titleTextView.getLayoutParams();
                        height = 2 * ((ViewGroup.MarginLayoutParams) iconParams).topMargin;
                        titleParams.height = height;

                    } else {
                        height = 60;
                    }
                    int _width = ((cellWidth * folderInfo.spanX) - this.folderIcon.getPaddingLeft()) - this.folderIcon.getPaddingRight();

                    int _height = ((cellHeight * folderInfo.spanY));

                    // Cells divide the folder's own span, not displaySpan; children get the height
                    // without the title strip, while the view keeps the full height.
                    this.itemWidth = _width / folderInfo.spanX;
                    this.itemHeight = (_height - height) / folderInfo.spanY;
                    super.onMeasure(View.MeasureSpec.makeMeasureSpec(_width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(_height - height, View.MeasureSpec.EXACTLY));
                    setMeasuredDimension(_width, _height);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
            // Unchanged cell size: no refresh, which keeps repeated measure passes from triggering
            // rebinds.
            if (this.itemWidth == this.lastBoundItemWidth && this.itemHeight == this.lastBoundItemHeight) {
                return;
            }
            this.lastBoundItemWidth = this.itemWidth;
            this.lastBoundItemHeight = this.itemHeight;
            // With no cells yet there is nothing to rebind; the size is still recorded so the
            // first bind uses it.
            if (recyclerView == null || recyclerView.getChildCount() <= 0) {
                return;
            }
            this.notifyDataSetChanged();
        }
    }


    /**
     * Removing the pending runnable before posting merges a burst of calls into one refresh, 100
     * ms after the last call.
     */
    public final void notifyDataSetChanged() {
        if (this.recyclerView != null) {
            Runnable runnable = this.runnable;
            removeCallbacks(runnable);
            postDelayed(runnable, 100L);
        }
    }

    public void setupLayout(final FolderIcon folderIcon) {
        this.folderIcon = folderIcon;
        this.folderInfo = folderIcon.getFolderInfo();
        this.expandStyle = this.folderInfo.expandStyle;
        // The shape is saved per folder id; an empty value is passed to IconUtils.shapeFromName
        // unchanged.
        String shapeName = PrefHelper.getInstance(getContext()).getString("folder_expand_pref", "folder_bg_shape_" + this.folderInfo.id, "");
        this.bgShape = IconUtils.shapeFromName(shapeName);

        // Needs folderInfo, expandStyle and bgShape, set just above, to choose the grid and bind
        // the adapter.
        this.updatePreview();
        View view = this.titleTextView;
        if (view != null) {
            // The title is shown only for style 2.
            view.setVisibility(this.expandStyle == 2 ? View.VISIBLE : View.GONE);
            this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, folderIcon.mFolderName.getTextSize());
            this.titleTextView.setText(this.folderInfo.title);
            this.titleTextView.setTextColor(Color.WHITE);
            // Read after the text is set to white, so the style 2 cells use the title's resolved
            // color.
            folderTextColor = this.titleTextView.getTextColors().getDefaultColor();
        }

        recyclerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                // Forwards the long press to the launcher as a long press on the folder icon;
                // false is returned in either branch, so the event is not consumed here.
                if (launcher instanceof Launcher && !(((Launcher) launcher).onLongClick(folderIcon)))
                    return false;
                return false;

            }
        });

        this.getFolderBg();
    }

    /**
     * Loads up to four files, named by folder id, from the folder_expand directory. A layer that
     * is missing or fails to decode is skipped; a decode exception is swallowed.
     */
    private void getFolderBg() {
        String target = LauncherApplication.ROOT_PATH + "/folder_expand";
        String fileName = "folder_bg_" + this.folderInfo.id + ".png";
        File file = new File(target, fileName);
        if (file.exists()) {
            try {
                this.folderBg = BitmapUtil.decodeSampledBitmapFromFile(file.getAbsolutePath());
            } catch (Exception e) {
                // ignore
            }
        }

        ArrayList<Bitmap> layers = new ArrayList<>();
        String fileName1 = "folder_bg_layer_1_" + this.folderInfo.id + ".png";
        File file1 = new File(target, fileName1);
        if (file1.exists()) {
            try {
                Bitmap folderBgLayer = BitmapUtil.decodeSampledBitmapFromFile(file1.getAbsolutePath());
                if (folderBgLayer != null) {
                    layers.add(folderBgLayer);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        String fileName2 = "folder_bg_layer_2_" + this.folderInfo.id + ".png";
        File file2 = new File(target, fileName2);
        if (file2.exists()) {
            try {
                Bitmap folderBgLayer = BitmapUtil.decodeSampledBitmapFromFile(file2.getAbsolutePath());
                if (folderBgLayer != null) {
                    layers.add(folderBgLayer);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        // The layer field is replaced only if at least one layer loaded, so an empty directory
        // keeps any earlier list.
        if (CollectionUtils.isNotEmpty(layers)) {
            this.folderBgLayer = layers;
        }

        String fileName3 = "folder_bg_clip_" + this.folderInfo.id + ".png";
        File file3 = new File(target, fileName3);
        LoggerHolder.logger.setTag("FolderExpandLayout");
        LoggerHolder.logger.log("getFolderBg: clipFile=%s", file3.exists());
        if (file3.exists()) {
            try {
                this.folderBgClip = BitmapUtil.decodeSampledBitmapFromFile(file3.getAbsolutePath());

                // With a mask the blur background is marked as not fully opaque, presumably so the
                // cut-out shows through.
                BlurDrawable blurDrawable = getBlurDrawable();
                if (blurDrawable != null) {
                    if (folderBgClip != null) {
                        blurDrawable.fullyOpaque = false;
                    } else {
                        blurDrawable.setAlpha(255);
                    }
                }

                // When both a mask and a background exist, the background (or only its first
                // layer) is tinted with the palette's "primary" color, or white when that color is
                // absent; an empty palette leaves it untinted.
                if (folderBgClip != null && (folderBg != null || CollectionUtils.isNotEmpty(folderBgLayer))) {
                    FocusSortItem bitmapBuilder = iconCache.buildColorPalette();
                    if (CollectionUtils.isNotEmpty((ArrayList) bitmapBuilder.first)) {
                        int defaultColor = ColorSchemeUtils.getColorOrDefault(bitmapBuilder, "primary", Color.WHITE);
                        Objects.toString(this.folderBg);
                        Objects.toString(folderBgLayer);
                        if (this.folderBg != null) {
                            this.folderBg = Utilities.tintBitmap(this.folderBg, defaultColor);
                        } else if (CollectionUtils.isNotEmpty(folderBgLayer)) {
                            Bitmap bitmap = Utilities.tintBitmap(folderBgLayer.get(0), defaultColor);
                            folderBgLayer.set(0, bitmap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes ownership of the given list: oversized entries are replaced in place by scaled copies.
     */
    public final void setFolderBg(Bitmap folderBg, ArrayList<Bitmap> folderBgLayer) {
        this.folderBg = folderBg;
        this.folderBgLayer = folderBgLayer;
        if (folderBgLayer != null) {
            for (int i = 0; i < folderBgLayer.size(); i++) {
                Bitmap bitmap = folderBgLayer.get(i);
                if (bitmap != null && (bitmap.getWidth() > 1080 || bitmap.getHeight() > 1080)) {
                    // The integer divisions make the factor a whole number of at least 1. Example:
                    // 2000x1500 gives min(4, 3) = 3 and a result of 666x500; 1200x900 gives 2 and
                    // 600x450.
                    float f = Math.max(1, Math.min(bitmap.getWidth() / 450, bitmap.getHeight() / 450));
                    int width = (int) (bitmap.getWidth() / f);
                    int height = (int) (bitmap.getHeight() / f);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    folderBgLayer.set(i, scaledBitmap);
                }
            }
        }
        if (folderBg != null && (folderBg.getWidth() > 1080 || folderBg.getHeight() > 1080)) {
            float f = Math.max(1, Math.min(folderBg.getWidth() / 450, folderBg.getHeight() / 450));
            int width = (int) (folderBg.getWidth() / f);
            int height = (int) (folderBg.getHeight() / f);
            this.folderBg = Bitmap.createScaledBitmap(folderBg, width, height, false);
        }
        if (this.folderInfo != null) {
            // The new background is saved off the main thread.
            ThreadPoolUtils.executeTask(() -> saveFolderBitmaps(this));
        }
        // Only a 2x2 grid is rebuilt here, so a grid choice that depends on background state is
        // recalculated.
        if (displaySpanY == 2) {
            updatePreview();
        }
        invalidate();
        String bgName = PrefHelper.getInstance(getContext()).getString("folder_expand_pref", "folder_bg_" + this.folderInfo.id, "");
        // Two named backgrounds shrink the grid to 80%; every other value uses 90%, matching the
        // scale set in updatePreview.
        if (TextUtils.equals(bgName, "big_folder_expand_bg_1") || TextUtils.equals(bgName, "big_folder_expand_bg_4")) {
            this.recyclerView.setScaleX(0.8f);
            this.recyclerView.setScaleY(0.8f);
        } else {
            this.recyclerView.setScaleX(0.9f);
            this.recyclerView.setScaleY(0.9f);
        }
    }

    /**
     * Null clears the mask; the blur background then returns to full alpha and the saved mask file
     * is removed on the worker thread.
     */
    public void setFolderBgClip(Bitmap folderBgClip) {
        this.folderBgClip = folderBgClip;

        BlurDrawable bg = getBlurDrawable();
        if (bg != null) {
            if (this.folderBgClip != null) {
                bg.fullyOpaque = false;
            } else {
                bg.setAlpha(255);
            }
        }

        if (this.folderInfo != null) {
            ThreadPoolUtils.executeTask(() -> saveFolderBgClip(this));
        }
        this.invalidate();
    }

    public void setFolderBgShape(AdaptiveIconShape iconShape) {
        // Compared before bgShape is overwritten: only a switch between a small shape and any
        // other shape changes the grid.
        boolean changeSpan = small3x3Folder(iconShape) != small3x3Folder(bgShape);
        this.bgShape = iconShape;
        // A new shape always drops the mask, so configClipPath falls through to the shape path.
        setFolderBgClip(null);
        if (changeSpan) {
            updatePreview();
        }
        Context context = getContext();
        ItemInfo info = this.folderInfo;
        // Null removes the saved shape entry, so the next setupLayout reads it back as the empty
        // default.
        if (iconShape == null) {
            PrefHelper.getInstance(context).removeFolderExpand("folder_bg_shape_" + info.id);
        } else {
            PrefHelper.getInstance(context).putString("folder_expand_pref", "folder_bg_shape_" + info.id, IconUtils.shapeToName(iconShape));
        }
        this.invalidate();
    }

    /**
     * True for a fixed set of shapes that use the 2x2 grid centered in a 3x3 cell size; null and
     * every other shape give false.
     */
    private static boolean small3x3Folder(AdaptiveIconShape bgShape) {
        return bgShape == AdaptiveIconShape.ICON_SHAPE_3
                || bgShape == AdaptiveIconShape.ICON_SHAPE_LEMON
                || bgShape == AdaptiveIconShape.ICON_SHAPE_HEART
                || bgShape == AdaptiveIconShape.ICON_SHAPE_5
                || bgShape == AdaptiveIconShape.ICON_SHAPE_8
                || bgShape == AdaptiveIconShape.ICON_SHAPE_9
                || bgShape == AdaptiveIconShape.ICON_SHAPE_10
                || bgShape == AdaptiveIconShape.ICON_SHAPE_12;
    }

    public final void updatePreview() {
        if (this.expandStyle == 0) {
            // Only one decoration is kept: the old one is removed before a new grid is set up, so
            // repeated calls do not stack offsets.
            if (this.recyclerView.getItemDecorationCount() > 0) {
                this.recyclerView.removeItemDecorationAt(0);
            }
            // The 2x2 grid applies only without a mask; a mask keeps the 3x3 grid.
            if (small3x3Folder(bgShape) && folderBgClip == null) {
                this.displaySpanX = 2;
                this.displaySpanY = 2;
                this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                        super.getItemOffsets(rect, view, recyclerView, state);
                        int position = recyclerView.getChildAdapterPosition(view);
                        // Position 0 and 2 are the first column, 0 and 1 the first row; each gets
                        // a half-cell inset toward the center.
                        boolean inFirstColumn = position % 2 < 1;
                        boolean inFirstRow = position < 2;
                        if (inFirstRow) {
                            rect.top = getItemHeight(FolderExpandLayout.this) / 2;
                        }
                        if (inFirstColumn) {
                            rect.left = getItemWidth(FolderExpandLayout.this) / 2;
                        }
                    }
                });
            } else {
                this.displaySpanX = 3;
                this.displaySpanY = 3;
                this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                String bgName = PrefHelper.getInstance(getContext()).getString("folder_expand_pref", "folder_bg_" + this.folderInfo.id, "");
                if (TextUtils.equals(bgName, "big_folder_expand_bg_1") || TextUtils.equals(bgName, "big_folder_expand_bg_4")) {
                    this.recyclerView.setScaleX(0.8f);
                    this.recyclerView.setScaleY(0.8f);
                } else {
                    this.recyclerView.setScaleX(0.9f);
                    this.recyclerView.setScaleY(0.9f);
                }
            }
        } else if (this.expandStyle == 4) {
            if (this.recyclerView.getItemDecorationCount() > 0) {
                this.recyclerView.removeItemDecorationAt(0);
            }
            this.displaySpanX = 2;
            this.displaySpanY = 2;
            this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                    super.getItemOffsets(rect, view, recyclerView, state);
                    int position = recyclerView.getChildAdapterPosition(view);
                    int measuredWidth = recyclerView.getMeasuredWidth();
                    // Spreads the slack width into three equal gaps. Example: width 162 and cells
                    // of 54 give a margin of 18, so column 0 is inset by 18 and column 1 by 9.
                    int margin = (measuredWidth - getItemWidth(FolderExpandLayout.this) * 2) / 3;
                    rect.top = margin;
                    rect.left = margin - (margin * (position % 2) / 2);
                }
            });
        } else if (this.expandStyle == 1) {
            // Style 1 is four cells in one row; style 2 keeps whatever layout manager the recycler
            // already has.
            this.displaySpanX = 4;
            this.displaySpanY = 1;
            this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        }

        RecyclerView recyclerView1 = this.recyclerView;
        ArrayList<ShortcutInfo> infoList = this.folderInfo.contents;
        // A fresh adapter each time, so its cell count and sorted copy reflect the current spans
        // and contents.
        recyclerView1.setAdapter(new Adapter(this, infoList));
    }

    private static final class FolderExpandItemHolder extends RecyclerView.ViewHolder {
        BubbleTextView bubbleTextView;

        public FolderExpandItemHolder(View paramView) {
            super(paramView);
        }
    }

    /**
     * Shows the folder's shortcuts in position order; extra cells beyond the shortcuts become
     * empty tap targets that open the folder.
     */
    static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final FolderExpandLayout folderLayout;
        private final ArrayList<ShortcutInfo> infos;
        /**
         * A sorted copy of infos; it is not updated when the folder's contents change unless
         * resortInfos or a new adapter replaces it.
         */
        private ArrayList<ShortcutInfo> sortInfos;

        public Adapter(final FolderExpandLayout folderLayout, final ArrayList<ShortcutInfo> infos) {
            this.folderLayout = folderLayout;
            this.infos = infos;
            this.sortInfos = new ArrayList<>(infos);
            Collections.sort(this.sortInfos, Folder2.ITEM_POS_COMPARATOR);
        }


        @Override
        public int getItemCount() {
            // Styles 0, 1 and 4 show a fixed spanX*spanY cells even if the folder holds fewer
            // shortcuts; style 2 shows all shortcuts but at least the folder's own span; other
            // styles show 9.
            return (this.folderLayout.expandStyle == 0
                    || this.folderLayout.expandStyle == 4
                    || this.folderLayout.expandStyle == 1)
                    ? FolderExpandLayout.getDisplaySpanX(this.folderLayout)
                    * FolderExpandLayout.getDisplaySpanY(this.folderLayout)
                    : (this.folderLayout.expandStyle != 2 ? 9
                    : Math.max(this.sortInfos.size(),
                    (FolderExpandLayout.getFolderInfo(this.folderLayout).spanX
                            * FolderExpandLayout.getFolderInfo(this.folderLayout).spanY)));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int paramInt) {
            BubbleTextView childView = (BubbleTextView) LayoutInflater.from(this.folderLayout.getContext()).inflate(R.layout.folder_expand_item, parent, false);
            FolderExpandItemHolder holder = new FolderExpandItemHolder(childView);
            holder.bubbleTextView = childView;
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, final int position) {
            final BubbleTextView textView = ((FolderExpandItemHolder) paramViewHolder).bubbleTextView;
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            if (params == null)
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The cell is forced to the size from onMeasure, which is why a size change needs a
            // full rebind.
            params.width = FolderExpandLayout.getItemWidth(this.folderLayout);
            params.height = FolderExpandLayout.getItemHeight(this.folderLayout);
            textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public final boolean onLongClick(View paramView) {
                    if (FolderExpandLayout.getLauncher(folderLayout) instanceof Launcher) {
                        Launcher launcher = (Launcher) FolderExpandLayout.getLauncher(folderLayout);
                        launcher.onLongClick(FolderExpandLayout.getFolderIcon(folderLayout));
                    }
                    return false;
                }
            });

            // A cell past the last shortcut has no icon and opens the folder when tapped.
            if (position >= sortInfos.size()) {
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View paramView) {
                        Launcher launcher = (Launcher) FolderExpandLayout.getLauncher(folderLayout);
                        launcher.onClick(FolderExpandLayout.getFolderIcon(folderLayout));
                    }
                });
                textView.setCompoundDrawables(null, null, null, null);
            } else {
                ShortcutInfo info = sortInfos.get(position);
                // In the fixed-grid styles the final cell stands for the rest of the folder: its
                // icon stacks this shortcut with the next two.
                if ((folderLayout.expandStyle == 0 || folderLayout.expandStyle == 1 || folderLayout.expandStyle == 4)
                        && position == FolderExpandLayout.getDisplaySpanX(folderLayout) * FolderExpandLayout.getDisplaySpanY(folderLayout) - 1) {
                    // The last cell shows a stack of this icon and the next two
                    Bitmap[] icons = new Bitmap[3];
                    icons[0] = info.getIcon(FolderExpandLayout.getIconCache2(folderLayout));
                    if (sortInfos.size() > position + 1)
                        icons[1] = (sortInfos.get(position + 1)).getIcon(FolderExpandLayout.getIconCache2(folderLayout));
                    if (sortInfos.size() > position + 2)
                        icons[2] = (sortInfos.get(position + 2)).getIcon(FolderExpandLayout.getIconCache2(folderLayout));
                    final Canvas canvas = new Canvas();
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    final Bitmap first = icons[0];
                    // The stack is drawn into a bitmap the size of the first icon, with all layers
                    // scaled to 80% about its center.
                    final Bitmap combinedBitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(combinedBitmap);
                    final int icon_width = first.getWidth();
                    float midX = icon_width / 2;
                    canvas.scale(0.8f, 0.8f, midX, midX);
                    if (icons[2] != null) {
                        // Net offsets: the back layer sits at -5% of the width, the middle one at
                        // 0 and the front icon at +5%, so they fan out diagonally.
                        float f1 = icon_width * -0.05f;
                        canvas.translate(f1, f1);
                        canvas.drawBitmap(icons[2], 0, 0, null);
                    } else {
                        // With no third shortcut, a half-transparent white silhouette of the first
                        // icon fills its place.
                        Paint paint = new Paint();
                        paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                        float f1 = icon_width * -0.05f;
                        canvas.translate(f1, f1);
                        paint.setAlpha(128);
                        canvas.drawBitmap(first, 0, 0, paint);
                    }
                    if (icons[1] != null) {
                        float f1 = icon_width * 0.05f;
                        canvas.translate(f1, f1);
                        canvas.drawBitmap(icons[1], 0, 0, null);
                    } else {
                        Paint paint = new Paint();
                        paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                        float f = icon_width * 0.05f;
                        canvas.translate(f, f);
                        paint.setAlpha(128);
                        canvas.drawBitmap(first, 0, 0, paint);
                    }
                    float f = icon_width * 0.05f;
                    canvas.translate(f, f);
                    canvas.drawBitmap(icons[0], 0, 0, null);
                    textView.applyCompoundDrawables(new BitmapDrawable(combinedBitmap));
                } else {
                    textView.applyFromShortcutInfo(info, FolderExpandLayout.getIconCache2(folderLayout), false, 2L);
                }

                // Taken after the icon is applied; the branches below derive the vertical padding
                // from the slack between cell and icon.
                int iconSize = textView.getIcon().getBounds().width();

                if (this.folderLayout.expandStyle == 2) {
                    textView.setTextVisibility(true);
                    // Style 2 keeps the label, so only a quarter of the slack goes above and
                    // below, leaving room for the text.
                    textView.setPadding(
                            0,
                            (FolderExpandLayout.getItemHeight(folderLayout) - iconSize) / 4,
                            0,
                            (FolderExpandLayout.getItemHeight(folderLayout) - iconSize) / 4
                    );
                    textView.setTextColor(FolderExpandLayout.getFolderTextColor(this.folderLayout));
                } else if (this.folderLayout.expandStyle == 4) {
                    textView.setTextVisibility(false);
                    // Style 4 halves the icon and centers it vertically; iconSize is re-read
                    // because the scale changes the bounds.
                    textView.updateIconScale(0.5f);
                    iconSize = textView.getIcon().getBounds().width();
                    textView.setPadding(0, (FolderExpandLayout.getItemHeight(folderLayout) - iconSize) / 2, 0, (FolderExpandLayout.getItemHeight(folderLayout) - iconSize) / 2);
                    textView.setCompoundDrawablePadding(0);
                } else {
                    textView.setTextVisibility(false);
                    textView.updateIconScale(0.8f);
                    iconSize = textView.getIcon().getBounds().width();
                    // Other styles scale to 80%, center vertically and shift right by a fifth of
                    // half the horizontal slack. Example: cell 126 and icon 80 give (46 / 2) * 0.2
                    // = 4 px.
                    textView.setPadding((int) (((float) ((FolderExpandLayout.getItemWidth(this.folderLayout) - iconSize) / 2) * 0.2F)), (FolderExpandLayout.getItemHeight(folderLayout) - iconSize) / 2, 0, (FolderExpandLayout.getItemHeight(folderLayout) - iconSize) / 2);
                    textView.setCompoundDrawablePadding(0);
                }

                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View paramView) {
                        if (FolderExpandLayout.getLauncher(folderLayout) instanceof Launcher) {
                            if (folderLayout.expandStyle == 0
                                    || folderLayout.expandStyle == 1
                                    || folderLayout.expandStyle == 4) {
                                int maxCount = FolderExpandLayout.getDisplaySpanX(folderLayout)
                                        * FolderExpandLayout.getDisplaySpanY(folderLayout);
                                // The stacked last cell opens the folder; every other cell hands
                                // its own view to the launcher.
                                if (position == maxCount - 1) {
                                    ((Launcher) FolderExpandLayout.getLauncher(folderLayout)).onClick(FolderExpandLayout.getFolderIcon(folderLayout));
                                } else
                                    ((Launcher) FolderExpandLayout.getLauncher(folderLayout)).onClick(paramView);
                            } else
                                ((Launcher) FolderExpandLayout.getLauncher(folderLayout)).onClick(paramView);
                        }
                    }
                });
            }
        }

        /**
         * Rebuilds the sorted copy from the live contents list; the caller still has to notify the
         * adapter for the change to show.
         */
        public static void resortInfos(Adapter adapter) {
            ArrayList<ShortcutInfo> sortInfos = new ArrayList<>(adapter.infos);
            Collections.sort(sortInfos, Folder2.ITEM_POS_COMPARATOR);
            adapter.sortInfos = sortInfos;
        }

    }

    /**
     * Writes each non-null layer as layer_(index+1). Without layers, the layer files are deleted.
     */
    public static void saveFolderBitmaps(FolderExpandLayout folderExpandLayout) {
        String target = LauncherApplication.ROOT_PATH + "/folder_expand";
        String fileName = "folder_bg_" + folderExpandLayout.folderInfo.id + ".png";
        File file = new File(target, fileName);
        if (folderExpandLayout.folderBgLayer != null) {
            for (int i = 0; i < folderExpandLayout.folderBgLayer.size(); i++) {
                Bitmap bitmap = folderExpandLayout.folderBgLayer.get(i);
                if (bitmap != null) {
                    String fileNameAnother = "folder_bg_layer_" + (i + 1) + "_" + folderExpandLayout.folderInfo.id + ".png";
                    File file1 = new File(target, fileNameAnother);
                    FileUtils.saveBitmap(bitmap, file1.getAbsolutePath());
                }
            }
        } else {
            String fileNameAnother = "folder_bg_layer_1_" + folderExpandLayout.folderInfo.id + ".png";
            FileUtil.deleteFile(new File(target, fileNameAnother).getAbsolutePath());
            String fileNameOther = "folder_bg_layer_2_" + folderExpandLayout.folderInfo.id + ".png";
            FileUtil.deleteFile(new File(target, fileNameOther).getAbsolutePath());
        }
        if (folderExpandLayout.folderBg != null) {
            FileUtils.saveBitmap(folderExpandLayout.folderBg, file.getAbsolutePath());
        } else if (file.delete()) {
            FileUtil.deleteFile(file.getAbsolutePath());
        }
    }

    /**
     * Writes the mask to its per-folder file, or deletes the file when the mask is null; runs on a
     * worker thread.
     */
    public static void saveFolderBgClip(FolderExpandLayout folderExpandLayout) {
        String target = LauncherApplication.ROOT_PATH + "/folder_expand";
        String fileName = "folder_bg_clip_" + folderExpandLayout.folderInfo.id + ".png";
        File file = new File(target, fileName);
        if (folderExpandLayout.folderBgClip != null) {
            FileUtils.saveBitmap(folderExpandLayout.folderBgClip, file.getAbsolutePath());
        } else if (file.delete()) {
            FileUtil.deleteFile(file.getAbsolutePath());
        }
    }

    /**
     * Static accessors used by the adapter, its listeners and the item decorations to read this
     * view's state.
     */
    public static int getDisplaySpanX(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.displaySpanX;
    }

    public static int getDisplaySpanY(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.displaySpanY;
    }

    public static FolderIcon getFolderIcon(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.folderIcon;
    }

    public static FolderInfo getFolderInfo(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.folderInfo;
    }

    public static int getFolderTextColor(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.folderTextColor;
    }

    public static IconCache getIconCache2(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.iconCache;
    }

    public static int getItemHeight(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.itemHeight;
    }

    public static int getItemWidth(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.itemWidth;
    }

    public static ActivityContext getLauncher(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.launcher;
    }

    public static RecyclerView getRecyclerView(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.recyclerView;
    }
}
