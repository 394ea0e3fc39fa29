/*
 * Feeds the carousel RecyclerView of PrimeActivityShow: the item count and each page's drawable
 * come from the activity's image array, and each page is a single ImageView held by
 * PrimeActivityShow$Holder.
 */
package com.calvofen.launcher.prime;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;

final class PrimeActivityShow$Adapter extends RecyclerView.Adapter<PrimeActivityShow$Holder> {
    final PrimeActivityShow activity;

    public PrimeActivityShow$Adapter(PrimeActivityShow activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return PrimeActivityShow.getPrimeImgs(activity).length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(PrimeActivityShow$Holder viewHolder, int position) {
        ImageView imageView = PrimeActivityShow$Holder.getImageView(viewHolder);
        imageView.setImageResource(PrimeActivityShow.getPrimeImgs(activity)[position]);
    }

    @Override
    public PrimeActivityShow$Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of layout_prime_iv must be an ImageView or this cast fails; inflating with
        // attachToRoot false lets RecyclerView add the view itself.
        return new PrimeActivityShow$Holder((ImageView) LayoutInflater.from(activity).inflate(R.layout.layout_prime_iv, parent, false));
    }
}
