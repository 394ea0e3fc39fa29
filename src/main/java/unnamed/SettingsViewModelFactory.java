/*
 * Factory for ViewModelProvider that builds a SettingsViewModel around the stored context and
 * refuses any other requested class.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds MainActivity's SettingsViewModel with the application context. */
public final class SettingsViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public SettingsViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; the created object
        // is an instance of the requested type either way.
        if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(context);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
