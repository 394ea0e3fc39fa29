/*
 * Finishes the host activity when it receives the exit-launcher broadcast that BaseActivity
 * registers it for.
 */
package com.calvofen.launcher.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class ExitBroadcastReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    public ExitBroadcastReceiver(BaseActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The action is checked again here, so a null Intent or any other action does nothing.
		if (intent != null
				&& TextUtils.equals(intent.getAction(),
						"com.sp.launcher.broadcast.action_exit_launcher")) {
			activity.finish();
		}
	}
}
