package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorItem extends Candidate implements ThemeOption {
    @Override
    public final List getItems() {
        // Always the immutable empty list, so adding to it throws.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void bind(OptionViewHolder holder) {
    }

    @Override
    public final String getType() {
        return "solidColor";
    }
}
