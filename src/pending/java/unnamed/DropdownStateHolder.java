/*
 * Final StateNodeBase subclass whose only addition is a public, mutable NodeState field.
 */
package unnamed;

public final class DropdownStateHolder extends StateNodeBase {
    public NodeState state;
}
