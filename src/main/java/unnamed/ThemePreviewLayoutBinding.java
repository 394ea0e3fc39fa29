/*
 * Looks up the theme preview screen's views once through mapBindings and keeps them as fields. The
 * layout declares no variables, so the binding overrides do no work beyond requesting a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.welrovan.lib.theme.view.DownLoadButton;

/**
 * Binds theme_preview_layout, the theme preview screen: the wallpaper, the icon list, the theme
 * name, the download progress and the bottom buttons. actionButton is the download button (the
 * preview clicks it to start a download by itself).
 */
public class ThemePreviewLayoutBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.theme_preview_wallpaper, 1);
        VIEWS_WITH_IDS.put(R.id.theme_preview_list, 2);
        VIEWS_WITH_IDS.put(R.id.theme_preview_name, 3);
        VIEWS_WITH_IDS.put(R.id.theme_preview_progress, 4);
        VIEWS_WITH_IDS.put(R.id.theme_preview_bottom, 5);
        VIEWS_WITH_IDS.put(R.id.theme_preview_extra, 6);
        VIEWS_WITH_IDS.put(R.id.theme_preview_delete, 7);
        VIEWS_WITH_IDS.put(R.id.theme_preview_apply, 8);
        VIEWS_WITH_IDS.put(R.id.theme_preview_download, 9);
    }

    public final ImageView wallpaperImage;
    public final RecyclerView previewList;
    public final TextView themeNameText;
    public final View downloadProgress;
    public final View bottomLayout;
    public final View extraButton;
    public final View zipThemeButton;
    public final View applyButton;
    public final DownLoadButton downloadButton;
    public final DownLoadButton actionButton;

    public ThemePreviewLayoutBinding(View root) {
        // 10 slots: slot 0 for the root plus the nine ids above; the root slot is not kept.
        this(root, mapBindings(null, root, 10, null, VIEWS_WITH_IDS));
    }

    private ThemePreviewLayoutBinding(View root, Object[] views) {
        // The 0 means no observable fields are tracked.
        super(null, root, 0);
        wallpaperImage = (ImageView) views[1];
        previewList = (RecyclerView) views[2];
        themeNameText = (TextView) views[3];
        // Slots 4 to 8 are kept as plain Views, so callers can only use View methods on them
        // without a cast.
        downloadProgress = (View) views[4];
        bottomLayout = (View) views[5];
        extraButton = (View) views[6];
        zipThemeButton = (View) views[7];
        applyButton = (View) views[8];
        downloadButton = (DownLoadButton) views[9];
        // Both fields refer to the same button, so a click or state change made through either one
        // affects that single view.
        actionButton = downloadButton;
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings never finds work to do.
        return false;
    }

    @Override
    public void invalidateAll() {
        // The requested rebind runs executeBindings, which is empty.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
