package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A palette row of PaletteAdapter; repository is the adapter's listener at bind time. */
public final class ColorPickerHolder extends RecyclerView.ViewHolder {
    public WallpaperRepository repository;

    public ColorPickerHolder(View itemView) {
        super(itemView);
    }
}
