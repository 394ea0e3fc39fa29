/*
 * Uses up to three Class objects as a key for hash-based lookups, with equality and hashing
 * matched field by field.
 */
package unnamed;

public final class MultiClassKey {

  public Class first;
  public Class second;
  public Class third;

  public MultiClassKey() {}

  public MultiClassKey(Class first, Class second, Class third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MultiClassKey that = (MultiClassKey) o;

    // first and second must be non-null, or this throws. Only third may be null.
    if (!(first.equals(that.first))) return false;
    if (!(second.equals(that.second))) return false;
    if (!NullSafeEquals.equal(third, that.third)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    int result = first.hashCode();
    result = 31 * result + second.hashCode();
    // A null third hashes as 0, which matches equals treating two null thirds as equal.
    result = 31 * result + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
