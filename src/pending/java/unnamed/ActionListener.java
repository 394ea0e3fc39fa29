/*
 * Reacts to one changed value in one of eight ways, picked by the kind fixed at construction. Each
 * branch casts both target and the incoming value to its own types, so the caller must pair a kind
 * with a matching target or the cast throws ClassCastException. The branches recolor text, restart
 * a color option load, forward to the launcher, merge new stickers into an adapter, refresh theme
 * or wallpaper views, or re-attach a preview view in place.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.Launcher;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.bean.Sticker;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.welrovan.lib.theme.IconPackView;
import com.welrovan.lib.theme.TabView;
import com.welrovan.lib.theme.ThemeOnlineView;
import com.welrovan.lib.theme.WallpaperSelectActivity;
import com.midelor.util.ThreadPoolUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class ActionListener implements ChangeListener {
    /**
     * Selects the branch in onChanged: 0 to 6 each have their own case, and any other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Object the change is applied to; its runtime type must be the one the branch for kind casts
     * it to.
     */
    public final Object target;

    public ActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = 0;
        switch (this.kind) {
            case 0:
                BubbleTextView bubbleTextView = (BubbleTextView) this.target;
                Integer num = (Integer) obj;
                int i2 = BubbleTextView.DEFAULT_VALUE;
                // A null color is ignored and the text color stays as it was.
                if (num == null) {
                    return;
                }
                // Only a view whose current text color is nonzero takes the new color; one whose
                // color int is 0, fully transparent, keeps it.
                if (bubbleTextView.getCurrentTextColor() != 0) {
                    bubbleTextView.setTextColor(num.intValue());
                }
                return;
            case 1:
                com.android.customization.model.color.d dVar = (com.android.customization.model.color.d) this.target;
                WallpaperColorWrap wallpaperColorWrap = (WallpaperColorWrap) obj;
                // Nothing is reloaded unless the target's t flag is true.
                if (dVar.t) {
                    ColorModelHelper colorModelHelper = dVar.d;
                    WallpaperColorWrap colorWrap = dVar.s;
                    colorModelHelper.getClass();
                    DelegatingHolder delegatingHolder = new DelegatingHolder(12, dVar);
                    com.android.customization.model.color.b colorOptionLoader = colorModelHelper.optionLoader;
                    BooleanHolder2 booleanHolder2 = new BooleanHolder2();
                    boolean changed = false;
                    // A change is flagged when the loader's g differs from the new colors or its h
                    // is not already null. Both are then overwritten, so a second call with the
                    // same colors reports no change.
                    if ((!Assertions.areEqual(colorOptionLoader.g, colorWrap)) || (!Assertions.areEqual(colorOptionLoader.h, null))) {
                        changed = true;
                    }
                    booleanHolder2.value = changed;
                    if (changed) {
                        colorOptionLoader.g = colorWrap;
                        colorOptionLoader.h = null;
                    }
                    // The coroutine gets the change flag holder, so it can tell whether the stored
                    // colors were just replaced.
                    CoroutineBuilders.launch(colorOptionLoader.e, null, null, new ColorUpdateCoroutine(colorOptionLoader, colorWrap, delegatingHolder, booleanHolder2, null, null), 3);
                    break;
                }
                break;
            case 2:
                Launcher.onValueChanged((Launcher) this.target, (Integer) obj);
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                List list = (List) obj;
                BitmapCreator bitmapCreator = mainActivity.bitmapCreator;
                // A null or empty list restores the stickers instead of merging.
                if (list != null && !list.isEmpty()) {
                    list.size();
                    if (!list.isEmpty()) {
                        StickerAdapter stickerAdapter = mainActivity.stickerAdapter;
                        stickerAdapter.getClass();
                        ArrayList arrayList = stickerAdapter.stickers;
                        // Works on a copy, so the adapter's own list is untouched while new
                        // stickers are appended.
                        ArrayList arrayList2 = new ArrayList(arrayList);
                        ArrayList arrayList3 = new ArrayList(arrayList2);
                        Iterator it = list.iterator();
                        // New stickers go after the existing ones in list order. Duplicates are
                        // not filtered out.
                        while (it.hasNext()) {
                            Sticker sticker = (Sticker) it.next();
                            arrayList3.add(sticker);
                            sticker.getStickerName();
                            Objects.toString(sticker.getSource());
                            sticker.getPreview();
                        }
                        StickerAdapter stickerAdapter2 = mainActivity.stickerAdapter;
                        ArrayList arrayList4 = stickerAdapter2.stickers;
                        // Refills the adapter's list in place, keeping the same list object, then
                        // notifies so the whole list redraws.
                        arrayList4.clear();
                        arrayList4.addAll(arrayList3);
                        stickerAdapter2.notifyDataSetChanged();
                        list.size();
                        arrayList3.size();
                        // Follow-up work for the activity runs on the thread pool after the
                        // adapter is updated.
                        ThreadPoolUtils.executeTask(new MainActivityRunnable(mainActivity, 5));
                        return;
                    }
                    return;
                }
                mainActivity.restoreStickers();
                return;
            case 4:
                ViewGroupHolder viewGroupHolder = (ViewGroupHolder) this.target;
                Unit unit = (Unit) obj;
                ThemeOnlineView themeOnlineView = viewGroupHolder.themeOnlineView;
                // Each of the three views is refreshed only if present; a missing one is skipped.
                if (themeOnlineView != null) {
                    themeOnlineView.loadThemes();
                }
                TabView tabView = viewGroupHolder.tabView;
                if (tabView != null) {
                    tabView.update();
                }
                IconPackView iconPackView = viewGroupHolder.iconPackView;
                if (iconPackView != null) {
                    iconPackView.update();
                }
                return;
            case 5:
                WallpaperPickerFragment wallpaperPickerFragment = (WallpaperPickerFragment) this.target;
                Unit unit2 = (Unit) obj;
                WallpaperOnlineView wallpaperOnlineView = wallpaperPickerFragment.localAdapter;
                if (wallpaperOnlineView != null) {
                    wallpaperOnlineView.update();
                }
                return;
            case 6:
                WallpaperHolder wallpaperHolder = (WallpaperHolder) this.target;
                Boolean bool = (Boolean) obj;
                View view = wallpaperHolder.view;
                PreviewState previewState = wallpaperHolder.previewState;
                WallpaperColorWrap wallpaperColorWrap2 = (WallpaperColorWrap) wallpaperHolder.colorProvider.getColors().getValue();
                // detach the view and attach it again at the same index
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                // The view must already have a parent, or the call on the null parent throws.
                i = viewGroup.indexOfChild(view);
                viewGroup.removeView(view);
                // The preview callback is cleared while the view is detached, so it is still null
                // when the view returns.
                if (previewState != null) {
                    previewState.callback = null;
                }
                viewGroup.addView(view, i);
                return;
            default:
                // Reached for any kind outside 0 to 6.
                WallpaperSelectActivity wallpaperSelectActivity = (WallpaperSelectActivity) this.target;
                Unit unit3 = (Unit) obj;
                WallpaperOnlineView wallpaperOnlineView2 = wallpaperSelectActivity.selectView;
                if (wallpaperOnlineView2 != null) {
                    wallpaperOnlineView2.update();
                    return;
                }
                return;
        }
    }
}
