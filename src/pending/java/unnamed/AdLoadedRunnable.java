package unnamed;

import android.preference.PreferenceManager;

import com.welrovan.sidebar.widget.FavoriteAppContainerView;

/**
 * Runs one of several small jobs, chosen by kind, on its target.
 */
public final class AdLoadedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdLoadedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                // Reloads the favourite apps from the preference, without the hidden ones, into
                // both lists of the card; the caller's callback then updates its adapter.
                FavoriteAppContainerView view = (FavoriteAppContainerView) target;
                view.favoritePackage = PreferenceManager.getDefaultSharedPreferences(view.context)
                        .getString("pref_side_bar_favorite_app_pkg", "");
                String hiddenApps = PreferenceManager.getDefaultSharedPreferences(view.context)
                        .getString("pref_hide_apps", "");
                synchronized (view.appList) {
                    view.appList.clear();
                    view.appList.addAll(LauncherUtils.resolveFavoriteApps(view.context, view.favoritePackage));
                    for (int i = view.appList.size() - 1; i >= 0; i--) {
                        if (hiddenApps.contains(view.appList.get(i).getComponentName().getPackageName())) {
                            view.appList.remove(i);
                        }
                    }
                    view.visibleApps.clear();
                    view.visibleApps.addAll(view.appList);
                }
                break;
            }
        }
    }
}
