/*
 * Handles the wallpaper picker's buttons, and action selects what a click does. Action 0 opens a
 * color picker tied to the solid-color wallpaper preference, and action 1 shows a details dialog
 * for the activity's current image file. Action 2 leaves preview mode and returns to the list, and
 * any other value opens this app's theme store on its wallpaper tab. Each branch reads and writes
 * fields on the shared activity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.util.ScreenUtils;
import com.midelor.util.Themes;

import java.text.SimpleDateFormat;

public final class WallpaperPickerClickListener implements View.OnClickListener  {
    public final int action;
    public final com.android.wallpaperpicker.WallpaperPickerActivity activity;

    public WallpaperPickerClickListener(com.android.wallpaperpicker.WallpaperPickerActivity wallpaperPickerActivity, int i) {
        this.action = i;
        this.activity = wallpaperPickerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        com.android.wallpaperpicker.WallpaperPickerActivity wallpaperPickerActivity = this.activity;
        switch (i) {
            case 0:
                ColorPickerPreference colorPickerPreference = new ColorPickerPreference(wallpaperPickerActivity);
                colorPickerPreference.setKey("pref_desktop_kk_color_wallpaper");
                colorPickerPreference.alphaSliderEnabled = true;
                colorPickerPreference.hexValueEnabled = false;
                // Starts from the color saved under the same key the preference writes. -1, opaque
                // white as an ARGB int, is used when nothing is stored.
                colorPickerPreference.setColor(PreferenceManager.getDefaultSharedPreferences(wallpaperPickerActivity.getApplicationContext()).getInt("pref_desktop_kk_color_wallpaper", -1));
                colorPickerPreference.showDialog();
                // The change listener is attached after showDialog, as a TaskDispatcher of type 24
                // bound to the activity.
                colorPickerPreference.setOnPreferenceChangeListener(new TaskDispatcher(24, wallpaperPickerActivity));
                return;
            case 1:
                int i2 = WallpaperPickerActivity.pickerMode;
                // Theme 0 is used when the activity defines the custom theme attribute; otherwise
                // a fixed style resource is used.
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(wallpaperPickerActivity, Themes.hasCustomThemeAttr(wallpaperPickerActivity) ? 0 : 2132017539);
                DialogParams alertController = (DialogParams) alertDialogBuilder2.params;
                View dialogView = LayoutInflater.from(alertController.context).inflate(R.layout.activity_image_view_alert_2, null);
                TextView textView = dialogView.findViewById(R.id.imagename);
                TextView textView2 = dialogView.findViewById(2131362787);
                TextView textView3 = dialogView.findViewById(R.id.imagewidth);
                TextView textView4 = dialogView.findViewById(R.id.imageheight);
                TextView textView5 = dialogView.findViewById(2131362786);
                TextView textView6 = dialogView.findViewById(2131362785);
                if (wallpaperPickerActivity.imageFile != null) {
                    // Name, modified time and size are stored on the activity as well as
                    // displayed, so they outlast this dialog.
                    wallpaperPickerActivity.imageName = wallpaperPickerActivity.imageFile.getName();
                    // SimpleDateFormat without a locale uses the device's default locale and time
                    // zone.
                    wallpaperPickerActivity.imageModified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(wallpaperPickerActivity.imageFile.lastModified()));
                    try {
                        // Integer division truncates: 1500 bytes shows as 1 kb, and any file under
                        // 1024 bytes shows as 0 kb.
                        wallpaperPickerActivity.imageSizeKb = String.valueOf(wallpaperPickerActivity.imageFile.length() / 1024L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
                    // If the file cannot be decoded, both stay -1 and that value is displayed.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(wallpaperPickerActivity.imageFile.getAbsolutePath(), options);
                    int i3 = options.outWidth;
                    int i4 = options.outHeight;
                    textView.setText(wallpaperPickerActivity.imageName);
                    textView2.setText(wallpaperPickerActivity.imageModified);
                    textView3.setText("" + i3);
                    textView4.setText("" + i4);
                    textView5.setText(wallpaperPickerActivity.imageSizeKb + "kb");
                    textView6.setText(wallpaperPickerActivity.imageFile.getPath());
                } else {
                    // These "null" texts are never seen, because the dialog below is only shown
                    // when a file exists; without a file a toast appears instead.
                    textView.setText("null");
                    textView2.setText("null");
                    textView5.setText("null");
                    textView6.setText("null");
                    textView3.setText("null");
                    textView4.setText("null");
                }
                alertDialogBuilder2.setTitle(R.string.imagedetailtitle);
                alertDialogBuilder2.setView(dialogView);
                alertDialogBuilder2.setPositiveButton("OK", new CancelOnClickListener());
                if (wallpaperPickerActivity.imageFile != null) {
                    alertDialogBuilder2.show();
                    DialogWindow dialogWindow = alertDialogBuilder2.background;
                    if (dialogWindow != null) {
                        // The dialog background's corners are set to 24 dp converted to pixels,
                        // but only when a background object is present.
                        dialogWindow.setCornerRadius(ScreenUtils.dipToPixels(24));
                        return;
                    }
                    return;
                }
                Toast.makeText(wallpaperPickerActivity, wallpaperPickerActivity.getString(2131952354).toString(), 0).show();
                return;
            case 2:
                // Does nothing outside preview mode. Otherwise it hides the preview views (8 is
                // GONE), scrolls back to the top, removes the first child of the preview
                // container, shows the list views (0 is VISIBLE) and clears the flag.
                if (wallpaperPickerActivity.previewMode) {
                    wallpaperPickerActivity.previewPanel.setVisibility(8);
                    wallpaperPickerActivity.previewActionBar.setVisibility(8);
                    wallpaperPickerActivity.previewToolbar.setVisibility(8);
                    wallpaperPickerActivity.scrollView.scrollTo(0, 0);
                    wallpaperPickerActivity.previewContainer.removeViewAt(0);
                    wallpaperPickerActivity.listPanel.setVisibility(0);
                    wallpaperPickerActivity.listToolbar.setVisibility(0);
                    wallpaperPickerActivity.previewOverlay.setVisibility(8);
                    wallpaperPickerActivity.previewMode = false;
                    return;
                }
                return;
            default:
                Intent intent = new Intent("Theme_Store_ACTION");
                // setPackage limits the intent to this app, so only its own handler for the action
                // can receive it. Launch failures, such as no matching activity, are caught and
                // printed rather than crashing the click.
                intent.setPackage(wallpaperPickerActivity.getPackageName());
                intent.putExtra("EXTRA_TAB_STRING", "WALLPAPER");
                try {
                    wallpaperPickerActivity.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
