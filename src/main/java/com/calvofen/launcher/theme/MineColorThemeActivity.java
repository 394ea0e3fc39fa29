/*
 * Hosts the installed-theme screen, reached through launch, which starts it in a new task.
 * onCreate inflates the layout, keeps theme_view as a MIneColorThemeInstallView, marks the current
 * theme package as applied and passes the saved state to the view. It then hides the status bar,
 * enables cutout mode, requests theme config and registers a MineColorThemeReceiver for
 * "action_uninstalled_theme", which refreshes the view. onDestroy dismisses the view's download
 * progress and unregisters that receiver. getThemeView is the single way to reach the view and
 * fails until onCreate has set it.
 */
package com.calvofen.launcher.theme;

import com.calvofen.launcher.R;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.theme.ThemeUtil;
import com.midelor.util.Utilities;

import unnamed.AndroidCompat;
import unnamed.ErrorReporter;
import unnamed.ThemeActivityHelper;
import unnamed.ThemeConfigService;

public final class MineColorThemeActivity extends AppCompatActivity {
	private final MineColorThemeReceiver receiver = new MineColorThemeReceiver(this);

	public MIneColorThemeInstallView themeView;

	/**
	 * Returns the view set in onCreate; if the field is still null it reports the uninitialized
	 * property through ErrorReporter instead of returning null.
	 */
	public final MIneColorThemeInstallView getThemeView() {
		MIneColorThemeInstallView mIneColorThemeInstallView = this.themeView;
		if (mIneColorThemeInstallView != null) {
			return mIneColorThemeInstallView;
		}
		ErrorReporter.throwUninitializedProperty("themeView");
		// The throw ends this path, so Java accepts the method without a return here.
		throw null;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ThemeActivityHelper.prepare(this);
		setContentView(R.layout.activity_mine_theme);
		View findViewById = findViewById(R.id.theme_view);
		// getClass on a null result throws NullPointerException, so a layout without theme_view
		// fails here rather than later.
		findViewById.getClass();
		this.themeView = (MIneColorThemeInstallView) findViewById;
		getThemeView().setApply(ThemeUtil.getThemePackageName(this));
		getThemeView().onCreate(bundle);
		Utilities.hideStatusBar(getWindow());
		Utilities.enableCutoutMode(getWindow());
		ThemeConfigService.requestThemeConfig(this);
		try {
			// RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
			AndroidCompat.registerReceiverCompat(this, this.receiver, new IntentFilter("action_uninstalled_theme"), null, Context.RECEIVER_NOT_EXPORTED);
		} catch(Throwable ignored) {
			// registration failures are ignored
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		getThemeView().dismissDownloadProgress();
		try {
			unregisterReceiver(this.receiver);
		} catch(Throwable ignored) {
			// the receiver may not be registered
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Only the null check in getThemeView has an effect; the result is discarded.
		getThemeView();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		permissions.getClass();
		grantResults.getClass();
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public final void onStart() {
		super.onStart();
		getThemeView();
	}

	@Override
	public final void onStop() {
		super.onStop();
		getThemeView();
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, MineColorThemeActivity.class);
		// NEW_TASK lets a Context that is not an activity start this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch(Throwable ignored) {
			// the start failure is ignored
		}
	}
}
