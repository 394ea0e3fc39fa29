/*
 * Packs many unrelated callbacks into one function object. The constructor fixes a kind and a
 * target, and each invoke casts the target and the incoming value to the types that kind expects,
 * then acts on them. Most kinds work by side effect and return Unit. Others return a result: a
 * String, a Boolean predicate, a Retrofit instance or mapped work info. A kind paired with a
 * target or value of another type fails with ClassCastException at the cast.
 */
package unnamed

import android.app.ProgressDialog
import android.text.TextUtils
import android.widget.Toast
import androidx.work.impl.WorkDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.work.impl.model.WorkSpec
import com.example.ramdomwallpapertest.bean.ServerWallpaper
import com.midelor.util.ToastUtil
import okhttp3.OkHttpClient
import com.example.ramdomwallpapertest.Activity.GeometryActivity
import com.calvofen.launcher.theme.GeometryFragment
import com.calvofen.launcher.theme.MIneColorThemeInstallView
import com.calvofen.launcher.theme.RoseIconpackFragment
import com.calvofen.launcher.theme.RoseThemeFragment
import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.IconConfig
import com.welrovan.lib.theme.ThemeDownloadActivity
import com.welrovan.lib.theme.beans.ThemeDataBeans
import com.midelor.eventbus.LiveDataEvent
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.ArrayList
import java.util.Objects

class ActionHandler(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Prints the placeholder when a collection holds itself, which stops toString from
            // recursing forever; a null value prints as "null" through Kotlin's Any?.toString.
            0 ->  return if (value === target) "(this Collection)" else value.toString()
            1 -> {
                // Copies the layer transform onto the scope: position comes from the clip bounds
                // through offsetX and offsetY, and one scale value is used for both axes, so
                // scaling stays uniform.
                val boundsState = target as LayerTransformState
                val rect = value as LayerScope
                rect.setLeft(offsetX(boundsState.getClipBounds()))
                rect.setTop(offsetY(boundsState.getClipBounds()))
                rect.setScaleX(boundsState.scale.floatValue)
                rect.setScaleY(boundsState.scale.floatValue)
                rect.setAlpha(boundsState.alpha.floatValue)
                return Unit
            }
            2 -> {
                val geometryActivity = target as GeometryActivity
                val geometries = value as MutableList<ServerWallpaper>
                geometries.size
                geometryActivity.updateList(geometries)
                return Unit
            }
            3 -> {
                GeometryFragment.applyWallpapers(target as GeometryFragment, value as List<Any?>)
                return Unit
            }
            4 -> {
                // The listener is told first; the short toast (duration 0 is Toast.LENGTH_SHORT)
                // is then built before dismiss(), since requireContext() throws when the fragment
                // has no context.
                val iconPackApply = target as IconPackSelectDialog
                val iconPackViewModel = value as IconPackItem
                val listener = iconPackApply.onItemSelectListener
                listener.invoke(iconPackViewModel)
                Toast.makeText(iconPackApply.requireContext(), "Selected: $iconPackViewModel", 0).show()
                iconPackApply.dismiss()
                return Unit
            }
            5 -> {
                val fileDownload = target as IconPackPreviewFragment
                val iconBean = value as IconPackItem
                fileDownload.binding.currentPackText.setText("当前IconPack: " + packBaseName(iconBean.name))
                // The "Default" entry loads nothing and only clears iconPack in the activity's
                // IconConfig to an empty string. Any other entry is read from disk, where the zip
                // and the plain path share one base, e.g. base + ".zip" beside base.
                if (iconBean.name == "Default") {
                    val configState = (fileDownload.context as MainActivity).iconConfigState
                    val config = (fileDownload.context as MainActivity).iconConfigState.value as IconConfig
                    configState.setConfig(config.copy(iconPack = ""))
                } else {
                    val shortName = packBaseName(iconBean.name)
                    val file = File(iconPackPath(fileDownload.requireContext(), shortName) + ".zip")
                    val srcFile = File(iconPackPath(fileDownload.requireContext(), shortName))
                    // The dialog is indeterminate and not cancelable; it is handed to
                    // IconPackLoadTask, which runs on DispatcherSet.io in the scope
                    // lifecycleScopeOf gives for the fragment.
                    val progressDialog = ProgressDialog.show(fileDownload.requireContext(), "请稍候", "正在加载图标包...", true, false)
                    launchTask(
                        lifecycleScopeOf(
                            fileDownload
                        ),
                        DispatcherSet.io,
                        block = IconPackLoadTask(
                            srcFile,
                            fileDownload,
                            iconBean,
                            file,
                            progressDialog,
                            shortName,
                            null
                        )
                    )
                }
                return Unit
            }
            6 -> {
                val colorThemeInstallView = target as MIneColorThemeInstallView
                val offlineLocalTheme = value as ThemeDataBeans
                // True when the theme's launcherTag differs from filterOnlineTheme;
                // TextUtils.equals treats two nulls as equal, so a null tag with a null filter
                // yields false.
                return !TextUtils.equals(colorThemeInstallView.filterOnlineTheme, offlineLocalTheme.launcherTag)
            }
            7 -> {
                val networkBuilder = target as OkHttpClient
                val baseUrl = value as String
                // Builds a Retrofit instance that sends calls through the given OkHttpClient and
                // parses bodies with Gson; baseUrl throws IllegalArgumentException for a malformed
                // URL or a path not ending in a slash.
                return Retrofit.Builder()
                    .callFactory(networkBuilder)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()
            }
            8 -> {
                val arrayReceiver = target as RoomSQLiteQuery
                val visitor = value as SupportSQLiteProgram
                // Bind indices run from 1 to argCount, and every binding array is read at that
                // same index (RoomSQLiteQuery.bindTo; its binding arrays are not public).
                arrayReceiver.bindTo(visitor)
                return Unit
            }
            9 -> {
                RoseIconpackFragment.renderThemesState(target as RoseIconpackFragment, value as UiState)
                return Unit
            }
            10 -> {
                val roseThemeFragment = target as RoseThemeFragment
                RoseThemeFragment.reloadOnlineView(roseThemeFragment)
                return Unit
            }
            11 -> {
                // Here the roles swap: target holds the WorkSpec ids and value the WorkDatabase,
                // and the status rows for those ids are mapped to work info and returned.
                return WorkSpec.WORK_INFO_MAPPER.apply((value as WorkDatabase).workSpecDao().getWorkStatusPojoForIds(target as List<String>))
            }
            12 -> {
                val workSpecIds = target as ArrayList<String>
                val workSpecId = value as String
                workSpecIds.add(workSpecId)
                return Unit
            }
            13 -> {
                val viewModel = target as StateListViewModel
                val states = value as List<Any?>
                Objects.toString(states)
                // Each call rebuilds the list from baseStates followed by the incoming states, so
                // earlier incoming states are replaced, not accumulated.
                viewModel.statesData.update(viewModel.baseStates + states)
                return Unit
            }
            14 -> {
                val event = value as LiveDataEvent<*>
                val activity = target as ThemeDownloadActivity
                LoggerHolder.logger.tag("ThemeDownloadActivity")
                LoggerHolder.logger.d("onCreate: event " + event + " " + event.getData())
                // Only a consumed value of "SUC" closes the loading dialog, and the toast appears
                // only if that dialog was showing. If dismiss() throws, the exception is dropped
                // and loadingDialog keeps its reference, because the null assignment comes after
                // dismiss().
                val s = event.getConsumedData() as String?
                if (s != null && TextUtils.equals(s, "SUC")) {
                    val alertDialog = activity.loadingDialog
                    if (alertDialog != null && alertDialog.isShowing) {
                        try {
                            alertDialog.dismiss()
                            activity.loadingDialog = null
                        } catch (e: Exception) {
                        }
                        ToastUtil.makeToastByText(activity, 0, "Theme applied, go back to desktop to use").show()
                    }
                }
                return Unit
            }
            15 -> {
                val res = target as StringBuffer
                // Appends each value to the shared StringBuffer, whose methods are synchronized.
                res.append(value as String)
                return Unit
            }
            else -> {
                // ironSource SDK internal (ad machinery, not rebuilt)
                return IronSourceHelper.sdkInternal(target, value)
            }
        }
    }
}
