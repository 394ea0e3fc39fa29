/*
 * Bridges Request.Callback to FreeStyleShapeReqUtil.DownloadCallback for one span. Both list
 * results, onResult and onUpgrade, go through filterAndDeliver with the stored span, so onLoaded
 * can run more than once per request, while failures and string results deliver nothing.
 */
package com.midelor.freestyle;

import com.lib.request.Request;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.ShapeView;

import java.util.ArrayList;

public final class FreeStyleShapeReqUtil$ShapeRequestCallback implements Request.Callback<FreeStyleItemBean> {
    public final FreeStyleShapeReqUtil.DownloadCallback callback;
    public final ShapeView.SPAN span;

    public FreeStyleShapeReqUtil$ShapeRequestCallback(FreeStyleShapeReqUtil.DownloadCallback downloadCallback, ShapeView.SPAN span) {
        this.callback = downloadCallback;
        this.span = span;
    }

    @Override
    public final void onFail(Throwable e) {
        
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        FreeStyleShapeReqUtil.filterAndDeliver(arrayList, this.callback, this.span);
    }

    @Override
    public final void onResult(String str) {
        
    }

    @Override
    public final void onUpgrade(ArrayList arrayList) {
        FreeStyleShapeReqUtil.filterAndDeliver(arrayList, this.callback, this.span);
    }

    @Override
    public final void onUpgrade(String str) {
        // getClass() throws NullPointerException for a null str; nothing else is done with the
        // value.
        str.getClass();
    }
}
