/*
 * RecyclerView adapter that draws the dock icons in the dock background preview, one cell per map
 * entry, using the adapter position as the map key. The activity builds the icon map, passes
 * folder flags through setFolders and sets this adapter on the preview grid. Each bound cell shows
 * its icon either as a folder background on the image view or as the top compound drawable of its
 * text view.
 */
package com.calvofen.launcher.setting.pref;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;

import java.util.HashMap;
import java.util.Map;

public final class DockPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DockBgSettingActivity mContext;
    private final Map<Integer, Drawable> mIcons;
    /**
     * Folder flags keyed by position; empty by default, so every position counts as a plain icon
     * until setFolders is called.
     */
    private Map<Integer, Boolean> mDockFolders = new HashMap<>();

    private final class DockPreviewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout mPreviewContent;
        private final ImageView mPreviewIcon;
        private final TextView mPreviewTextIcon;
        /**
         * Top margin from the inflated layout, kept so a recycled cell can restore it after a
         * folder bind set it to zero.
         */
        private final int mDefaultTopMargin;

        private DockPreviewHolder(View itemView) {
            super(itemView);
            mPreviewTextIcon = (TextView) itemView.findViewById(R.id.preview_text_icon);
            mPreviewIcon = (ImageView) itemView.findViewById(R.id.preview_icon);
            mPreviewContent = itemView.findViewById(R.id.dock_preview_content);
            mDefaultTopMargin = ((ViewGroup.MarginLayoutParams) mPreviewContent.getLayoutParams()).topMargin;
        }
    }

    public DockPreviewAdapter(DockBgSettingActivity context, Map<Integer, Drawable> icons) {
        mContext = context;
        mIcons = icons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new DockPreviewHolder(
                inflater.inflate(R.layout.dock_preview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DockPreviewHolder holder = (DockPreviewHolder) viewHolder;
        // Folder positions get no top margin and the icon as image background; positions absent
        // from the map or flagged false take the plain-icon branch.
        if (mDockFolders.containsKey(position) && mDockFolders.get(position)) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.mPreviewContent.getLayoutParams();
            params.topMargin = Utilities.pxFromDp(0f, mContext.getResources().getDisplayMetrics());
            holder.mPreviewContent.setLayoutParams(params);
            holder.mPreviewIcon.setBackgroundDrawable(mIcons.get(position));
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.mPreviewContent.getLayoutParams();
            params.topMargin = holder.mDefaultTopMargin;
            holder.mPreviewContent.setLayoutParams(params);
            holder.mPreviewIcon.setBackgroundDrawable(null);
            // setCompoundDrawables draws with the drawable's existing bounds; a missing key yields
            // null and an empty cell.
            holder.mPreviewTextIcon.setCompoundDrawables(null, mIcons.get(position), null, null);
        }
    }

    @Override
    public int getItemCount() {
        // Positions 0 to size - 1 are looked up as keys, so the map is expected to use exactly
        // those keys.
        return mIcons.size();
    }

    /**
     * Does not notify the adapter; onCreate calls it before setAdapter so the first bind already
     * sees the flags.
     */
    public void setFolders(Map<Integer, Boolean> folders) {
        mDockFolders = folders;
    }
}
