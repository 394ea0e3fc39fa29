package com.example.ramdomwallpapertest.bean;

/** Where MainActivity's wallpaper comes from; MainActivity compares by ordinal (SERVER is 1). */
public enum WallpaperType {
    LOCAL,
    SERVER
}
