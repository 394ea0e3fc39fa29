/*
 * Builds the photo-crop UI as a classic view tree hosted in Compose. invoke passes create to
 * AndroidView at full size, and create decodes the picked photo into a CropImageView whose frame
 * is locked to the mask's aspect ratio, with a cancel and done bar below. Both buttons end in
 * onResult. Done writes the crop as a PNG in the cache directory and returns that file's uri; a
 * write failure returns a cancel instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * PhotoCropActivity's compose content: the picked photo in a crop frame shaped like the mask, with cancel
 * and done, showing the crop view through AndroidView; onResult ends the activity with the result.
 */
public final class CropScreen implements Function2<Composer, Integer, Unit> {
    final Uri uri;
    final Bitmap mask;
    final Activity activity;
    final int kind;

    public CropScreen(Uri uri, Bitmap mask, Activity activity, int kind) {
        this.uri = uri;
        this.mask = mask;
        this.activity = activity;
        this.kind = kind;
    }

    private void onResult(Uri uri) {
        // A non-null uri returns RESULT_OK with the uri as an extra, and null returns
        // RESULT_CANCELED. The activity finishes in both cases.
        if (uri != null) {
            activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("selected_crop_photo_path", uri));
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }

    private LinearLayout create(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        CropImageView cropView = new CropImageView(context);
        // A failure to open or decode is only printed and the view is still built;
        // try-with-resources closes the stream either way.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            cropView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cropView.setFixedAspectRatio(true);
        // The frame ratio comes from the mask size; for example, a 200x300 mask gives a 2:3 crop
        // frame.
        cropView.setAspectRatio(mask.getWidth(), mask.getHeight());
        // Height 0 with weight 1 gives the crop view all the vertical space left after the button
        // bar.
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        // The platform ids button2 and button1 mark cancel and done as the negative and positive
        // buttons.
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> onResult(null));
        Button done = new Button(context);
        done.setId(android.R.id.button1);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            // The millisecond timestamp gives each crop its own file name in the app cache.
            File file = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                cropView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
                onResult(Uri.fromFile(file));
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while writing ends the activity with RESULT_CANCELED instead of
                // leaving it open.
                onResult(null);
            }
        });
        // Equal weights with width 0 split the bar width evenly between cancel and done.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        return root;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Generated skip check: when the low two bits of changed are 2 and the composer allows
        // skipping, the existing view is kept and the group is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Function1<Context, LinearLayout> factory = this::create;
            // The trailing 0 is the changed mask. The 4 sets bit 2 of the default mask, so
            // AndroidView uses its default update in place of the null third argument.
            AndroidView_androidKt.AndroidView(factory, SizeKt.fillMaxSize(Modifier.Companion, 1f), null, composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
