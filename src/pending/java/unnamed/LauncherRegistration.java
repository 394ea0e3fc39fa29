/*
 * Launcher handle bound to one key in an ActivityResultRegistry, holding the contract used for
 * each launch. launch looks up the request code the registry stored for the key in keyToRc and
 * passes it to the registry's onLaunch; unregister hands the key back to the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import androidx.activity.result.ActivityResultLauncher;

public final class LauncherRegistration extends ActivityResultLauncher {

    public final ActivityResultRegistry registry;

    public final String key;

    public final ActivityResultContract contract;

    public LauncherRegistration(ActivityResultRegistry activityResultRegistry, String str, ActivityResultContract resultContract) {
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = resultContract;
    }

    @Override
    public final void launch(Object obj, LaunchOptions options) {
        ActivityResultRegistry activityResultRegistry = this.registry;
        ArrayList arrayList = activityResultRegistry.launchedKeys;
        LinkedHashMap map = activityResultRegistry.keyToRc;
        String str = this.key;
        Object requestCode = map.get(str);
        ActivityResultContract resultContract = this.contract;
        // A key with no request code in keyToRc skips straight to ErrorUtils.fail, whose message
        // names the contract and the input.
        if (requestCode != null) {
            int iIntValue = ((Number) requestCode).intValue();
            // The key is added to launchedKeys before onLaunch and removed again if onLaunch
            // throws, so a failed launch leaves no record; after a successful launch the key stays
            // listed.
            arrayList.add(str);
            try {
                activityResultRegistry.onLaunch(iIntValue, resultContract, obj, options);
                return;
            } catch (Exception e) {
                arrayList.remove(str);
                throw e;
            }
        }
        ErrorUtils.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", resultContract, " and input ", obj,
                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
    }

    @Override
    public final void unregister() {
        this.registry.unregister(this.key);
    }
}
