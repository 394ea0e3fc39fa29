/*
 * One listener object serving three different hosts, chosen by the constructor used: a
 * WallpaperCropActivity, a WindowMenuHolder, or a MainActivity. Each callback method casts host to
 * the type it needs, so a method called on an instance built for another host throws
 * ClassCastException. The busy flag means different things per host: for the crop activity it
 * enables a custom exit transition, and for the menu holder it blocks re-entrant panel closing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;

import androidx.appcompat.view.menu.MenuBuilder;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;

import java.util.ArrayList;

public final class WallpaperCropCallback implements CropFinishListener, ItemSelectionListener, BackgroundJob {
    public final Object host;
    public boolean busy;

    public WallpaperCropCallback(WallpaperCropActivity activity, Point point, boolean busy) {
        this.host = activity;
        this.busy = busy;
    }

    @Override
    public void finishCrop(boolean z) {
        final WallpaperCropActivity activity = (WallpaperCropActivity) host;
        // The custom transition applies only when both the argument and the stored flag are true.
        boolean b = z && busy;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        if (b) {
            // Passing 0 as the enter animation means no animation for the incoming screen.
            activity.overridePendingTransition(0, 2130772011);
        }
    }

    @Override
    public void onItemSelectionChanged(MenuBuilder menuPresenter, boolean b) {
        final WindowMenuHolder holder = (WindowMenuHolder) host;
        // Guards against re-entry while the panel is being closed
        if (busy) return;
        busy = true;
        // the toolbar's menu presenter hides its overflow menu and any open sub-menu popup
        holder.decorToolbar.dismissPopupMenus();
        holder.windowCallback.onPanelClosed(108, menuPresenter);
        // Clearing the flag afterwards lets the next close request run; an exception above would
        // leave it set.
        busy = false;
    }

    @Override
    public void reloadWallpapers() {
        final MainActivity activity = (MainActivity) host;
        // Wallpapers load on the calling thread; only the result is posted to the UI thread.
        ArrayList wallpaperList = AbstractBase.loadWallpapers(activity);
        activity.runOnUiThread(new DispatchRunnable8(13, this, wallpaperList, false));
    }

    @Override
    public boolean isItemSelectable(MenuBuilder menuPresenter) {
        final WindowMenuHolder holder = (WindowMenuHolder) host;
        holder.windowCallback.onMenuOpened(108, menuPresenter);
        // The menu is always reported selectable after the window callback has been told it
        // opened.
        return true;
    }

    public WallpaperCropCallback(WindowMenuHolder holder) {
        // This constructor leaves busy at its default of false, so the first close request always
        // proceeds.
        this.host = holder;
    }

    public WallpaperCropCallback(MainActivity activity, boolean busy) {
        this.host = activity;
        this.busy = busy;
    }
}
