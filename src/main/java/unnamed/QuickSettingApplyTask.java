package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvofen.launcher.quicksetting.QuickSettingActivity;
import com.calvofen.launcher.quicksetting.ThemeSelectFragment;
import com.calvofen.launcher.quicksetting.ThemeSelectFragment$ThemeInfo;
import com.midelor.theme.ThemeUtil;

/**
 * Applies the theme chosen on the wizard's theme page on the worker thread, as ThemeApplier does:
 * theme, wallpaper, then the restart broadcast that closes the wizard. ThemeSelectFragment$ApplyClickListener
 * sets QuickSettingActivity.sWait before posting it. The two widget sets (firstWidgets/secondWidgets)
 * are not placed.
 */
public final class QuickSettingApplyTask implements Runnable {
    final Context context;
    final View.OnClickListener listener;
    final ThemeSelectFragment fragment;
    final JsonHolder firstWidgets;
    final JsonHolder secondWidgets;

    public QuickSettingApplyTask(Context context, View.OnClickListener listener, ThemeSelectFragment fragment, JsonHolder firstWidgets, JsonHolder secondWidgets) {
        this.context = context;
        this.listener = listener;
        this.fragment = fragment;
        this.firstWidgets = firstWidgets;
        this.secondWidgets = secondWidgets;
    }

    @Override
    public void run() {
        try {
            ThemeSelectFragment$ThemeInfo info = fragment.getThemeSelected();
            if (info != null) {
                ThemeUtil.setThemePackageName(context, info.themePkg);
                ThemeUtil.setHadChangeTheme(context, true);
                ThemeFiles.setWallpaper(context, context.getResources(), info.wallpaperId);
            }
            Intent intent = new Intent("action_restart_process");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // QuickSettingActivity's WAIT_THEN_KILL polls this flag until the apply is done.
            QuickSettingActivity.sWait = false;
        }
    }
}
