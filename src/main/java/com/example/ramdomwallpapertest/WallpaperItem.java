/*
 * Holds one wallpaper's metadata and flattens it into a Parcel so it can be passed between Android
 * components.
 */
package com.example.ramdomwallpapertest;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreators;

public class WallpaperItem implements Parcelable {
    /**
     * ParcelCreators(28) is the reader and has to read the fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<WallpaperItem> CREATOR = new ParcelCreators(28);
    public String title;
    public String subtitle;
    public String thumbnailUrl;
    public int type;
    public boolean favorite;
    public String[] tags;
    public String[] colors;
    public String localPath;
    public long createdTime;
    public int width, height;
    public int downloadCount;
    public String author;
    public String category;
    public String wallpaperUrl;
    public long fileSize;
    public boolean premium;
    public long updatedTime;
    public boolean downloaded;

    /**
     * Fields are written in a fixed order that differs from declaration order: type comes after
     * height. Booleans are written as one byte, 1 for true and 0 for false, and null strings or
     * arrays are written as null markers.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        parcel.writeStringArray(this.tags);
        parcel.writeStringArray(this.colors);
        parcel.writeString(this.localPath);
        parcel.writeLong(this.createdTime);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.type);
        parcel.writeInt(this.downloadCount);
        parcel.writeString(this.author);
        parcel.writeString(this.category);
        parcel.writeString(this.wallpaperUrl);
        parcel.writeLong(this.fileSize);
        parcel.writeByte(this.premium ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.updatedTime);
        parcel.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }
}
