/*
 * One click listener class serves several screens: kind chooses the behaviour, and target holds
 * the owner object, which is cast to the type that branch expects. Kind 0 deletes a saved image
 * file and drops its row. Kind 1 picks an icon stroke style and applies the shared
 * IconCustomizationState. Kind 2 toggles a cleaner group checkbox and keeps
 * TrashScanFragment.selectedSize in step with the entries marked selected. Kind 3 broadcasts the
 * clicked photo position inside the app's own package. Any other kind loads a selection into
 * MainActivity through the thumbnail callback. In every branch, position is the adapter row the
 * listener was built for.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.customization.model.shape.IconShapeOption;
import com.example.ramdomwallpapertest.Activity.CheckSaveActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The target must match that branch's type (ImageAdapter,
     * ShapeStrokeAdapter, CleanerAdapter, PhotoRollHolder, or ThumbnailRequest for the rest), or
     * the cast there throws ClassCastException.
     */
    public final int kind;
    public final int position;
    public final Object target;

    /**
     * The arguments come as position first, then kind, which differs from the field order, so
     * callers must keep that order.
     */
    public ActionClickListener2(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // kind 0 deletes the saved file at position, which must be a valid index into the
                // activity's savedFiles array. Once it is gone, its row leaves the adapter's lists
                // and the array alike, so the positions keep lining up.
                ImageAdapter imageAdapter = (ImageAdapter) this.target;
                CheckSaveActivity checkSaveActivity = (CheckSaveActivity) imageAdapter.attachedView;
                checkSaveActivity.savedFiles[this.position].getPath();
                String path = checkSaveActivity.savedFiles[this.position].getPath();
                File file = new File(path);
                // The adapter lists and the array change only when delete returns true, so a
                // failed delete leaves every index untouched.
                if (file.delete()) {
                    ((List) imageAdapter.bitmaps).remove(this.position);
                    imageAdapter.labels.remove(this.position);
                    // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList
                    // before removal, then turned back into an array one element shorter.
                    List files = new ArrayList(Arrays.asList(checkSaveActivity.savedFiles));
                    files.remove(this.position);
                    checkSaveActivity.savedFiles = (File[]) files.toArray(new File[0]);
                    imageAdapter.notifyDataSetChanged();
                }
                file.exists();
                return;
            case 1:
                ShapeStrokeAdapter shapeStrokeAdapter = (ShapeStrokeAdapter) this.target;
                final IconCustomizationState state = shapeStrokeAdapter.state;
                Context context = shapeStrokeAdapter.context;
                // The click acts only if PathShapeBuilder reports enabled, or if state.shapes
                // holds something other than a single option titled "Default". With an empty list,
                // or only Default, nothing changes.
                if (PathShapeBuilder.from(context).isEnabled() || state.shapes.size() != 0 && (state.shapes.size() != 1 || !"Default".equals(((IconShapeOption) state.shapes.get(0)).title))) {
                    final int i = this.position;
                    // These values are the default for every choice: remember the index, turn
                    // stroke drawing on and automatic colour off. The branches below then override
                    // them.
                    state.selectedIndex = i;
                    state.stroke.strokeShape = true;
                    state.stroke.autoFitColor = false;
                    shapeStrokeAdapter.notifyDataSetChanged();
                    // This package uses a different order. Auto-fit colour sits at index 1 instead
                    // of 6, which shifts the fixed colours up by one, while indices 0 and 7 mean
                    // the same in both layouts.
                    if (context.getPackageName().equals("com.newdroid.launcher")) {
                        if (i == 0) {
                            // Index 0 means no stroke at all: colour 0 and strokeShape false.
                            state.stroke.strokeColor = 0;
                            state.stroke.strokeShape = false;
                        } else if (i == 1) {
                            state.stroke.autoFitColor = true;
                        } else if (i == 2) {
                            state.stroke.strokeColor = -1996488705;
                        } else if (i == 3) {
                            state.stroke.strokeColor = -1;
                        } else if (i == 4) {
                            state.stroke.strokeColor = -15494146;
                        } else if (i == 5) {
                            state.stroke.strokeColor = -6233050;
                        } else if (i == 6) {
                            state.stroke.strokeColor = -1027922;
                        } else if (i == 7) {
                            // Index 7 opens a colour picker and returns before
                            // IconCustomizationState.apply is called here. The picker's change
                            // listener is handed this listener instead.
                            state.stroke.strokeColor = -1;
                            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(context);
                            colorPickerPreference.setOnPreferenceChangeListener(new MultiTypeDelegate(11, this));
                            colorPickerPreference.showDialog();
                            return;
                        }
                    } else if (i == 0) {
                        state.stroke.strokeColor = 0;
                        state.stroke.strokeShape = false;
                    } else if (i == 1) {
                        state.stroke.strokeColor = -1996488705;
                    } else if (i == 2) {
                        state.stroke.strokeColor = -1;
                    } else if (i == 3) {
                        state.stroke.strokeColor = -15494146;
                    } else if (i == 4) {
                        state.stroke.strokeColor = -6233050;
                    } else if (i == 5) {
                        state.stroke.strokeColor = -1027922;
                    } else if (i == 6) {
                        state.stroke.autoFitColor = true;
                    } else if (i == 7) {
                        // The same picker path as the other layout, but its change listener is a
                        // TaskDispatcher rather than a MultiTypeDelegate.
                        state.stroke.strokeColor = -1;
                        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(context);
                        colorPickerPreference.setOnPreferenceChangeListener(new TaskDispatcher(10, this));
                        colorPickerPreference.showDialog();
                        return;
                    }
                    // Reached for indices 0 to 6, and also for any index above 7, which keeps only
                    // the defaults set before the branches.
                    IconCustomizationState.apply(state);
                    break;
                }
                break;
            case 2:
                CheckBox checkBox = (CheckBox) view;
                CleanerAdapter cleanerAdapter = (CleanerAdapter) this.target;
                ArrayList groups = cleanerAdapter.groups;
                // The adapter's own checked array is flipped first. The box's change listener is
                // cleared before setChecked, so mirroring the new value does not fire the old
                // listener.
                cleanerAdapter.checked[this.position] = !cleanerAdapter.checked[this.position];
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(cleanerAdapter.checked[this.position]);
                if (cleanerAdapter.checked[this.position]) {
                    if (this.position == 0) {
                        // Group 0 adds its whole group size in one step. The other groups add
                        // per-entry sizes and skip entries already selected, so no entry is
                        // counted twice.
                        TrashScanFragment.selectedSize += ((GroupInfo) ((Map) groups.get(0)).get("group")).size;
                    } else if (this.position == 1) {
                        // Each child row is a Map holding an OtherCacheEntry under a key set by
                        // the group: "temp" for 1, "apk" for 2, "big" for 3, and "otherCache" for
                        // 4 and above.
                        for (int index = 0; index < ((List) cleanerAdapter.children.get(this.position)).size(); index++) {
                            if (!((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("temp")).selected) {
                                TrashScanFragment.selectedSize += ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("temp")).size;
                                ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("temp")).selected = true;
                            }
                        }
                    } else if (this.position == 2) {
                        for (int index = 0; index < ((List) cleanerAdapter.children.get(this.position)).size(); index++) {
                            if (!((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("apk")).selected) {
                                ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("apk")).selected = true;
                                // APK entries count apkInfo.size, while other-cache entries count
                                // cacheInfo.size and temp and big entries count size.
                                TrashScanFragment.selectedSize += ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("apk")).apkInfo.size;
                            }
                        }
                    } else if (this.position == 3) {
                        // Large files are only selected after the user confirms in the dialog.
                        cleanerAdapter.checked[this.position] = !cleanerAdapter.checked[this.position];
                        checkBox.setOnCheckedChangeListener(null);
                        checkBox.setChecked(cleanerAdapter.checked[this.position]);
                        final Context dialogContext = cleanerAdapter.context;
                        String message = dialogContext.getResources().getString(2131951817);
                        final ArrayList children = cleanerAdapter.children;
                        final boolean[] checkedStates = cleanerAdapter.checked;
                        final ConfirmDialog confirmDialog = new ConfirmDialog(dialogContext);
                        String title = dialogContext.getResources().getString(2131951818);
                        confirmDialog.titleView.setText(title);
                        confirmDialog.messageView.setText(message);
                        String clearLabel = dialogContext.getResources().getString(2131951815);
                        TextView clearButton = confirmDialog.clearButton;
                        clearButton.setText(clearLabel);
                        // The listener receives the shared checked array, the children, the box
                        // and the adapter, so it can update them after the user taps clear.
                        clearButton.setOnClickListener(new ClearConfirmListener(checkedStates, this.position, checkBox, children, confirmDialog, cleanerAdapter));
                        confirmDialog.cancelButton.setOnClickListener(new DispatchingClickListener(confirmDialog, cleanerAdapter));
                        confirmDialog.show();
                    } else if (this.position > 3) {
                        for (int index = 0; index < ((List) cleanerAdapter.children.get(this.position)).size(); index++) {
                            if (!((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("otherCache")).selected) {
                                ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("otherCache")).selected = true;
                                TrashScanFragment.selectedSize += ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("otherCache")).cacheInfo.size;
                            }
                        }
                    }
                } else if (this.position == 0) {
                    // Unchecking group 0 subtracts the same whole-group size that checking added.
                    // The other groups subtract only entries marked selected and clear their flag,
                    // mirroring the add path.
                    TrashScanFragment.selectedSize -= ((GroupInfo) ((Map) groups.get(0)).get("group")).size;
                } else if (this.position == 1) {
                    for (int index = 0; index < ((List) cleanerAdapter.children.get(this.position)).size(); index++) {
                        if (((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("temp")).selected) {
                            TrashScanFragment.selectedSize -= ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("temp")).size;
                            ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("temp")).selected = false;
                        }
                    }
                } else if (this.position == 2) {
                    for (int index = 0; index < ((List) cleanerAdapter.children.get(this.position)).size(); index++) {
                        if (((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("apk")).selected) {
                            ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("apk")).selected = false;
                            TrashScanFragment.selectedSize -= ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("apk")).apkInfo.size;
                        }
                    }
                } else if (this.position == 3) {
                    for (int index = 0; index < ((List) cleanerAdapter.children.get(this.position)).size(); index++) {
                        if (((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("big")).selected) {
                            ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("big")).selected = false;
                            TrashScanFragment.selectedSize -= ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("big")).size;
                        }
                    }
                } else if (this.position > 3) {
                    for (int index = 0; index < ((List) cleanerAdapter.children.get(this.position)).size(); index++) {
                        if (((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("otherCache")).selected) {
                            ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("otherCache")).selected = false;
                            TrashScanFragment.selectedSize -= ((OtherCacheEntry) ((Map) ((List) cleanerAdapter.children.get(this.position)).get(index)).get("otherCache")).cacheInfo.size;
                        }
                    }
                }
                // Rows refresh after every toggle, including the position-3 path, where the
                // selection itself is still waiting on the dialog.
                cleanerAdapter.notifyDataSetChanged();
                break;
            case 3:
                Intent intent = new Intent("Roll_Photo_Display_Action");
                int clickPosition = this.position;
                intent.putExtra("click_position", clickPosition);
                PhotoRollHolder photoRollHolder = (PhotoRollHolder) this.target;
                Context applicationContext = photoRollHolder.context;
                // setPackage limits delivery of the broadcast to receivers inside this app.
                intent.setPackage(applicationContext.getPackageName());
                applicationContext.sendBroadcast(intent);
                break;
            default:
                ThumbnailRequest thumbnailRequest = (ThumbnailRequest) this.target;
                ThumbnailCallback thumbnailCallback = thumbnailRequest.callback;
                // Without a callback the click does nothing, and selectedPosition is not updated
                // either.
                if (thumbnailCallback != null) {
                    MainActivity activity = thumbnailCallback.activity;
                    // The selection is loaded with a one-based index, while selectedPosition keeps
                    // the zero-based one. For example, row 0 loads selection 1.
                    activity.currentSelection = SelectionLoader.load(this.position + 1, activity);
                    activity.currentState = Assertions.stateOf(activity).value;
                    activity.applySelection(activity.currentSelection);
                    thumbnailRequest.selectedPosition = this.position;
                    thumbnailRequest.notifyDataSetChanged();
                    thumbnailRequest.notifyDataSetChanged();
                }
                break;
        }
    }
}
