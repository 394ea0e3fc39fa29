package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {
    public final ServerWallpaperRepository preferenceRepository;
    public final MutableLiveData primaryState;
    public final MutableLiveData secondaryState;
    public final MutableLiveData enabledState;
    public final MutableLiveData loadingState;

    public SettingsViewModel(Context applicationContext) {
        preferenceRepository = new ServerWallpaperRepository(applicationContext);
        new MutableLiveData();
        primaryState = new MutableLiveData(DefaultColors.DEFAULT);
        // Each field has its own holder, so a change made through one does not show up in the other.
        secondaryState = new MutableLiveData(DefaultColors.DEFAULT);
        enabledState = new MutableLiveData(Boolean.FALSE);
        loadingState = new MutableLiveData();
        new MutableLiveData();
    }

}
