/*
 * Holds the Ed25519 signature variant, which decides the key-ID requirement, equality and hashing.
 */
package unnamed;

import java.util.Objects;

/** Parameters for Ed25519 keys. */
public final class Ed25519Parameters extends KeyParameters {
  public final Ed25519Variant variant;

  /** @param variant the variant of signatures produced with these parameters */
  public Ed25519Parameters(Ed25519Variant variant) {
    this.variant = variant;
  }

  @Override
  public boolean hasIdRequirement() {
    // Only the DEFAULT variant produces keys without an ID requirement.
    return variant != Ed25519Variant.DEFAULT;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Ed25519Parameters)) {
      return false;
    }

    Ed25519Parameters that = (Ed25519Parameters) o;
    // The variant is an enum constant, so reference comparison is enough.
    return that.variant == this.variant;
  }

  @Override
  public int hashCode() {
    // Mixing in the class object keeps these hashes apart from other parameter types that share a
    // variant.
    return Objects.hash(Ed25519Parameters.class, variant);
  }

  @Override
  public String toString() {
    return "Ed25519 Parameters (variant: " + variant + ")";
  }
}
