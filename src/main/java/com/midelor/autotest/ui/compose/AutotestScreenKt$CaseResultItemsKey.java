package com.midelor.autotest.ui.compose;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Maps an index to its item and passes it to key. Indexes outside the list throw from
 * List.get.
 */
public final class AutotestScreenKt$CaseResultItemsKey extends Lambda implements Function1 {
    public final Function1 key;
    public final List items;

    public AutotestScreenKt$CaseResultItemsKey(Function1 key, List list) {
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
