/*
 * Lays out the apps list as pages of icons. syncPages first sorts apps with the comparator for
 * sortMode. It then builds one CellLayout page per columns x rows apps, using the grid size from
 * settings (default 4 x 5), and fills each page through syncPageItems. pageLayouts stays parallel
 * to the child pages. Icons pass clicks to containerView and drags to the paged view. setSortMode
 * and reloadApps re-sort apps and then call refreshPages, while removeApps and onTimeUpdate change
 * only the data.
 */
package com.midelor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.ShortcutAndWidgetContainer;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.compat.ComponentKey;
import com.midelor.settings.SettingsProvider;
import com.midelor.sort.DrawerSortByFavoriteManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import unnamed.AppNameComparator;

/**
 * The horizontal all-apps drawer: the apps, in the chosen order, fill pages of columns x rows
 * icons (one CellLayout a page) that are swiped sideways.
 */
public class AppsCustomizePagedView extends PagedViewWithDraggableItems {
    public enum SortMode { Title, LaunchCount, InstallTime, Color }

    /** The pages' order for the drawer's stored sort mode: 1 by launch count, 2 by install time, else by name. */
    public static SortMode sortModeOf(int drawerSortMode) {
        // For example, 1 gives LaunchCount, 2 gives InstallTime, and 0 or 3 gives Title. Color is
        // never returned by this mapping.
        return drawerSortMode == 1 ? SortMode.LaunchCount : drawerSortMode == 2 ? SortMode.InstallTime : SortMode.Title;
    }

    public ArrayList<AppInfo> apps = new ArrayList<>();
    /**
     * Entry i is the shortcut container of child page i. Its size bounds the pages that
     * syncPageItems fills.
     */
    public final ArrayList<ShortcutAndWidgetContainer> pageLayouts = new ArrayList<>();
    public SortMode sortMode = SortMode.Title;
    public boolean dataReady;
    public boolean editMode;
    /** Swiping past the last page continues at the first. */
    public boolean desktopLooper;
    public AllAppsContainerView containerView;
    private Drawable childrenBackground;
    private final ArrayList<AppInfo> newInstalled = new ArrayList<>();
    private final ArrayList<AppInfo> recentUsed = new ArrayList<>();

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Comparator<AppInfo> getComparator(SortMode mode, Context context) {
        AppNameComparator byName = new AppNameComparator(context);
        switch (mode) {
            case LaunchCount: {
                // The most launched first, as DrawerSortByFavoriteManager counts the launches.
                DrawerSortByFavoriteManager launches = DrawerSortByFavoriteManager.getInstance(context);
                return (a, b) -> {
                    DrawerSortByFavoriteManager.SortFavorite fa = launches.findFavorite(a.componentName);
                    DrawerSortByFavoriteManager.SortFavorite fb = launches.findFavorite(b.componentName);
                    int ca = fa == null ? 0 : fa.count, cb = fb == null ? 0 : fb.count;
                    // Apps with no launch record count as 0, and equal counts fall back to name
                    // order. For example, with a at 3 and b at 5, compare(5, 3) is positive, so b
                    // comes first.
                    return ca != cb ? Integer.compare(cb, ca) : byName.compare(a, b);
                };
            }
            case InstallTime:
                // Newest install first. An app whose install time lookup failed has 0 and sorts
                // last, and equal times keep their order because Collections.sort is stable.
                return (a, b) -> Long.compare(b.firstInstallTime, a.firstInstallTime);
            case Color:
                // Ascending hue. hueOf gives 600 or 601 for low-saturation icons, so those come
                // after every coloured icon (0 to 359).
                return (a, b) -> a.iconHue != b.iconHue ? Integer.compare(a.iconHue, b.iconHue) : byName.compare(a, b);
            default:
                return byName;
        }
    }

    /** The drag of an item from a page goes on as a drag from the drawer (the launcher's long click). */
    @Override
    public boolean startDrag(View dragView) {
        if (!super.startDrag(dragView)) {
            return false;
        }
        // containerView must be set before a drag starts, since it is used without a null check.
        containerView.onLongClick(dragView);
        return true;
    }

    public void setContainerView(AllAppsContainerView containerView) {
        this.containerView = containerView;
    }

    public void setDesktopLooper(boolean desktopLooper) {
        this.desktopLooper = desktopLooper;
    }

    public void setSortMode(SortMode sortMode) {
        this.sortMode = sortMode;
        // Apps are sorted before the refresh so the rebuilt pages use the new order.
        Collections.sort(apps, getComparator(sortMode, getContext()));
        refreshPages();
    }

    public void setChildrenBackground(Drawable background) {
        childrenBackground = background;
        for (int i = 0; i < getChildCount(); i++) {
            // Each page gets its own drawable from the constant state, so pages do not share one
            // drawable's bounds. The background and its constant state must be non-null.
            getChildAt(i).setBackground(background.getConstantState().newDrawable());
        }
    }

    public void setNewInstalled(List<AppInfo> apps) {
        newInstalled.clear();
        newInstalled.addAll(apps);
    }

    public void setRecentUsed(List<AppInfo> apps) {
        recentUsed.clear();
        recentUsed.addAll(apps);
    }

    private int columns() {
        return SettingsProvider.getInt(getContext(), 4, "ui_drawer_portrait_grid_columns");
    }

    private int rows() {
        return SettingsProvider.getInt(getContext(), 5, "ui_drawer_portrait_grid_rows");
    }

    @Override
    public void syncPages() {
        Collections.sort(apps, getComparator(sortMode, getContext()));
        removeAllViews();
        pageLayouts.clear();
        int perPage = columns() * rows();
        // Ceiling division with at least one page. For example, 21 apps on a 4 x 5 grid give (21 +
        // 19) / 20 = 2 pages, and 0 apps give one empty page.
        int count = Math.max(1, (apps.size() + perPage - 1) / perPage);
        for (int i = 0; i < count; i++) {
            CellLayout page = new CellLayout(getContext(), null);
            page.setGridSize(columns(), rows());
            if (childrenBackground != null) {
                page.setBackground(childrenBackground.getConstantState().newDrawable());
            }
            // Added in the same order as the pages, so index i matches child i.
            pageLayouts.add(page.getShortcutsAndWidgets());
            addView(page);
        }
        // The pages get their icons at once (setApps syncs the pages only).
        for (int i = 0; i < count; i++) {
            syncPageItems(i);
        }
        // Marked ready only after every page has its icons.
        dataReady = true;
    }

    @Override
    public void syncPageItems(int page) {
        syncPageItems(page, false);
    }

    public void syncPageItems(int page, boolean immediate) {
        // Pages beyond those built by syncPages are ignored.
        if (page >= pageLayouts.size()) return;
        CellLayout layout = (CellLayout) getChildAt(page);
        layout.removeAllViews();
        int columns = columns();
        int perPage = columns * rows();
        // For example, page 1 with 20 per page and 27 apps fills positions 20 to 26, which is 7
        // icons.
        int end = Math.min(apps.size(), (page + 1) * perPage);
        for (int i = page * perPage; i < end; i++) {
            AppInfo info = apps.get(i);
            BubbleTextView icon = new BubbleTextView(getContext());
            icon.setText(info.title);
            if (info.iconBitmap != null) {
                icon.applyCompoundDrawables(new BitmapDrawable(getResources(), info.iconBitmap));
            }
            // The tag carries the AppInfo for the click and drag handlers.
            icon.setTag(info);
            icon.setOnClickListener(containerView);
            // A long press, or a steep move from the icon, drags it out of the page.
            icon.setOnTouchListener(this);
            icon.setOnLongClickListener(this);
            int index = i - page * perPage;
            // The cell comes from the position within the page. For example, index 7 with 4
            // columns goes to cell (3, 1). The id passed is i, the position in the whole list.
            layout.addViewToCellLayout(icon, -1, i, new CellLayout.LayoutParams(index % columns, index / columns, 1, 1), true);
        }
        if (immediate) {
            layout.requestLayout();
        }
    }

    @Override
    public void getEdgeVerticalPostion(int[] pos) {
        // pos receives the top and bottom of the content area, inside the padding.
        pos[0] = getPaddingTop();
        pos[1] = getMeasuredHeight() - getPaddingBottom();
    }

    /** Drops the given apps (by component and user) from the pages' data. */
    public void removeApps(List<AppInfo> removed) {
        HashSet<ComponentKey> keys = new HashSet<>();
        for (AppInfo info : removed) keys.add(new ComponentKey(info.componentName, info.user));
        // Matching is by component and user, so the same app under another user stays. The pages
        // are not rebuilt here.
        apps.removeIf(info -> keys.contains(new ComponentKey(info.componentName, info.user)));
    }

    /** Orders that depend on time (install time, launch count) are sorted again. */
    public void onTimeUpdate() {
        // Only the data is re-sorted. The pages keep their icons until they are synced again.
        if (sortMode == SortMode.InstallTime || sortMode == SortMode.LaunchCount) {
            Collections.sort(apps, getComparator(sortMode, getContext()));
        }
    }

    public void refreshPages() {
        // The data is marked ready first, then the page data is invalidated.
        setDataIsReady();
        invalidatePageData();
    }

    /** Takes the drawer's (filtered) apps again, in this view's order. */
    public void reloadApps() {
        if (containerView == null) return;
        // The drawer list is updated before it is copied. The copy lets the sort below leave the
        // drawer's own order untouched.
        containerView.appsList.updateApps();
        apps = new ArrayList<>(containerView.appsList.allApps);
        Collections.sort(apps, getComparator(sortMode, getContext()));
        refreshPages();
    }

    public void toggleEditMode() {
        editMode = !editMode;
        // Only icons already on pages change. Icons made later by syncPageItems are created
        // without the activated state.
        for (ShortcutAndWidgetContainer page : pageLayouts) {
            for (int i = 0; i < page.getChildCount(); i++) {
                page.getChildAt(i).setActivated(editMode);
            }
        }
    }

    public void exitEditMode(boolean animate) {
        if (editMode) toggleEditMode();
    }

    /** Shows the pages zoomed out so that one can be picked; the next settle ends it. */
    public void startPageSelect() {
        animate().scaleX(0.8f).scaleY(0.8f).setDuration(200L);
    }

    @Override
    public void snapToPage(int whichPage, int duration) {
        if (desktopLooper && getChildCount() > 0) {
            // With looping on, out-of-range pages wrap around. For example, with 5 pages, -1
            // becomes 4 and 5 becomes 0.
            whichPage = (whichPage + getChildCount()) % getChildCount();
        }
        // Any zoom-out from startPageSelect is undone by the next snap.
        if (getScaleX() != 1f) {
            animate().scaleX(1f).scaleY(1f).setDuration(200L);
        }
        super.snapToPage(whichPage, duration);
    }
}
