/*
 * Routes preview request results to a GeometryFragment. Both string variants pass the JSON to
 * GeometryFragment.refreshWallpaperCache, while failures and list-shaped results are ignored. The
 * fragment is fixed at construction.
 */
package com.calvofen.launcher.theme;

import com.example.ramdomwallpapertest.bean.WallpaperPreviewBean;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.util.ArrayList;

public final class GeometryFragment$PreviewCacheCallback implements Request.Callback<WallpaperPreviewBean> {
    final GeometryFragment fragment;

    public GeometryFragment$PreviewCacheCallback(GeometryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String apiResult) {
        GeometryFragment.refreshWallpaperCache(fragment, apiResult);
    }

    @Override
    public final void onUpgrade(String apiResult) {
        // Dereferences apiResult, so a null string fails here before the refresh; onResult has no
        // such check.
        apiResult.getClass();
        GeometryFragment.refreshWallpaperCache(fragment, apiResult);
    }

    @Override
    public final void onFail(Throwable throwable) {
    }

    @Override
    public final void onResult(ArrayList<NodeBean<WallpaperPreviewBean>> resultList) {

    }

    @Override
    public final void onUpgrade(ArrayList<NodeBean<WallpaperPreviewBean>> resultList) {

    }
}
