package com.midelor.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import unnamed.ChangeListener;

/** The drawer's app list as live data, for the views that lay out apps (the free-style widget). */
public final class AllAppsInfoListModel {
    public final AppList allApps = new AppList();

    public static final class AppList extends MutableLiveData<ArrayList> {
        public void observe(LifecycleOwner owner, ChangeListener listener) {
            observe(owner, (androidx.lifecycle.Observer<ArrayList>) listener::onChanged);
        }
    }
}
