/*
 * One change listener serving eight observers, chosen by kind, each casting target and the changed
 * value to the types that observer expects. Kinds 0 to 6 push a theme event, a status bar color, a
 * wallpaper text color, a shortcut list, theme data or wallpaper items into a view or screen, and
 * any other kind may show a toast. A kind that does not match its target makes the casts throw
 * ClassCastException.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.widget.Toast;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.slidingmenu.SampleListFragment;
import com.calvofen.launcher.widget.custom.OSBasicWidget;
import com.calvofen.launcher.widget.custom.ComposeWidgetView;
import com.welrovan.lib.theme.TabView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.lib.theme.widget.preview.WidgetPreviewActivity;
import com.midelor.ShortcutInfo;
import com.midelor.eventbus.LiveDataEvent;
import com.midelor.freestyle.util.ShapeView;
import com.midelor.manager.ThemeWidgetEvent;

import java.util.ArrayList;

public final class LiveDataObserver implements ChangeListener {
    public final int kind;
    public final Object target;

    public LiveDataObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ComposeWidgetView.applyThemeWidgetEvent((ComposeWidgetView) this.target, (ThemeWidgetEvent) obj);
                return;
            case 1:
                Launcher launcher = (Launcher) this.target;
                Integer num = (Integer) obj;
                // The status bar color is applied only while the launcher is in the WORKSPACE
                // state; in any other state the change is ignored.
                if (launcher.mState == Launcher.State.WORKSPACE) {
                    launcher.setStatusBarIconByColor(num, false);
                    return;
                }
                return;
            case 2:
                OSBasicWidget oSBasicWidget = (OSBasicWidget) this.target;
                Integer num2 = (Integer) obj;
                // A null color is ignored rather than unboxed, since unboxing null would throw.
                if (num2 != null) {
                    int intValue = num2.intValue();
                    oSBasicWidget.onWallpaperTextColorChanged(intValue);
                    return;
                }
                return;
            case 3:
                Integer num3 = (Integer) obj;
                SampleListFragment.setWallpaperTextColor((SampleListFragment) this.target, num3);
                return;
            case 4:
                ShapeView shapeView = (ShapeView) this.target;
                ArrayList<ShortcutInfo> arrayList = (ArrayList) obj;
                // Stores a copy of the list so later changes to the observed list don't reach the
                // view, then refreshes the view.
                shapeView.shortcuts = new ArrayList<>(arrayList);
                if (shapeView.shortcuts.size() > 0) {
                    ((ShortcutInfo) shapeView.shortcuts.get(0)).icon.getWidth();
                    ((ShortcutInfo) shapeView.shortcuts.get(0)).icon.getWidth();
                }
                shapeView.refresh();
                return;
            case 5:
                ViewGroupHolder viewGroupHolder = (ViewGroupHolder) this.target;
                // The theme data value itself is not read; the change only triggers
                // tabView.update, and only when the tab view exists.
                ThemeDataBeans themeDataBeans = (ThemeDataBeans) obj;
                TabView tabView = viewGroupHolder.tabView;
                if (tabView != null) {
                    tabView.update();
                    return;
                }
                return;
            case 6:
                WallpaperPickerFragment wallpaperPickerFragment = (WallpaperPickerFragment) this.target;
                // The new items are not read; a non-null localAdapter is simply told to update.
                WallpaperItems wallpaperItems = (WallpaperItems) obj;
                InnerAdapter innerAdapter = wallpaperPickerFragment.localAdapter;
                if (innerAdapter != null) {
                    innerAdapter.update();
                    return;
                }
                return;
            default:
                WidgetPreviewActivity widgetPreviewActivity = (WidgetPreviewActivity) this.target;
                LiveDataEvent liveDataEvent = (LiveDataEvent) obj;
                // The toast shows only when the event is non-null, its consumed data is a non-null
                // string and the activity is at least RESUMED; 0 is Toast.LENGTH_SHORT.
                if (liveDataEvent != null && ((String) liveDataEvent.getConsumedData()) != null
                        && ((LifecycleTracker) widgetPreviewActivity.getLifecycle()).currentState.isAtLeast(LifecycleState.RESUMED)) {
                    Toast.makeText(widgetPreviewActivity, R.string.toast_bind_widget_failed, 0).show();
                    return;
                }
                return;
        }
    }
}
