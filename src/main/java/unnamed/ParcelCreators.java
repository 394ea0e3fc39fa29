/*
 * Rebuilds a WallpaperItem from a parcel by reading its fields one after another. kind is stored
 * but does not change what is read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ramdomwallpapertest.WallpaperItem;

/** Parcel creators by kind; kind 28 (its only caller) reads a WallpaperItem in its writeToParcel order. */
public final class ParcelCreators implements Parcelable.Creator {
    public final int kind;

    public ParcelCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads must follow the write order exactly. A parcel keeps no field names, so a moved or
        // missing read shifts every later value.
        WallpaperItem item = new WallpaperItem();
        item.title = parcel.readString();
        item.subtitle = parcel.readString();
        item.thumbnailUrl = parcel.readString();
        // Booleans travel as one byte each, and non-zero means true.
        item.favorite = parcel.readByte() != 0;
        item.tags = parcel.createStringArray();
        item.colors = parcel.createStringArray();
        item.localPath = parcel.readString();
        item.createdTime = parcel.readLong();
        item.width = parcel.readInt();
        item.height = parcel.readInt();
        item.type = parcel.readInt();
        item.downloadCount = parcel.readInt();
        item.author = parcel.readString();
        item.category = parcel.readString();
        item.wallpaperUrl = parcel.readString();
        item.fileSize = parcel.readLong();
        item.premium = parcel.readByte() != 0;
        item.updatedTime = parcel.readLong();
        item.downloaded = parcel.readByte() != 0;
        return item;
    }

    @Override
    public Object[] newArray(int size) {
        // The elements start null, and the runtime type is WallpaperItem[] despite the Object[]
        // return type.
        return new WallpaperItem[size];
    }
}
