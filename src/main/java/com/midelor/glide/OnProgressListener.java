/*
 * Progress callback without arguments, looked up by url in ProgressManager.
 */
package com.midelor.glide;

public interface OnProgressListener {
    void onProgress();
}
