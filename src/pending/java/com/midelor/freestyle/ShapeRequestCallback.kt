/*
 * Adapts a request callback: received and loaded lists of FreeStyleItemBean nodes both go to
 * FreeStyleShapeReqUtil.handleNodes along with the wrapped download callback.
 */
package com.midelor.freestyle

import com.lib.request.Request
import com.midelor.freestyle.bean.FreeStyleItemBean

class ShapeRequestCallback(private val callback: FreeStyleShapeReqUtil.DownloadCallback) :
    Request.Callback<FreeStyleItemBean> {

    override fun onNodesReceived(nodes: ArrayList<FreeStyleItemBean>) {
        FreeStyleShapeReqUtil.handleNodes(nodes, callback)
    }

    /**
     * Loaded nodes take the same path as received ones, so handleNodes cannot tell which event
     * delivered them.
     */
    override fun onNodesLoaded(nodes: ArrayList<FreeStyleItemBean>) {
        FreeStyleShapeReqUtil.handleNodes(nodes, callback)
    }
}
