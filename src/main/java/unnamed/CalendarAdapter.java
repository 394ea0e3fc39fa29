/*
 * Each row shows a style's name and, when the style has a preview URL, loads that image with Glide
 * after resolving the URL through ThemeUrlUtils. The loading indicator is hidden on every bind.
 * The adapter's widget id is copied into each holder, and the click handler reads it from there.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvofen.launcher.R;
import com.google.gson.Gson;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The styles of the calendar picker. A tap applies the style: the widget with this id gets
 * "clock_calendar_refresh_action" with the style as JSON and its type (the widget stores it and
 * changes its layout), and the picker closes.
 */
public final class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    public final CalendarPickerFragment fragment;
    public final ClockCalenderThemeLayoutBinding binding;
    public final ArrayList<ClockCalendarBean> items;
    public final int widgetId;
    public final List<String> niceCalendars;

    public CalendarAdapter(CalendarPickerFragment fragment, ClockCalenderThemeLayoutBinding binding, ArrayList<ClockCalendarBean> items, int widgetId, List<String> niceCalendars) {
        this.fragment = fragment;
        this.binding = binding;
        this.items = items;
        this.widgetId = widgetId;
        this.niceCalendars = niceCalendars;
    }

    /**
     * Keeps the item binding so views are not looked up again. It also keeps the widget id that
     * apply puts into the broadcast.
     */
    public static final class CalendarViewHolder extends RecyclerView.ViewHolder {
        public final ClockCalenderWidgetItemLayoutBinding itemBinding;
        public final int widgetId;

        public CalendarViewHolder(ClockCalenderWidgetItemLayoutBinding itemBinding, int widgetId) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            this.widgetId = widgetId;
        }
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new item layout is inflated for every holder without being attached to parent, because
        // RecyclerView attaches it itself.
        return new CalendarViewHolder(new ClockCalenderWidgetItemLayoutBinding(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.clock_calender_widget_item_layout, parent, false)), widgetId);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        ClockCalendarBean item = items.get(position);
        holder.itemBinding.nameText.setText(item.getName());
        holder.itemBinding.loadingView.setVisibility(View.GONE);
        // getPreivewUrl must not return null, because isEmpty is called on it. An empty URL skips
        // the Glide load, so the preview view is left as it is on this bind.
        if (!item.getPreivewUrl().isEmpty()) {
            Glide.with(holder.itemBinding.previewImage).load(ThemeUrlUtils.resolveUrl(item.getPreivewUrl())).into(holder.itemBinding.previewImage);
        }
        // The lambda captures the item bound at this position, so a tap applies that item.
        holder.itemView.setOnClickListener(v -> apply(holder, item));
    }

    private void apply(CalendarViewHolder holder, ClockCalendarBean item) {
        FragmentActivity activity = fragment.getActivity();
        // A click can arrive after the fragment has left its activity or while the activity is
        // finishing. In either case nothing is sent and the picker stays open.
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        Intent intent = new Intent("clock_calendar_refresh_action");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("widget_id", holder.widgetId);
        intent.putExtra("widget_bean", new Gson().toJson(item));
        intent.putExtra("widget_type", item.getType());
        activity.sendBroadcast(intent);
        // Closes the picker even if the fragment's state has already been saved; dismiss would
        // throw IllegalStateException in that case.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
