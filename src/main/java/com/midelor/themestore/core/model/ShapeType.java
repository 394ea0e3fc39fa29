/*
 * Twelve named shape constants, with NONE declared last; ordinals run from 0 to 12.
 */
package com.midelor.themestore.core.model;

public enum ShapeType {
    CIRCLE,
    SAMSUNG,
    IOS,
    TEARDROP,
    SQUIRCLE,
    MICKEY,
    STAMP,
    HIVE,
    HEART,
    WATERDROP,
    ARCH,
    SQUARE,
    NONE
    ;

    public static final class Companion {
    }
}
