package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.lib.request.Request;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of ThemeOnlineViewModel.downloadTheme: downloads the theme zip at url through
 * Request into the theme's folder under saveDir (Request unpacks a zip answer) and posts
 * DownloadStarted, DownloadProgress, then DownloadCompleted or DownloadFailed to downloadState.
 */
public final class DownloadThemeTask implements Function2<Object, Object, Object> {
    public final ThemeOnlineViewModel viewModel;
    public final String url;
    public final String saveDir;
    public final ThemeDataBeans theme;

    public DownloadThemeTask(ThemeOnlineViewModel viewModel, String url, String saveDir, ThemeDataBeans theme, Object continuation) {
        this.viewModel = viewModel;
        this.url = url;
        this.saveDir = saveDir;
        this.theme = theme;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        MutableLiveData state = viewModel.downloadState;
        state.postValue(new DownloadStarted(0, 0));
        String folder = ThemeOnlineViewModel.resolveFolderPath(viewModel, new File(Uri.parse(url).getPath()), saveDir);
        File target = new File(folder.substring(0, folder.length() - 1));
        Request.Companion.download(appContext(), url, target, new Request.DownloadCallback() {
            @Override public void onProgress(long progress, long total) {
                state.postValue(new DownloadProgress((int) progress, (int) total));
            }

            @Override public void onSuc() {
                state.postValue(new DownloadCompleted(theme));
            }

            @Override public void onError() {
                state.postValue(new DownloadFailed(url));
            }
        });
        return Unit.INSTANCE;
    }

    /** The view model holds no context; Request only needs one to build its client. */
    private static Application appContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
