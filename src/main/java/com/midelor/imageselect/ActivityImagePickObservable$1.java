package com.midelor.imageselect;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;


class ActivityImagePickObservable$1 implements ActivityResultCallback {
  public final ActivityImagePickObservable observable;

  public ActivityImagePickObservable$1(ActivityImagePickObservable observable) {
    this.observable = observable;
  }

  @Override
  public final void onActivityResult(Object o) {
    // The cast passes a null result through to onImagePicked unchanged.
    Uri uri = (Uri) o;
    observable.onImagePicked(uri);
  }
}
