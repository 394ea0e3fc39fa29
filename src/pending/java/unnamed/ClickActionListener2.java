/*
 * A single click listener that does one of three jobs, chosen by the action code, and casts owner,
 * target and item to different types in each branch. Action 0 toggles an icon-back option's
 * selection in an adapter, capped by a stored limit. Action 1 removes a sticker from an activity's
 * canvas, drops its entries from parallel lists and rewrites the saved sticker index. Any other
 * code toggles a cache entry's check state and updates a static selected-size total and its
 * group's checkbox. In branch 1, position is matched against values in the sticker index;
 * elsewhere it is a list or group index.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midelor.themestore.core.model.IconBackOption;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClickActionListener2 implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object target;
    public final Object item;
    public final int position;

    public ClickActionListener2(int position, int action, Object owner, Object target, Object item) {
        this.action = action;
        this.owner = owner;
        this.target = target;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        int action = this.action;
        Object item = this.item;
        Object target = this.target;
        int position = this.position;
        Object owner = this.owner;
        // Each action expects specific runtime types, so pairing an action with the wrong objects
        // throws ClassCastException at the casts.
        switch (action) {
            case 0:
                View view2 = (View) target;
                boolean isSelected = view2.isSelected();
                // A copy is indexed so that item stays unchanged. Removal below finds an entry
                // only if IconBackOption's equals matches this copy.
                IconBackOption iconBackOption2 = new IconBackOption((IconBackOption) item);
                iconBackOption2.index = position;
                IconBackAdapter adapter = ((IconBackHolder) owner).adapter;
                if (!isSelected) {
                    // Refuse once the configured maximum number of selections is reached
                    if (LauncherPrefs.getIconBackLimit(adapter.context) != 1 && adapter.selectedOptions.size() >= LauncherPrefs.getIconBackLimit(adapter.context)) {
                        Context context = adapter.context;
                        ToastUtil.makeToastByText(context, 0, context.getResources().getString(2131952261, Integer.valueOf(LauncherPrefs.getIconBackLimit(adapter.context)))).show();
                        return;
                    } else {
                        adapter.currentOption = iconBackOption2;
                        // With a limit of 1 the refusal check above is skipped and the list is
                        // cleared first, so a new pick replaces the old one. For example, with
                        // limit 3 and three options selected the toast shows and nothing changes;
                        // with limit 1 the one selected option is dropped and the new one added.
                        if (LauncherPrefs.getIconBackLimit(adapter.context) == 1) {
                            adapter.selectedOptions.clear();
                        }
                        adapter.selectedOptions.add(adapter.currentOption);
                    }
                } else {
                    adapter.selectedOptions.remove(iconBackOption2);
                }
                IconBackAdapter.refresh(adapter);
                if (isSelected) {
                    z = false;
                } else {
                    z = true;
                }
                // The view's selected state flips only after the list is updated, and not at all
                // when the limit toast returns early.
                view2.setSelected(z);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) owner;
                mainActivity.canvasLayout.removeView((RelativeLayout) target);
                ArrayList closeButtons = mainActivity.closeButtons;
                // The close button's position locates the sticker in all ten parallel lists. Every
                // list must lose the same index, or later stickers would pair with the wrong
                // frame, coordinates or buttons.
                int indexOf = closeButtons.indexOf((ImageView) item);
                mainActivity.stickerLayouts.remove(indexOf);
                mainActivity.stickerXs.remove(indexOf);
                mainActivity.stickerYs.remove(indexOf);
                mainActivity.stickerRotations.remove(indexOf);
                mainActivity.stickerImages.remove(indexOf);
                mainActivity.stickerFrames.remove(indexOf);
                mainActivity.backgroundImageViews.remove(indexOf);
                closeButtons.remove(indexOf);
                mainActivity.resizeButtons.remove(indexOf);
                mainActivity.flipButtons.remove(indexOf);
                ArrayList arrayList = new ArrayList();
                String str = "";
                // The saved index is a slash-separated list of integers. Every part equal to
                // position is dropped and the rest are rejoined, so "0/3/5" with position 3 keeps
                // 0 and 5. A part that is not an integer makes parseInt throw.
                for (String part : IconUtils.getStickerIndex(mainActivity).split("/")) {
                    if (Integer.parseInt(part) != position) {
                        str = FolderUtil.join(str, part, "/");
                        arrayList.add(Integer.valueOf(Integer.parseInt(part)));
                    }
                }
                // If no part remains, the index falls back to "0/" with 0 selected, and the
                // sticker flags on the bitmap creator and in IconUtils are turned off.
                if (TextUtils.equals(str, "")) {
                    str = "0/";
                    arrayList.add(0);
                    BitmapCreator bitmapCreator = mainActivity.bitmapCreator;
                    if (bitmapCreator != null) {
                        bitmapCreator.useSticker = false;
                    }
                    IconUtils.setHasSticker(mainActivity, false);
                }
                // commit() writes synchronously, so the new index is stored before the adapter
                // redraws.
                mainActivity.getSharedPreferences("sticker", 0).edit().putString("sticker_index", str).commit();
                StickerAdapter stickerAdapter = mainActivity.stickerAdapter;
                // The list is replaced in place with the surviving values so the adapter's
                // selection matches the saved index.
                ArrayList selectedPositions = stickerAdapter.selectedPositions;
                selectedPositions.clear();
                selectedPositions.addAll(arrayList);
                stickerAdapter.notifyDataSetChanged();
                return;
            default:
                CacheListAdapter cacheListAdapter = (CacheListAdapter) owner;
                SizedItem sizedItem = (SizedItem) item;
                OtherCacheEntry otherCacheEntry = (OtherCacheEntry) target;
                // The entry's flag is flipped, then the item's size is added to or taken from the
                // static total. For example, a total of 0 becomes 2048 when an item of size 2048
                // is checked, and returns to 0 when it is unchecked.
                otherCacheEntry.checked = !otherCacheEntry.checked;
                if (otherCacheEntry.checked) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    TrashScanFragment.selectedSize += sizedItem.size;
                } else {
                    TrashScanFragment.selectedSize -= sizedItem.size;
                }
                boolean z2 = true;
                // The group counts as checked only if every child map's "otherCache" entry is
                // checked, and an empty group stays true. The loop checks every child and does not
                // stop at the first unchecked one.
                for (int i4 = 0; i4 < ((List) cacheListAdapter.children.get(position)).size(); i4++) {
                    if (!((OtherCacheEntry) ((Map) ((List) cacheListAdapter.children.get(position)).get(i4)).get("otherCache")).checked) {
                        z2 = false;
                    }
                }
                cacheListAdapter.groupChecked[position] = z2;
                cacheListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
