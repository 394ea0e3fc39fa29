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

    public final void refreshDisplayedWallpapers() {
        displayedWallpapers.setValue(allWallpapers.getValue());
    }
}
