/*
 * Holds five long values as an immutable value object. equals compares the five fields pairwise
 * through ColorValue.areEqual, and hashCode combines them in the same order.
 */
package unnamed;

public final class ColorSet {

  public ColorSet(long n2, long n3, long n4, long n5, long n6) {
    this.first = n2;
    this.second = n3;
    this.third = n4;
    this.fourth = n5;
    this.fifth = n6;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof ColorSet)) {
      return false;
    }
    ColorSet a = (ColorSet) object;
    if (!ColorValue.areEqual(this.first, a.first)) {
      return false;
    }
    if (!ColorValue.areEqual(this.second, a.second)) {
      return false;
    }
    if (!ColorValue.areEqual(this.third, a.third)) {
      return false;
    }
    if (!ColorValue.areEqual(this.fourth, a.fourth)) {
      return false;
    }
    return ColorValue.areEqual(this.fifth, a.fifth);
  }

  @Override
  public int hashCode() {
    // Starts from first's LongHashing hash times 31, then folds in second through fourth with
    // HashCombiner.mix, passing 31 each time. The fifth field's hash is added last.
    int i = HashCombiner.mix(HashCombiner.mix(HashCombiner.mix(LongHashing.hashOf(this.first) * 31, this.second, 31), this.third, 31), this.fourth, 31);
    return LongHashing.hashOf(this.fifth) + i;
  }

  public final long fifth;
  public final long fourth;
  public final long first;
  public final long second;
  public final long third;
}
