/*
 * Captures a relationship validation result (status, URI, validated flag, extras). When run, it
 * passes those values unchanged to callbackHolder.callback, so delivery happens on whatever thread
 * executes it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipValidationRunnable implements Runnable {
    public final CallbackBinderStub callbackHolder;
    public final Bundle extras;
    public final int status;
    public final Uri uri;
    public final boolean validated;

    public RelationshipValidationRunnable(CallbackBinderStub callbackBinderStub, int status, Uri uri, boolean validated, Bundle bundle) {
        this.callbackHolder = callbackBinderStub;
        this.status = status;
        this.uri = uri;
        this.validated = validated;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        this.callbackHolder.callback.onRelationshipValidationResult(this.status, this.uri, this.validated, this.extras);
    }
}
