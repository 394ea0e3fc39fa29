/*
 * Callback that receives a view, its window insets and a Material RelativePadding, and returns a
 * WindowInsetsCompat.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets2(View v, WindowInsetsCompat insets,
                                    ViewUtils.RelativePadding initialPadding);
}
