package com.calvofen.launcher.weatherIcon;

/**
 * The thunder flash: while CHANGE_COLOR is set, icons with a thunder draw info flash.
 */
public class ThunderAnimation {
    public static volatile boolean CHANGE_COLOR;
}
