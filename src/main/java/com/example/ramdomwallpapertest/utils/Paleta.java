/*
 * Parcelable color palette holding a selection index, a name and color values.
 */
package com.example.ramdomwallpapertest.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import unnamed.BitmapLoader;
import unnamed.ParcelCreator;

public class Paleta implements Parcelable {
    public static final Parcelable.Creator<Paleta> CREATOR = new ParcelCreator(20);

    public int selection;
    public String name;
    public int[] colors;

    /**
     * -1 marks no selection; Paleta(int) leaves it at 0.
     */
    public Paleta() {
        this.selection = -1;
    }

    public Paleta(int[] colors) {
        this.selection = -1;
        this.colors = colors;

    }

    public Paleta(int ignored) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes two strings: selection in decimal and colors joined by commas, so {1,-2,3} gives
     * "1,-2,3" and null gives ""; name is not written.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        StringBuilder sb = new StringBuilder();
        String selection = sb.append(this.selection).toString();

        String s2;
        int[] colors2 = this.colors;
        HashMap map = BitmapLoader.cache;
        if (colors2 == null) {
            s2 = "";
        } else {
            StringBuilder sb2 = new StringBuilder();
            for (int i : colors2) {
                sb2.append(i);
                sb2.append(",");
            }
            // Drops the trailing comma; an empty array leaves nothing to drop.
            if (sb2.length() > 0) {
                sb2.deleteCharAt(sb2.length() - 1);
            }
            s2 = sb2.toString();
        }
        dest.writeStringArray(new String[]{selection, s2});
    }
}
