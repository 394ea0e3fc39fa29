package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.ramdomwallpapertest.bean.ServerWallpaper;

import java.util.List;

/**
 * State of the server wallpaper list: everything loaded, what is shown, loading flag and the last
 * error. loadWallpapers (SuspendTaskContinuation.kt) fills it.
 */
public final class ServerWallpaperViewModel extends ViewModel {
    public final Context context;
    public final MutableLiveData<List<ServerWallpaper>> allWallpapers = new MutableLiveData<>();
    public final MutableLiveData<List<ServerWallpaper>> displayedWallpapers = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public ServerWallpaperViewModel(Context context) {
        this.context = context;
    }

    /**
     * loadWallpapers of SuspendTaskContinuation.kt (merged kind 9), written from that file without
     * its server request: WallpaperRequest kind 2, ServerWallpaperResponse and the endpoint are not
     * in the first commit, so no server wallpapers come and only the local creators show.
     */
    public final void loadWallpapers() {
        isLoading.setValue(true);
        errorMessage.setValue(null);
        allWallpapers.setValue(new java.util.ArrayList<>());
        refreshDisplayedWallpapers();
        isLoading.setValue(false);
    }

    public final void refreshDisplayedWallpapers() {
        displayedWallpapers.setValue(allWallpapers.getValue());
    }
}
