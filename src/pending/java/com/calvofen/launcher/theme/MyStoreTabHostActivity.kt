/*
 * Hosts the store's tabbed screen on top of KKStoreTabHostActivity, adding flavor-specific tabs, a
 * saved tab choice and a flag that tells the 3D wallpaper store whether this screen is up. The
 * overridden hooks plug into the base activity: createTabAdapter supplies a pager adapter that
 * adds two wallpaper tabs in the 3D wallpaper flavor, and addTabButtons adds the third and fourth
 * radio buttons. setupTabListener saves and animates the checked tab. The lifecycle methods set
 * wallpaper3dStoreMain.isStoreShowing before calling super, and launch builds the intent that
 * opens the screen.
 */
package com.calvofen.launcher.theme

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import com.calvofen.launcher.IconUtils
import com.calvofen.launcher.R
import com.welrovan.lib.theme.KKStoreTabHostActivity
import com.midelor.util.ScreenUtils
import com.evmeria.store.wallpaper3dStoreMain
import prefs.TabPrefs
import tabs.TabPagerAdapter
import wallpapers.GeometryFragment
import wallpapers.Wallpaper3dStoreFragment

class MyStoreTabHostActivity : KKStoreTabHostActivity() {

    override fun createTabAdapter(): TabPagerAdapter {
        return StoreTabPagerAdapter(this)
    }

    override fun setupTabListener() {
        super.setupTabListener()
        // Checked button ids map to tab positions 0 to 3, which are saved through TabPrefs. Any
        // other id gives -1, so nothing is saved, but the checked view is still animated.
        mTabGroup.setOnCheckedChangeListener { group, checkedId ->
            val index = when (checkedId) {
                R.id.store_tab_first -> 0
                R.id.store_tab_second -> 1
                R.id.store_tab_third -> 2
                R.id.store_tab_fourth -> 3
                else -> -1
            }
            if (index >= 0) {
                TabPrefs.saveTab(mContext, index, true)
            }
            // The checked button shrinks to 80 percent and back on both axes, with both animators
            // played together over 500 ms. If findViewById returns null, the animation is skipped.
            group.findViewById<View>(checkedId)?.run {
                val anim1 = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0.8f, 1f)
                val anim2 = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0.8f, 1f)
                val animSet = AnimatorSet().apply {
                    playTogether(anim1, anim2)
                    duration = 500
                }
                animSet.start()
            }
        }
    }

    /**
     * isStoreShowing becomes true in onCreate and in each onResume, and false in each onPause and
     * in onDestroy, so it is true while this screen is resumed. Each flag is set before the super
     * call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        wallpaper3dStoreMain.isStoreShowing = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        wallpaper3dStoreMain.isStoreShowing = false
        super.onDestroy()
    }

    override fun onPause() {
        wallpaper3dStoreMain.isStoreShowing = false
        super.onPause()
    }

    override fun onResume() {
        wallpaper3dStoreMain.isStoreShowing = true
        super.onResume()
    }

    /**
     * After the base buttons, and unless the build is the lite flower flavor, adds the third and
     * fourth tab buttons. The tab listener maps their ids to positions 2 and 3.
     */
    override fun addTabButtons() {
        super.addTabButtons()
        run {
            if (IconUtils.isFlowerLiteFlavor) {
                return@run
            }
            // Icons are 28 dp square, converted to pixels. Every state drawable and both state
            // lists get bounds of that size.
            val iconSize = ScreenUtils.convertDpToPx(28)

            // StateListDrawable uses the first state that matches, so pressed is listed first and
            // then checked, both showing the selected icon tinted with store_tab_selected. The
            // not-checked entry, listed last, shows the normal icon with a fixed tint.
            val drawable = StateListDrawable()
            var customImg = resources.getDrawable(R.drawable.ic_store_tab_third_selected)
            customImg.setColorFilter(PorterDuffColorFilter(resources.getColor(R.color.store_tab_selected), PorterDuff.Mode.SRC_IN))
            customImg.setBounds(0, 0, iconSize, iconSize)
            drawable.addState(intArrayOf(android.R.attr.state_pressed), customImg)
            // The checked state gets the result of mutate(), which gives the drawable its own
            // state, so a later filter change on it does not reach other drawables loaded from the
            // same resource.
            customImg = customImg.mutate()
            customImg.setColorFilter(PorterDuffColorFilter(resources.getColor(R.color.store_tab_selected), PorterDuff.Mode.SRC_IN))
            customImg.setBounds(0, 0, iconSize, iconSize)
            drawable.addState(intArrayOf(android.R.attr.state_checked), customImg)
            customImg = resources.getDrawable(R.drawable.ic_store_tab_third_normal)
            customImg.setBounds(0, 0, iconSize, iconSize)
            customImg.setColorFilter(PorterDuffColorFilter(-9671572, PorterDuff.Mode.SRC_IN))
            drawable.addState(intArrayOf(-android.R.attr.state_checked), customImg)
            drawable.setBounds(0, 0, iconSize, iconSize)
            // Inflating with mTabGroup as parent but not attached gives the button the group's
            // layout params. addView then places it after the base buttons, before setTabIcon
            // applies the icon.
            var button: RadioButton = LayoutInflater.from(this@MyStoreTabHostActivity).inflate(R.layout.store_tab_button, mTabGroup, false) as RadioButton
            button.id = R.id.store_tab_third
            button.setText(R.string.store_tab_third_title)
            mTabGroup.addView(button)
            setTabIcon(button, drawable, 0, iconSize)

            val drawable2 = StateListDrawable()
            customImg = resources.getDrawable(R.drawable.ic_store_tab_fourth_selected)
            customImg.setColorFilter(PorterDuffColorFilter(resources.getColor(R.color.store_tab_selected), PorterDuff.Mode.SRC_IN))
            customImg.setBounds(0, 0, iconSize, iconSize)
            drawable2.addState(intArrayOf(android.R.attr.state_pressed), customImg)
            customImg = customImg.mutate()
            customImg.setColorFilter(PorterDuffColorFilter(resources.getColor(R.color.store_tab_selected), PorterDuff.Mode.SRC_IN))
            customImg.setBounds(0, 0, iconSize, iconSize)
            drawable2.addState(intArrayOf(android.R.attr.state_checked), customImg)
            customImg = resources.getDrawable(R.drawable.ic_store_tab_fourth_normal)
            customImg.setBounds(0, 0, iconSize, iconSize)
            customImg.setColorFilter(PorterDuffColorFilter(-9671572, PorterDuff.Mode.SRC_IN))
            drawable2.addState(intArrayOf(-android.R.attr.state_checked), customImg)
            drawable2.setBounds(0, 0, iconSize, iconSize)
            button = LayoutInflater.from(this@MyStoreTabHostActivity).inflate(R.layout.store_tab_button, mTabGroup, false) as RadioButton
            button.id = R.id.store_tab_fourth
            button.setText(R.string.store_tab_fourth_title)
            mTabGroup.addView(button)
            setTabIcon(button, drawable2, 0, iconSize)
        }
    }

    companion object {
        /**
         * The new-task flag lets a context that is not an Activity start this screen. The tab name
         * and the dialog flag travel as extras.
         */
        fun launch(context: Context, tab: String, showDialog: Boolean) {
            val intent = Intent(context, MyStoreTabHostActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("show_dialog_key", showDialog)
            intent.putExtra("EXTRA_TAB_STRING", tab)
            context.startActivity(intent)
        }
    }

    class StoreTabPagerAdapter(activity: FragmentActivity) : TabPagerAdapter(activity) {

        companion object {
            private const val TAB_STRING_PARALLAX_WALLPAPER = "parallax_wallpaper"
            private const val TAB_STRING_GEOMETRY_WALLPAPER = "geometry_wallpaper"
        }

        /**
         * Items are appended after the base tabs, so in the 3D wallpaper flavor the parallax and
         * geometry wallpaper tabs come last, each with its tab string, fragment class and name
         * string.
         */
        override fun addFragments() {
            super.addFragments()
            if (IconUtils.isWallpaper3dFlavor) {
                mTabItems.add(TabPagerAdapter.TabItem(TAB_STRING_PARALLAX_WALLPAPER, Wallpaper3dStoreFragment::class.java, "Wallpaper3dStoreFragment"))
                mTabItems.add(TabPagerAdapter.TabItem(TAB_STRING_GEOMETRY_WALLPAPER, GeometryFragment::class.java, "GeometryFragment"))
            }
        }

    }
}
