/*
 * Activity result callback for the multi-image picker that forwards the returned Uri list to the
 * observable it was created for.
 */
package com.midelor.imageselect;

import android.net.Uri;

import java.util.List;
import androidx.activity.result.ActivityResultCallback;


class ActivityImagePickObservable$MultipleImagesCallback implements ActivityResultCallback {
  public final ActivityImagePickObservable observable;

  public ActivityImagePickObservable$MultipleImagesCallback(ActivityImagePickObservable observable) {
    this.observable = observable;
  }

  @Override
  public final void onActivityResult(Object o) {
    // The multi-picker contract yields a list of Uris; any other result type would throw
    // ClassCastException here.
    List<Uri> list = (List<Uri>) o;
    observable.onImagesPicked(list);
  }
}
