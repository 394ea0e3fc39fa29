/*
 * Shows the color themes as a grid: it subclasses the theme list view, seeds five built-in color
 * entries, filters and orders the list before the base refresh, and supplies an adapter that maps
 * package names to preview drawables. addBuiltInThemes writes "color" into filterOnlineTheme, and
 * updateThemeList keeps only items whose filter name equals that value, so the two share this
 * field. The built-in entries also record their list index in mApplyMap under their package name.
 */
package com.calvofen.launcher.theme

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.calvofen.launcher.R
import com.welrovan.lib.theme.ThemeAdapter
import com.welrovan.lib.theme.ThemeInstalledView
import themedata.ThemeItem

class MIneColorThemeInstallView : ThemeInstalledView {

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun updateLayout() {
		super.updateLayout()
		// Runs after super so the resource-defined column count wins over whatever span count the
		// base layout pass set, letting each configuration pick its own column count.
		mLayoutManager.setSpanCount(resources.getInteger(R.integer.theme_column_count))
	}

	/**
	 * Each entry takes mPosition = list.size before being added, so its position equals its index:
	 * with two items already present, surface_1 gets 2 and material_1 gets 6. mApplyMap then maps
	 * that package name to the same index.
	 */
	override fun addBuiltInThemes(list: MutableList<ThemeItem>) {
		// Every built-in entry is tagged with this value, and updateThemeList drops items whose
		// filter name differs from it.
		filterOnlineTheme = "color"

		ThemeItem().apply {
			mThemeName = context.getString(R.string.theme_surface_1)
			mPackageName = "com.welrovan.color.theme_surface_1"
			mIsApplied = isThemeApplied(mPackageName, this)
			mPosition = list.size
			mFilterName = filterOnlineTheme
			list.add(this)
			mApplyMap[mPackageName] = mPosition
		}
		ThemeItem().apply {
			mThemeName = context.getString(R.string.theme_surface_2)
			mPackageName = "com.welrovan.color.theme_surface_2"
			mIsApplied = isThemeApplied(mPackageName, this)
			mPosition = list.size
			mFilterName = filterOnlineTheme
			list.add(this)
			mApplyMap[mPackageName] = mPosition
		}
		ThemeItem().apply {
			mThemeName = context.getString(R.string.theme_surface_3)
			mPackageName = "com.welrovan.color.theme_surface_3"
			mIsApplied = isThemeApplied(mPackageName, this)
			mPosition = list.size
			mFilterName = filterOnlineTheme
			list.add(this)
			mApplyMap[mPackageName] = mPosition
		}
		ThemeItem().apply {
			mThemeName = context.getString(R.string.theme_surface_4)
			mPackageName = "com.welrovan.color.theme_surface_4"
			mIsApplied = isThemeApplied(mPackageName, this)
			mPosition = list.size
			mFilterName = filterOnlineTheme
			list.add(this)
			mApplyMap[mPackageName] = mPosition
		}
		ThemeItem().apply {
			mThemeName = context.getString(R.string.theme_material_1)
			mPackageName = "com.welrovan.color.theme_material_1"
			mIsApplied = isThemeApplied(mPackageName, this)
			mPosition = list.size
			mFilterName = filterOnlineTheme
			list.add(this)
			mApplyMap[mPackageName] = mPosition
		}
	}


	companion object {

		/**
		 * 按照主题名称排序方法
		 *
		 * @param o1 主题1
		 * @param o2 主题2
		 * @return 名称的比较
		 */
		private fun compareByThemeName(o1: ThemeItem, o2: ThemeItem): Int {
			// Plain String.compareTo is case-sensitive, so uppercase names sort before lowercase
			// ones ("Zed" comes before "apple").
			return o1.mThemeName.compareTo(o2.mThemeName)
		}

		private fun isNotFilterOnlineTheme(view: MIneColorThemeInstallView, it: ThemeItem): Boolean {
			// TextUtils.equals counts two nulls as equal, so an item with a null filter name is
			// kept while the filter is also null.
			return !TextUtils.equals(view.filterOnlineTheme, it.mFilterName)
		}
	}

	/**
	 * Works on a copy: sort by name, move the internal themes to the front in their own order,
	 * drop items of another filter, set extra info, then swap the result into the shared list. For
	 * example, data [B, A, I] with internal [I] becomes [A, B, I], then [I, A, B].
	 */
	override fun updateThemeList() {
		val list = ArrayList<ThemeItem>()
		list.addAll(mThemeDataList)
		list.sortWith(Comparator { o1: ThemeItem, o2: ThemeItem -> compareByThemeName(o1, o2) })
		list.removeAll(mInternalThemeDataList)
		// Inserts every internal item even when it was absent from mThemeDataList, but items of
		// another filter are still removed by the next step.
		list.addAll(0, mInternalThemeDataList)

		list.removeAll { isNotFilterOnlineTheme(this, it) }
		// 赋值附加信息
		list.forEach {
			// Only an info list of exactly three entries supplies extra info, taken from the
			// third; any other size leaves mExtraInfo as it was.
			if (it.mInfoList.size == 3) {
				it.mExtraInfo = it.mInfoList[2]
			}
		}

		// The clear and refill happen under a lock on the same list object, so code that also
		// locks on it never sees the list half filled; the sorting and filtering stay outside the
		// lock.
		synchronized(mThemeDataList) {
			mThemeDataList.clear()
			mThemeDataList.addAll(list)
		}
		super.updateThemeList()
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
	}

	override fun getAdapter(): ThemeAdapter {
		val adapter = PreviewAdapter(getContext())
		// The adapter is marked as the online type even though it lists color themes.
		adapter.setType(ThemeAdapter.Type.ONLINE)
		return adapter
	}

	class PreviewAdapter(private val context: Context) : ThemeAdapter(context) {
		/**
		 * 获取预览id
		 */
		override fun getPreviewId(packageName: String): Int {
			val resourceId: Int
			if (packageName == "native") {
				resourceId = context.resources
					.getIdentifier("theme_preview_native", "drawable", context.packageName)
			} else if (packageName == context.packageName + "androidL") {
				resourceId = context.resources.getIdentifier("theme_preview_default", "drawable", context.packageName)
			} else if (packageName == "com.galaxysn.launcher") {
				resourceId = context.resources.getIdentifier("theme_preview_s7", "drawable", context.packageName)
			} else if (packageName == "com.galaxysn.launcher.s8") {
				resourceId = context.resources.getIdentifier("theme_preview_s8", "drawable", context.packageName)
			} else if (packageName == "com.galaxysn.launcher_unity") {
				resourceId = context.resources.getIdentifier("theme_preview_s7_unity", "drawable", context.packageName)
			} else if (packageName == "com.galaxysn.launcher.s8_unity") {
				resourceId = context.resources.getIdentifier("theme_preview_s8_unity", "drawable", context.packageName)
			} else if (packageName == "com.galaxysn.launcher.s20") {
				resourceId = context.resources.getIdentifier("theme_preview_s20", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.color.theme_surface_1") {
				resourceId = context.resources
					.getIdentifier("theme_preview_sf_1", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.color.theme_surface_2") {
				resourceId = context.resources
					.getIdentifier("theme_preview_sf_2", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.color.theme_surface_3") {
				resourceId = context.resources
					.getIdentifier("theme_preview_sf_3", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.color.theme_surface_4") {
				resourceId = context.resources
					.getIdentifier("theme_preview_sf_4", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.color.theme_material_1") {
				resourceId = context.resources
					.getIdentifier("theme_preview_mt_1", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.flower_theme_1") {
				resourceId = context.resources
					.getIdentifier("theme_preview_flower_1", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.flower_theme_2") {
				resourceId = context.resources
					.getIdentifier("theme_preview_flower_2", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.flower_theme_3") {
				resourceId = context.resources
					.getIdentifier("theme_preview_flower_3", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.flower_theme_4") {
				resourceId = context.resources
					.getIdentifier("theme_preview_flower_4", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.flower_theme_5") {
				resourceId = context.resources
					.getIdentifier("theme_preview_flower_5", "drawable", context.packageName)
			} else if (packageName == "com.welrovan.theme.wallpaper_adapter") {
				resourceId = context.resources
					.getIdentifier("theme_preview_wallpaper_adapter", "drawable", context.packageName)
			} else {
				return 0
			}
			return resourceId
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeAdapter.ViewHolder {
			val viewHolder = super.onCreateViewHolder(parent, viewType)
			val previewIv = viewHolder.itemView.findViewById<View>(R.id.theme_preview)
			val layoutParams = viewHolder.itemView.layoutParams
			// Skipped when the item layout has no preview view or that view has no layout params
			// yet.
			if (previewIv != null && previewIv.layoutParams != null) {
				previewIv.layoutParams.width = layoutParams.width
				// 预览图高度约为宽度的 2.167 倍
				previewIv.layoutParams.height = (layoutParams.width * 2.167f).toInt()
			}
			return viewHolder
		}
	}
}
