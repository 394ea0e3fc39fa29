/*
 * Walks the photo-frame widget flows end to end under Robolectric. The first test goes from the
 * frame chooser, through the photo picker result, to the new crop screen. It checks that the frame
 * and the cropped file are stored per widget id, then builds the widget and opens its tap menu.
 * The second test seeds a stored widget, passes a document pick through the hidden chooser to the
 * older crop screen and saves there. The last two build crop screens for a widget id with no
 * stored record. State passes between screens only through intents and the PhotoWidgetFactory
 * storage, which separate factory instances read alike.
 */
package com.midelor.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameTest {

    @Test
    public void photoChosenInTheFrameChooserIsCroppedAndStoredForTheWidget() throws Exception {
        // A real 40x30 PNG on disk, so the picker result can carry a file URI that the crop screen
        // can decode.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The chooser lists the frames; a tap stores the frame for widget 7 and asks for a photo.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectRahmenActivity.class).putExtra("widget_id", 7);
        SelectRahmenActivity chooser = Robolectric.buildActivity(SelectRahmenActivity.class, start).setup().get();
        RecyclerView grid = chooser.findViewById(R.id.recyclerview);
        // Layout makes the grid create its view holders; without it,
        // findViewHolderForAdapterPosition(0) returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view_4).performClick();
        // A factory of its own still reads the frame the chooser stored, so the record is kept
        // outside any one instance.
        PhotoWidgetFactory factory = new PhotoWidgetFactory(chooser);
        assertEquals("Frame1", factory.getPhotoWidgetInfo(7).frameType);

        ShadowActivity.IntentForResult picker = shadowOf(chooser).getNextStartedActivityForResult();
        assertNotNull(picker);
        // Feeding the photo back as the picker's result is what makes the chooser start the crop
        // screen checked next.
        shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(chooser).getNextStartedActivity();
        assertEquals(NewCropPhotoActivity.class.getName(), crop.getComponent().getClassName());

        // The crop screen shows the photo under the frame's mask; "complete" saves it for the widget.
        NewCropPhotoActivity cropper = Robolectric.buildActivity(NewCropPhotoActivity.class, crop).setup().get();
        // Runs work that the crop screen posted during setup before complete is pressed.
        ShadowLooper.idleMainLooper();
        cropper.findViewById(R.id.complete).performClick();
        assertTrue(cropper.isFinishing());
        PhotoWidgetInfo info = factory.getPhotoWidgetInfo(7);
        assertNotNull(info.photoUri);
        assertEquals(1, info.photoFilePaths.size());
        // Stored paths are relative to the files directory.
        assertTrue(new File(cropper.getFilesDir(), info.photoFilePaths.get(0)).length() > 0);
        // The frame's mask gives the saved crop a usable size.
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(new File(cropper.getFilesDir(), info.photoFilePaths.get(0)).getPath());
        // The source was only 40x30, so a size of at least 100 in each direction must come from
        // the mask. On failure, the message reports the actual size.
        assertTrue(saved.getWidth() + "x" + saved.getHeight(), saved.getWidth() >= 100 && saved.getHeight() >= 100);

        // The widget shows the stored picture; a tap offers to change the frame or the photo, or to resize.
        FrameRahmenWidget widget = new FrameRahmenWidget(cropper, 7);
        assertNotNull(((ImageView) widget.findViewById(R.id.frame_description)).getDrawable());
        widget.findViewById(R.id.job_widget_description).performClick();
        // The tap menu is the latest dialog, and its controller's content view is the list of
        // choices.
        android.widget.ListView items = (android.widget.ListView) ((unnamed.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).controller.contentView;
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("Change frame", items.getAdapter().getItem(0).toString());
        assertEquals("Change photo", items.getAdapter().getItem(1).toString());
    }

    @Test
    public void widgetPhotoChangedThroughTheHiddenPickerIsMaskedAndStored() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo2.png");
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storing widget 9 with Frame2 first lets the later screens find its frame by id.
        PhotoWidgetFactory factory = new PhotoWidgetFactory(RuntimeEnvironment.getApplication());
        PhotoWidgetInfo stored = new PhotoWidgetInfo();
        stored.widgetId = 9;
        stored.frameType = "Frame2";
        factory.saveWidget(stored);

        // The hidden chooser asks the document picker for images and hands the pick to the crop screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectPhotoHideActivity.class).putExtra("widget_id", 9);
        SelectPhotoHideActivity hidden = Robolectric.buildActivity(SelectPhotoHideActivity.class, start).setup().get();
        // The hidden chooser starts the document picker as soon as it is set up, with no tap.
        ShadowActivity.IntentForResult documents = shadowOf(hidden).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, documents.intent.getAction());
        shadowOf(hidden).receiveResult(documents.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(hidden).getNextStartedActivity();
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        // Having handed the pick on, the hidden chooser closes itself.
        assertTrue(hidden.isFinishing());

        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get();
        // Change opens another picker, whose result must replace imageUri before the save.
        cropper.findViewById(R.id.photoFrameChange).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(cropper).getNextStartedActivityForResult();
        shadowOf(cropper).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Uri.fromFile(photo), cropper.imageUri);
        // Runs any work posted after the new photo arrived, before save is pressed.
        ShadowLooper.idleMainLooper();
        cropper.findViewById(R.id.photoFrameSave).performClick();
        assertTrue(cropper.isFinishing());
        PhotoWidgetInfo info = factory.getPhotoWidgetInfo(9);
        assertEquals(1, info.photoFilePaths.size());
        assertTrue(new File(cropper.getFilesDir(), info.photoFilePaths.get(0)).length() > 0);
    }

    @Test
    public void cropScreenForAWidgetNotYetStoredUsesTheFrameTypeItWasGiven() {
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), CropPhotoActivity.class)
                .putExtra("widget_id", 11).putExtra("type_frame", "Frame2");
        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get();

        // No record exists for widget 11, so the frame type can only have come from the type_frame
        // extra.
        assertEquals("Frame2", cropper.frameType);
        assertNotNull(cropper.maskBitmap);
    }

    @Test
    public void cropScreenForARemovedWidgetUsesTheFrameNamePassedIn() {
        // Widget 11 was never stored (or was removed); the frame name from the intent still applies.
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), NewCropPhotoActivity.class)
                .putExtra("widget_id", 11).putExtra("type_frame", "Frame2");
        NewCropPhotoActivity cropper = Robolectric.buildActivity(NewCropPhotoActivity.class, crop).setup().get();
        assertNotNull(cropper.maskBitmap);
        // The screen stays open rather than closing for lack of a stored widget.
        assertFalse(cropper.isFinishing());
    }
}
