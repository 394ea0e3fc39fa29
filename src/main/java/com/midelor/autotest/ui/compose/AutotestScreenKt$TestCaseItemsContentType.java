/*
 * One-argument function that unboxes an index from a Number, looks up that element of the captured
 * list, and returns null whenever the list accepts the index.
 */
package com.midelor.autotest.ui.compose;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;


public final class AutotestScreenKt$TestCaseItemsContentType extends Lambda implements Function1 {
    public final List items;

    public AutotestScreenKt$TestCaseItemsContentType(List list) {
        super(1);
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        items.get(index);
        return null;
    }
}
