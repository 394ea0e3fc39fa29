/*
 * Lets the user place a photo under a frame mask, then cuts the photo to the mask's shape and
 * saves the result. onCreate loads the mask, and an optional back image, from a file path, a
 * resource id, or a frame name looked up in fixed tables or resource arrays. It then passes the
 * first selected image to the surface view through onPhotosSelected, and the picker launcher it
 * registers sends later picks the same way. The complete button snapshots the surface view, masks
 * it with cropAndTailor, writes cache files, returns their URIs, updates any stored widget record
 * and broadcasts an update.
 */
package com.midelor.photoframe;

import com.calvofen.launcher.R;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.view.MaskView;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.photoframe.util.IconNormalizer;
import com.midelor.photoframe.util.MySurfaceView;
import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.util.CollectionUtils;


import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.ThemeActivityHelper;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

public class NewCropPhotoActivity extends AppCompatActivity {
    public static final int initialIndex = 0;
    /**
     * Drawn over the masked photo when present, and its size then fixes the result size. It is
     * null when no back image is given or the image fails to decode.
     */
    public Bitmap backBitmap;
    public String backFile = "";
    public int backResId = 0;
    public Uri imageUri;
    public IconNormalizer iconNormalizer;
    /**
     * Every branch of onCreate that leaves this null ends the activity. Its size sets the crop
     * window on completion.
     */
    public Bitmap maskBitmap;
    public String maskFile = "";
    public int maskResId = 0;
    public MaskView maskView;
    public PhotoWidgetFactory widgetFactory;
    /**
     * Loaded only in the resource-id and frame-name branches of onCreate. It stays null for a mask
     * file, so completion then skips the widget update.
     */
    public PhotoWidgetInfo widgetInfo;
    public int widgetId;
    public int bitmapResId;
    public Bitmap croppedBitmap = null;
    /**
     * Assigned in onCreate after the first onPhotosSelected call. launchPicker needs it to be set.
     */
    public ActivityResultLauncher photoLauncher = null;
    /**
     * Handles all three buttons. The pick button reopens the picker and keeps the activity open,
     * the complete button builds and saves the result, and any other click just finishes.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (view.getId() == R.id.mButtonExitSel) {
                NewCropPhotoActivity.this.launchPicker();
                return;
            }
            if (view.getId() == R.id.complete) {
                // Takes the surface view's current image. Without that image or a mask there is
                // nothing to cut, so the activity closes.
                NewCropPhotoActivity.this.surfaceBitmap = NewCropPhotoActivity.this.surfaceView.getSurfaceViewBitmap();
                if (NewCropPhotoActivity.this.surfaceBitmap == null || NewCropPhotoActivity.this.maskBitmap == null) {
                    Toast.makeText(NewCropPhotoActivity.this, "Something error happen", Toast.LENGTH_SHORT).show();
                    NewCropPhotoActivity.this.finish();
                    return;
                }
                int sourceW = NewCropPhotoActivity.this.surfaceBitmap.getWidth();
                int sourceH = NewCropPhotoActivity.this.surfaceBitmap.getHeight();
                int maskW = NewCropPhotoActivity.this.maskBitmap.getWidth();
                int maskH = NewCropPhotoActivity.this.maskBitmap.getHeight();
                // Cuts a mask-sized window from the centre of the snapshot. For example, a
                // 1080x1920 snapshot and a 600x600 mask give x = 240 and y = 660. The snapshot
                // must be at least as large as the mask in both directions, or createBitmap
                // throws.
                NewCropPhotoActivity.this.croppedBitmap = Bitmap.createBitmap(NewCropPhotoActivity.this.surfaceBitmap, (sourceW - maskW) / 2, (sourceH - maskH) / 2, maskW, maskH);
                // The window and the mask now have equal sizes, so cropAndTailor lays the mask
                // over it pixel for pixel. cropAndTailor recycles the window bitmap and returns a
                // new one.
                NewCropPhotoActivity.this.croppedBitmap = NewCropPhotoActivity.cropAndTailor(NewCropPhotoActivity.this.croppedBitmap, NewCropPhotoActivity.this.maskBitmap, NewCropPhotoActivity.this.maskBitmap.getWidth(), NewCropPhotoActivity.this.maskBitmap.getHeight());
                NewCropPhotoActivity.this.surfaceBitmap = NewCropPhotoActivity.this.croppedBitmap;
                // With a back image, the result takes the back image's size. The masked photo is
                // drawn first at the origin, so the back image lands on top of it.
                if (NewCropPhotoActivity.this.backBitmap != null) {
                    NewCropPhotoActivity.this.resultBitmap = Bitmap.createBitmap(NewCropPhotoActivity.this.backBitmap.getWidth(), NewCropPhotoActivity.this.backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(NewCropPhotoActivity.this.resultBitmap);
                    canvas.drawBitmap(NewCropPhotoActivity.this.surfaceBitmap, new Matrix(), null);
                    canvas.drawBitmap(NewCropPhotoActivity.this.backBitmap, new Matrix(), null);
                } else {
                    // Frame 16 keeps the masked photo at full size. Any other frame shrinks it to
                    // fit a maxSize square, keeping the aspect ratio, then takes 10 pixels off
                    // each dimension. For example, maxSize 192 and a 600x400 crop give scale
                    // min(0.32, 0.48) = 0.32, so 192x128 becomes 182x118. frameNumber stays 0
                    // outside the frame-name branch, so those paths always shrink.
                    if (NewCropPhotoActivity.this.frameNumber != 16) {
                        int iconSize = NewCropPhotoActivity.this.iconNormalizer.maxSize;
                        int croppedW = NewCropPhotoActivity.this.croppedBitmap.getWidth();
                        int croppedH = NewCropPhotoActivity.this.croppedBitmap.getHeight();
                        float scale = Math.min((float) iconSize / croppedW, (float) iconSize / croppedH);
                        NewCropPhotoActivity.this.surfaceBitmap = Bitmap.createScaledBitmap(NewCropPhotoActivity.this.croppedBitmap, ((int) (croppedW * scale)) - 10, ((int) (croppedH * scale)) - 10, true);
                    }
                    // getBounds returns two rectangles, and only the first one sets the output
                    // size here.
                    Rect[] rects = NewCropPhotoActivity.this.iconNormalizer.getBounds(NewCropPhotoActivity.this.surfaceBitmap);
                    Rect afterInSizeRect = rects[0];
                    // Dividing each edge by ratio multiplies it by longest side / maxSize. For
                    // example, maxSize 192 and a 182x118 bitmap give a ratio of about 1.055, so an
                    // edge at 190 moves to 180.
                    float ratio = (float) NewCropPhotoActivity.this.iconNormalizer.maxSize / Math.max(NewCropPhotoActivity.this.surfaceBitmap.getWidth(), NewCropPhotoActivity.this.surfaceBitmap.getHeight());
                    afterInSizeRect.top = (int) (afterInSizeRect.top / ratio);
                    afterInSizeRect.right = (int) (afterInSizeRect.right / ratio);
                    afterInSizeRect.left = (int) (afterInSizeRect.left / ratio);
                    afterInSizeRect.bottom = (int) (afterInSizeRect.bottom / ratio);
                    int cutW = afterInSizeRect.width();
                    int cutH = afterInSizeRect.height();
                    Rect drawRect = rects[1];
                    int drawW = drawRect.width();
                    int drawH = drawRect.height();
                    // The result is exactly the size of the rescaled first rectangle. The whole
                    // bitmap is stretched into it from the origin, so the rectangle's offset is
                    // not applied.
                    NewCropPhotoActivity.this.resultBitmap = Bitmap.createBitmap(afterInSizeRect.width(), afterInSizeRect.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(NewCropPhotoActivity.this.resultBitmap);
                    canvas2.drawBitmap(NewCropPhotoActivity.this.surfaceBitmap, null, new Rect(0, 0, cutW, cutH), null);
                }
                Bitmap resultBitmap = NewCropPhotoActivity.this.resultBitmap;
                Uri sourceUri = NewCropPhotoActivity.this.imageUri;
                long currentTimeMillis = System.currentTimeMillis();
                // Both cache files share one timestamp prefix, so a crop and its source pair up by
                // name.
                File cropFile = new File(NewCropPhotoActivity.this.getExternalCacheDir(), currentTimeMillis + "_crop.png");
                try {
                    cropFile.createNewFile();
                    OutputStream cropStream = new FileOutputStream(cropFile);
                    resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, cropStream);
                    cropStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(NewCropPhotoActivity.this, "Something error happen", Toast.LENGTH_SHORT).show();
                    NewCropPhotoActivity.this.finish();
                    return;
                }
                // Keep a copy of the picked source image next to the cropped result
                File sourceFile = new File(NewCropPhotoActivity.this.getExternalCacheDir(), currentTimeMillis + "_source.png");
                try {
                    sourceFile.createNewFile();
                    try (FileOutputStream sourceStream = new FileOutputStream(sourceFile);
                         InputStream inputStream = NewCropPhotoActivity.this.getContentResolver().openInputStream(sourceUri)) {
                        // Copies the picked content stream in 8 KB chunks until read reports end
                        // of stream.
                        byte[] buffer = new byte[8192];
                        int length;
                        while ((length = inputStream.read(buffer)) > 0) {
                            sourceStream.write(buffer, 0, length);
                        }
                        sourceStream.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The caller receives the source copy under selected_photo_file_path and the crop
                // under selected_crop_photo_path.
                Uri[] uris = {Uri.fromFile(sourceFile), Uri.fromFile(cropFile)};
                Intent intentSelectPhoto = new Intent();
                intentSelectPhoto.putExtra("selected_photo_file_path", uris[0]);
                intentSelectPhoto.putExtra("selected_crop_photo_path", uris[1]);
                NewCropPhotoActivity.this.setResult(RESULT_OK, intentSelectPhoto);
                // The widget record stores this separately saved path, not either cache file.
                String newCroppedPath = FileUtil.saveBitmap(NewCropPhotoActivity.this, NewCropPhotoActivity.this.resultBitmap);
                if (NewCropPhotoActivity.this.widgetInfo != null) {
                    ArrayList<String> croppedPaths = NewCropPhotoActivity.this.widgetInfo.photoFilePaths;
                    // The record keeps the crop in slot 0. An existing entry is passed to
                    // deleteFile and then overwritten, and an empty list gets the path appended.
                    if (croppedPaths.size() > 0) {
                        NewCropPhotoActivity.this.deleteFile(croppedPaths.get(0));
                        croppedPaths.set(0, newCroppedPath);
                    } else {
                        croppedPaths.add(newCroppedPath);
                    }
                    // photoUri now points at the cache copy of the source, replacing the picker
                    // URI set in onPhotosSelected.
                    NewCropPhotoActivity.this.widgetInfo.photoUri = uris[0];
                    NewCropPhotoActivity.this.widgetInfo.photoFilePaths = croppedPaths;
                    NewCropPhotoActivity.this.widgetFactory.updatePhotoWidgetInfo(NewCropPhotoActivity.this.widgetInfo);
                }
                // setPackage limits the broadcast to receivers in this app.
                Intent intentUpdate = new Intent("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                intentUpdate.setPackage(NewCropPhotoActivity.this.getPackageName());
                NewCropPhotoActivity.this.sendBroadcast(intentUpdate);
            }
            // Reached after a successful completion, and for any click that is neither the pick
            // button nor the complete button.
            NewCropPhotoActivity.this.finish();
        }
    };
    /**
     * Selects the border column in the theme tables for some frame rows. It is read from the
     * which_photo extra.
     */
    public int whichPhoto = 0;

    /**
     * photoLauncher must already be registered by onCreate. If this is called before that, launch
     * runs on a null launcher.
     */
    public final void launchPicker() {
        ActivityResultLauncher activityResultLauncherPhotoLauncher = this.photoLauncher;
        // Images only.
        activityResultLauncherPhotoLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /**
     * An empty or null Uri list keeps the previous imageUri. The paths list only feeds
     * widgetInfo.photoPath.
     */
    public final void onPhotosSelected(ArrayList<String> selected, ArrayList<Uri> selectedUris) {
        if (CollectionUtils.isNotEmpty(selectedUris)) {
            this.imageUri = selectedUris.get(0);
        }
        this.maskBitmap.getWidth();
        this.maskBitmap.getHeight();
        try {
            // Reloads whatever imageUri now holds. On failure, finish is only requested, so the
            // widget fields below are still set.
            this.surfaceView.setImageUri(this.imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something error happen", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (this.widgetInfo == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(selected)) {
            this.widgetInfo.photoPath = selected.get(0);
        }
        // Written even when no new Uri arrived.
        this.widgetInfo.photoUri = this.imageUri;
    }

    public MySurfaceView surfaceView = null;
    /**
     * Parsed from a FrameN type_frame extra, so Frame16 gives 16. It stays 0 in the other
     * branches.
     */
    public int frameNumber;
    public ArrayList<String> selectedPaths;
    public ArrayList<Uri> selectedUris;
    /**
     * Reused through completion: first the snapshot, then the masked crop, then possibly its
     * shrunk copy.
     */
    public Bitmap surfaceBitmap;
    public Bitmap resultBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it takes effect when the views are
        // inflated.
        ThemeActivityHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo_new);
        this.iconNormalizer = IconNormalizer.getInstance(this);
        Intent intent = getIntent();
        // Optional initial selection, handed to onPhotosSelected at the end of onCreate. Either
        // list may be absent.
        this.selectedPaths = intent.getStringArrayListExtra("is_select_images");
        this.selectedUris = intent.getParcelableArrayListExtra("is_select_images_uri");
        this.backFile = intent.getStringExtra("back_file");
        this.maskFile = intent.getStringExtra("mask_file");
        this.backResId = intent.getIntExtra("back_res_id", 0);
        this.maskResId = intent.getIntExtra("mask_res_id", 0);
        ImageView frameCropBackView = (ImageView) findViewById(R.id.temp_view);
        // The mask comes from the first source present: a mask file path, a mask resource id, or a
        // frame name resolved through the tables below.
        if (!TextUtils.isEmpty(this.maskFile)) {
            try {
                // decodeFile returns null rather than throwing when the file cannot be decoded,
                // and the null check below catches that.
                this.maskBitmap = BitmapFactory.decodeFile(this.maskFile);
            } catch (Exception e) {
            }
            if (this.maskBitmap == null) {
                finish();
                return;
            }
            // The back file is optional. Without it the back view stays empty and completion takes
            // the no-back-image path.
            if (!TextUtils.isEmpty(this.backFile)) {
                try {
                    this.backBitmap = BitmapFactory.decodeFile(this.backFile);
                    frameCropBackView.setImageBitmap(this.backBitmap);
                } catch (Exception e2) {
                }
            }
        } else if (this.maskResId != 0) {
            this.maskBitmap = BitmapFactory.decodeResource(getResources(), this.maskResId);
            if (this.maskBitmap == null) {
                finish();
                return;
            }
            if (this.backResId != 0) {
                this.backBitmap = BitmapFactory.decodeResource(getResources(), this.backResId);
            }
            // Set even when backResId is 0, and the view then shows nothing.
            frameCropBackView.setImageBitmap(this.backBitmap);
            this.widgetId = intent.getIntExtra("widget_id", 0);
            this.widgetFactory = new PhotoWidgetFactory(this);
            // May be null when no widget is stored under this id, and completion then skips the
            // widget update.
            this.widgetInfo = this.widgetFactory.getPhotoWidgetInfo(this.widgetId);
        } else {
            String theFrameName = intent.getStringExtra("type_frame");
            if (!TextUtils.isEmpty(theFrameName) && theFrameName.startsWith("Frame")) {
                // For example, Frame16 gives 16, which completion checks in order to skip
                // shrinking.
                this.frameNumber = Integer.parseInt(theFrameName.replace("Frame", ""));
            }
            intent.getStringExtra("f2_photo");
            this.whichPhoto = intent.getIntExtra("which_photo", 0);
            // A value of -1 means no theme, and the ids then come from the free-frame resource
            // arrays. A value of 0 or more picks a theme column in the fixed tables.
            int themeFrame = intent.getIntExtra("theme_frame", -1);
            this.widgetId = intent.getIntExtra("widget_id", 0);
            this.widgetFactory = new PhotoWidgetFactory(this);
            this.widgetInfo = this.widgetFactory.getPhotoWidgetInfo(this.widgetId);
            // A stored widget or a frame name is needed to find a mask.
            if (this.widgetInfo == null && TextUtils.isEmpty(theFrameName)) {
                finish();
                return;
            }
            // A non-zero widget id with a stored widget makes the stored frame name override the
            // extra.
            if (this.widgetId != 0 && this.widgetInfo != null) {
                theFrameName = this.widgetInfo.frameType;
            }
            int idBack = 0;
            int idBorder = 0;
            if (themeFrame > -1) {
                // 15 is the fallback when the name has no number, and X_Panel4 maps to 18.
                int frameIndex = 15;
                try {
                    frameIndex = Integer.parseInt(theFrameName.replace("Frame", ""));
                } catch (NumberFormatException e) {
                }
                if (theFrameName.equals("X_Panel4")) {
                    frameIndex = 18;
                }
                // Each row holds back-image ids for one frame. The column is chosen below from
                // themeFrame, or fixed at 0.
                int[][] themeFrameBackArray = {{2131233264, 2131233265, 2131233306, 2131233402, 2131233278, 2131233277, 2131233280,
                        2131233279, 2131233286, 2131233285, 2131233284, 2131233287, 2131233288, 2131233289, 2131233290,
                        2131233291, 2131233292}, {2131233278, 2131233277, 2131233280, 2131233279},
                        {2131233286, 2131233285, 2131233284}, {2131233287, 2131233288},
                        {2131233289, 2131233290, 2131233291},
                        {2131233293, 2131233294, 2131233295, 2131233296, 2131233298, 2131233299, 2131233300, 2131233301,
                        2131233302, 2131233303, 2131233304, 2131233247, 2131233248, 2131233249},
                        {2131233295, 2131233296, 2131233297}, {2131233298, 2131233299, 2131233300, 2131233301},
                        {2131233302, 2131233303, 2131233304}, {2131233247, 2131233248, 2131233249},
                        {2131233250, 2131233251, 2131233252, 2131233253, 2131233254, 2131233255}, {0, 2131233257, 0},
                        {2131233257, 2131233257}, {0, 0}, {2131233324}, {0}, {0, 0, 0, 0}, {0}};
                // Border ids, one row per frame like the back table. The chosen id is decoded as
                // the mask below.
                int[][] themeFrameArray = {{2131233331, 2131233332, 2131233307, 2131233403, 2131233350, 2131233349, 2131233352,
                        2131233351, 2131233358, 2131233357, 2131233356, 2131233359, 2131233360, 2131233361, 2131233362,
                        2131233363, 2131233364, 2131233365, 2131233366},
                        {2131233350, 2131233349, 2131233352, 2131233351}, {2131233358, 2131233357, 2131233356},
                        {2131233359, 2131233360}, {2131233361, 2131233362, 2131233363},
                        {2131233365, 2131233366, 2131233367, 2131233368, 2131233370, 2131233371, 2131233372, 2131233373,
                        2131233374, 2131233375, 2131233376, 2131233308, 2131233309, 2131233310},
                        {2131233367, 2131233368, 2131233369}, {2131233370, 2131233371, 2131233372, 2131233373},
                        {2131233374, 2131233375, 2131233376}, {2131233308, 2131233309, 2131233310},
                        {2131233311, 2131233312, 2131233313, 2131233314, 2131233315, 2131233316},
                        {2131233317, 2131233318, 2131233319, 2131233320, 2131233321, 2131233322, 2131233323},
                        {2131233321, 2131233321}, {2131233322, 2131233323}, {2131233324}, {2131233325},
                        {2131233326, 2131233326, 2131233326, 2131233327, 2131233328, 2131233329, 2131233330, 2131233333,
                        2131233333, 2131233333}, {2131234644}};
                // Frame numbers are 1-based; frames 12 to 14 share the resources of frame 12
                frameIndex--;
                // After the decrement, Frame3 with themeFrame 1 reads row 2, column 1 of both
                // tables, and X_Panel4 reads row 17.
                if (frameIndex == 11) {
                    idBack = themeFrameBackArray[frameIndex][themeFrame];
                    idBorder = themeFrameArray[frameIndex][this.whichPhoto];
                } else if (frameIndex == 12) {
                    idBack = themeFrameBackArray[11][themeFrame];
                    idBorder = themeFrameArray[11][this.whichPhoto];
                } else if (frameIndex == 13) {
                    idBack = themeFrameBackArray[11][themeFrame];
                    idBorder = themeFrameArray[11][this.whichPhoto];
                } else if (frameIndex == 14) {
                    // Row 14 has a single back entry and a single border entry, so column 0 is
                    // used whatever themeFrame is.
                    idBack = themeFrameBackArray[frameIndex][0];
                    idBorder = themeFrameArray[frameIndex][0];
                } else if (frameIndex == 16) {
                    // Row 16 pairs a back image from the themeFrame column with a border chosen by
                    // whichPhoto.
                    idBack = themeFrameBackArray[16][themeFrame];
                    idBorder = themeFrameArray[16][this.whichPhoto];
                } else {
                    // All other rows take both ids from the themeFrame column.
                    idBack = themeFrameBackArray[frameIndex][themeFrame];
                    idBorder = themeFrameArray[frameIndex][themeFrame];
                }
            } else {
                // Three parallel resource arrays: a name at position i selects the back and the
                // border at the same i. No match leaves both ids at 0, and a mask that fails to
                // decode ends the activity below.
                TypedArray ta = getResources().obtainTypedArray(R.array.frame_back_array);
                int freeFrameBackCount = ta.length();
                int[] freeFrameBackArray = new int[freeFrameBackCount];
                for (int i = 0; i < freeFrameBackArray.length; i++) {
                    freeFrameBackArray[i] = ta.getResourceId(i, 0);
                }
                // A TypedArray must be recycled after reading, so the ids are copied out first.
                ta.recycle();
                TypedArray ta2 = getResources().obtainTypedArray(R.array.frame_array);
                int freeFrameCount = ta2.length();
                int[] freeFrameArray = new int[freeFrameCount];
                for (int i = 0; i < freeFrameArray.length; i++) {
                    freeFrameArray[i] = ta2.getResourceId(i, 0);
                }
                ta2.recycle();
                String[] freeFrameName = getResources().getStringArray(R.array.frame_name_array);
                for (int i = 0; i < freeFrameName.length; i++) {
                    if (TextUtils.equals(theFrameName, freeFrameName[i])) {
                        idBack = freeFrameBackArray[i];
                        idBorder = freeFrameArray[i];
                        break;
                    }
                }
            }
            this.bitmapResId = idBorder;
            this.maskBitmap = BitmapFactory.decodeResource(getResources(), idBorder);
            if (this.maskBitmap == null) {
                finish();
                return;
            }
            // Unlike the mask, a back image that fails to decode does not stop the activity.
            this.backBitmap = BitmapFactory.decodeResource(getResources(), idBack);
            frameCropBackView.setImageBitmap(this.backBitmap);
        }
        this.maskView = (MaskView) findViewById(R.id.sur_view);
        this.surfaceView = (MySurfaceView) findViewById(R.id.temp_surface_view);
        // The mask view shows the same mask that completion uses for cutting. The relayout and
        // redraw let it pick up the new bitmap size.
        this.maskView.setMaskBitmap(this.maskBitmap);
        this.maskView.requestLayout();
        this.maskView.invalidate();
        TextView completeText = (TextView) findViewById(R.id.complete);
        completeText.setOnClickListener(this.clickListener);
        TextView changeScreenText = (TextView) findViewById(R.id.change_screen);
        changeScreenText.setOnClickListener(this.clickListener);
        View mButtonExitSel = findViewById(R.id.mButtonExitSel);
        mButtonExitSel.setOnClickListener(this.clickListener);
        // Loads the initial image into the surface view. This runs before photoLauncher is
        // assigned, so it must not start the picker.
        onPhotosSelected(this.selectedPaths, this.selectedUris);
        this.surfaceView.setDrawingCacheEnabled(true);
        this.surfaceView.setModifyMySurfaceViewListener(new NewCropPhotoActivity$NoOpSurfaceListener());
        // Registration has to happen in onCreate, before the activity is started. The callback
        // wraps the picked Uri in a one-item list.
        this.photoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // A null result (nothing picked) changes nothing.
            if (uri != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);
                // The empty path list keeps widgetInfo.photoPath, and reset follows once the new
                // image is set on the surface view.
                onPhotosSelected(new ArrayList<>(), uris);
                this.surfaceView.reset();
            }
        });
        // Opens the picker at once, which is only possible after the registration above. A
        // recreated activity still has the first picker open.
        if (intent.getBooleanExtra("extra_change_photo", false) && savedInstanceState == null) {
            launchPicker();
        }
    }

    /**
     * Scales the source into a maskWidth x maskHeight area of a source-sized canvas. It then draws
     * the mask stretched over the whole canvas with DST_OUT, which clears the photo wherever the
     * mask is opaque. The source is recycled, so callers must use only the returned bitmap. A null
     * source, or a null or recycled mask, returns the source untouched and not recycled.
     */
    public static Bitmap cropAndTailor(Bitmap sourceBitmap, Bitmap maskBitmap, int maskWidth, int maskHeight) {
        Rect dstRect = new Rect(0, 0, maskWidth, maskHeight);
        if (sourceBitmap != null && maskBitmap != null && !maskBitmap.isRecycled()) {
            int sourceWidth = sourceBitmap.getWidth();
            int sourceHeight = sourceBitmap.getHeight();
            Bitmap targetBitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);
            Paint paint = new Paint();
            int maskWidth2 = maskBitmap.getWidth();
            int maskHeight2 = maskBitmap.getHeight();
            Rect srcRect = new Rect(0, 0, sourceWidth, sourceHeight);
            canvas.drawBitmap(sourceBitmap, srcRect, dstRect, paint);
            Rect rectM = new Rect(0, 0, maskWidth2, maskHeight2);
            Rect rectN = new Rect(0, 0, sourceWidth, sourceHeight);
            // The alpha flag lets the cleared pixels stay transparent.
            targetBitmap.setHasAlpha(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(maskBitmap, rectM, rectN, paint);
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
            return targetBitmap;
        }
        return sourceBitmap;
    }
}
