/*
 * Builds the icon pack section for the picker. createSection inflates the section layout and
 * rebuilds a fixed list of six bundled packs, each given the application context. It then selects
 * the first pack whose name equals the stored preference, logs success, hides the tab strip and
 * sets up a non-swipeable pager whose adapter gets this factory. The lifecycle callbacks are all
 * empty, so every piece of state is set within createSection.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.picker.iconpack.IconPackSectionView;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.midelor.prefs.PrefHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class IconPackSectionFactory implements SectionController {

    public final FragmentActivity activity;
    /**
     * Rebuilt from scratch on each createSection call, so repeated calls do not duplicate entries.
     */
    public final ArrayList iconPacks = new ArrayList();
    public final ObjectPool pool = new ObjectPool(25);
    public final PickerDataSource dataSource;
    /**
     * The pack matching the stored preference. It is null when none matches or when the activity
     * is null.
     */
    public IconPackItem selectedPack;
    public final SectionHost sectionDelegate;

    public IconPackSectionFactory(FragmentActivity fragmentActivity, SectionHost sectionHost, PickerDataSource pickerDataSource) {
        this.activity = fragmentActivity;
        this.sectionDelegate = sectionHost;
        this.dataSource = pickerDataSource;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final SectionView createSection(Context context) {
        IconPackSectionView iconPackSectionView = (IconPackSectionView) LayoutInflater.from(context).inflate(R.layout.icon_pack_options, (ViewGroup) null);
        // Clearing first keeps the list at exactly the six packs added below, however many times
        // the section is created.
        this.iconPacks.clear();
        Context applicationContext = this.activity.getApplicationContext();
        IconPackItem pack2 = new IconPackItem("interval_icon_pack_2", R.drawable.interval_icon_packs_2);
        IconPackItem pack3 = new IconPackItem("interval_icon_pack_3", R.drawable.interval_icon_packs_3);
        IconPackItem pack5 = new IconPackItem("interval_icon_pack_5", R.drawable.interval_icon_packs_5);
        IconPackItem pack6 = new IconPackItem("interval_icon_pack_6", R.drawable.interval_icon_packs_6);
        IconPackItem pack7 = new IconPackItem("interval_icon_pack_7", R.drawable.interval_icon_packs_7);
        IconPackItem newDroidPack = new IconPackItem("new droid 16 线面", R.drawable.icon_pack_new_droid_16_preview);
        // Every pack receives the application context rather than the activity.
        pack2.context = applicationContext;
        pack3.context = applicationContext;
        pack5.context = applicationContext;
        pack6.context = applicationContext;
        pack7.context = applicationContext;
        newDroidPack.context = applicationContext;
        this.iconPacks.add(pack2);
        this.iconPacks.add(pack3);
        this.iconPacks.add(pack5);
        this.iconPacks.add(pack6);
        this.iconPacks.add(pack7);
        this.iconPacks.add(newDroidPack);
        // Reset before the scan, so a choice from an earlier call cannot survive when nothing
        // matches now.
        this.selectedPack = null;
        Iterator it = this.iconPacks.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            IconPackItem iconPackItem = (IconPackItem) it.next();
            FragmentActivity fragmentActivity = this.activity;
            iconPackItem.getClass();
            boolean matches = true;
            if (fragmentActivity != null) {
                // A pack matches when the "icon_pack_name" value in the "icon_pack_prefs" store
                // equals its packageName. The first match wins and ends the scan; for example, a
                // stored name equal to pack3's packageName selects pack3, and later packs are
                // never checked.
                if (!PrefHelper.getInstance(fragmentActivity).getString("icon_pack_prefs", "icon_pack_name", "").equals(iconPackItem.packageName)) {
                    matches = false;
                }
            } else {
                matches = false;
            }
            if (matches) {
                this.selectedPack = iconPackItem;
                break;
            }
        }
        SharedLogger logger5 = LoggerHolder.logger;
        logger5.tag("IconPackForeground");
        logger5.d("loadIconPackOptions_ok");
        ViewPager2 pager = (ViewPager2)iconPackSectionView.findViewById(R.id.icon_pack_section_pager);
        SeparatedTabLayout tabs = (SeparatedTabLayout)iconPackSectionView.findViewById(R.id.icon_pack_section_tabs);
        // The tab strip is hidden only if present. The pager gets a MultiTypeAdapter built with
        // code 1 and this factory. User swiping is turned off, so pages change only from code.
        if (tabs != null) {
            tabs.setVisibility(View.GONE);
        }
        pager.setAdapter(new MultiTypeAdapter(1, this));
        pager.setUserInputEnabled(false);
        return iconPackSectionView;
    }

    @Override
    public final void onPause() {
    }
}
