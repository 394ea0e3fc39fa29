/*
 * Forwards every broadcast it receives to update() on the owning activity's theme view, so that
 * activity must have set the view in onCreate already.
 */
package com.calvofen.launcher.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MineColorThemeReceiver extends BroadcastReceiver {
	final MineColorThemeActivity activity;

	public MineColorThemeReceiver(MineColorThemeActivity mineColorThemeActivity) {
		this.activity = mineColorThemeActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.activity.getThemeView().update();
	}
}
