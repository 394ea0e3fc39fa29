/*
 * Resolves typeface requests into FontResult values through a cache whose map and lock object both
 * live in the cache holder. resolve shifts the requested family value by the configured weight
 * adjustment and calls loadFont. loadFont checks the cache under the lock, loads outside it on a
 * miss, and then stores the result only if it is cacheable.
 */
package unnamed;

public final class FontLoader implements FontProvider {
    public final Platform platform;
    public final FontRequestConfig request;
    public final ActivityHolder cache;
    public final FontResolver resolver;
    public final TypedHolder scheduler;

    public FontLoader(Platform platform, FontRequestConfig fallbackExpected) {
        ActivityHolder holder = CacheHolder.DEFAULT;
        FontResolver resolver = new FontResolver();
        ScopeFactory.create(FontResolver.baseContext.plus(DefaultDispatcherElement.INSTANCE)
                .plus(ScopeElement.INSTANCE).plus(new JobElement(null)));
        TypedHolder scheduler = new TypedHolder(18);
        this.platform = platform;
        this.request = fallbackExpected;
        this.cache = holder;
        this.resolver = resolver;
        this.scheduler = scheduler;
        new LoaderTask(9, this);
    }

    public final FontResult loadFont(TypefaceRequest fontKey) {
        ActivityHolder holder = this.cache;
        FontFetchCallable loader = new FontFetchCallable(5, this, fontKey);

        LockObject targetHolderLock = (LockObject) holder.primary;
        FontResult r;

        // A cached cacheable result is returned at once; a non-cacheable one is removed so the
        // font is loaded again.
        synchronized ((Object) targetHolderLock) {
            r = (FontResult) ((FontCache) holder.secondary).get(fontKey);
            if (r != null) {
                if (r.cacheable) return r;
                else ((FontCache) holder.secondary).remove(fontKey);
            }
        }

        FontResult result;
        // Loading runs outside the lock, so concurrent callers with the same key may each load; an
        // exception is logged and null is returned without touching the cache.
        try {
            result = (FontResult) loader.invoke(new FetchArgs(24, holder, fontKey));
        } catch (Exception e) {
            ErrorLogger.logError("Could not load font", e);
            return null;
        }

        // A result that another thread stored during loading is kept. This call's result is cached
        // only if the slot is still empty and the result is cacheable, and it is returned either
        // way.
        synchronized (targetHolderLock) {
            r = (FontResult) ((FontCache) holder.secondary).get(fontKey);
            if (r == null && result.cacheable) {
                ((FontCache) holder.secondary).put(fontKey, result);
            }
        }

        return result;
    }

    public final FontResult resolve(TextDirection textDirection, TextFontFamily fontFamily, int weight, int style) {
        FontRequestConfig settings = this.request;
        settings.getClass();
        int adjustment = settings.weightAdjustment;
        TextFontFamily resolveFontFamily;
        // 0 and Integer.MAX_VALUE both leave the family unchanged; any other value is added and
        // clamped to 1..1000, e.g. 700 + 400 = 1100 becomes 1000.
        if (adjustment != 0 && adjustment != Integer.MAX_VALUE) {
            int clamped = RangeHelpers.clamp(fontFamily.value + adjustment, 1, 1000);
            resolveFontFamily = new TextFontFamily(clamped);
        } else {
            resolveFontFamily = fontFamily;
        }
        return loadFont(new TypefaceRequest(textDirection, resolveFontFamily, weight, style, null));
    }
}
