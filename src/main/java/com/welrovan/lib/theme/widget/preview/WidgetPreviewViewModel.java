package com.welrovan.lib.theme.widget.preview;

import androidx.lifecycle.ViewModel;

import com.welrovan.lib.theme.widget.model.WidgetEntry;

/**
 * Holds the widget shown on the preview screen; null while nothing is selected.
 */
public final class WidgetPreviewViewModel extends ViewModel {
    public WidgetEntry currentEntry;
}
