package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A saved image row of CheckSaveActivity's list (ImageAdapter mode 0). */
public final class SavedImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView nameView;
    public TextView actionView;

    public SavedImageHolder(View view) {
        super(view);
    }
}
