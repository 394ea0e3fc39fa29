package com.midelor.util;

import androidx.window.layout.FoldingFeature;

/** The fold of the screen, as the last window layout reported it; null on a flat screen. */
public final class FoldingFeatureHelper {
    public static FoldingFeature foldingSnapshot;
}
