package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.storage.CleanerActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A receiver whose behaviour is chosen by mode. Mode 2: CleanerActivity's PACKAGE_REMOVED receiver,
 * which drops the removed package's entries from the list.
 */
public final class BatteryReceiver2 extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    public BatteryReceiver2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 2: {
                CleanerActivity activity = (CleanerActivity) this.target;
                String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
                ArrayList infos = (ArrayList) activity.packageToInfos.remove(packageName);
                if (infos != null) {
                    activity.infoList.removeAll(infos);
                    for (Iterator it = activity.applicationInfos.iterator(); it.hasNext(); ) {
                        if (packageName.equals(((android.content.pm.ApplicationInfo) it.next()).packageName)) {
                            it.remove();
                        }
                    }
                    activity.appAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
