/*
 * Click handler for a free-style clock item. It launches ClockFreeStyleLaunchBlock in the
 * fragment's coroutine scope on the IO dispatcher, passing the recycler view, fragment, bean, item
 * view and bean name.
 */
package com.calvofen.launcher.widget.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AndroidCompatHelper;
import unnamed.CoroutineBuilders;
import kotlinx.coroutines.Dispatchers;

public final class ClockFreeStyleItemClickListener implements View.OnClickListener {
    public final ClockFreeStyleBean bean;
    public final ClockFreeStyleBottomDialogFragment fragment;
    public final RecyclerView recyclerView;
    public final View view;

    public ClockFreeStyleItemClickListener(ClockFreeStyleBean cfsb, ClockFreeStyleBottomDialogFragment cfsbdf, RecyclerView rv, View v) {
        this.bean = cfsb;
        this.fragment = cfsbdf;
        this.recyclerView = rv;
        this.view = v;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is ignored in favour of the view captured at construction. The bean
        // name is read at click time.
        CoroutineBuilders.launch(AndroidCompatHelper.scopeOf(this.fragment), Dispatchers.getIO(), null, new ClockFreeStyleLaunchBlock(this.recyclerView, this.fragment, this.bean, this.view, this.bean.getName(), null), 2);
    }
}
