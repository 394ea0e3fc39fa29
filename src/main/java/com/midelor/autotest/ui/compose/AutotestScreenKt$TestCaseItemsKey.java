package com.midelor.autotest.ui.compose;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Looks up the item at the given index and passes it to key. An out-of-range index throws from
 * List.get.
 */
public final class AutotestScreenKt$TestCaseItemsKey extends Lambda implements Function1 {
    public final Function1 key;
    public final List items;

    public AutotestScreenKt$TestCaseItemsKey(Function1 key, List list) {
        super(1);
        this.key = key;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        Object item = items.get(index);
        return key.invoke(item);
    }
}
