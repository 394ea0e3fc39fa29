package actions;

import android.content.Intent;
import android.net.Uri;

/** Launcher-internal actions as intents whose data is <package>://<action>. */
public final class ActionUris {
    public static Intent createIntent(String packageName, String action) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(packageName + "://" + action));
    }
}
