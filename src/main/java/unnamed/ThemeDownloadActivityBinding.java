/*
 * Holds the views of the theme download screen for data binding. The public constructor has
 * mapBindings collect 16 views into slots (0 is the root, 1 to 15 follow sViewsWithIds). The
 * private constructor passes chosen slots on to the field constructor. There are no variables or
 * observed fields, so pendingFlags is the only binding state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.welrovan.lib.theme.view.DownLoadButton;

/**
 * Binding of theme_download_activity (ThemeDownloadActivity). The lib.theme DataBinderMapperImpl
 * maps the 16 views with sViewsWithIds and passes these to the constructor.
 */
public final class ThemeDownloadActivityBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.theme_download_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.theme_download_back_icon, 3);
        sViewsWithIds.put(R.id.theme_download_title, 4);
        sViewsWithIds.put(R.id.theme_download_action, 5);
        sViewsWithIds.put(R.id.theme_download_preview_area, 6);
        sViewsWithIds.put(R.id.theme_download_preview_list, 7);
        sViewsWithIds.put(R.id.theme_download_bottom, 8);
        sViewsWithIds.put(R.id.theme_download_info, 9);
        sViewsWithIds.put(R.id.theme_download_name, 10);
        sViewsWithIds.put(R.id.theme_download_meta, 11);
        sViewsWithIds.put(R.id.theme_download_meta_icon, 12);
        sViewsWithIds.put(R.id.theme_download_meta_text, 13);
        sViewsWithIds.put(R.id.theme_download_desc, 14);
        sViewsWithIds.put(R.id.theme_download_button, 15);
    }

    public final ConstraintLayout rootLayout;
    public final TextView actionButton;
    public final LinearLayout backButton;
    public final LinearLayout insetView;
    public final TextView descText;
    public final DownLoadButton downloadButton;
    public final TextView themeNameText;
    public final RecyclerView previewList;
    public final TextView titleText;
    public long pendingFlags;

    /** The views as the lib.theme mapper maps them: 0 the root, 1..15 by sViewsWithIds. */
    public ThemeDownloadActivityBinding(View root) {
        // 16 slots: one for the root plus one for each of the 15 ids.
        this(root, mapBindings(null, root, 16, null, sViewsWithIds));
    }

    private ThemeDownloadActivityBinding(View root, Object[] views) {
        // Slots are picked by the ids above: 8 (theme_download_bottom) becomes rootLayout, 5
        // actionButton, 2 (iv_back) backButton, 14 descText, 15 downloadButton, 10 themeNameText,
        // 7 previewList and 4 titleText. Slot 0 is the root itself, stored as insetView, so the
        // layout's root must be a LinearLayout or this cast throws.
        this(null, root, (ConstraintLayout) views[8], (TextView) views[5], (LinearLayout) views[2], (LinearLayout) views[0],
                (TextView) views[14], (DownLoadButton) views[15], (TextView) views[10], (RecyclerView) views[7], (TextView) views[4]);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
    }

    public ThemeDownloadActivityBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout, TextView actionButton,
            LinearLayout backButton, LinearLayout insetView, TextView descText, DownLoadButton downloadButton,
            TextView themeNameText, RecyclerView previewList, TextView titleText) {
        // The 0 means no observable fields are tracked.
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.insetView = insetView;
        this.descText = descText;
        this.downloadButton = downloadButton;
        this.themeNameText = themeNameText;
        this.previewList = previewList;
        this.titleText = titleText;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so running the bindings only clears the pending flag.
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only after invalidateAll and before the next executeBindings.
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before the rebind is requested, so hasPendingBindings
            // reports true until executeBindings runs.
            pendingFlags = 1L;
        }
        requestRebind();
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
