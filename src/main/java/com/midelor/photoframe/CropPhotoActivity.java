/*
 * Lets the user position a photo on a surface view, crops it through a mask and, when a frame
 * image exists, lays the frame over it before saving. onCreate takes the mask from a file extra or
 * from a frame type, whose resource ids come from fixed tables or named resource arrays, then
 * loads the first selected image into photoSurface. One click listener serves change, save and
 * cancel; save cuts a centered mask-sized piece from the surface bitmap, masks it with cutOutMask,
 * writes the result, updates the stored widget info and broadcasts it within the app. onCreate
 * finishes early when no mask decodes, since later steps read maskBitmap.
 */
package com.midelor.photoframe;

import com.calvofen.launcher.R;

import android.content.Context;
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
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.imageselect.ImagePickHelper;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.photoframe.util.IconNormalizer;
import com.midelor.photoframe.util.MySurfaceView;
import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.util.CollectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeActivityHelper;

public class CropPhotoActivity extends AppCompatActivity implements ActivityImagePickObservable {
    public MySurfaceView photoSurface;
    /**
     * Paths and Uris of the images chosen before this screen opened, read from the launching
     * intent; the Uri list is what the save broadcast forwards for most frame types.
     */
    public ArrayList selectedPaths;
    public ArrayList selectedUris;
    /**
     * Gains the file Uri of the cache PNG whenever a save writes it; only frames 12, 14, 17, 21,
     * 25 and 26 broadcast this list.
     */
    public ArrayList croppedUris;
    public String frameType = "";
    public String maskFile = "";
    public PhotoWidgetFactory widgetFactory;
    public PhotoWidgetInfo widgetInfo;
    /**
     * Column into a mask row during the table lookup, from the which_photo extra with default 0.
     */
    public int whichPhoto;
    public int widgetId;
    public String backFile = "";
    /**
     * Number parsed from a frame type such as Frame12, giving 12; stays 0 when the type lacks the
     * Frame prefix or when the mask comes from a file.
     */
    public int frameNumber;
    public IconNormalizer iconNormalizer;
    /**
     * Frame and mask drawable ids chosen in onCreate; frameResId stays 0 when the mask comes from
     * a file, so save falls back to backFile for the frame.
     */
    public int frameResId;
    public int maskResId;
    public Bitmap maskBitmap;
    public Bitmap frameBitmap;
    public Bitmap resultBitmap;
    public Bitmap croppedBitmap;
    public MaskView maskView;
    public Uri imageUri;

    /**
     * Returns {frameId, maskId} for the mask name equal to frameType, treating the three resource
     * arrays as parallel lists so the name's position indexes both id arrays; with no match both
     * entries stay 0. The frame and mask arrays need an entry at the matched position, or the read
     * throws.
     */
    public static int[] resolveFrameResources(Context context, String frameType) {
        int[] ids = new int[2];

        // Load frame images resources
        TypedArray frameArray = context.getResources().obtainTypedArray(R.array.frame_images);
        int frameCount = frameArray.length();
        int[] frameResources = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            frameResources[i] = frameArray.getResourceId(i, 0);
        }
        frameArray.recycle();

        // Load mask photos resources
        TypedArray maskArray = context.getResources().obtainTypedArray(R.array.mask_photos);
        int maskCount = maskArray.length();
        int[] maskDrawables = new int[maskCount];
        for (int i = 0; i < maskCount; i++) {
            maskDrawables[i] = maskArray.getResourceId(i, 0);
        }
        maskArray.recycle();

        // Load mask photos names
        String[] maskNames = context.getResources().getStringArray(R.array.mask_photos_name);
        for (int i = 0; i < maskNames.length; i++) {
            if (TextUtils.equals(frameType, maskNames[i])) {
                ids[0] = frameResources[i];
                ids[1] = maskDrawables[i];
                // If a name repeats, the first match wins.
                break;
            }
        }
        return ids;
    }

    /**
     * Shared by the change, save and cancel buttons: change opens the picker and returns without
     * finishing, save runs the pipeline below and then finishes, and any other view only finishes.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.photoFrameChange) {
                ImagePickHelper.launchPicker(CropPhotoActivity.this, new CropPhotoActivity$ImagePickObserver(CropPhotoActivity.this));
                return;
            } else if (v.getId() == R.id.photoFrameSave) {
                try {
                    croppedBitmap = photoSurface.getSurfaceViewBitmap();
                    if (croppedBitmap == null) {
                        // Returning here skips finish(), so the screen stays open when the surface
                        // yields no bitmap.
                        return;
                    }

                    // Takes a mask-sized piece centered in the surface bitmap, e.g. a 1080x1200
                    // surface and an 800x800 mask give x 140, y 200; a surface smaller than the
                    // mask makes createBitmap throw, which the outer catch logs before finish().
                    Bitmap croppedImage = Bitmap.createBitmap(croppedBitmap, (croppedBitmap.getWidth() - maskBitmap.getWidth()) / 2, (croppedBitmap.getHeight() - maskBitmap.getHeight()) / 2, maskBitmap.getWidth(), maskBitmap.getHeight());
                    // cutOutMask recycles croppedImage, so only its return value is used from here
                    // on.
                    croppedBitmap = cutOutMask(croppedImage, maskBitmap, new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()));

                    // A frame resource takes priority over backFile; with neither, the frameless
                    // branch runs unless frameBitmap was set earlier.
                    if (frameResId > 0) {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), frameResId);
                    } else if (!TextUtils.isEmpty(backFile)) {
                        frameBitmap = BitmapFactory.decodeFile(backFile);
                    }
                    if (frameBitmap != null) {
                        // The result is frame-sized, with the masked photo drawn at the top-left
                        // and the frame over it, so the frame's opaque parts cover the photo.
                        resultBitmap = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas tmp = new Canvas(resultBitmap);
                        tmp.drawBitmap(croppedBitmap, new Matrix(), null);
                        tmp.drawBitmap(frameBitmap, new Matrix(), null);
                    } else {
                        // Except for frame 16, the photo is scaled so its longer side fits
                        // iconNormalizer.maxSize, then 10 px come off each side: with maxSize 192
                        // and an 800x600 bitmap the scale is 0.24, giving 192x144 and then
                        // 182x134.
                        if (frameNumber != 16) {
                            int a = iconNormalizer.maxSize;
                            float scaleMinus = 10;
                            float scale = Math.min(((float) a / croppedBitmap.getWidth()), ((float) a / croppedBitmap.getHeight()));
                            croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, (int) (croppedBitmap.getWidth() * scale) - (int) scaleMinus, (int) (croppedBitmap.getHeight() * scale) - (int) scaleMinus, true);
                        }

                        Rect[] iconBounds = iconNormalizer.getBounds(croppedBitmap);
                        Rect left = iconBounds[0];
                        // After that scaling scaleDown is above 1, so bounds are divided only for
                        // frame 16 with a bitmap larger than maxSize: maxSize 192 and a 384-pixel
                        // side give 0.5, doubling every coordinate.
                        float scaleDown = (float) iconNormalizer.maxSize / Math.max(croppedBitmap.getWidth(), croppedBitmap.getHeight());
                        if (scaleDown < 1f) {
                            left.left /= scaleDown; left.top /= scaleDown;
                            left.right /= scaleDown; left.bottom /= scaleDown;
                        }

                        // Right and bottom are incremented before use, so both the source rect and
                        // the result size include the last bounded column and row, e.g. bounds
                        // 10..99 give a 90-pixel width.
                        int srcLeft = left.left;
                        int srcTop = left.top;
                        int srcRight = ++left.right;
                        int srcBottom = ++left.bottom;

                        // Copies only the bounded area of the photo into a bitmap of exactly that
                        // size.
                        resultBitmap = Bitmap.createBitmap(left.width(), left.height(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(resultBitmap);
                        Rect dst = new Rect(0, 0, left.width(), left.height());
                        Rect src = new Rect(srcLeft, srcTop, srcRight, srcBottom);
                        canvas.drawBitmap(croppedBitmap, src, dst, null);
                    }

                    // The name is fixed, so each save overwrites the same cache file.
                    File cropPhoto = new File(getExternalCacheDir(), "four_bitmap.png");
                    try {
                        // An IOException is only logged. The Uri is added only when the file was
                        // written, and the save goes on.
                        FileOutputStream out = new FileOutputStream(cropPhoto);
                        boolean written = resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        if (written) {
                            croppedUris.add(Uri.fromFile(cropPhoto));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The widget info and the broadcast carry this second copy's path, not the
                    // cache file.
                    String path = FileUtil.saveBitmap(CropPhotoActivity.this, resultBitmap);

                    resultBitmap.getWidth();
                    resultBitmap.getHeight();

                    // With stored widget info, the new path replaces the first stored one, whose
                    // file is deleted first, or becomes the first entry; the info is then written
                    // back through the factory.
                    if (widgetInfo != null) {
                        ArrayList files = widgetInfo.photoFilePaths;
                        if (files.size() > 0) {
                            deleteFile((String) files.get(0));
                            files.set(0, path);
                        } else {
                            files.add(path);
                        }
                        widgetInfo.photoFilePaths = files;
                        widgetFactory.updatePhotoWidgetInfo(widgetInfo);
                    }

                    Intent intent = new Intent("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                    intent.putExtra("photo_file_path", path);
                    intent.putExtra("type_frame", frameType);
                    // Frames 12, 14, 17, 21, 25 and 26 send the cached cropped Uris under both
                    // keys; every other frame number, including 0 when the mask comes from a file,
                    // sends the Uris given at launch.
                    if (!(frameNumber == 12 || frameNumber == 14 || frameNumber == 17 || frameNumber == 21 || frameNumber == 25 || frameNumber == 26)) {
                        intent.putParcelableArrayListExtra("selected_photo_file_path", selectedUris);
                    } else {
                        intent.putParcelableArrayListExtra("selected_crop_photo_path", croppedUris);
                        intent.putParcelableArrayListExtra("selected_photo_file_path", croppedUris);
                    }
                    // Setting the package limits delivery to receivers in this app.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached after save and for cancel; change returned earlier, as did a null surface
            // bitmap inside the try.
            finish();
        }
    };

    /**
     * Sets up one of two modes before the views are wired. With a maskFile extra the mask comes
     * from that file and backFile is shown behind it; otherwise the frame type, from the intent or
     * stored widget info, selects a frame and mask resource pair. In both modes a mask that fails
     * to decode ends the activity before applyPickedImages, which reads maskBitmap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivityHelper.applyTheme(this);

        // Registers for picker results before content is set; onDestroy unregisters.
        ImagePickHelper.register(this, this);
        setContentView(R.layout.activity_crop_photo);
        iconNormalizer = IconNormalizer.getInstance(this);
        Intent intent = getIntent();
        selectedPaths = intent.getStringArrayListExtra("is_select_images");
        selectedUris = intent.getParcelableArrayListExtra("is_select_images_uri");
        backFile = intent.getStringExtra("back_file");
        maskFile = intent.getStringExtra("maskFile");
        // Starts empty on each creation and fills only during save.
        croppedUris = new ArrayList<>();

        if (!TextUtils.isEmpty(maskFile)) {
            maskBitmap = BitmapFactory.decodeFile(maskFile);
            if (maskBitmap == null) {
                finish();
                return;
            }
            if (!TextUtils.isEmpty(backFile)) {
                ImageView imageView = findViewById(R.id.mask_photo_iv);
                imageView.setImageBitmap(BitmapFactory.decodeFile(backFile));
            }
        } else {
            frameType = intent.getStringExtra("type_frame");
            if (!TextUtils.isEmpty(frameType) && frameType.startsWith("Frame")) {
                // Frame12, for example, yields 12.
                frameNumber = Integer.parseInt(frameType.replace("Frame", ""));
            }
            String f2Photo = intent.getStringExtra("f2_photo");
            whichPhoto = intent.getIntExtra("which_photo", 0);
            // theme_frame defaults to -1, which selects the name-based lookup instead of the
            // tables.
            int indexF = intent.getIntExtra("theme_frame", -1);

            widgetId = intent.getIntExtra("widget_id", 0);
            widgetFactory = new PhotoWidgetFactory(this);
            widgetInfo = widgetFactory.getPhotoWidgetInfo(widgetId);
            // Without stored info and without a frame type there is nothing to pick a frame from.
            if (widgetInfo == null && TextUtils.isEmpty(frameType)) {
                finish();
                return;
            }
            // A nonzero widget id with stored info makes the stored frame type override the extra.
            frameType = widgetId != 0 && widgetInfo != null ? widgetInfo.frameType : frameType;
            int[] ids;
            // Table path: the row comes from the number in frameType, defaulting to 15 when it
            // isn't numeric and set to 18 for X_Panel4, and is then lowered by one; indexF picks
            // the frame column and, for several rows, whichPhoto picks the mask column.
            if (indexF > -1) {
                int index = 15;
                try {
                    index = Integer.parseInt(frameType.replace("Frame", ""));
                } catch (NumberFormatException e) {
                }
                if (frameType.equals("X_Panel4")) {
                    index = 18;
                }
                ids = new int[2];
                int[][] resource = {
                        {2131233264, 2131233265, 2131233306, 2131233402, 2131233278, 2131233277, 2131233280, 2131233279, 2131233286, 2131233285, 2131233284, 2131233287, 2131233288, 2131233289, 2131233290, 2131233291, 2131233292},
                        {2131233278, 2131233277, 2131233280, 2131233279},
                        {2131233286, 2131233285, 2131233284},
                        {2131233287, 2131233288},
                        {2131233289, 2131233290, 2131233291},
                        {2131233293, 2131233294, 2131233295, 2131233296, 2131233298, 2131233299, 2131233300, 2131233301, 2131233302, 2131233303, 2131233304, 2131233247, 2131233248, 2131233249},
                        {2131233295, 2131233296, 2131233297},
                        {2131233298, 2131233299, 2131233300, 2131233301},
                        {2131233302, 2131233303, 2131233304},
                        {2131233247, 2131233248, 2131233249},
                        {2131233250, 2131233251, 2131233252, 2131233253, 2131233254, 2131233255},
                        {0, 2131233257, 0},
                        {2131233257, 2131233257},
                        {0, 0},
                        {2131233324},
                        {0},
                        {0, 0, 0, 0},
                        {0},
                        {0},
                        {0},
                        {0, 0, 0, 0},
                        {0},
                        {0},
                        {0},
                        {0, 0},
                        {0, 0, 0},
                        {2131233274},
                        {2131233275},
                        {2131233276},
                        {2131233281},
                        {0},
                        {0},
                        {0},
                        {0},
                        {2131233282},
                        {2131233283},
                        {0},
                };
                int[][] maskPhotos = {
                        {2131233331, 2131233332, 2131233307, 2131233403, 2131233350, 2131233349, 2131233352, 2131233351, 2131233358, 2131233357, 2131233356, 2131233359, 2131233360, 2131233361, 2131233362, 2131233363, 2131233364, 2131233365, 2131233366},
                        {2131233350, 2131233349, 2131233352, 2131233351},
                        {2131233358, 2131233357, 2131233356},
                        {2131233359, 2131233360},
                        {2131233361, 2131233362, 2131233363},
                        {2131233365, 2131233366, 2131233367, 2131233368, 2131233370, 2131233371, 2131233372, 2131233373, 2131233374, 2131233375, 2131233376, 2131233308, 2131233309, 2131233310},
                        {2131233367, 2131233368, 2131233369},
                        {2131233370, 2131233371, 2131233372, 2131233373},
                        {2131233374, 2131233375, 2131233376},
                        {2131233308, 2131233309, 2131233310},
                        {2131233311, 2131233312, 2131233313, 2131233314, 2131233315, 2131233316},
                        {2131233317, 2131233318, 2131233319, 2131233320, 2131233321, 2131233322, 2131233323},
                        {2131233321, 2131233321},
                        {2131233322, 2131233323},
                        {2131233324},
                        {2131233325},
                        {2131233326, 2131233326, 2131233326, 2131233327, 2131233328, 2131233329, 2131233330, 2131233333, 2131233333, 2131233333},
                        {2131233334},
                        {2131233334},
                        {2131233334},
                        {2131233334, 2131233334, 2131233335, 2131233334, 2131233334, 2131233334, 2131233334, 2131233336, 2131233334, 2131233334, 2131233334, 2131233337, 2131233334, 2131233334, 2131233334, 2131233338},
                        {2131233339},
                        {2131233324},
                        {2131233340},
                        {2131233341, 2131233342},
                        {2131233343, 2131233344, 2131233345},
                        {2131233346},
                        {2131233347},
                        {2131233348},
                        {2131233353},
                        {2131233324},
                        {2131233324},
                        {2131233324},
                        {2131233324},
                        {2131233354},
                        {2131233355},
                        {2131234644}
                };
                // index is converted to a zero-based row before the checks below
                if (--index == 11) {
                    // Worked cases: Frame5 becomes row 4 and reaches the final branch, reading
                    // column indexF of both rows; a non-numeric type becomes row 14 and uses
                    // column 0; X_Panel4 becomes row 17. Rows 12 and 13 reuse row 11.
                    ids[0] = resource[index][indexF];
                    ids[1] = maskPhotos[index][whichPhoto];
                } else if (index == 12) {
                    ids[0] = resource[11][indexF];
                    ids[1] = maskPhotos[11][whichPhoto];
                } else if (index == 13) {
                    ids[0] = resource[11][indexF];
                    ids[1] = maskPhotos[11][whichPhoto];
                } else if (index == 14 || index == 21) {
                    ids[0] = resource[index][0];
                    ids[1] = maskPhotos[index][0];
                } else if (index == 16) {
                    ids[0] = resource[16][indexF];
                    ids[1] = maskPhotos[16][whichPhoto];
                } else if (index == 20) {
                    ids[0] = resource[20][indexF];
                    // Row 20 has two mask columns per frame column: indexF 1 with whichPhoto 1
                    // reads mask column 3.
                    ids[1] = maskPhotos[20][indexF * 2 + whichPhoto];
                } else if (index == 23) {
                    // Row 23 takes its frame from row 24 and a fixed mask id.
                    ids[0] = resource[24][0];
                    ids[1] = 2131233340;
                } else if (index == 24) {
                    ids[0] = resource[24][0];
                    ids[1] = maskPhotos[24][whichPhoto];
                } else if (index == 25) {
                    ids[0] = resource[25][0];
                    ids[1] = maskPhotos[25][whichPhoto];
                } else if (index == 26) {
                    // Rows 26 to 29, 34 and 35 use fixed id pairs equal to the single entries of
                    // their table rows.
                    ids[0] = 2131233274;
                    ids[1] = 2131233346;
                } else if (index == 27) {
                    ids[0] = 2131233275;
                    ids[1] = 2131233347;
                } else if (index == 28) {
                    ids[0] = 2131233276;
                    ids[1] = 2131233348;
                } else if (index == 29) {
                    ids[0] = 2131233281;
                    ids[1] = 2131233353;
                } else if (index == 34) {
                    ids[0] = 2131233282;
                    ids[1] = 2131233354;
                } else if (index == 35) {
                    ids[0] = 2131233283;
                    ids[1] = 2131233355;
                } else {
                    // Here indexF must be a valid column in both rows, and the row must exist in
                    // both tables.
                    ids[0] = resource[index][indexF];
                    ids[1] = maskPhotos[index][indexF];
                }
            } else {
                // Name path: frameType is matched against mask_photos_name.
                ids = resolveFrameResources(CropPhotoActivity.this, frameType);
            }
            frameResId = ids[0];
            maskResId = ids[1];

            // Only the mask has to decode here; the frame id is displayed now and decoded again at
            // save.
            maskBitmap = BitmapFactory.decodeResource(getResources(), maskResId);
            if (maskBitmap == null) {
                finish();
                return;
            }

            ImageView imageView = findViewById(R.id.mask_photo_iv);
            imageView.setImageResource(this.frameResId);
            maskView = findViewById(R.id.mask);
            imageView.getTop();
            // The mask view gets the same bitmap that save later uses to size and cut the crop.
            maskView.setMaskBitmap(maskBitmap);
            maskView.requestLayout();
            maskView.invalidate();
        }

        // Both modes reach here; photoSurface must be found before applyPickedImages sets its Uri.
        photoSurface = this.findViewById(R.id.relative_photo);

        TextView photoFrameSave = this.findViewById(R.id.photoFrameSave);
        photoFrameSave.setOnClickListener(clickListener);

        TextView photoFrameCancel = this.findViewById(R.id.photoFrameCancel);
        // Cancel shares the listener, whose last branch simply finishes.
        photoFrameCancel.setOnClickListener(clickListener);

        findViewById(R.id.photoFrameChange).setOnClickListener(clickListener);

        // Shows the first launch image, preferring the Uri list over the paths.
        applyPickedImages(selectedPaths, selectedUris);
        photoSurface.setDrawingCacheEnabled(true);

        photoSurface.setModifyMySurfaceViewListener(new CropPhotoActivity$NoOpSurfaceListener());
        // extra_change_photo opens the picker right away, with results going through
        // CropPhotoActivity$ImagePickObserver.
        if (intent.getBooleanExtra("extra_change_photo", false)) {
            ImagePickHelper.launchPicker(this, new CropPhotoActivity$ImagePickObserver(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImagePickHelper.unregister(this);
    }

    /**
     * Launches the picker with the given observer rather than storing it.
     */
    @Override
    public void setImagePickObserver(ActivityImagePickObserver o) {
        ImagePickHelper.launchPicker(this, o);
    }

    /**
     * Both picker callbacks pass their results on to ImagePickHelper for dispatch.
     */
    @Override
    public void onImagePicked(Uri uri) {
        ImagePickHelper.dispatchImagePicked(this, uri);
    }

    @Override
    public void onImagesPicked(List uris) {
        ImagePickHelper.dispatchImagesPicked(this, uris);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 230419 is applied, with paths from select_result and Uris
        // from select_result_uri.
        if (requestCode == 230419 && resultCode == RESULT_OK) {
            applyPickedImages(
                    data.getStringArrayListExtra("select_result"),
                    data.getParcelableArrayListExtra("select_result_uri")
            );
        }
    }

    /**
     * Takes the first path as a file Uri, then lets the first Uri override it, so a Uri list wins
     * when both are given; with both empty, imageUri keeps its previous value. Widget info gets
     * the first path and the chosen Uri in memory until save passes widgetInfo to
     * updatePhotoWidgetInfo.
     */
    public void applyPickedImages(ArrayList stringPaths, ArrayList<Uri> uris) {
        if (CollectionUtils.isNotEmpty(stringPaths)) {
            imageUri = Uri.fromFile(new File((String) stringPaths.get(0)));
        }
        if (CollectionUtils.isNotEmpty(uris)) {
            imageUri = uris.get(0);
        }
        maskBitmap.getWidth();
        maskBitmap.getHeight();
        photoSurface.setImageUri(imageUri);
        if (widgetInfo != null) {
            if (stringPaths != null && !stringPaths.isEmpty()) {
                widgetInfo.photoPath = (String) stringPaths.get(0);
            }
            widgetInfo.photoUri = imageUri;
        }
    }

    /**
     * Returns a new ARGB bitmap the size of bgBite: bgBite is drawn into rvDst, then the mask,
     * stretched over the whole bitmap, is drawn with DST_OUT, which scales the background by one
     * minus the mask's alpha, so opaque mask pixels turn transparent. bgBite is recycled
     * afterwards; if bgBite or maskBite is null, or the mask is recycled, bgBite is returned
     * unrecycled.
     */
    public static Bitmap cutOutMask(Bitmap bgBite, Bitmap maskBite, Rect rvDst) {
        if (bgBite == null || maskBite == null || maskBite.isRecycled()) {
            return bgBite;
        }
        int bgWidth = bgBite.getWidth();
        int bgHeight = bgBite.getHeight();
        Bitmap cutOutBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cutOutBitmap);
        Paint xferPaint = new Paint();
        int maskWidth = maskBite.getWidth();
        int maskHeight = maskBite.getHeight();
        //draw background
        canvas.drawBitmap(bgBite, new Rect(0, 0, bgWidth, bgHeight), rvDst, xferPaint);

        //cut out
        Rect rectSrc = new Rect(0, 0, maskWidth, maskHeight);
        Rect rectDst = new Rect(0, 0, bgWidth, bgHeight);
        cutOutBitmap.setHasAlpha(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(maskBite, rectSrc, rectDst, xferPaint);
        if (!bgBite.isRecycled()) {
            bgBite.recycle();
        }
        return cutOutBitmap;
    }
}
