/*
 * Wraps a TextView and forwards input filters and the enabled state to the target of a
 * DelegatingHolder built from it. loadAttributes reads one boolean style attribute and passes it
 * on as the enabled flag.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TextView textView;
    public final DelegatingHolder delegate;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.delegate = new DelegatingHolder(textView);
    }

    public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        // The delegate's target must be a ResultUnwrapKt, or this cast throws.
        return ((ResultUnwrapKt) delegate.target).getFilters(inputFilterArr);
    }

    public final void loadAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes;
        // Enabled by default when the attribute is absent.
        boolean z = true;
        obtainStyledAttributes = textView.getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.toolbarAttrs, i, 0);
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            // Runs in finally, so the TypedArray is released even if reading throws.
            obtainStyledAttributes.recycle();
        }
        updateEnabled(z);
    }

    public final void setEnabled(boolean z) {
        ((ResultUnwrapKt) delegate.target).setEnabled(z);
    }

    public final void updateEnabled(boolean z) {
        ((ResultUnwrapKt) delegate.target).updateEnabled(z);
    }
}
