/*
 * Shows launcher activities in a five-column grid, one TextView per cell with the app icon drawn
 * above its label, and a tap starts that activity for its user profile. Two lists are held:
 * visibleApps drives the cell count and contents, and apps seeds the picker's preselection in
 * chooseFavoriteApps. The constructor attaches the grid manager and this adapter to the given
 * RecyclerView. updateApps replaces both lists and redraws every cell.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.compat.ComponentKey;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;

/**
 * The sidebar's favourite apps, five to a row, each an icon over its label; a tap starts the app
 * under its own user.
 */
public final class FavoriteAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public ArrayList<LauncherActivityInfoCompat> apps;
    public ArrayList<LauncherActivityInfoCompat> visibleApps;
    /** Label colour; null until the wallpaper text colour is first set. */
    public Integer textColor;

    public FavoriteAppsAdapter(Context context, RecyclerView recyclerView,
            ArrayList<LauncherActivityInfoCompat> apps, ArrayList<LauncherActivityInfoCompat> visibleApps) {
        this.context = context;
        this.apps = apps;
        this.visibleApps = visibleApps;
        // The span count of 5 fixes the number of columns, and further items wrap onto new rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(this);
    }

    public void updateApps(ArrayList<LauncherActivityInfoCompat> apps, ArrayList<LauncherActivityInfoCompat> visibleApps) {
        this.apps = apps;
        this.visibleApps = visibleApps;
        // The whole grid is refreshed because both lists are replaced at once and no difference is
        // computed.
        notifyDataSetChanged();
    }

    /**
     * The favourite card's choose button: the picker opens on the favourite apps, hidden apps left
     * out, at most nine; BaseActivity saves the choice (3002).
     */
    public void chooseFavoriteApps() {
        // Each entry becomes a component-and-user key, so the same app under two profiles stays
        // two separate selections.
        ArrayList<ComponentKey> selected = new ArrayList<>();
        for (LauncherActivityInfoCompat info : apps) {
            selected.add(new ComponentKey(info.getComponentName(), info.getUser()));
        }
        // The hidden-app setting is read from the default shared preferences and passed to the
        // picker as it is stored.
        String hiddenApps = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
        // The cast requires the adapter to have been built with an Activity context, or it throws.
        ChoseAppsActivity.launch((Activity) context, selected, hiddenApps, "Select favorite app", 3002, 9);
    }

    @Override
    public int getItemCount() {
        return visibleApps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setSingleLine(true);
        // The label fills the width of its grid cell, so horizontal centring places it in the
        // middle of its column.
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(label) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LauncherActivityInfoCompat info = visibleApps.get(position);
        TextView label = (TextView) holder.itemView;
        label.setText(info.getLabel());
        Drawable icon = info.getIcon(context.getResources().getDisplayMetrics().densityDpi, context);
        // This is 48 dp in whole pixels; at a density of 2.75 it gives 132.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        if (icon != null) {
            // setCompoundDrawables draws nothing without bounds. A null icon leaves the slot above
            // the label empty.
            icon.setBounds(0, 0, size, size);
        }
        label.setCompoundDrawables(null, icon, null, null);
        // While textColor is null, the label keeps its current colour.
        if (textColor != null) {
            label.setTextColor(textColor);
        }
        // info is captured at each bind, so a recycled cell launches the app it now shows.
        label.setOnClickListener(v -> {
            // Errors are only logged.
            try {
                LauncherAppsCompat.getInstance(context)
                        .startActivityForProfile(info.getComponentName(), info.getUser(), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
