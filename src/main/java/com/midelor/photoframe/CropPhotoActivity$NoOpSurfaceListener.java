/*
 * Gives the crop activity an empty listener object to install on its photo surface.
 */
package com.midelor.photoframe;

import com.midelor.photoframe.util.MySurfaceView;

// Listener that ignores surface modifications.
class CropPhotoActivity$NoOpSurfaceListener implements MySurfaceView.ModifyMySurfaceViewListener {
    public CropPhotoActivity$NoOpSurfaceListener() {
    }
}
