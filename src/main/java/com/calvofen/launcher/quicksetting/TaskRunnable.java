/*
 * Runs one of three tasks, chosen by the type code, and casts the payload to the class that task
 * needs. Type 0 ends the process, type 1 refreshes every preview adapter of a
 * ThemeIconShape2Fragment, and any other value redraws the adapter held by an IconShapeTask. A
 * payload of the wrong class for its type throws ClassCastException.
 */
package com.calvofen.launcher.quicksetting;

import android.widget.Toast;

import com.calvofen.launcher.util.UIUtil;
import com.midelor.ShortcutInfo;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.ToastUtil;

import java.util.ArrayList;

import androidx.collection.SparseArrayCompat;

public final class TaskRunnable implements Runnable {

  public final int type;
  public final Object payload;

  public TaskRunnable(int type, Object payload) {
    this.type = type;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        QuickSettingActivity activity = (QuickSettingActivity) payload;
        // When sWait is set, a short toast is shown and the exit is handed to WAIT_THEN_KILL on
        // the thread pool; otherwise the process is killed at once.
        if (QuickSettingActivity.sWait) {
          ToastUtil
              .makeToastByText(activity,
                  Toast.LENGTH_SHORT,
                  "Applying settings")
              .show();
          ThreadPoolUtils.executeTask(QuickSettingActivity.WAIT_THEN_KILL);
        } else {
          UIUtil.killSelf();
        }
        break;

      case 1:
        int i = 0;
        ThemeIconShape2Fragment fragment = (ThemeIconShape2Fragment) payload;
        while (true) {
          // The map is read again on every pass, and null entries in it are skipped.
          SparseArrayCompat arr = fragment.adapter.map;
          if (i >= arr.size()) {
            break;
          }
          ThemeIconShape2Fragment$PreviewAdapter adapterLocalVar = (ThemeIconShape2Fragment$PreviewAdapter) arr.valueAt(i);
          if (adapterLocalVar != null) {
            ArrayList<ShortcutInfo> infos = fragment.infos;
            ArrayList<ShortcutInfo> infos2 = adapterLocalVar.infos;
            infos2.clear();
            for (int j = 0; j < infos.size(); j++) {
              ShortcutInfo info = infos.get(j);
              // Each entry is copied into a new ShortcutInfo, so the adapter's list shares no
              // objects with the fragment's list.
              infos2.add(new ShortcutInfo(info.title, info.icon, info.packageName, info.userHandle, info.intent, info.componentName));
            }
            // The adapter is not notified here; instead an IconShapeTask for it is posted on the
            // fragment's handler to run 100 ms later.
            ThemeIconShape2Fragment.getHandler(adapterLocalVar.fragment).
                postDelayed(new ThemeIconShape2Fragment$PreviewAdapter$IconShapeTask(adapterLocalVar), 100L);
          }
          i++;
        }
        break;

      default:
        ((ThemeIconShape2Fragment$PreviewAdapter$IconShapeTask) payload).adapter.notifyDataSetChanged();
        break;
    }
  }
}
