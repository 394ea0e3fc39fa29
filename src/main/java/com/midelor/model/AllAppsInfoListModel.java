package com.midelor.model;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/** The drawer's app list, observed by views that show apps (e.g. the free-style widget). */
public class AllAppsInfoListModel {
    public final MutableLiveData<ArrayList> allApps = new MutableLiveData<>();
}
