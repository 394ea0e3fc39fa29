/*
 * Per-host picker state: the current observer plus single and multi-image launchers.
 */
package com.midelor.imageselect;

import androidx.activity.result.ActivityResultLauncher;


public class ImagePickStruct {
  public ActivityImagePickObserver observer;
  public ActivityResultLauncher pickLauncher;
  public ActivityResultLauncher multiPickLauncher;
}
