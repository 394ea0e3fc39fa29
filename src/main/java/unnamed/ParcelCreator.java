package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ramdomwallpapertest.utils.Paleta;

/**
 * Parcelable creator of kind 20, a palette: reads back the two strings Paleta.writeToParcel
 * writes, the selection and the colours as "1,2,3" ("" for none).
 */
public final class ParcelCreator implements Parcelable.Creator<Paleta> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Paleta createFromParcel(Parcel source) {
        String[] values = source.createStringArray();
        Paleta paleta = new Paleta(0);
        paleta.selection = Integer.parseInt(values[0]);
        if (!values[1].isEmpty()) {
            String[] parts = values[1].split(",");
            paleta.colors = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                paleta.colors[i] = Integer.parseInt(parts[i]);
            }
        }
        return paleta;
    }

    @Override
    public Paleta[] newArray(int size) {
        return new Paleta[size];
    }
}
