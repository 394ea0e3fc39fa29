package com.calvofen.launcher.graphics;

import android.app.Fragment;
import android.content.Context;

/**
 * Fragment that allows for a mode where a context can be provided instead of rely on {@link #getActivity}.
 */
public class FragmentWithPreview extends Fragment {

    private Context mPreviewContext = null;

    public final void enterPreviewMode(Context previewContext) {
        mPreviewContext = previewContext;
    }

    /**
     * Once a preview context is set, it wins over the activity for every caller, and nothing here
     * ever clears it.
     */
    @Override
    public final Context getContext() {
        if (mPreviewContext != null) {
            return mPreviewContext;
        }
        return getActivity();
    }
}
