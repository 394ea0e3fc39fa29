/*
 * Runnable that, when run, shows the given ad bean in the parent view group through AdManager with
 * a close listener attached, or asks IronSourceHelper for an ad when the bean is null, and then
 * reports the request for the activity.
 */
package com.calvofen.launcher.util;

import android.app.Activity;
import android.view.ViewGroup;

import unnamed.AdManager;
import unnamed.AdHelpers;
import unnamed.IronSourceHelper;
import unnamed.AdBean;

final class AdShowTask implements Runnable {
    final AdBean adBean;
    final Activity context;
    final ViewGroup parent;

    public AdShowTask(AdBean bean, Activity activity, ViewGroup group) {
        adBean = bean;
        context = activity;
        parent = group;
    }

    @Override
    public final void run() {
        Activity activity = this.context;
        AdBean bean = this.adBean;
        if (bean != null) {
            // The listener keeps this task so the close callback can reach its activity.
            bean.setAdListener(new AdClosedListener(this));
            AdManager.getInstance(activity).showAd(bean, activity, parent);
        } else {
            IronSourceHelper.getInstance().getClass();
            IronSourceHelper.requestAd();
        }
        // Runs after either branch, so the request is reported whether the bean was shown or an ad
        // was requested.
        AdHelpers.onAdRequested(activity);
    }
}
