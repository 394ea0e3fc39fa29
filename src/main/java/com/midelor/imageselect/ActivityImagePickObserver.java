/*
 * Receiver of picked images, either one Uri or a list.
 */
package com.midelor.imageselect;

import android.net.Uri;

import java.util.List;

public interface ActivityImagePickObserver {

  void onImagePicked(Uri uri);

  void onImagesPicked(List<Uri> uris);
}
