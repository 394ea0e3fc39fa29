package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Turns one untyped input into a ListenableFuture.
 */
public interface Mapper {
   ListenableFuture apply(Object input);
}
