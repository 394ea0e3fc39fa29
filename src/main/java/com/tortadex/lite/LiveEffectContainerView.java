/*
 * RecyclerView that lists the flower and leaf decoration effects in a five-column vertical grid.
 * The constructor builds the list, reorders it for the host package and attaches a
 * LiveEffectAdapter. setLiveEffectItem then marks the chosen effect by name in that adapter.
 */
package com.tortadex.lite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AndroidCompat;
import unnamed.EffectConfig;
import unnamed.OnEffectClickListener;
import unnamed.LiveEffectAdapter;

public class LiveEffectContainerView extends RecyclerView {
    public static final int DEFAULT_INDEX = 0;
    public LiveEffectAdapter adapter;
    public ArrayList effects;
    public OnEffectClickListener itemClickListener;
    public final boolean useFiveColumns = true;

    public LiveEffectContainerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveEffectContainerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Orientation 2 is landscape: one line there and two otherwise, used as the span of the
        // horizontal grid.
        this.spanCount = context.getResources().getConfiguration().orientation == 2 ? 1 : 2;

        ArrayList arrayList = new ArrayList();
        arrayList.addAll(AndroidCompat.getFlowerDecorations());
        arrayList.addAll(AndroidCompat.getLeafDecorations());

        // Each host launcher gets its own ordering of the effect list
        String packageName = context.getPackageName();
        if (TextUtils.equals(packageName, "com.nu.launcher")) {
            Collections.swap(arrayList, 1, 3);
            Collections.swap(arrayList, 2, 4);
            Collections.swap(arrayList, 1, 7);
            Collections.swap(arrayList, 6, 9);
            Collections.swap(arrayList, 8, 4);
            Collections.swap(arrayList, 10, 13);
            Collections.swap(arrayList, 16, 11);
        } else if (TextUtils.equals(packageName, "com.or.launcher.oreo")) {
            Collections.swap(arrayList, 2, 3);
            Collections.swap(arrayList, 2, 4);
            Collections.swap(arrayList, 11, 7);
            Collections.swap(arrayList, 16, 9);
            Collections.swap(arrayList, 18, 4);
            Collections.swap(arrayList, 12, 7);
            Collections.swap(arrayList, 5, 8);
        } else if (TextUtils.equals(packageName, "com.galaxysn.launcher")) {
            Collections.swap(arrayList, 6, 3);
            Collections.swap(arrayList, 5, 4);
            Collections.swap(arrayList, 2, 9);
            Collections.swap(arrayList, 6, 4);
            Collections.swap(arrayList, 8, 1);
            Collections.swap(arrayList, 12, 15);
            Collections.swap(arrayList, 16, 18);
        } else if (TextUtils.equals(packageName, "com.calvofen.launcher")) {
            Collections.swap(arrayList, 8, 3);
            Collections.swap(arrayList, 2, 5);
            Collections.swap(arrayList, 11, 7);
            Collections.swap(arrayList, 16, 9);
            Collections.swap(arrayList, 8, 14);
            Collections.swap(arrayList, 12, 16);
            Collections.swap(arrayList, 6, 3);
        } else if (TextUtils.equals(packageName, "com.flower.launcher")) {
            Collections.swap(arrayList, 19, 3);
            Collections.swap(arrayList, 4, 7);
            Collections.swap(arrayList, 1, 9);
            Collections.swap(arrayList, 6, 2);
            Collections.swap(arrayList, 5, 4);
            Collections.swap(arrayList, 12, 11);
            Collections.swap(arrayList, 14, 17);
        } else if (TextUtils.equals(packageName, "com.t13.launcher")) {
            Collections.swap(arrayList, 19, 4);
            Collections.swap(arrayList, 2, 3);
            Collections.swap(arrayList, 4, 7);
            Collections.swap(arrayList, 6, 8);
            Collections.swap(arrayList, 5, 10);
            Collections.swap(arrayList, 11, 16);
            Collections.swap(arrayList, 13, 12);
        } else if (TextUtils.equals(packageName, "com.rose.launcher")) {
            // Collections.swap throws IndexOutOfBoundsException for an index past the end of the
            // list. Only this branch catches it, and swaps done before the failure stay in place.
            try {
                Collections.swap(arrayList, 2, 6);
                Collections.swap(arrayList, 4, 13);
                Collections.swap(arrayList, 6, 14);
                Collections.swap(arrayList, 9, 23);
            } catch (Exception unused) {
            }
        }
        if (this.effects != arrayList) {
            this.effects = arrayList;
            this.adapter = new LiveEffectAdapter(this, getContext(), this.effects);
            // Five vertical columns; the other branch would use spanCount rows of a horizontal
            // grid.
            if (this.useFiveColumns) {
                setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
            } else {
                setLayoutManager(new GridLayoutManager(getContext(), this.spanCount, RecyclerView.HORIZONTAL, false));
            }
            setAdapter(this.adapter);
        }
    }

    public final int spanCount;

    public void setOnItemClickListener(OnEffectClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLiveEffectItem(EffectConfig effectConfig) {
        LiveEffectAdapter liveEffectAdapter = this.adapter;
        // getClass() throws NullPointerException if there is no adapter. notifyDataSetChanged
        // rebinds every item, so the old and the new selection both redraw.
        liveEffectAdapter.getClass();
        liveEffectAdapter.selectedId = effectConfig.name;
        liveEffectAdapter.notifyDataSetChanged();
    }
}
