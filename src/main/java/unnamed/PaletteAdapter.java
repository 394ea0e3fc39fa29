/*
 * Shows one horizontal row per palette. A palette with no colours appears as a plain title row;
 * any other appears as equal-width colour cells, and the row at index selected is marked. A click
 * goes through listener, which is copied into each holder at bind time. It sets the colours as the
 * result of that repository's activity and finishes it. The activity field is stored but never
 * read in this class.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.utils.Paleta;

import java.util.ArrayList;

/**
 * ColorSelectedActivity's palette list: one row of colour cells per palette, the selected row
 * marked. A click returns the palette's colours as the activity's result.
 */
public final class PaletteAdapter extends RecyclerView.Adapter<ColorPickerHolder> {
    public final ArrayList<Paleta> palettes;
    public final Activity activity;
    public final int selected;
    /**
     * Set after construction. Rows bound before it is set keep a null repository and ignore clicks
     * until they are bound again.
     */
    public WallpaperRepository listener;

    public PaletteAdapter(ArrayList<Paleta> palettes, Activity activity, int selected) {
        this.palettes = palettes;
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        return palettes.size();
    }

    @Override
    public ColorPickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // 48 dp converted to pixels, e.g. 96 px at density 2.0.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * parent.getResources().getDisplayMetrics().density)));
        return new ColorPickerHolder(row);
    }

    @Override
    public void onBindViewHolder(ColorPickerHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Rows are recycled, so cells from an earlier palette are removed before the new ones are
        // added.
        row.removeAllViews();
        int[] colors = palettes.get(position).colors;
        if (colors == null) {
            // A section title of the catalog: its name only, not clickable.
            android.widget.TextView title = new android.widget.TextView(row.getContext());
            title.setText(palettes.get(position).name);
            row.addView(title);
            // Clears any click listener that a recycled colour row left behind.
            row.setOnClickListener(null);
            return;
        }
        {
            for (int color : colors) {
                android.view.View cell = new android.view.View(row.getContext());
                cell.setBackgroundColor(color);
                // Width 0 with weight 1 splits the row evenly; four colours each take a quarter.
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        row.setSelected(position == selected);
        holder.repository = listener;
        row.setOnClickListener(view -> {
            WallpaperRepository repository = holder.repository;
            // Without a repository the click does nothing. Otherwise it returns the colors as
            // RESULT_OK under "selected_color" and finishes.
            if (repository != null) {
                Intent result = new Intent();
                result.putExtra("selected_color", colors);
                Activity selectedActivity = (Activity) repository.activity;
                selectedActivity.setResult(Activity.RESULT_OK, result);
                selectedActivity.finish();
            }
        });
    }
}
