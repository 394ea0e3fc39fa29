/*
 * Turns an integer resource ID into an android.resource URI made of the resource's package, type
 * and entry names, then passes that URI to the delegate decoder with the same size and options.
 * isValid accepts any model, but decode casts the model to Integer.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

public final class ResourceUriLoader implements ResourceDecoder {
    public final ResourceDecoder delegate;
    public final Resources resources;

    public ResourceUriLoader(Resources resources, ResourceDecoder delegate) {
        this.resources = resources;
        this.delegate = delegate;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean isValid(Object model) {
        return true;
    }

    @Override // unnamed.ResourceDecoder
    public final Resource decode(Object model, int width, int height, Options options) {
        Uri uri;
        Integer resourceId = (Integer) model;
        Resources resources = this.resources;
        try {
            uri = Uri.parse("android.resource://" + resources.getResourcePackageName(resourceId.intValue()) + '/' + resources.getResourceTypeName(resourceId.intValue()) + '/' + resources.getResourceEntryName(resourceId.intValue()));
        } catch (Resources.NotFoundException e) {
            // For an unknown ID there is no URI, so decode returns null instead of propagating
            // NotFoundException.
            Log.isLoggable("ResourceLoader", 5);
            uri = null;
        }
        if (uri == null) {
            return null;
        }
        return this.delegate.decode(uri, width, height, options);
    }
}
