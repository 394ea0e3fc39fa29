/*
 * A single-method factory that turns a RequestSpec into a Request.
 */
package unnamed;

public interface RequestFactory {
    Request create(RequestSpec requestSpec);
}
