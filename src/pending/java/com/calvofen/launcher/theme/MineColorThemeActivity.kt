/*
 * Hosts the color theme view in a full-screen activity: it inflates the layout, passes in the
 * currently applied theme, forwards the lifecycle callbacks to the view and starts the theme
 * config service. A theme-update broadcast that is not exported makes the view reload its themes.
 * The receiver is registered in onCreate and unregistered in onDestroy, and runCatching discards
 * failures of either call.
 */
package com.calvofen.launcher.theme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.calvofen.launcher.R
import com.welrovan.lib.theme.ThemeOnlineView
import com.welrovan.lib.theme.config.ThemeConfigService
import com.midelor.theme.ThemeUtil
import com.midelor.util.Utilities

class MineColorThemeActivity : AppCompatActivity() {

	private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			// Registration happens only after themeView is assigned in onCreate, so the lateinit
			// field is set by the time a broadcast arrives.
			themeView.reloadThemes(false)
		}
	}

	lateinit var themeView: MIneColorThemeInstallView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContentView(R.layout.activity_mine_color_theme)
		themeView = findViewById(R.id.theme_view)
		// The applied theme is set before the view's own onCreate runs.
		themeView.setApply(ThemeUtil.getAppliedTheme(this))
		themeView.onCreate(savedInstanceState)
		Utilities.prepareWindow(getWindow())
		Utilities.adjustWindow(getWindow())
		ThemeConfigService.start(this)

		runCatching {
			// With RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered to this
			// receiver.
			ContextCompat.registerReceiver(
				this,
				receiver,
				IntentFilter(ThemeOnlineView.ACTION_THEME_UPDATE),
				ContextCompat.RECEIVER_NOT_EXPORTED
			)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		themeView.onDestroy()
		// unregisterReceiver throws when the receiver was never registered, for example after
		// registration failed, so the error is discarded here.
		runCatching { unregisterReceiver(receiver) }
	}

	override fun onPause() {
		super.onPause()
		themeView.onPause()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String?>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	override fun onStart() {
		super.onStart()
		themeView.onStart()
	}

	override fun onStop() {
		super.onStop()
		themeView.onStop()
	}

	companion object {
		fun launch(context: Context) {
			val intent = Intent(context, MineColorThemeActivity::class.java)
			// NEW_TASK lets a non-activity context start this screen; a failing start is
			// discarded.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			runCatching { context.startActivity(intent) }
		}
	}
}
