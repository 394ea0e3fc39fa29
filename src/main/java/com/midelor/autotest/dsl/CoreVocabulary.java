/*
 * Builds the core DSL word sets when the class loads: five action names, four assertion names, and
 * one default wait key, idle_ms.
 */
package com.midelor.autotest.dsl;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class CoreVocabulary {
    static {
        // 动作词表。
        ArraysKt.toSet(new String[]{"tap", "long_press", "swipe", "drag", "send_broadcast"});
        // 断言词表。
        ArraysKt.toSet(new String[]{"ui_state", "activity", "duration_below_ms", "workspace_page_delta"});
        // 默认等待词表。
        CollectionsKt.listOf("idle_ms");
    }
}
