/*
 * View holder that adds nothing beyond wrapping the given view in ViewHolderBase.
 */
package unnamed;

import android.view.View;

public final class PlainViewHolder extends ViewHolderBase
{
    public PlainViewHolder(final View view) {
        super(view);
    }
}
