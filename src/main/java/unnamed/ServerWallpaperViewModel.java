package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.example.ramdomwallpapertest.bean.ServerWallpaper;

import java.util.List;

/**
 * State of the server wallpaper list: everything loaded, what is shown, loading flag and the last
 * error. loadWallpapers (ServerWallpaperLoad.kt) fills it through the wallpaper repository that
 * the request takes from SettingsViewModel.preferenceRepository.
 */
public final class ServerWallpaperViewModel extends SettingsViewModel {
    public final Context context;
    public final MutableLiveData<List<ServerWallpaper>> allWallpapers = new MutableLiveData<>();
    public final MutableLiveData<List<ServerWallpaper>> displayedWallpapers = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public ServerWallpaperViewModel(Context context) {
        super(context);
        this.context = context;
    }

    public final void refreshDisplayedWallpapers() {
        displayedWallpapers.setValue(allWallpapers.getValue());
    }
}
