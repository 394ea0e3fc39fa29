/*
 * Generic holder pairing a name and preview with a typed resources payload.
 */
package com.lib.request

import androidx.annotation.Keep

@Keep
data class NodeBean<T> (
    var name: String,
    var resources: T,
    var preview: String,
)
