/*
 * Opens a crop screen for the first image Uri in the intent's "is_select_images_uri" list, paired
 * with a mask bitmap decoded from the file path in "mask_file". If either the Uri or the decoded
 * mask is missing, the activity finishes at once. Otherwise a ComposeView hosting CropScreen,
 * built from the Uri, the mask and this activity, becomes the content view.
 */
package com.welrovan.photocrop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import java.util.Objects;

import java.util.ArrayList;

import unnamed.CollectionUtilsKt;
import unnamed.CropScreen;
import kotlin.Result.Failure;

public final class PhotoCropActivity extends ComponentActivity {
    public static final int defaultIndex = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("is_select_images_uri");
        // A missing list gives a null Uri, and the check below then ends the activity.
        Uri uri = parcelableArrayListExtra != null ? (Uri) CollectionUtilsKt.first(parcelableArrayListExtra) : null;
        String stringExtra = getIntent().getStringExtra("mask_file");
        Bitmap bitmap = null;
        if (stringExtra != null) {
            Object decoded;
            try {
                decoded = BitmapFactory.decodeFile(stringExtra);
            } catch (final Throwable e) {
                // Any throwable from decoding is wrapped in a Result failure rather than escaping
                // onCreate; decodeFile itself returns null for an undecodable file, which also
                // ends in a null mask.
                decoded = new Failure(e);
            }
            // A failed decode leaves the mask unset
            if (decoded instanceof Failure) {
                decoded = null;
            }
            bitmap = (Bitmap) decoded;
        }
        if (uri == null || bitmap == null) {
            Objects.toString(uri);
            finish();
            return;
        }
        bitmap.getWidth();
        bitmap.getHeight();
        uri.toString();
        // setContent of activity-compose: a ComposeView holding the screen becomes the content view.
        ComposeView composeView = new ComposeView(this);
        composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(867942245, true, new CropScreen(uri, bitmap, this, 1)));
        setContentView(composeView);
    }
}
