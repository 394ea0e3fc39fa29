package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the app picker (ChoseAppsActivity), holding the row's binding. */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ListItemChoseAppBinding binding;

    public AppViewHolder(View view) {
        super(view);
    }
}
