/*
 * A File that carries its text content with it through a Parcel. writeToParcel writes the absolute
 * path and then the content, and CREATOR's Parcel constructor reads them back in that same order.
 */
package com.calvofen.launcher.processes.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ProcFile extends File implements Parcelable {
    
    public static final Parcelable.Creator<ProcFile> CREATOR = new Parcelable.Creator<ProcFile>() {
        public ProcFile createFromParcel(Parcel parcel) {
            return new ProcFile(parcel);
        }

        public ProcFile[] newArray(int size) {
            return new ProcFile[size];
        }
    };
    public final String content;

    public final int describeContents() {
        return 0;
    }

    /**
     * Reports the character count of the held string, not a size read from disk.
     */
    public final long length() {
        return (long) this.content.length();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAbsolutePath());
        dest.writeString(this.content);
    }

    public ProcFile(Parcel parcel) {
        super(parcel.readString());
        this.content = parcel.readString();
    }
}
