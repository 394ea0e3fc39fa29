package com.calvofen.launcher.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppWidgetProviderInfo;
import com.calvofen.launcher.model.WidgetsModel;

/**
 * The widget picker's rows, one a package: its name, then its widgets with their size in cells. A
 * tap on a widget puts it on the current page (Launcher.addWidgetFromPicker) and leaves the picker.
 * Rows are WidgetsRowViewHolders filled from WidgetsModel.
 */
public final class WidgetsListAdapter extends RecyclerView.Adapter<WidgetsRowViewHolder> {
    private final Launcher mLauncher;
    private final WidgetsModel mWidgets;

    public WidgetsListAdapter(Launcher launcher, WidgetsModel widgets) {
        mLauncher = launcher;
        mWidgets = widgets;
    }

    @Override
    public int getItemCount() {
        return mWidgets.getPackageSize();
    }

    @Override
    public WidgetsRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WidgetsRowViewHolder holder = new WidgetsRowViewHolder(row);
        holder.mContent = row;
        return holder;
    }

    @Override
    public void onBindViewHolder(WidgetsRowViewHolder holder, int position) {
        holder.mContent.removeAllViews();
        TextView title = new TextView(mLauncher);
        title.setText(mWidgets.getPackageItemInfo(position).title);
        holder.mContent.addView(title);
        // Shortcut activities (ResolveInfo) are listed by the model too; only widgets are offered.
        for (Object o : mWidgets.getSortedWidgets(position)) {
            if (o instanceof LauncherAppWidgetProviderInfo) {
                LauncherAppWidgetProviderInfo info = (LauncherAppWidgetProviderInfo) o;
                TextView cell = new TextView(mLauncher);
                cell.setText((info.label != null ? info.label : info.provider.getShortClassName()) + " " + info.spanX + "x" + info.spanY);
                cell.setOnClickListener(v -> {
                    if (mLauncher.addWidgetFromPicker(info)) {
                        mLauncher.showWorkspace(false);
                    }
                });
                holder.mContent.addView(cell);
            }
        }
    }
}
