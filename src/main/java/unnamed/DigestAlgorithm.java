/*
 * Named digest choices exposed as three shared constants. toString returns the stored name, and
 * since equals is not overridden, instances compare by identity.
 */
package unnamed;

public final class DigestAlgorithm {
    public final String algorithmName;
    public static final DigestAlgorithm SHA256 = new DigestAlgorithm("SHA256");
    public static final DigestAlgorithm SHA384 = new DigestAlgorithm("SHA384");
    public static final DigestAlgorithm SHA512 = new DigestAlgorithm("SHA512");

    public DigestAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    @Override
    public final String toString() {
        return this.algorithmName;
    }
}
