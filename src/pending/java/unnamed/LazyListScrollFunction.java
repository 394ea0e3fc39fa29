/*
 * One-argument function over a lazy list node, with kind choosing the behaviour. Kind 0 maps an
 * item key to its index by scanning the item provider, which is fetched fresh on each call, and
 * returns -1 when nothing matches. Any other kind takes an index, calls Failures.fail when it is
 * out of range, and otherwise launches a scroll task in the node's coroutine scope and returns
 * TRUE.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class LazyListScrollFunction extends Lambda implements Mapper {
    public final int kind;
    public final LazyScrollNode state;

    public LazyListScrollFunction(LazyScrollNode state, int kind) {
        super(1);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object key) {
        int result = this.kind;
        LazyScrollNode node = this.state;
        switch (result) {
            case 0:
                ItemKeyProvider provider = (ItemKeyProvider) node.itemProvider.invoke();
                int itemCount = provider.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    // The first match returns, so duplicate keys resolve to the lowest index: with
                    // the key at positions 2 and 4, the result is 2.
                    if (provider.getKey(i).equals(key)) {
                        result = i;
                        return Integer.valueOf(result);
                    }
                }
                result = -1;
                return Integer.valueOf(result);
            default:
                int index = ((Number) key).intValue();
                Boolean scrolled = null;
                ItemKeyProvider items = (ItemKeyProvider) node.itemProvider.invoke();
                // The valid range is 0 through count minus 1; with 10 items, both -1 and 10 take
                // the failure path.
                if (index < 0 || index >= items.getItemCount()) {
                    Failures.fail(FolderUtil.startBuilder(index, "Can't scroll to index ", ", it is out of bounds [0, "), items.getItemCount(), ')');
                } else {
                    CoroutineBuilders.launch(node.getCoroutineScope(), null, null, new ScrollToIndexTask(node, index, null), 3);
                    scrolled = Boolean.TRUE;
                }
                // Null on the failure branch, TRUE once the scroll task has been launched.
                return scrolled;
        }
    }
}
