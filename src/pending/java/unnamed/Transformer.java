package unnamed;

/**
 * Single-method contract, so a lambda can implement it.
 */
public interface Transformer {
   TransformValue transform(TransformValue data);
}
