/*
 * View model that makes sure an icon_studio/configs folder exists under the app's external files
 * directory and keeps a file observer watching it. The constructor creates the folder if needed
 * and starts the observer at once; onCleared stops the observer and drops it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.FileObserver;

import java.io.File;

public final class IconConfigViewModel extends AppViewModelBase {
    public final BooleanHolder mutableConfigs = new BooleanHolder();
    public final BooleanHolder configs = mutableConfigs;
    public IconConfigViewModel$configObserver$1 configObserver;

    public IconConfigViewModel(Application application) {
        super(application);
        Context context = getApplication().getApplicationContext();
        File externalFilesDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so in that case the
        // path is built from a null prefix.
        String path$iv$iv = StringUtils.concat(externalFilesDir == null ? null : externalFilesDir.getAbsolutePath(), "/icon_studio/configs");
        File dir = new File(path$iv$iv);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        configObserver = new IconConfigViewModel$configObserver$1(this, dir.getAbsolutePath(), 0);
        configObserver.startWatching();
    }

    @Override
    public final void onCleared() {
        FileObserver iconConfigViewModel$configObserver$1 = configObserver;
        if (iconConfigViewModel$configObserver$1 != null) {
            iconConfigViewModel$configObserver$1.stopWatching();
        }
        // Clearing the field makes a second onCleared call skip stopWatching.
        configObserver = null;
    }
}
