package unnamed;

import android.content.Context;

public final class SettingsViewModel extends Adapter3 {
    public final ServerWallpaperRepository preferenceRepository;
    public final BooleanHolder primaryState;
    public final BooleanHolder secondaryState;
    public final BooleanHolder enabledState;
    public final BooleanHolder loadingState;

    public SettingsViewModel(Context applicationContext) {
        preferenceRepository = new ServerWallpaperRepository(applicationContext);
        new BooleanHolder();
        primaryState = new BooleanHolder(DefaultColors.DEFAULT);
        // Both fields refer to one holder, so a change made through either one shows up in both.
        secondaryState = primaryState;
        new BooleanHolder(DefaultColors.DEFAULT);
        enabledState = new BooleanHolder(Boolean.FALSE);
        loadingState = new BooleanHolder();
        new BooleanHolder();
    }

}
