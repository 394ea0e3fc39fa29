/*
 * Fetches free-style style nodes through Request and narrows them to the styles that fit a widget
 * span. requestShape starts the request with a FreeStyleShapeReqUtil$ShapeRequestCallback, which
 * passes each list it receives to filterAndDeliver. filterAndDeliver then calls the
 * DownloadCallback with the filtered beans.
 */
package com.midelor.freestyle;

import android.content.Context;

import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.ShapeView;

import java.util.ArrayList;

import unnamed.StringSearch;

public final class FreeStyleShapeReqUtil {
    public static void filterAndDeliver(ArrayList list, DownloadCallback downloadCallback, ShapeView.SPAN span) {
        
        final ArrayList filtered = new ArrayList();
        for (Object item : list) {
            // Each element must be a NodeBean whose resources is a FreeStyleItemBean; anything
            // else throws ClassCastException.
            NodeBean nodeBean = (NodeBean) item;
            FreeStyleItemBean freeStyleItemBean = (FreeStyleItemBean) nodeBean.getResources();
            // The preview URL and name are copied onto the bean before any check, so dropped beans
            // are changed too, and the name test below reads the node's name.
            freeStyleItemBean.setPreview_url(nodeBean.getPreview());
            freeStyleItemBean.setName(nodeBean.getName());
            // Styles with a version above 2 are left out.
            if (freeStyleItemBean.getVersion() > 2) {
                continue;
            }
            boolean isTypeMatch = false;
            // Example: a name containing 4x2 passes only for SPAN_4x2, one containing 4x1 only for
            // SPAN_4x1, and one with neither only for any other span.
            switch (span) {
                case SPAN_4x1:
                    if (StringSearch.contains(freeStyleItemBean.getName(), "4x1", false)) {
                        isTypeMatch = true;
                    }
                    break;
                case SPAN_4x2:
                    if (StringSearch.contains(freeStyleItemBean.getName(), "4x2", false)) {
                        isTypeMatch = true;
                    }
                    break;
                default:
                    if (!StringSearch.contains(freeStyleItemBean.getName(), "4x2", false) && !StringSearch.contains(freeStyleItemBean.getName(), "4x1", false)) {
                        isTypeMatch = true;
                    }
                    break;
            }
            if (isTypeMatch) {
                filtered.add(freeStyleItemBean);
            }
        }
        // Called even when nothing matched, with an empty list.
        downloadCallback.onLoaded(filtered);
    }
    
    /**
     * Asks the style server for the free-style styles; the callback gets those for the span (the
     * cached list first, then the server's when it differs). Written from
     * FreeStyleShapeReqUtil$ShapeRequestCallback; the request's host is a placeholder (launcher.server).
     */
    public static void requestShape(Context context, ShapeView.SPAN span, DownloadCallback callback) {
        Request.Companion.requestNodes(context, "https://assets.example/clock/", "free_style", "free-style",
                new FreeStyleShapeReqUtil$ShapeRequestCallback(callback, span), FreeStyleItemBean.class);
    }

    public interface DownloadCallback {
        void onLoaded(ArrayList arrayList);
    }
}
