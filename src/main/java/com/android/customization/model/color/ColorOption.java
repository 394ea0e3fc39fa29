package com.android.customization.model.color;

import unnamed.ColorScheme;

/** A colour choice offered for theming; scheme options carry their light and dark schemes. */
public abstract class ColorOption {
    public ColorScheme mLightColorScheme;
    public ColorScheme mDarkColorScheme;
}
