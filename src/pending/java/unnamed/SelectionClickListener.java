/*
 * Click handler for two picker adapters, chosen by kind. Kind 0 removes the entry at position from
 * an image selector's three selection lists, notifies the removal listener, refreshes the adapter
 * and posts handler message 0 after 100 ms. Any other kind toggles a sticker position in the
 * sticker adapter's selection and saves it as a slash-separated string in preferences. When a
 * selection listener exists, it also syncs MainActivity's parallel sticker lists and canvas views
 * with the new selection. Position 0 means no sticker and remains only when nothing else is
 * selected.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.bean.Sticker;
import com.example.ramdomwallpapertest.bean.StickerSource;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final RecyclerView.Adapter owner;
    public final Object item;

    public SelectionClickListener(RecyclerView.Adapter owner, int position, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        boolean alreadySelected = false;
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter owner = this.owner;
        Object item = this.item;
        switch (kind) {
            case 0:
                PickerMultiTypeAdapter multiTypeAdapter = (PickerMultiTypeAdapter) owner;
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) multiTypeAdapter.data;
                try {
                    // selectedPaths and selectedImageList are trimmed only when non-empty, but
                    // selectedImages is indexed unconditionally. A position out of range throws,
                    // and the catch then skips the refresh and the message.
                    if (imageSelectorActivity.selectedPaths.size() > 0) {
                        imageSelectorActivity.selectedPaths.remove(position);
                    }
                    ImageSelectionListener imageSelectionListener = imageSelectorActivity.selectionListener;
                    if (imageSelectionListener != null) {
                        imageSelectionListener.onRemoved((Image) item);
                    }
                    // selectedImageList is static, so every ImageSelectorActivity instance shares
                    // it.
                    ArrayList selectedImageList = ImageSelectorActivity.selectedImageList;
                    if (selectedImageList.size() > 0) {
                        selectedImageList.remove(position);
                    }
                    imageSelectorActivity.selectedImages.remove(position);
                    multiTypeAdapter.notifyDataSetChanged();
                    imageSelectorActivity.handler.sendEmptyMessageDelayed(0, 100L);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                Sticker sticker = (Sticker) item;
                StickerAdapter stickerAdapter = (StickerAdapter) owner;
                Context context = stickerAdapter.activity;
                ArrayList selectedPositions = stickerAdapter.selectedPositions;
                ArrayList newPositions = new ArrayList();
                String indexString = "";
                // Position 0 is the no-sticker entry. Clicking it skips the loop, so every earlier
                // selection is dropped and only 0 remains.
                if (position != 0) {
                    // Rebuilds the selection without the clicked position and without 0; finding
                    // the clicked position means this click deselects it.
                    for (Integer num : (ArrayList<Integer>) selectedPositions) {
                        int intValue = num.intValue();
                        if (intValue == position) {
                            alreadySelected = true;
                        } else if (intValue != 0) {
                            indexString = indexString + intValue + "/";
                            newPositions.add(num);
                        }
                    }
                }
                // Example with selection [2, 5]: clicking 5 gives "2/" and [2], while clicking 3
                // gives "2/5/3/" and [2, 5, 3]. Only a newly selected server sticker starts an
                // async preview load.
                if (!alreadySelected) {
                    indexString = indexString + position + "/";
                    newPositions.add(Integer.valueOf(position));
                    if (sticker.getSource() == StickerSource.SERVER) {
                        StickerAdapter.loadStickerAsync(context, sticker.getPreview(), null);
                    }
                }
                // Deselecting the last sticker leaves an empty string, so the selection falls back
                // to no-sticker: [0] and "0/".
                if (TextUtils.equals(indexString, "")) {
                    newPositions.add(0);
                    indexString = "0/";
                }
                // commit writes synchronously, before the in-memory list changes, and the stored
                // string lists positions in the same order as newPositions.
                context.getSharedPreferences("sticker", 0).edit().putString("sticker_index", indexString).commit();
                // The adapter's own list is changed in place, so every holder of that list sees
                // the new selection.
                selectedPositions.clear();
                selectedPositions.addAll(newPositions);
                StickerSelectionListener stickerSelectionListener = stickerAdapter.selectionListener;
                if (stickerSelectionListener != null) {
                    MainActivity mainActivity = stickerSelectionListener.mainActivity;
                    // The ten parallel lists, as MainActivity names them.
                    ArrayList stickerFlips = mainActivity.flipButtons;
                    ArrayList stickerHeights = mainActivity.resizeButtons;
                    ArrayList stickerWidths = mainActivity.closeButtons;
                    ArrayList stickerOffsetsY = mainActivity.stickerYs;
                    ArrayList stickerOffsetsX = mainActivity.stickerXs;
                    ArrayList stickerAngles = mainActivity.stickerRotations;
                    ArrayList stickerScales = mainActivity.backgroundImageViews;
                    ArrayList stickerMatrices = mainActivity.stickerFrames;
                    ArrayList stickerBitmaps = mainActivity.stickerImages;
                    ArrayList stickerViews = mainActivity.stickerLayouts;
                    // A selection of just 0 turns stickers off: the sticker flag is cleared and
                    // every sticker view is removed along with its list entries.
                    if (selectedPositions.size() == 1 && ((Integer) selectedPositions.get(0)).intValue() == 0) {
                        BitmapCreator bitmapCreator = mainActivity.bitmapCreator;
                        if (bitmapCreator != null) {
                            bitmapCreator.useSticker = false;
                        }
                        IconUtils.setHasSticker(mainActivity, false);
                        mainActivity.canvasLayout.getChildCount();
                        stickerViews.size();
                        stickerViews.size();
                        ViewGroup viewGroup = mainActivity.canvasLayout;
                        // Sticker views are expected to sit just before the last two canvas
                        // children. For example, 7 children and 3 stickers remove indices 2 to 4,
                        // since 7 - 2 - 3 = 2.
                        viewGroup.removeViews(viewGroup.getChildCount() - 2 - stickerViews.size(), stickerViews.size());
                        // All ten lists are cleared together so they stay index-aligned with
                        // stickerViews.
                        stickerViews.clear();
                        stickerBitmaps.clear();
                        stickerMatrices.clear();
                        stickerScales.clear();
                        stickerAngles.clear();
                        stickerOffsetsX.clear();
                        stickerOffsetsY.clear();
                        stickerWidths.clear();
                        stickerHeights.clear();
                        stickerFlips.clear();
                    } else {
                        BitmapCreator bitmapCreator2 = mainActivity.bitmapCreator;
                        if (bitmapCreator2 != null) {
                            bitmapCreator2.useSticker = true;
                        }
                        IconUtils.setHasSticker(mainActivity, true);
                        // addSticker is called for every selected position, including ones already
                        // shown.
                        Iterator it = selectedPositions.iterator();
                        while (it.hasNext()) {
                            mainActivity.addSticker((Integer) it.next(), false);
                        }
                        // Only the first sticker view that is no longer selected is removed.
                        Iterator it2 = stickerViews.iterator();
                        while (it2.hasNext()) {
                            RelativeLayout relativeLayout = (RelativeLayout) it2.next();
                            Object tag = relativeLayout.getTag();
                            tag.getClass();
                            // Each view's tag holds its sticker position as an Integer; getClass
                            // throws a NullPointerException for an untagged view.
                            if (!selectedPositions.contains((Integer) tag)) {
                                mainActivity.canvasLayout.removeView(relativeLayout);
                                // The same index is removed from all ten lists to keep them
                                // aligned. The break also ends the iteration before the iterator
                                // is used on the changed list.
                                int indexOf = stickerViews.indexOf(relativeLayout);
                                stickerViews.remove(indexOf);
                                stickerBitmaps.remove(indexOf);
                                stickerMatrices.remove(indexOf);
                                stickerScales.remove(indexOf);
                                stickerAngles.remove(indexOf);
                                stickerOffsetsX.remove(indexOf);
                                stickerOffsetsY.remove(indexOf);
                                stickerWidths.remove(indexOf);
                                stickerHeights.remove(indexOf);
                                stickerFlips.remove(indexOf);
                                break;
                            }
                        }
                    }
                }
                // Reached on every sticker click, whether or not a selection listener is set.
                stickerAdapter.notifyDataSetChanged();
                return;
        }
    }
}
