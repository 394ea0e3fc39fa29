/*
 * Describes one theme choice: a package name, a title string id, a wallpaper id and a preview
 * drawable name.
 */
package com.calvofen.launcher.quicksetting;

import java.util.Objects;

public final class ThemeSelectFragment$ThemeInfo {
    public final String themePkg;
    private final int titleId;
    private final String iconId;
    public final int wallpaperId;
    public int index;

    /**
     * The argument order differs from the field order, since wallpaperId comes before iconId;
     * themePkg must not be null, while iconId is not checked.
     */
    public ThemeSelectFragment$ThemeInfo(String themePkg, int titleId, int wallpaperId, String iconId) {
        Objects.requireNonNull(themePkg);
        this.themePkg = themePkg;
        this.titleId = titleId;
        this.iconId = iconId;
        this.wallpaperId = wallpaperId;
    }

    public final String getIconId() {
        return this.iconId;
    }

    public final int getTitleId() {
        return this.titleId;
    }
}
