/*
 * Shows each shape choice as a tappable icon in the fragment's grid and tints the selected one. A
 * tap stores the new selection and shape name, starts a delayed preview re-render through
 * schedulePreviewUpdate, and rebinds all cells so the tint moves.
 */
package com.calvofen.launcher.quicksetting;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.IconUtils;

final class ThemeIconShapeFragment$ShapeAdapter extends RecyclerView.Adapter {
    final ThemeIconShapeFragment fragment;

    public ThemeIconShapeFragment$ShapeAdapter(ThemeIconShapeFragment themeIconShapeFragment) {
        this.fragment = themeIconShapeFragment;
    }

    @Override
    public final int getItemCount() {
        return ThemeIconShapeFragment.getShapeList(fragment).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThemeIconShapeFragment$ShapeHolder sh = (ThemeIconShapeFragment$ShapeHolder) holder;
        ImageView imageView = sh.imageView;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
        }
        // Uses the same quarter-width sizing as the preview cells, so four shape cells fill the
        // grid width computed in the fragment.
        lp.width = lp.height = (fragment.itemWidth - (ThemeIconShapeFragment.getBinding(fragment).previewRv.getPaddingLeft()) * 2) / 4;
        // Cells are recycled, so the tint is cleared on every other position; otherwise a reused
        // view would keep the highlight.
        if (position == ThemeIconShapeFragment.getSelectPosition(fragment)) {
            imageView.setColorFilter(0xff4380ff);
        } else {
            imageView.clearColorFilter();
        }
        imageView.setImageResource(ThemeIconShapeFragment.getShapeIconList(fragment).get(position));
        imageView.setOnClickListener(v -> {
            // Taps are dropped while the background preview render is running, so the saved shape
            // cannot change under it.
            if (ThemeIconShapeFragment.isChange(fragment)) {
                return;
            }

            // The live adapter position is read at click time rather than the captured bind
            // position, which can be stale after rebinding.
            ThemeIconShapeFragment.setSelectPosition(fragment, sh.getAbsoluteAdapterPosition());
            if (ThemeIconShapeFragment.getSelectPosition(fragment) == 2) {
                // Scrolls by the difference between two cell widths and the current offset, so the
                // grid ends two cells in; for example, width 125 and offset 50 scroll 200 pixels.
                int offset = ThemeIconShapeFragment.getBinding(fragment).iconShapeRv.computeHorizontalScrollOffset();
                ThemeIconShapeFragment.getBinding(fragment).iconShapeRv.smoothScrollBy(imageView.getWidth() * 2 - offset, 0);
            } else if (ThemeIconShapeFragment.getSelectPosition(fragment) == 4) {
                ThemeIconShapeFragment.getBinding(fragment).iconShapeRv.smoothScrollToPosition(ThemeIconShapeFragment.getShapeList(fragment).size() - 1);
            }

            String shape = ThemeIconShapeFragment.getShapeList(fragment).get(sh.getAbsoluteAdapterPosition());
            IconUtils.saveIconShape(fragment.getActivity(), shape);
            ThemeIconShapeFragment.schedulePreviewUpdate(fragment);
            // Rebinds every cell so the old selection loses its tint and the new one gains it.
            this.notifyDataSetChanged();
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(fragment.getActivity());
        imageView.setPadding(8, 8, 8, 8);
        ThemeIconShapeFragment$ShapeHolder ih = new ThemeIconShapeFragment$ShapeHolder(imageView);
        ih.imageView = imageView;
        return ih;
    }
}
