/*
 * View model for online themes that exposes themeList and downloadState as LiveData holders.
 * fetchThemes and downloadTheme each launch a task in the view model's coroutine scope and pass
 * this instance along with their arguments. resolveFolderPath is a static helper that maps a
 * downloaded file to its folder path.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.File;
import java.util.Collection;
import java.util.List;

public final class ThemeOnlineViewModel extends ViewModel {

    public final String viewModelTag = "ThemeOnlineViewModel";
    public final MutableLiveData themeList = new MutableLiveData();
    public final MutableLiveData downloadState = new MutableLiveData();
    /**
     * The same object as downloadState, not a copy, so observers of either one see the same
     * updates.
     */
    public final MutableLiveData exposedDownloadState;

    public ThemeOnlineViewModel() {
        this.exposedDownloadState = this.downloadState;
    }

    /**
     * Turns a downloaded file name into a folder path under baseFolder. "%20" is first turned back
     * into spaces, and the first piece of the name split on "." becomes the folder. For example,
     * if "Ocean%20Blue.zip" splits into ["Ocean Blue", "zip"], the result is baseFolder + "Ocean
     * Blue/". Only an empty split result falls back to removing ".zip" from the whole name.
     */
    public static final String resolveFolderPath(
            ThemeOnlineViewModel viewModel,
            File file,
            String baseFolder
    ) {
        String name = file.getName();

        String fullFolderId = name.replace("%20", " ");

        // ![VIETNAMESE]: Tách tên folder ra.
        List sp = StringSearch.split(fullFolderId, new String[]{"."}, 6);

        String folderName;

        if (!((Collection) sp).isEmpty()) {
            folderName = (String) sp.get(0);

            return baseFolder + folderName + "/";
        }

        folderName = fullFolderId.replace(".zip", "");

        return FolderUtil.concat(baseFolder, folderName, "/");
    }

    public final void downloadTheme(String themeFolderId, String
            useCaseTag, ThemeDataBeans dataBeans) {
        CoroutineBuilders.launch(
                MobileAdsSdk.viewModelScope(this),
                null,
                null,
                new DownloadThemeTask(
                    this,
                    themeFolderId,
                    useCaseTag,
                    dataBeans,
                    null
                ),
                3
        );
    }

    public final void fetchThemes(
            int step,
            Context context
    ) {
        // The task gets the application context rather than the caller's, so a running fetch does
        // not keep the caller's context (such as an activity) reachable.
        Context appContext = context.getApplicationContext();

        CoroutineBuilders.launch(
                MobileAdsSdk.viewModelScope(this),
                null,
                null,
                new FetchThemesTask(
                    this,
                    appContext,
                    step,
                    null,
                    0
                ),
                3
        );
    }

}
