/*
 * A ShapeSource that can also turn a ShapeModel into a ResolvedShape.
 */
package unnamed;

public interface ShapeResolver extends ShapeSource {
    ResolvedShape resolve(ShapeModel layout);
}
