package com.midelor.autotest.ui.compose;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Looks up the item at the given index and passes it to content. An out-of-range index throws from
 * List.get.
 */
public final class AutotestScreenKt$AutotestScreen$lambda$26$0$2$0$$inlined$items$default$2 extends Lambda implements Function1 {
    public final Function1 content;
    public final List items;

    public AutotestScreenKt$AutotestScreen$lambda$26$0$2$0$$inlined$items$default$2(Function1 dispatcher, List list) {
        super(1);
        this.content = dispatcher;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        Object item = items.get(index);
        return content.invoke(item);
    }
}
