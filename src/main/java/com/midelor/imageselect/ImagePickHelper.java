/*
 * Static helpers that link an image-picker host to activity result launchers through the shared
 * pickStructs map. register creates the host's ImagePickStruct and launchers, launchPicker starts
 * a single-image pick and records the observer, the dispatch methods hand results to that
 * observer, and unregister releases the launchers and drops the entry. Each lookup is by host, so
 * calls for a host that was never registered, or was already unregistered, do nothing.
 */
package com.midelor.imageselect;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.util.Utilities;

import java.util.HashMap;
import java.util.List;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

public abstract class ImagePickHelper {

  public static void register(ActivityImagePickObservable pickable, AppCompatActivity activity) {
    try {
      ImagePickStruct imagePickStruct = new ImagePickStruct();
      // The entry goes in before any launcher is registered, so if registration throws the host
      // keeps a struct with null launchers and launchPicker then returns early.
      ActivityImagePickObservable.pickStructs.put(pickable, imagePickStruct);
      // AndroidX allows registering only before the activity reaches STARTED; a later call throws,
      // and the catch below swallows it.
      imagePickStruct.pickLauncher =
          activity.registerForActivityResult(
              new ActivityResultContracts.PickVisualMedia(),
              new ActivityImagePickObservable$SingleImageCallback(pickable));
      // The multi-image launcher is created only when Utilities.featureFlagN is set.
      if (Utilities.featureFlagN) {
        imagePickStruct.multiPickLauncher =
            activity.registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(), new ActivityImagePickObservable$MultipleImagesCallback(pickable));
      }
    } catch (Exception ignore) {
    }
  }

  public static void dispatchImagePicked(ActivityImagePickObservable pickable, Uri uri) {
    ImagePickStruct imagePickStruct = ActivityImagePickObservable.pickStructs.get(pickable);
    // A result that arrives while no observer is set is dropped.
    if (imagePickStruct != null && imagePickStruct.observer != null) {
      imagePickStruct.observer.onImagePicked(uri);
    }
  }

  public static void dispatchImagesPicked(ActivityImagePickObservable pickable, List<Uri> uris) {
    ImagePickStruct imagePickStruct = ActivityImagePickObservable.pickStructs.get(pickable);
    if (imagePickStruct != null && imagePickStruct.observer != null) {
      imagePickStruct.observer.onImagesPicked(uris);
    }
  }

  public static void launchPicker(ActivityImagePickObservable pickable,
      ActivityImagePickObserver observer) {
    ImagePickStruct imagePickStruct = ActivityImagePickObservable.pickStructs.get(pickable);
    // With the flag off nothing is launched, even though the single-image launcher was registered.
    if (!Utilities.featureFlagN) {
      return;
    }
    if (imagePickStruct == null || imagePickStruct.pickLauncher == null) {
      return;
    }
    // Images only.
    PickVisualMediaRequest input = new PickVisualMediaRequest.Builder()
        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
    imagePickStruct.pickLauncher.launch(input);
    // The observer is stored after launching; it is read only when a result is later dispatched
    // for this host.
    imagePickStruct.observer = observer;
  }

  public static void unregister(ActivityImagePickObservable pickable) {
    try {
      HashMap<ActivityImagePickObservable, ImagePickStruct> map =
          ActivityImagePickObservable.pickStructs;
      ImagePickStruct imagePickStruct = map.get(pickable);
      if (imagePickStruct != null) {
        // Each launcher is unregistered only if it exists, since registration may have thrown or
        // the multi-image launcher may have been skipped.
        if (imagePickStruct.pickLauncher != null) {
          imagePickStruct.pickLauncher.unregister();
        }
        if (imagePickStruct.multiPickLauncher != null) {
          imagePickStruct.multiPickLauncher.unregister();
        }
        map.remove(pickable);
      }
    } catch (Exception ignore) {
    }
  }
}
