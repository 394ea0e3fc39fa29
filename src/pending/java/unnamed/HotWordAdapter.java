/*
 * RecyclerView adapter that shows hot search words as colored chips. Each created view gets a
 * randomly chosen pair of pressed and normal background colors, and each bind sets the word and
 * plays a scale-in animation whose length grows with position. When a listener is set, tapping an
 * item opens that word's URL. No fields are set in this class, so all of them must be assigned
 * from outside before the adapter is attached.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.example.search.model.HotWordInfo;

import java.util.ArrayList;
import java.util.Random;

public final class HotWordAdapter extends RecyclerView.Adapter {

    /**
     * Both animators are replaced on every bind, so these fields only refer to the most recently
     * bound item.
     */
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    public SearchActivity activity;
    public ArrayList hotWords;
    public Random random;
    public OnHotWordClick listener;
    /**
     * Corner radii shared by every chip's RoundRectShape, in the eight-value outer-radii form that
     * RoundRectShape takes.
     */
    public float[] radii;
    /**
     * Each row holds two color strings: index 0 is the normal background, index 1 the pressed or
     * selected one; at least ten rows are needed because rows are picked with nextInt(10).
     */
    public String[][]  colorPairs;

    @Override
    public final int getItemCount() {
        return this.hotWords.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        textViewHolder.titleView.setText(((HotWordInfo) this.hotWords.get(i)).a);
        this.scaleXAnimator = ObjectAnimator.ofFloat(textViewHolder.titleView,
                "scaleX", new float[]{0.0f, 1.0f, 1.0f});
        this.scaleYAnimator = ObjectAnimator.ofFloat(textViewHolder.titleView, "scaleY", new float[]{0.0f, 1.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(this.scaleXAnimator).with(this.scaleYAnimator);
        // Duration is 350 ms plus 80 ms per position, for example 350 ms for item 0 and 750 ms for
        // item 5, so later items finish growing later.
        animatorSet.setDuration((long) ((i * 80) + 350));
        animatorSet.start();
        if (this.listener != null) {
            // merged DispatchingClickListener kind 2
            textViewHolder.itemView.setOnClickListener(v -> {
                // The holder position indexes hotWords, and the stored url is opened with "http:"
                // put in front.
                int index1 = textViewHolder.getPosition();
                // The URL is read from the hotWords list of the listener's activity, not from this
                // adapter's list.
                SearchActivity searchActivity = this.listener.activity;
                String url1 = ((HotWordInfo) searchActivity.hotWords.get(index1)).url;
                FileUtils2.openUrl(searchActivity, "http:" + url1);
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TextViewHolder textViewHolder = new TextViewHolder(LayoutInflater.from(this.activity).inflate(2131558719, viewGroup, false));
        textViewHolder.titleView = (TextView) textViewHolder.itemView.findViewById(R.id
                .tv_search_hot_word);
        // The view type argument is overwritten with a random row index from 0 to 9, so a chip's
        // colors are fixed when it is created and kept when the holder is reused for another word.
        i = this.random.nextInt(10);
        RoundRectShape shape = new RoundRectShape(this.radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(Color.parseColor(this.colorPairs[i][1]));
        shapeDrawable.getPaint().setAntiAlias(true);
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(shape);
        shapeDrawable2.getPaint().setColor(Color.parseColor(this.colorPairs[i][0]));
        shapeDrawable2.getPaint().setAntiAlias(true);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // States are matched in order: pressed or selected while the window has focus shows the
        // index 1 color, and the empty state set matches every other case.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused}, shapeDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_window_focused}, shapeDrawable);
        stateListDrawable.addState(new int[0], shapeDrawable2);
        textViewHolder.titleView.setBackgroundDrawable(stateListDrawable);
        return textViewHolder;
    }


}
