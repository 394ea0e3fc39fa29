/*
 * Serves as the click handler for several unrelated screens: the mode fixed at construction
 * decides how target and extra are cast and what happens, so each constructor call must pair a
 * mode with the matching object types or onClick throws ClassCastException. Modes cover opening
 * accessibility settings, toggling a list item, returning picked colors, icon mask selection,
 * capped image selection, hiding a sticker frame, applying a wallpaper and, by default, launching
 * an app.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.themestore.core.model.IconBackOption;
import com.midelor.themestore.core.model.IconMaskOption;
import com.calvofen.launcher.LauncherApplication;
import com.example.ramdomwallpapertest.Activity.ColorSelectedActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public final class DispatchingClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    /**
     * This constructor always selects mode 2, the color result, and ignores i.
     */
    public DispatchingClickListener2(ColorPickerHolder holder, int[] colors, int i) {
        this.mode = 2;
        this.target = holder;
        this.extra = colors;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IconUtils iconUtils = (IconUtils) this.target;
                // Settings open only while iconUtils is attached to an activity, and a failed
                // launch is swallowed; the dialog in extra is dismissed either way.
                if (iconUtils.getActivity() != null) {
                    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    try {
                        iconUtils.startActivityForResult(intent, 1);
                    } catch (Exception e) {
                    }
                }
                ((Dialog) this.extra).dismiss();
                return;
            case 1:
                AppCacheInfo appCacheInfo = (AppCacheInfo) this.extra;
                // Flips the item's checked flag in place and redraws the whole list, since no
                // position is known here.
                appCacheInfo.checked = !appCacheInfo.checked;
                ((AppListAdapter) this.target).notifyDataSetChanged();
                return;
            case 2:
                ColorPickerHolder holder = (ColorPickerHolder) this.target;
                int[] colors = (int[]) this.extra;
                WallpaperRepository listener = holder.repository;
                // Without a repository the click does nothing. With one, the colors go back as
                // RESULT_OK (-1) under selected_color and the picker finishes, delivering them to
                // the request MainActivityActionListener started with code 1.
                if (listener != null) {
                    colors.toString();
                    Intent result = new Intent();
                    result.putExtra("selected_color", colors);
                    ColorSelectedActivity selectedActivity = (ColorSelectedActivity) listener.activity;
                    selectedActivity.setResult(-1, result);
                    selectedActivity.finish();
                    return;
                }
                return;
            case 3:
                IconMaskHolder holder1 = (IconMaskHolder) this.target;
                IconMaskState state = (IconMaskState) holder1.state;
                IconMaskOption option = (IconMaskOption) this.extra;

                // Any mask other than "none" needs a usable back option, a first entry with a
                // non-empty backTitle; otherwise a toast appears and the selection stays
                // unchanged.
                if (!"none".equals(option.iconMaskName)) {
                    ArrayList backOptions = state.optionHolder.backOptions;
                    if (backOptions == null || backOptions.size() == 0 || TextUtils.isEmpty(((IconBackOption) state.optionHolder.backOptions.get(0)).backTitle)) {
                        Toast.makeText(state.activity, 2131952284, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Single selection: the old view is deselected, selectedOptions is cut to this one
                // option and the clicked view becomes selectedView.
                ImageView imageView = state.selectedView;
                if (imageView != null) {
                    imageView.setSelected(false);
                }
                state.selectedOptions.clear();
                state.selectedOptions.add(option);
                state.selectedView = (ImageView) view;
                view.setSelected(true);

                // The external update is requested only when the boolean resource is false and a
                // real mask was picked; refresh runs in every case that gets this far.
                if (!holder1.context.getResources().getBoolean(2131034132)) {
                    if (!"none".equals(option.iconMaskName)) {
                        FragmentUpdateHelper.invokeExternalUpdate(state.activity.getSupportFragmentManager(), 3, state.sheetData);
                    }
                }

                IconMaskState.refresh(state);
                return;
            case 4:
                ImageSelectionHolder selectHolder = (ImageSelectionHolder) this.target;
                ArrayList<Image> selectedList = selectHolder.selected;
                int maxLimit = selectHolder.maxCount;

                // A maxCount of 0 or less means no limit; otherwise, e.g. maxCount 9 with 9
                // already selected shows a toast formatted with 9 and adds nothing.
                if (maxLimit > 0 && selectedList.size() >= maxLimit) {
                    AppCompatActivity activity = selectHolder.activity;
                    ToastHelper.makeText(activity, 0, activity.getResources().getString(2131953254, Integer.valueOf(maxLimit))).show();
                } else {
                    Image imageItem = (Image) this.extra;
                    selectedList.add(imageItem);
                    // The image is added even without a delegate; only with one does the selector
                    // activity learn the last added image and the new count.
                    ImageSelectionDelegate delegate = selectHolder.delegate;
                    if (delegate != null) {
                        int selectedCount = selectedList.size();
                        ImageSelectorActivity selectorActivity = (ImageSelectorActivity) delegate.host;
                        selectorActivity.currentImage = imageItem;
                        selectorActivity.selectedCount = selectedCount;

                        String imagePath = imageItem.path;
                        Uri imageUri = imageItem.uri;
                        DiskCacheStrategy strategy = vb1.b;

                        // The preview loads from the Uri when the image has one and from the file
                        // path otherwise, cropped to fill previewImage.
                        if (imageUri != null) {
                            com.bumptech.glide.Glide.with(selectorActivity)
                                    .load(imageUri)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(strategy)
                                    .centerCrop()
                                    .into(selectorActivity.previewImage);
                        } else {
                            com.bumptech.glide.Glide.with(selectorActivity)
                                    .load(imagePath)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(strategy)
                                    .centerCrop()
                                    .into(selectorActivity.previewImage);
                        }
                        // previewBitmap is decoded from the path even when the Uri was used;
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
                        selectorActivity.previewBitmap = BitmapFactory.decodeFile(imagePath);
                        selectorActivity.previewContainer.setVisibility(View.VISIBLE);
                    }
                }
                return;
            case 5:
                MainActivity act = (MainActivity) this.target;
                // The frame at the clicked layout's index is hidden; a layout missing from
                // stickerLayouts gives -1 and get throws.
                int index = act.stickerLayouts.indexOf((RelativeLayout) this.extra);
                ((RelativeLayout) act.stickerFrames.get(index)).setVisibility(View.GONE);
                return;
            case 6:
                Context context = (Context) this.extra;
                // extra carries the Context and target the fragment whose wallpaperPaths are
                // applied.
                WallpaperSettingsFragment.applyWallpaper(context, ((WallpaperSettingsFragment) this.target).wallpaperPaths);
                return;
            default:
                AppOptionsAdapter optionsAdapter = (AppOptionsAdapter) this.target;
                OptionViewHolder optionsHolder = (OptionViewHolder) this.extra;
                int position = optionsHolder.getPosition();
                Context context2 = optionsAdapter.context;
                ArrayList<AppItem> apps = optionsAdapter.items;

                // Items without a launch intent ignore the click.
                if (apps.get(position).launchIntent != null) {
                    try {
                        if (context2.getApplicationContext() instanceof LauncherApplication) {
                            try {
                                apps.get(position).launchIntent.getComponent();
                                LauncherApplication application = (LauncherApplication) context2.getApplicationContext();
                                application.getClass();
                            } catch (Exception ignored) {
                            }
                        }
                        Intent launchIntent = apps.get(position).launchIntent;
                        try {
                            // A missing target activity shows a toast instead of crashing.
                            context2.startActivity(launchIntent);
                        } catch (Exception e) {
                            Toast.makeText(context2, "App not found", Toast.LENGTH_LONG).show();
                        }
                        // context2 must be an Activity; the cast and the keyboard hiding sit in
                        // the outer try, so any failure there is only printed.
                        if (((Activity) context2).getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) context2.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(((Activity) context2).getWindow().getDecorView().getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    public DispatchingClickListener2(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
}
