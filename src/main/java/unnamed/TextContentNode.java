package unnamed;

/** Marks the nodes that a text content element may hold. */
public interface TextContentNode {
}
