/*
 * RecyclerView adapter that lists EffectConfig entries as rows with an icon, a title and a check
 * mark. The check mark follows selectedId, which is first read from HillHandler for the given
 * context. Each row's click target carries its position as a tag. onClick uses that tag to change
 * the selection, redraw every row and notify the container view's itemClickListener. Rows from
 * index 2 on get a small image appended to their title.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.Utilities;
import com.tortadex.lite.LiveEffectContainerView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class LiveEffectAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final LiveEffectContainerView containerView;
    /**
     * Holds EffectConfig objects. The list is used as given and not copied, so changes made by the
     * caller show up on the next bind.
     */
    public final ArrayList items;
    /**
     * Compared with each item's name through TextUtils.equals. If both are null, that counts as a
     * match and the check mark shows.
     */
    public String selectedId;

    public LiveEffectAdapter(LiveEffectContainerView containerView, Context context, ArrayList items) {
        this.containerView = containerView;
        this.items = items;
        this.selectedId = HillHandler.getSelectedEffectName(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EffectViewHolder viewHolder = (EffectViewHolder) holder;
        viewHolder.iconView.setImageResource(((EffectConfig) items.get(position)).iconRes);
        viewHolder.titleView.setText(((EffectConfig) items.get(position)).label);

        // Rows 0 and 1 keep a plain title. Every later row has its title rebuilt with the trailing
        // image.
        if (position > 1) {
            int i = LiveEffectContainerView.DEFAULT_INDEX;
            // The extra space is the character the ImageSpan replaces, so the image draws after
            // the label without hiding any of its text.
            final SpannableString append = new SpannableString(viewHolder.titleView.getText() + " ");
            final LiveEffectContainerView containerview = containerView;
            final Drawable drawable = containerview.getResources().getDrawable(2131234020);
            final DisplayMetrics displayMetrics = containerview.getResources().getDisplayMetrics();
            final Pattern pattern = Utilities.trimPattern;
            // 11sp rounded to pixels, minus 1. With a scaled density of
            // 2.0 that is 22 - 1 = 21 px square.
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11.0f, displayMetrics)) - 1;
            drawable.setBounds(0, 0, size, size);

            final ImageSpan span = new ImageSpan(drawable);
            // The span covers only the last character.
            append.setSpan(span, append.length() - 1, append.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.titleView.setText(append);
        }

        // Visibility is set in both branches because row views are recycled. A recycled row would
        // otherwise keep the check mark from its previous item.
        if (TextUtils.equals(this.selectedId, ((EffectConfig) this.items.get(position)).name)) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkView.setVisibility(View.GONE);
        }

        // The position is refreshed on every bind, so a recycled click view always points at the
        // item it is currently showing.
        viewHolder.clickView.setTag(position);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.click_item) {
            final int position = (Integer) view.getTag();
            final EffectConfig effectConfig = (EffectConfig) this.items.get(position);

            // Clicking the row that is already selected does nothing: there is no redraw and no
            // listener call.
            if (!TextUtils.equals(effectConfig.name, this.selectedId)) {
                final String id = effectConfig.name;
                this.selectedId = id;
                // A full refresh is needed because two rows change, the old check mark hides and
                // the new one shows, and neither position is tracked separately.
                this.notifyDataSetChanged();

                final OnEffectClickListener listener = this.containerView.itemClickListener;
                // The listener is read from the container view at click time, so setting or
                // clearing it later takes effect without rebuilding the adapter.
                if (listener != null && position >= 0) {
                    listener.onItemClick(position, effectConfig);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_effect_item, parent, false);
        final EffectViewHolder viewHolder = new EffectViewHolder(view);
        viewHolder.iconView = (ImageView) view.findViewById(R.id.icon);
        viewHolder.checkView = (ImageView) view.findViewById(R.id.check);
        viewHolder.titleView = (TextView) view.findViewById(R.id.title);
        final View clickView = view.findViewById(R.id.click_item);
        viewHolder.clickView = clickView;
        // One adapter instance serves as the click listener for every row. Rows are told apart
        // only by the tag set in onBindViewHolder.
        clickView.setOnClickListener(this);
        return viewHolder;
    }
}
