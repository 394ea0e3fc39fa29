/*
 * Builds the list of built-in themes shown as installed on the theme screen and supplies their
 * preview images. The build flavor flags on IconUtils decide which themes are listed. loadThemes
 * appends ThemeItem entries to the caller's list and records each key's position in the inherited
 * mApplyMap, so each key stays paired with a position. loadPreview is handed each item's key, and
 * the adapter from getAdapter resolves those same keys to drawable resource ids by name, returning
 * 0 for any key it has no case for.
 */
package com.calvofen.launcher.theme

import android.content.Context
import android.util.AttributeSet
import com.calvofen.launcher.IconUtils
import com.calvofen.launcher.R
import com.welrovan.lib.theme.ThemeAdapter
import com.welrovan.lib.theme.ThemeInstalledView
import themes.ThemeItem

class MineThemeInstallView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ThemeInstalledView(context, attrs, defStyle) {

    /**
     * Passes straight through to the three-argument constructor with a defStyle of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * A new PreviewAdapter is built on each call, bound to this view's context, so its resource
     * lookups use the app's own package name.
     */
    override fun getAdapter(): ThemeAdapter {
        return PreviewAdapter(context)
    }

    /**
     * Appends the flavor's themes in display order, then the native theme unless the build is the
     * lite flower flavor. The labeled run block lets a branch leave early with return@addThemes:
     * branches that add all their items themselves return, and the others leave their last item in
     * option and key for the shared tail. Each item's index is read from the list size before it
     * is added, so it equals its position, and that number is stored in mApplyMap under the item's
     * key.
     */
    override fun loadThemes(installedList: MutableList<ThemeItem>) {
        // Flavor-specific themes; the native theme below is added afterwards in every case
        run addThemes@{
            // option and key carry a branch's last item to the tail; the compiler requires both to
            // be assigned on every branch that does not return from the block.
            var option: ThemeItem
            val key: String
            when {
                // The L, default and 3D wallpaper flavors each yield one default item keyed by the
                // package name plus "androidL", so all three share one preview case in
                // PreviewAdapter.
                IconUtils.isAndroidLFlavor -> {
                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_default)
                    key = context.packageName + "androidL"
                }
                IconUtils.isDefaultFlavor || IconUtils.isWallpaper3dFlavor -> {
                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_default)
                    key = context.packageName + "androidL"
                }
                // Galaxy yields five items. Starting from an empty list, s20 gets position 0, s7
                // unity 1, s8 unity 2 and s7 3, and the s8 item built last gets 4 in the tail.
                IconUtils.isGalaxyFlavor -> {
                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_galaxy_s20)
                    option.key = "com.galaxysn.launcher.s20"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    // Putting into mApplyMap before add gives the same number as option.index,
                    // since both read the size before the item is appended.
                    mApplyMap.put(option.key, installedList.size)
                    installedList.add(option)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_galaxy_s7_unity)
                    option.key = "com.galaxysn.launcher_unity"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    mApplyMap.put(option.key, installedList.size)
                    installedList.add(option)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_galaxy_s8_unity)
                    option.key = "com.galaxysn.launcher.s8_unity"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    mApplyMap.put(option.key, installedList.size)
                    installedList.add(option)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_galaxy_s7)
                    option.key = "com.galaxysn.launcher"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_galaxy_s8)
                    key = "com.galaxysn.launcher.s8"
                }
                // The color flavor adds all five of its items here, passes "color" to
                // setFilterOnlineTheme and returns, so the tail is skipped.
                IconUtils.isColorFlavor -> {
                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_surface_1)
                    option.key = "com.welrovan.color.theme_surface_1"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_surface_2)
                    option.key = "com.welrovan.color.theme_surface_2"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_surface_3)
                    option.key = "com.welrovan.color.theme_surface_3"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_surface_4)
                    option.key = "com.welrovan.color.theme_surface_4"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_material_1)
                    option.key = "com.welrovan.color.theme_material_1"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)
                    setFilterOnlineTheme("color")
                    return@addThemes
                }
                // Both flower flavors add the first four items. The fifth item and the "flower"
                // filter follow only when isFlowerFlavor is set.
                IconUtils.isFlowerFlavor || IconUtils.isFlowerLiteFlavor -> {
                    val isFlower = IconUtils.isFlowerFlavor
                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_flower_1)
                    option.key = "com.welrovan.flower_theme_1"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_flower_2)
                    option.key = "com.welrovan.flower_theme_2"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_flower_3)
                    option.key = "com.welrovan.flower_theme_3"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_flower_4)
                    option.key = "com.welrovan.flower_theme_4"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    if (!isFlower) {
                        return@addThemes
                    }
                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_flower_5)
                    option.key = "com.welrovan.flower_theme_5"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)
                    setFilterOnlineTheme("flower")
                    return@addThemes
                }
                // The wallpaper adapter flavors add their own theme, then a surface 1 item through
                // the tail. That item reuses the color flavor's key and so gets the same preview.
                IconUtils.isWallpaperAdapterFlavor || IconUtils.isWallpaperAdapterAltFlavor -> {
                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_wallpaper_adapter)
                    option.key = "com.welrovan.theme.wallpaper_adapter"
                    option.preview = loadPreview(option.key, option)
                    option.index = installedList.size
                    installedList.add(option)
                    mApplyMap.put(option.key, option.index)

                    option = ThemeItem()
                    option.title = context.getString(R.string.theme_surface_1)
                    key = "com.welrovan.color.theme_surface_1"
                }
                else -> {
                    // Any other flavor adds nothing in this block, leaving only the native item
                    // below.
                    return@addThemes
                }
            }
            // Shared tail for branches that fall through: it sets the pending item's key and
            // preview and appends it at the next position. For example, in the wallpaper adapter
            // flavor with an empty list at the start, the surface 1 item lands at position 1.
            val default = option
            val defaultKey = key
            default.key = defaultKey
            default.preview = loadPreview(defaultKey, default)
            default.index = installedList.size
            installedList.add(default)
            mApplyMap.put(default.key, default.index)
        }

        // The lite flower build ends here, so it lists only its four flower themes and no native
        // one.
        if (IconUtils.isFlowerLiteFlavor) {
            return
        }
        val option = ThemeItem()
        option.title = context.getString(R.string.theme_native)
        option.key = "native"
        option.preview = loadPreview(option.key, option)
        // Unlike every other item, the native item's index and its mApplyMap entry are the
        // constant 2, whatever the list size is at this point.
        option.index = 2
        installedList.add(option)
        mApplyMap.put(option.key, 2)
    }

    // Maps a theme key to its bundled preview drawable
    class PreviewAdapter(private val context: Context) : ThemeAdapter(context) {

        /**
         * Compares the key against each key loadThemes can produce and looks up the matching
         * drawable by name in the app's package. An unmatched key gives 0 through the else case,
         * and a name with no drawable also gives 0, since getIdentifier returns 0 when nothing is
         * found. The androidL case is built from the package name at run time, so it matches the
         * key loadThemes sets for the L, default and 3D wallpaper flavors.
         */
        override fun getPreviewResId(pkg: String): Int {
            val resId = when (pkg) {
                "native" -> context.resources
                        .getIdentifier("theme_preview_native", "drawable", context.packageName)
                context.packageName + "androidL" -> context.resources
                        .getIdentifier("theme_preview_default", "drawable", context.packageName)
                "com.galaxysn.launcher" -> context.resources
                        .getIdentifier("theme_preview_s7", "drawable", context.packageName)
                "com.galaxysn.launcher.s8" -> context.resources
                        .getIdentifier("theme_preview_s8", "drawable", context.packageName)
                "com.galaxysn.launcher_unity" -> context.resources
                        .getIdentifier("theme_preview_s7_unity", "drawable", context.packageName)
                "com.galaxysn.launcher.s8_unity" -> context.resources
                        .getIdentifier("theme_preview_s8_unity", "drawable", context.packageName)
                "com.galaxysn.launcher.s20" -> context.resources
                        .getIdentifier("theme_preview_s20", "drawable", context.packageName)
                "com.welrovan.color.theme_surface_1" -> context.resources
                        .getIdentifier("theme_preview_sf_1_low", "drawable", context.packageName)
                "com.welrovan.color.theme_surface_2" -> context.resources
                        .getIdentifier("theme_preview_sf_2_low", "drawable", context.packageName)
                "com.welrovan.color.theme_surface_3" -> context.resources
                        .getIdentifier("theme_preview_sf_3_low", "drawable", context.packageName)
                "com.welrovan.color.theme_surface_4" -> context.resources
                        .getIdentifier("theme_preview_sf_4_low", "drawable", context.packageName)
                "com.welrovan.color.theme_material_1" -> context.resources
                        .getIdentifier("theme_preview_mt_1_low", "drawable", context.packageName)
                "com.welrovan.flower_theme_1" -> context.resources
                        .getIdentifier("theme_preview_flower_1", "drawable", context.packageName)
                "com.welrovan.flower_theme_2" -> context.resources
                        .getIdentifier("theme_preview_flower_2", "drawable", context.packageName)
                "com.welrovan.flower_theme_3" -> context.resources
                        .getIdentifier("theme_preview_flower_3", "drawable", context.packageName)
                "com.welrovan.flower_theme_4" -> context.resources
                        .getIdentifier("theme_preview_flower_4", "drawable", context.packageName)
                "com.welrovan.flower_theme_5" -> context.resources
                        .getIdentifier("theme_preview_flower_5", "drawable", context.packageName)
                "com.welrovan.theme.wallpaper_adapter" -> context.resources
                        .getIdentifier("theme_preview_wallpaper_adapter", "drawable", context.packageName)
                else -> 0
            }
            return resId
        }
    }
}
