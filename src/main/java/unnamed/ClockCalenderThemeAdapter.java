/*
 * RecyclerView adapter that shows the activity's themeItems as cards, each with a name and a
 * preview loaded by Glide. It keeps a single selected position and highlights that card through
 * the item view's selected state. On a click it stores the item on the activity, moves the
 * highlight by rebinding the old and the new position, hides the activity's loading view and shows
 * the preview layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvofen.launcher.R;
import com.lib.widgetbox.clockcalenderwidget.ClockCalenderThemeActivity;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;

/**
 * The styles of ClockCalenderThemeActivity (its themeItems). A tap selects the style as the
 * activity's selectedBean and opens the preview bar, whose apply button sends it to the widget.
 */
public final class ClockCalenderThemeAdapter extends RecyclerView.Adapter<ClockCalenderThemeAdapter.ItemViewHolder> {
    public final ClockCalenderThemeActivity activity;
    /**
     * -1 means no card is selected yet.
     */
    public int selectedPosition = -1;

    public ClockCalenderThemeAdapter(ClockCalenderThemeActivity activity) {
        this.activity = activity;
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ClockCalenderWidgetItemLayoutBinding itemBinding;

        public ItemViewHolder(ClockCalenderWidgetItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new ClockCalenderWidgetItemLayoutBinding(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.clock_calender_widget_item_layout, parent, false)));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // themeItems is read as untyped elements, so each one is cast; any element that is not a
        // ClockCalendarBean fails here.
        ClockCalendarBean item = (ClockCalendarBean) activity.themeItems.get(position);
        holder.itemBinding.nameText.setText(item.getName());
        // The card's own loading view is hidden on every bind.
        holder.itemBinding.loadingView.setVisibility(View.GONE);
        holder.itemView.setSelected(position == selectedPosition);
        // A preview loads only for a non-empty URL; getPreivewUrl must not return null, since
        // isEmpty is called on it.
        if (!item.getPreivewUrl().isEmpty()) {
            Glide.with(holder.itemBinding.previewImage).load(ThemeUrlUtils.resolveUrl(item.getPreivewUrl())).into(holder.itemBinding.previewImage);
        }
        holder.itemView.setOnClickListener(v -> {
            activity.selectedBean = item;
            int previous = selectedPosition;
            // The holder's position is read at click time rather than the captured position, so
            // the right card is marked even after items shift.
            selectedPosition = holder.getBindingAdapterPosition();
            // Both the old and the new position are rebound, so onBindViewHolder resets and sets
            // their selected state.
            notifyItemChanged(previous);
            notifyItemChanged(holder.getBindingAdapterPosition());
            activity.getBinding().loadingView.setVisibility(View.GONE);
            activity.getBinding().previewLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public int getItemCount() {
        return activity.themeItems.size();
    }
}
