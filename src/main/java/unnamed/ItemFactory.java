/*
 * A single-method factory that builds a ResourceDecoder from a given PathShapeBuilder.
 */
package unnamed;

public interface ItemFactory {
    ResourceDecoder createHolder(PathShapeBuilder pathShapeBuilder);
}
