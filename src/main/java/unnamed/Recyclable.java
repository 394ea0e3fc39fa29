/*
 * A contract for a held value that reports its object, size and class, and that can be recycled.
 */
package unnamed;

public interface Recyclable {
    Object get();

    int getSize();

    Class getType();

    void recycle();
}
