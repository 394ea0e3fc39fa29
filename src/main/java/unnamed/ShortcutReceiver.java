package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Keeps a quick-settings panel current: kind 0 follows the ringer mode, kind 1 the connectivity.
 */
public final class ShortcutReceiver extends BroadcastReceiver {
    public final QuickSettingsToggleView view;
    public final int kind;

    public ShortcutReceiver(QuickSettingsToggleView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            // Silent, vibrate and normal map to the panel's states 0, 2 and 1.
            int mode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL);
            int state = mode == AudioManager.RINGER_MODE_SILENT ? 0 : mode == AudioManager.RINGER_MODE_VIBRATE ? 2 : 1;
            view.ringerState = state;
            view.setRingerState(state, false);
        } else {
            ToggleStateTask.refresh(view);
        }
    }
}
