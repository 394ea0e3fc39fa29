package com.calvofen.launcher.widget.custom;

import android.app.Activity;
import android.view.View;

import com.lib.request.Request;


/**
 * After a successful download, this runs CallbackRunnable with the fragment, progress view and
 * type on the UI thread. If the fragment has no activity, nothing runs. On error, the progress view
 * is hidden. Progress is ignored.
 */
public final class ComposeWidgetBottomDialogFragment$TypeDownloadCallback implements Request.DownloadCallback {


    final ComposeWidgetBottomDialogFragment fragment;

    final View progress;

    final String type;

    public ComposeWidgetBottomDialogFragment$TypeDownloadCallback(ComposeWidgetBottomDialogFragment fragment, View progress, String type) {
        this.fragment = fragment;
        this.progress = progress;
        this.type = type;
    }

    @Override
    public final void onError() {
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> progress.setVisibility(View.GONE));
        }
    }

    @Override
    public final void onSuc() {
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            // Hide progress, set the type.
            activity.runOnUiThread(() -> {
                progress.setVisibility(View.GONE);
                fragment.applyType(type);
            });
        }
    }

    @Override
    public final void onProgress(long downloaded, long total) {

    }
}
