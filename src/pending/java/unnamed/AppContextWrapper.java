/*
 * A ContextWrapper around the application context that carries the collaborators passed to its
 * constructor, among them a memory cache, an engine, a registry, a component list and an options
 * factory. logLevel is fixed at 4.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import androidx.collection.ArrayMap;

public final class AppContextWrapper extends ContextWrapper {
    /**
     * Built once when the class loads with source set to OptionSources.DEFAULT, and shared by
     * every user of this constant.
     */
    public static final ContextOptions NOOP_REQUEST_OPTIONS;
    public final LoadStatus bitmapPool;
    public final ArrayMap arrayPool;
    public final List components;
    public final Engine engine;
    public final OptionsFactory imageLoaderOptions;
    public final int logLevel;
    public final MemoryCache memoryCache;
    public final Registry registry;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public RequestConfig requestManager;

    static {
        ContextOptions options = new ContextOptions();
        options.source = OptionSources.DEFAULT;
        NOOP_REQUEST_OPTIONS = options;
    }

    public AppContextWrapper(Context context, LoadStatus bitmapPool, MemoryCache memoryCache, Engine engine, Registry registry, ArrayMap arrayPool, List components, OptionsFactory imageLoaderOptions) {
        // Wraps the application context rather than the given one, so the wrapper does not keep a
        // passed-in activity context alive.
        super(context.getApplicationContext());
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
        this.engine = engine;
        this.registry = registry;
        this.components = components;
        this.arrayPool = arrayPool;
        this.imageLoaderOptions = imageLoaderOptions;
        this.logLevel = 4;
    }
}
