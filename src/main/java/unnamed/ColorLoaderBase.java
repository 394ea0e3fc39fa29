package unnamed;

import android.content.Context;

/** Base of the colour option loaders: the app context and the package whose colour resources are read. */
public abstract class ColorLoaderBase {
    public final Context context;
    public final String packageName;

    public ColorLoaderBase(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
