/*
 * Empty implementation of the surface view's modify listener, with no overridden methods.
 */
package com.midelor.photoframe;

import com.midelor.photoframe.util.MySurfaceView;

class NewCropPhotoActivity$NoOpSurfaceListener implements MySurfaceView.ModifyMySurfaceViewListener {
    public NewCropPhotoActivity$NoOpSurfaceListener() {
    }
}
