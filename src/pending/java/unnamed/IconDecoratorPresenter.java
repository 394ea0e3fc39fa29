/*
 * Builds and refreshes the icon-decorator picker section. createSection inflates the view,
 * attaches an IconAdapter to the pager, draws one indicator dot per pair of options, runs a
 * sticker task against the icon store and subscribes this presenter to a live value. Each change
 * in that value goes to onChanged, which rebuilds the decorator list, submits a load to the
 * store's executor, redraws the dots and refreshes the adapter. scheduleUpdate debounces loads of
 * items through a delayed post on the section view. The decorators list and the section view are
 * shared by all of these paths.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;
import com.midelor.themestore.core.model.IconDecOption;
import com.midelor.util.CollectionUtils;
import com.android.customization.picker.decorator.IconDecoratorSectionView;
import com.android.wallpaper.picker.SectionView;


import java.util.ArrayList;

public final class IconDecoratorPresenter implements SectionController, ChangeListener {
    public IconDecoratorSectionView sectionView;
    /**
     * Options that back the pager and the dots. onChanged clears and refills this list in place.
     */
    public ArrayList decorators;
    public FragmentActivity activity;
    public TextView countText;
    public ViewPager2 pager;
    public IconDecorationStore iconLoader;
    /**
     * Items passed to the icon store. While this is null, scheduleUpdate does nothing and the
     * expand button opens no sheet.
     */
    public ArrayList items;
    public IconDecOption selectedOption;
    public IconAdapter adapter;
    public Context context;
    public IconLoadCallback loadCallback;
    public LifecycleHost lifecycleOwner;
    public View expandButton;
    /**
     * The last load that was posted. It is kept so the next scheduleUpdate can cancel it before it
     * runs.
     */
    public Runnable pendingRunnable;
    public WallpaperPreviewActivity9 fragmentPanelController;
    public ViewModelHolder liveDataHolder;

    /**
     * Debounce: a burst of calls within 100 ms cancels each earlier post, so only the last one
     * loads the items.
     */
    public static void scheduleUpdate(IconDecoratorPresenter presenter) {
        if (presenter.items != null) {
            Runnable pending = presenter.pendingRunnable;
            if (pending != null) {
                presenter.sectionView.removeCallbacks(pending);
            }

            // merged ActionRunnable2 kind 23
            Runnable runnable = presenter.pendingRunnable = () -> presenter.iconLoader.load(presenter.items, new ClickAction(presenter, 0));
            presenter.sectionView.postDelayed(runnable, 100L);
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final SectionView createSection(Context context) {
        ArrayList<IconDecOption> options = decorators;
        // Inflated with no parent, so the returned view gets its layout params from whoever adds
        // it.
        sectionView = (IconDecoratorSectionView) LayoutInflater.from(context).inflate(R.layout.vertical_section_view, null);
        pager = sectionView.findViewById(R.id.pager);
        countText = (TextView) sectionView.findViewById(R.id.indicator_index);
        // The safe-region count text is set only when the tile grid has more than one row and safe
        // areas are supported. It shows the item count and the row count.
        if (context.getResources().getInteger(R.integer.preview_tile_row_number) > 1 && context.getResources().getBoolean(R.bool.preview_support_safe_areas)) {
            countText.setText(context.getResources()
                    .getString(R.string.icon_count_safe_region, Integer.valueOf(items.size()), Integer.valueOf(context.getResources()
                            .getInteger(R.integer.preview_tile_row_number))));
        }

        expandButton = sectionView.findViewById(R.id.expand_button);
        adapter = new IconAdapter(this);
        pager.setAdapter(adapter);
        int i = options.size() / 2;
        // Rounds up: with 5 options, i = 2 and j = 3 dots; with 4 options, j = 2.
        int j = options.size() % 2 + i;
        LinearLayout container = sectionView.findViewById(R.id.dots_container);
        int spacing = (int) context.getResources().getDimension(R.dimen.ambient_indicator_star_btn_spacing);
        int size = (int) context.getResources().getDimension(R.dimen.ambient_indicator_dot_circle_size);
        // Clears old dots first, so calling this again does not stack a second set.
        container.removeAllViews();

        for (int index = 0; index < j; index++) {
            ImageView dot = new ImageView(context);
            // Each dot takes its width from the spacing dimension and its height from the
            // circle-size dimension.
            container.addView(dot, new ViewGroup.LayoutParams(spacing, size));
            dot.setImageResource(R.drawable.dots_circle);
            dot.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.switch_thumb_normal_material_light)));
        }

        pager.registerOnPageChangeCallback(new PageIndicatorCallback(container, 0));
        IconDecorationStore loader = iconLoader;
        // Preview mode is set before the sticker task runs, so the task sees it.
        loader.previewMode = true;
        AddStickersRunnable convertTask = new AddStickersRunnable(20, loader);
        // Runs directly on the calling thread, so it finishes before the observer is attached.
        convertTask.run();
        ((BooleanHolder) liveDataHolder.lazyValue.getValue()).observe(lifecycleOwner, this);
        View button = expandButton;
        if (button != null) {
            // merged ClickDispatcher2 kind 13
            button.setOnClickListener(v -> {
                // The sheet opens only when there are items to edit.
                if (CollectionUtils.isNotEmpty(items)) {
                    ThemePickerFragment.showIconEditSheet(((AppCompatActivity) activity).getSupportFragmentManager(), 0, loadCallback);
                }
            });
        }

        return sectionView;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onChanged(Object newValue) {
        ArrayList<IconDecOption> list = (ArrayList<IconDecOption>) newValue;
        Context ctx = context;
        ArrayList<IconDecOption> decList = decorators;
        // decList and decorators are the same list, so this clear empties the list that the lambda
        // below refills.
        decList.clear();
        // merged SwitchConsumer kind 2
        list.stream().filter(new OptionFilter(2)).forEach(value -> {
            NodeBean nodeBean = (NodeBean) (Object) value;
            IconMarkBean iconMarkBean = (IconMarkBean) nodeBean.getResources();
            iconMarkBean.previewUrl = nodeBean.getPreview();
            IconDecOption iconDecOption = new IconDecOption(nodeBean.getName(), iconMarkBean);
            iconDecOption.setPrimeTag(true);
            decorators.add(iconDecOption);
        });
        // Only the first option loses the prime tag. With three options, the first is unflagged
        // and the other two stay flagged.
        if (!decList.isEmpty()) {
            ((IconDecOption) decList.get(0)).setPrimeTag(false);
        }

        IconDecorationStore loader = iconLoader;
        ClickAction action = new ClickAction(this, 1);
        // Fails fast with a NullPointerException if no store is set.
        loader.getClass();
        DispatchRunnable5 loadTask = new DispatchRunnable5(0, loader, action);
        // The load runs on the store's shared executor, not on the calling thread.
        IconDecorationStore.executor.submit(loadTask);

        int i = decList.size() / 2;
        int j = decList.size() % 2 + i;
        ViewGroup container = sectionView.findViewById(R.id.dots_container);
        int dotSize = (int) ctx.getResources().getDimension(R.dimen.ambient_indicator_star_btn_spacing);
        int dotMargin = (int) ctx.getResources().getDimension(R.dimen.ambient_indicator_dot_circle_size);
        // Same dot count rule as createSection: one dot per two options, rounded up, redrawn from
        // scratch.
        container.removeAllViews();

        for (int k = 0; k < j; k++) {
            ImageView dotView = new ImageView(ctx);
            container.addView(dotView, new ViewGroup.LayoutParams(dotSize, dotMargin));
            dotView.setImageResource(R.drawable.dots_circle);
            dotView.setImageTintList(ColorStateList.valueOf(ctx.getResources().getColor(R.color.switch_thumb_normal_material_light)));
        }

        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
        // The adapter is null until createSection has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }
}
