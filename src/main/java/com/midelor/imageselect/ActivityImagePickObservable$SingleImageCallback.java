/*
 * Forwards the single-image picker's result, a Uri, to its ActivityImagePickObservable's
 * onImagePicked.
 */
package com.midelor.imageselect;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;


/**
 * A raw ActivityResultCallback, so the result arrives as Object and needs the cast below; a result
 * that is not a Uri throws ClassCastException.
 */
class ActivityImagePickObservable$SingleImageCallback implements ActivityResultCallback {
  public final ActivityImagePickObservable observable;

  public ActivityImagePickObservable$SingleImageCallback(ActivityImagePickObservable observable) {
    this.observable = observable;
  }

  @Override
  public final void onActivityResult(Object o) {
    // The cast passes a null result through to onImagePicked unchanged.
    Uri uri = (Uri) o;
    observable.onImagePicked(uri);
  }
}
