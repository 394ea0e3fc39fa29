/*
 * Holds a value, a nonzero mode and a mapper. withLabel returns this node when the checker accepts
 * the value, otherwise a new FilteredValue carrying the same value, mapper and mode plus the
 * label.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FilteredValueNode extends ArrayUtilsKt {
  public final Object value;

  public final int mode;

  public final ValueKind mapper;

  public FilteredValueNode(final Object value, final int mode, final ValueKind mapper) {
    super();
    this.value = value;
    this.mode = mode;
    this.mapper = mapper;
    // A mode of 0 is rejected.
    if (mode != 0) {
      return;
    }
    // Throwing null raises a NullPointerException.
    throw null;
  }

  @Override
  public final ArrayUtilsKt withLabel(final String label, final Function1 validChecker) {
    if ((Boolean) validChecker.invoke(this.value)) {
      return this;
    }
    return new FilteredValue(this.value, label, this.mapper, this.mode);
  }

  @Override
  public final Object getValue() {
    return value;
  }
}
