/*
 * Routes clicks on MainActivity's controls to one of eight behaviors picked by the int action
 * fixed at construction, reading and changing the activity's public fields directly rather than
 * keeping state of its own. Actions 0 to 6 run on the UI thread: toggling the empty layout,
 * opening the parallax screen, finishing, launching the color picker, hiding the editing controls
 * for a preview, rebuilding the background and hiding sticker frames. Any other action saves a
 * one-third-size copy of the preview bitmap on a pool thread, stores the creator's options under
 * the same name, and posts a toast back to the UI thread when the write succeeded.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.ramdomwallpapertest.Activity.ColorSelectedActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.bean.WallpaperType;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;

public final class MainActivityActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 through 6 have their own cases and every other
     * value, negative ones included, falls to the save branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityActionListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Acts only while emptyLayout is VISIBLE; when it is INVISIBLE or GONE the click
                // is ignored, so this action never brings the layout back.
                if (this.activity.emptyLayout.getVisibility() == View.VISIBLE) {
                    MainActivity.toggleVisibility(this.activity, this.activity.emptyLayout);
                    return;
                }
                return;
            case 1:
                BitmapCreator creator = MainActivity.pendingBitmapCreator;
                // Delegates to the activity's intentToParallax with its flag set to false.
                this.activity.intentToParallax(false);
                return;
            case 2:
                this.activity.finish();
                return;
            case 3:
                Intent intent = new Intent(this.activity, ColorSelectedActivity.class);
                intent.putExtra("colors", this.activity.colors);
                // Request code 1 marks this launch when the picker returns;
                // DispatchingClickListener2 mode 2 ends that picker with RESULT_OK and the chosen
                // colors under the selected_color extra.
                this.activity.startActivityForResult(intent, 1);
                return;
            // Hides every control, the parallax layout and each sticker frame, and makes only
            // maskView visible.
            case 4:
                this.activity.emptyLayout.setVisibility(View.GONE);
                this.activity.primaryButton.setVisibility(View.GONE);
                this.activity.bottomPaddingView.setVisibility(View.GONE);
                this.activity.bottomBarLayout.setVisibility(View.GONE);
                this.activity.parallaxLayout.setVisibility(View.GONE);
                this.activity.maskView.setVisibility(View.VISIBLE);
                // Indexes stickerFrames with the positions of stickerLayouts, so the two lists are
                // parallel and stickerFrames must hold at least as many entries or get throws
                // IndexOutOfBoundsException.
                for (int i = 0; i < this.activity.stickerLayouts.size(); ++i)
                    ((RelativeLayout) this.activity.stickerFrames.get(i)).setVisibility(View.GONE);
                // Clearing the effect menu icon's color filter is tied to closing the bottom
                // panel, so an already hidden panel leaves the icon as it is.
                if (this.activity.bottomPanel.getVisibility() == View.VISIBLE) {
                    this.activity.bottomPanel.setVisibility(View.GONE);
                    ((ImageView) this.activity.findViewById(R.id.effect_menu)).clearColorFilter();
                }
                WallpaperSettingsFragment fragment = this.activity.parallaxFragment;
                // parallaxFragment may be null; hideHintView is then skipped.
                if (fragment != null) {
                    fragment.hideHintView();
                }
                return;
            case 5:
                // Type 2 (the 1-based when-mapping of SERVER) merges the server wallpaper with the
                // stickers; every other type rebuilds the background from bitmapCreator.
                if (this.activity.wallpaperType == WallpaperType.SERVER) {
                    MainActivity.mergeServerWallpaperWithStickers(this.activity);
                } else {
                    MainActivity.recreateBackground(this.activity, this.activity.bitmapCreator, false);
                }
                return;
            case 6:
                // Unlike action 4, this hides every sticker frame without touching the other
                // controls; the unchecked cast assumes stickerFrames holds RelativeLayouts only.
                for (RelativeLayout layout : (ArrayList<RelativeLayout>) this.activity.stickerFrames) {
                    layout.setVisibility(View.GONE);
                }
                return;
            default:
                // The encode and write run in a ThreadPoolUtils task off the click thread and read
                // the activity's fields from there; only the toast is posted back to the UI
                // thread.
                ThreadPoolUtils.executeTask(() -> {
                    MainActivity mainActivity = this.activity;
                    // With no bitmapCreator nothing is saved, no options are stored and no toast
                    // appears.
                    if (mainActivity.bitmapCreator != null) {
                        boolean saveSuccess = false;
                        // The name joins the creator id and the creator's simple class name, e.g.
                        // id 3 and class GradientCreator give 3_GradientCreator; the same string
                        // keys the saved options below.
                        String savePathName = mainActivity.bitmapCreatorId + "_" + mainActivity.bitmapCreator.getClass().getSimpleName();
                        Bitmap previewBitmap = mainActivity.previewBitmap;

                        // Only API level 29 exactly takes the MediaStore branch; every other
                        // level, older or newer, takes the direct file branch.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            String environmentType = Environment.DIRECTORY_PICTURES;
                            ContentValues imageContentValues = new ContentValues();
                            imageContentValues.put("_display_name", savePathName);
                            imageContentValues.put("mime_type", "image/png");
                            imageContentValues.put("relative_path", environmentType);
                            // Inserting the row under Pictures returns the content Uri to write
                            // to, or null, in which case nothing is written and saveSuccess stays
                            // false.
                            Uri uri = mainActivity.getContentResolver()
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValues);
                            OutputStream outputStream = null;

                            try {
                                // Integer division makes the saved image a third of each side,
                                // e.g. a 1080x2340 preview becomes 360x780; the true flag asks for
                                // filtered scaling.
                                Bitmap scaledBitMap = Bitmap.createScaledBitmap(
                                        previewBitmap,
                                        previewBitmap.getWidth() / 3,
                                        previewBitmap.getHeight() / 3,
                                        true
                                );

                                if (uri != null) {
                                    outputStream = mainActivity
                                            .getContentResolver()
                                            .openOutputStream(uri);

                                    // Writes a PNG; Android ignores the quality value 100 for PNG,
                                    // which is lossless.
                                    scaledBitMap.compress(
                                            Bitmap.CompressFormat.PNG,
                                            100,
                                            outputStream
                                    );

                                    outputStream.flush();
                                    saveSuccess = true;
                                }
                            } catch (IOException e) {
                                // The stack trace is printed only into a local StringWriter, so an
                                // I/O failure shows up solely as saveSuccess staying false.
                                StringWriter sw = new StringWriter();
                                e.printStackTrace(new PrintWriter(sw));
                            } finally {
                                // Closing in finally releases the provider's file on success and
                                // failure alike.
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (IOException e) {
                                        StringWriter sw = new StringWriter();
                                        e.printStackTrace(new PrintWriter(sw));
                                    }
                                }
                            }
                        } else {
                            // Builds the external storage root plus Pictures plus a separator by
                            // hand and writes a JPEG file there directly.
                            File environmentDirectory = Environment.getExternalStorageDirectory();
                            String savePathStart = File.separator;
                            StringBuilder pathBuilder = new StringBuilder()
                                    .append(environmentDirectory)
                                    .append(savePathStart);
                            // CommonUtils.appendTwo appends both and returns the text.
                            String path = pathBuilder.append(Environment.DIRECTORY_PICTURES).append(savePathStart).toString();

                            File saveDir = new File(path);
                            // mkdir creates only the last directory; if it fails, opening the
                            // stream below throws and the broad catch leaves saveSuccess false.
                            if (!saveDir.exists()) {
                                saveDir.mkdir();
                            }

                            String fileName = savePathName.concat(".jpg");
                            File saveFile = new File(saveDir, fileName);
                            // An existing file of the same name is deleted first, so saving the
                            // same creator again replaces the earlier image.
                            if (saveFile.exists()) {
                                saveFile.delete();
                            }

                            // A failed createNewFile is ignored because FileOutputStream below
                            // creates or truncates the file itself and throws on a real failure.
                            try {
                                saveFile.createNewFile();
                            } catch (IOException ignored) {
                            }

                            try {
                                Bitmap createdBitmap = Bitmap.createScaledBitmap(
                                        previewBitmap,
                                        previewBitmap.getWidth() / 3,
                                        previewBitmap.getHeight() / 3,
                                        true
                                );

                                // try-with-resources closes the stream even when compress throws.
                                try (FileOutputStream fileOutputStream = new FileOutputStream(saveFile)) {
                                    createdBitmap.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            100,
                                            fileOutputStream
                                    );

                                    fileOutputStream.flush();
                                }
                                Uri uri = Uri.fromFile(saveFile);
                                // The media scanner broadcast for the file Uri lets gallery apps
                                // pick up the new JPEG, since this branch bypasses MediaStore.
                                mainActivity.sendBroadcast(
                                        new Intent(
                                                "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                                uri
                                        )
                                );
                                // Reached only after the write and the broadcast finished without
                                // an exception.
                                saveSuccess = true;
                            } catch (Exception e) {
                                StringWriter sw = new StringWriter();
                                e.printStackTrace(new PrintWriter(sw));
                            }
                        }

                        DateFormat dateFormat = DateFormat.getDateInstance();
                        long now = System.currentTimeMillis();
                        dateFormat.format(new Date(now));
                        // Options are stored under the same id_ClassName string as the image
                        // whether or not the image write succeeded.
                        mainActivity.bitmapCreator.saveOptions(
                                mainActivity,
                                mainActivity.bitmapCreatorId
                                        + "_"
                                        + mainActivity.bitmapCreator.getClass().getSimpleName(),
                                mainActivity.colors
                        );

                        // The outcome is reported on the UI thread, so the listener may touch views.
                        // A toast shows only on success.
                        final boolean saved = saveSuccess;
                        mainActivity.runOnUiThread(() -> {
                            if (saved) {
                                ToastUtil.makeToastByText(mainActivity, 0, mainActivity.getString(2131953003)).show();
                            }
                        });
                    }
                });
                return;
        }
    }
}
