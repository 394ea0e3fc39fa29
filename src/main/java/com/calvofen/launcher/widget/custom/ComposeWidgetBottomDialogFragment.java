/*
 * Shows a bottom dialog listing remote color-widget styles in a two-column grid and applies the
 * tapped style to composeWidgetView. onCreateView sets up one list that is shared by the adapter,
 * the spacing decoration and the load callbacks, then requests the style nodes. Each result is
 * posted back to the view and copied into that list in place. A tap goes through onItemClick,
 * which either downloads the style first or calls applyType at once. applyType saves the type
 * under the widget view's id, updates the view and rebinds the grid so the selection marker moves.
 * No state is kept across recreation.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.databinding.WidgetThemesItemLayoutBinding;
import com.google.gson.reflect.TypeToken;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.midelor.util.ScreenUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.ArrayUtilsKt;
import unnamed.Assertions;
import unnamed.BaseDialogFragment;
import com.calvofen.launcher.settings.Setting;
import com.lib.request.PrefUtils;
import java.io.File;

public final class ComposeWidgetBottomDialogFragment extends BaseDialogFragment {
    public ComposeWidgetBottomDialogFragment() {
        ArrayUtilsKt.asArrayList(new String[]{"internal_widget_1_1_default", "internal_widget_1_default", "internal_widget_3_1_default", "internal_widget_4_1_default", "internval_color_widget_1_1_default", "internval_color_widget_2_1_default", "internval_color_widget_3_1_default", "internval_color_widget_4_1_default"});
        ArrayUtilsKt.asArrayList(new String[]{"internal_widget_1_2_default", "internal_widget_1_3_default", "internal_widget_2_default", "internal_widget_3_default", "internal_widget_3_2_default", "internal_widget_3_3_default", "internal_widget_4_2_default", "internal_widget_4_3_default", "internval_color_widget_1_2_default", "internval_color_widget_2_2_default", "internval_color_widget_3_2_default", "internval_color_widget_4_2_default"});
    }

    /**
     * Read and written only through getWidgetId and setWidgetId. applyType takes the id from
     * composeWidgetView instead.
     */
    private int widgetId;
    /**
     * Must be set before the view is created. Its widgetType marks the selected item, and its
     * widgetId keys the saved setting.
     */
    public OSBasicWidget composeWidgetView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(false);
        if (bundle != null) {
            // Empties any restored bundle, matching onSaveInstanceState, so a recreated dialog
            // starts with no saved state.
            bundle.clear();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();

        // With no target widget there is nothing to apply a style to, so the dialog closes itself
        // instead of building a view.
        if (composeWidgetView == null) {
            dismissAllowingStateLoss();
            return null;
        }

        final View view = layoutInflater.inflate(2131559152, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.content);

        final View progress = view.findViewById(R.id.progress);
        // Stays visible until the node list arrives or the load fails.
        progress.setVisibility(View.VISIBLE);

        // Two columns, matching the two-column layout the spacing decoration assumes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        // This one list object is captured by the adapter, the decoration and the callbacks.
        // replaceItems refills it in place so that every holder keeps seeing the current items.
        ArrayList<ClockFreeStyleBean> list = new ArrayList<>();

        // Posting with no delay makes the load run after onCreateView returns, by which point the
        // adapter below is attached.
        // Adds the item decoration.
        view.postDelayed(() -> recyclerView.addItemDecoration(new ComposeWidgetBottomDialogFragment$TwoColumnSpacingDecoration(list)), 0);

        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @Override
            public final int getItemCount() {
                return list.size();
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                ComposeWidgetBottomDialogFragment$Holder holder = (ComposeWidgetBottomDialogFragment$Holder) viewHolder;
                // Each cell is a fixed 120dp square, the same size the spacing decoration
                // subtracts from the width.
                int dipToPixels = ScreenUtils.dipToPixels(120);
                int dipToPixels2 = ScreenUtils.dipToPixels(120);
                FrameLayout.LayoutParams fLayoutParams = new FrameLayout.LayoutParams(dipToPixels, dipToPixels2);
                holder.getItemBinding().getRoot().setLayoutParams(fLayoutParams);
                Object obj = list.get(position);

                ClockFreeStyleBean item = (ClockFreeStyleBean) obj;
                ClockFreeStyleBean bean = (ClockFreeStyleBean) obj;

                final String name = bean.getName();
                // The preview is chosen in this order: a bundled image when previewId is nonzero,
                // a fixed placeholder when the name is empty, and otherwise a remote image loaded
                // by preview name and URL.
                if (bean.getPreviewId() != 0) {
                    holder.getItemBinding().iv.setImageResource(bean.getPreviewId());
                } else if (bean.getName().length() == 0) {
                    holder.getItemBinding().iv.setImageResource(2131234418);
                } else {
                    bean.getPreview_name();
                    bean.getPreivewUrl();

                    final Context context1 = requireContext();
                    ImageView imageView = holder.getItemBinding().iv;
                    Request.Companion.loadImage(context1, imageView, bean.getPreview_name(), bean.getPreivewUrl(), 0);
                }

                String currentType = composeWidgetView.widgetType;
                // The marker is visible only when Assertions.areEqual reports the item's name
                // equal to the widget's current type. Because of this, applyType must refresh the
                // adapter after changing the type.
                holder.getItemBinding().selected.setVisibility(Assertions.areEqual(name, currentType) ? View.VISIBLE : View.GONE);
                // The click captures the bound item, so the tap acts on the style shown at bind
                // time.
                holder.getItemBinding().iv.setOnClickListener(v -> onItemClick(item, recyclerView, progress));
            }

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                Context context = getContext();
                final LayoutInflater from = LayoutInflater.from(context);

                // Inflated without a parent, so onBindViewHolder sets the FrameLayout size
                // explicitly.
                return new ComposeWidgetBottomDialogFragment$Holder(Objects.requireNonNull(WidgetThemesItemLayoutBinding.inflate(from)));
            }
        });
        progress.setVisibility(View.VISIBLE);

        final Context context1 = requireContext();
        // Both list-bearing callbacks, onResult and onUpgrade, rebuild the items the same way. The
        // string variants ignore their data, and onFail only hides the progress view.
        Request.Callback<ClockFreeStyleBean> requestCallback = (new Request.Callback<ClockFreeStyleBean>() {

            @Override
            public final void onResult(String s) {
            }

            @Override
            public final void onResult(ArrayList<NodeBean<ClockFreeStyleBean>> data) {
                final ArrayList<ClockFreeStyleBean> list2 = new ArrayList<>();
                for (NodeBean<ClockFreeStyleBean> nodeBean : data) {
                    bindBean(list2, nodeBean);
                }
                // The new items are built in a separate list first. The shared list and the
                // adapter are then changed only inside the posted task, which runs on the view's
                // UI thread.
                view.post(() -> replaceItems(list, list2, recyclerView, progress));
            }

            @Override
            public final void onFail(Throwable throwable) {
                view.post(() -> progress.setVisibility(View.GONE));
            }

            @Override
            public final void onUpgrade(String s) {
                s.getClass();
            }

            @Override
            public final void onUpgrade(ArrayList<NodeBean<ClockFreeStyleBean>> data) {
                ArrayList<ClockFreeStyleBean> list2 = new ArrayList<>();
                for (NodeBean<ClockFreeStyleBean> nodeBean : data) {
                    bindBean(list2, nodeBean);
                }
                view.post(() -> replaceItems(list, list2, recyclerView, progress));
            }

            // Takes the node's resource bean and copies the node's name and preview into it. The
            // name later serves as the widget type and as the download folder name.
            private void bindBean(ArrayList<ClockFreeStyleBean> arrayList, NodeBean<ClockFreeStyleBean> nodeBean) {
                ClockFreeStyleBean shade_free_clock = nodeBean.getResources();
                shade_free_clock.setName(nodeBean.getName());
                shade_free_clock.setPreivewUrl(nodeBean.getPreview());
                arrayList.add(shade_free_clock);
            }
        });

        // Passed to loadNodes as the type of each node's resources, which arrive as
        // ClockFreeStyleBean objects.
        Type type = new TypeToken<ClockFreeStyleBean>() {
        }.getType();
        // Results come back through requestCallback. This method returns the view without waiting
        // for them.
        Request.Companion.loadNodes(context1, "https://cdn.widget-store.example/clock/", "cmn_color_widget", "cmn-color-widget", requestCallback, type);

        return view;
    }

    // As in ClockFreeStyleBottomDialogFragment: clear and refill the list, refresh, hide progress.
    private static void replaceItems(ArrayList<ClockFreeStyleBean> list, ArrayList<ClockFreeStyleBean> list2, RecyclerView recyclerView, View progress) {
        // The list is cleared and refilled rather than replaced, because the adapter and
        // decoration hold this exact list object.
        list.clear();
        list.addAll(list2);
        recyclerView.getAdapter().notifyDataSetChanged();
        progress.setVisibility(View.GONE);
    }

    // A tap on a style (as in loadClockFreeStyle, with the download callback beside this file):
    // downloads the style if it is not cached, then sets the widget's type. The style goes to new_color_widget_res/<type>, the
    // folder the compose widget views read a type's layer_cfg.json and images from.
    private void onItemClick(ClockFreeStyleBean item, RecyclerView recyclerView, View progress) {
        String type = item.getName();
        // A style counts as cached only if its folder exists and lists at least one file.
        // File.list returns null when the folder is missing, and an empty folder also triggers a
        // fresh download.
        File dir = PrefUtils.getResourceDir(recyclerView.getContext(), "new_color_widget_res", type);
        String[] files = dir.list();
        if (!dir.exists() || files == null || files.length == 0) {
            progress.setVisibility(View.VISIBLE);
            // The download targets the same folder that is checked above. The callback hides the
            // progress view and calls applyType only after a successful download.
            Request.Companion.download(recyclerView.getContext(), item.getDownload_url(), dir, new ComposeWidgetBottomDialogFragment$TypeDownloadCallback(this, progress, type));
        } else {
            applyType(type);
        }
    }

    /**
     * Saves the type first, then updates the widget view, then rebinds the grid so the selection
     * marker follows the new type. getView is null once the dialog's view is gone, and in that
     * case the refresh is skipped.
     */
    final void applyType(String type) {
        Setting.setWidgetType(requireContext(), composeWidgetView.widgetId, type);
        composeWidgetView.updateType(type);
        View root = getView();
        if (root != null) {
            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.content);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Throws NullPointerException for a null bundle. Clearing it without calling super leaves
        // no state for a recreated dialog, and onCreate also clears any bundle it receives.
        bundle.getClass();
        bundle.clear();
    }

    public final int getWidgetId() {
        return widgetId;
    }

    public final void setWidgetId(int i) {
        widgetId = i;
    }
}
