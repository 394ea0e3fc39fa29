/*
 * Eight colour constants; their ordinals run from WHITE at 0 to CYAN at 7.
 */
package com.midelor.themestore.core.model;

public enum IconColorType {
    WHITE,
    RED,
    BLUE,
    GREEN,
    PURPLE,
    BLACK,
    YELLOW,
    CYAN;


    public static final class Companion {
    }
}
