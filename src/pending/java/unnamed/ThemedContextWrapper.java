/*
 * Abstract ContextWrapper built with no base context, plus a static check that reads a context's
 * resources and a ResourceConfig value when those resources are not WrappedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemedContextWrapper extends ContextWrapper {

  public static final Object placeholder = null;

  public static void ensureResourcesCompat(Context context) {
    if (!(context.getResources() instanceof WrappedResources)) {
      context.getResources();
      // The value is read but not used.
      int ignored = ResourceConfig.value;
    }
  }

  protected ThemedContextWrapper() {
     super(null);
   }
}
