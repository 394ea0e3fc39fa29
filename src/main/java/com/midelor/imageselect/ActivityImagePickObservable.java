/*
 * Contract for a picker host that receives picked Uris and accepts an observer.
 */
package com.midelor.imageselect;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;

public interface ActivityImagePickObservable {

  void setImagePickObserver(ActivityImagePickObserver observer);

  void onImagePicked(Uri uri);

  void onImagesPicked(List<Uri> uris);

  /**
   * Interface fields are implicitly public static final, so this one unsynchronized map is shared
   * by all implementers, keyed by host.
   */
  HashMap<ActivityImagePickObservable, ImagePickStruct> pickStructs = new HashMap<>();
}
