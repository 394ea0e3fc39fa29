/*
 * Dialog button handler that, for kind 1, opens the system screen where this app can be allowed to
 * modify system settings. The package URI built from the context's package name points that screen
 * at this app.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Dialog button that opens a settings screen; kind 1: this app's "modify system settings". */
public final class SettingsIntentListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public SettingsIntentListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other kind, and which button was pressed, are ignored.
        if (kind == 1) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            try {
                // A failure to start the screen, such as no activity handling the action, is
                // swallowed so the click never throws.
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
