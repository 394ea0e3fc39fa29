/*
 * Tells the Android backup service that app data changed whenever a watched SharedPreferences
 * value changes.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.SharedPreferences;

public final class PreferenceBackupListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final BackupManager backupManager;

    public PreferenceBackupListener(BackupManager backupManager) {
        this.backupManager = backupManager;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Fires for every key alike; dataChanged only flags the app, and the backup service
        // schedules the actual backup.
        this.backupManager.dataChanged();
    }
}
