/*
 * Holds one wallpaper entry from the server's JSON. Gson fills each field through its
 * SerializedName key, and Serializable lets the whole object travel in an Intent. The getters only
 * read the fields.
 */
package com.example.ramdomwallpapertest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A wallpaper served by the wallpaper server; passed to MainActivity as a Serializable extra. */
public class ServerWallpaper implements Serializable {
    @SerializedName("wallpaper_name")
    private String wallpaperName;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("prime")
    private int prime;
    @SerializedName("preview")
    private String preview;

    /**
     * An object built here keeps preview null; only JSON parsing through the "preview" key fills
     * that field.
     */
    public ServerWallpaper(String wallpaperName, String downloadUrl, int prime) {
        this.wallpaperName = wallpaperName;
        this.downloadUrl = downloadUrl;
        this.prime = prime;
    }

    public String getWallpaperName() {
        return wallpaperName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPreview() {
        return preview;
    }

    public int getPrime() {
        return prime;
    }
}
